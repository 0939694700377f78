/*
 * Presenter contract adding one call that starts an event fetch.
 */
package com.ixteto.nflfootball.ui.event

import com.ixteto.nflfootball.ui.BasePresenter

interface EventPresenter : BasePresenter {

    fun getEvents()

}
