/*
 * Application class that enables MultiDex before any other code runs, then builds the dependency
 * graph and injects itself into it. It publishes its own instance through the companion property
 * so code can reach it without a Context.
 */
package com.ixteto.nflfootball

import android.content.Context
import android.support.multidex.MultiDex
import android.support.multidex.MultiDexApplication
import com.ixteto.nflfootball.injector.component.ApplicationComponent
import com.ixteto.nflfootball.injector.component.DaggerApplicationComponent
import com.ixteto.nflfootball.injector.module.ApplicationModule

class MainApplication : MultiDexApplication() {

    /**
     * The component is built lazily on first access, which onCreate triggers through inject.
     */
    val applicationComponent: ApplicationComponent by lazy {
        DaggerApplicationComponent.builder()
            .applicationModule(ApplicationModule(this@MainApplication))
            .build()
    }

    override fun onCreate() {
        super.onCreate()
        // The instance is stored before injection, so the companion property stays null until
        // onCreate runs.
        application = this
        applicationComponent.inject(this)
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    companion object {
        var application: MainApplication? = null
    }
}
