package com.ixteto.nflfootball.ui

/**
 * Base contract for presenters; initialize is a setup hook.
 */
interface BasePresenter {

    fun initialize()

}
