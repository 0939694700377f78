/*
 * Activity-scoped component in which EventModule builds the event view and presenter. It takes
 * EventInteractor from ApplicationComponent's provision method.
 */
package com.ixteto.nflfootball.injector.component

import com.ixteto.nflfootball.injector.PerActivity
import com.ixteto.nflfootball.injector.module.EventModule
import com.ixteto.nflfootball.ui.event.EventFragment
import com.ixteto.nflfootball.ui.event.EventPresenter
import dagger.Component

/**
 * A component whose lifetime is the life of the activity.
 */
@PerActivity
@Component(dependencies = arrayOf(ApplicationComponent::class), modules = arrayOf(EventModule::class))
interface EventComponent {

    /**
     * The view set on EventModule is the EventView that the presenter receives.
     */
    fun inject (eventFragment: EventFragment)

    fun eventPresenter(): EventPresenter
}
