package com.ixteto.nflfootball.api

import com.google.gson.GsonBuilder
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit services. The base url is the system property api.base.url when it is set,
 * else BASE_API_URL; dates travel as ISO 8601 text, e.g. 2024-09-08T17:00:00Z.
 */
object ApiClient {

    /**
     * X reads and writes the zone as an ISO 8601 offset such as Z, so parsed dates keep their
     * instant.
     */
    const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssX"

    /**
     * The property is read on every call, so it must be set before a service is created.
     */
    fun <T> create(service: Class<T>): T {
        return Retrofit.Builder()
            .baseUrl(System.getProperty("api.base.url") ?: ApiConstant.BASE_API_URL)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setDateFormat(DATE_FORMAT).create()))
            .build()
            .create(service)
    }
}
