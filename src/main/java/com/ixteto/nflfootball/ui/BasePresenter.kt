package com.ixteto.nflfootball.ui

import io.reactivex.disposables.Disposable

/**
 * Base contract for presenters; initialize is a setup hook. Each request's Disposable goes into
 * disposables, so that dispose can cancel the requests still running when the view goes away.
 */
interface BasePresenter {

    val disposables: MutableList<Disposable>

    fun initialize()

    /**
     * Cancels the requests still running; true when there was one.
     */
    fun dispose(): Boolean {
        val isRunning = disposables.any { !it.isDisposed }
        disposables.forEach { it.dispose() }
        disposables.clear()
        return isRunning
    }

}
