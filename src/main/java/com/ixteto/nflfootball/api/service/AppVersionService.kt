package com.ixteto.nflfootball.api.service

import com.ixteto.nflfootball.api.ApiClient
import com.ixteto.nflfootball.api.constant.PlatformConstant
import com.ixteto.nflfootball.api.domain.AppVersion
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The newest app version of a package, for the platforms ALL and MOBILE.
 */
interface AppVersionService {

    /**
     * The platform is part of the path at compile time; only packageId changes per call.
     */
    @GET("app-versions/platform/" + PlatformConstant.MOBILE)
    fun getByPlatform(@Query("packageId") packageId: String): Observable<AppVersion>

    companion object {
        fun create(): AppVersionService = ApiClient.create(AppVersionService::class.java)
    }
}
