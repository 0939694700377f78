package com.ixteto.nflfootball.injector.module

import com.ixteto.nflfootball.injector.interactor.event.EventInteractor
import com.ixteto.nflfootball.ui.event.EventPresenter
import com.ixteto.nflfootball.ui.event.EventPresenterImpl
import com.ixteto.nflfootball.ui.event.EventView
import dagger.Module
import dagger.Provides

/**
 * A module to wrap the view and presenter used within this module.
 */
@Module
class EventModule(private var eventView: EventView) {

    // Event MVP

    /**
     * Provide a reference to the view for this module.
     */
    @Provides
    fun provideEventView(): EventView {
        // Returns the view given to the constructor, so every injection in one component shares
        // that same view instance.
        return eventView
    }

    /**
     * Provides a reference to the presenter for this module.
     */
    @Provides
    fun provideEventPresenter(eventView: EventView, eventInteractor: EventInteractor): EventPresenter {
        // A new presenter is made on each request because this method is unscoped, even though the
        // component is marked PerActivity.
        return EventPresenterImpl(eventView, eventInteractor)
    }
}
