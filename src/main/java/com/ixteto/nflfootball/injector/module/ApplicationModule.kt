package com.ixteto.nflfootball.injector.module

import android.app.Application
import com.ixteto.nflfootball.MainApplication
import dagger.Module
import dagger.Provides

/**
 * A module to wrap the Application within the module.
 */
@Module
class ApplicationModule(private val application: MainApplication) {

    /**
     * Provide a reference to the application.
     */
    @Provides fun provideApplication(): Application {
        // The binding is typed as Application, so a request for MainApplication itself is not
        // satisfied by this method.
        return application
    }
}
