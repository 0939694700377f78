/*
 * Fetches events from the interactor on the io scheduler and delivers them on the main thread,
 * where setEvents stores the list and showEvents renders it. Each subscription's Disposable joins
 * disposables, so BasePresenter.dispose can cancel it.
 */
package com.ixteto.nflfootball.ui.event

import android.util.Log

import com.ixteto.nflfootball.injector.interactor.event.EventInteractor

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class EventPresenterImpl(private var eventView: EventView, private var eventInteractor: EventInteractor) : EventPresenter {

    private val tag: String = EventPresenterImpl::class.java.simpleName

    /**
     * Grows by one entry per getEvents call until dispose clears it.
     */
    override val disposables = mutableListOf<Disposable>()

    override fun initialize() {
    }

    /**
     * The Disposable is kept, so dispose cancels a fetch still running when the view goes away.
     */
    override fun getEvents() {
        disposables += eventInteractor.getEvents()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                eventView.setEvents(result)
                eventView.showEvents()
            }, {
                // Errors are logged only, and the view receives no call.
                Log.e(tag, it.message, it)
            })
    }

}
