/*
 * Screen contract for view setup, listeners, a progress indicator and a no-data message.
 */
package com.ixteto.nflfootball.ui

interface BaseView {

    fun processView()

    fun setViewListener()

    fun showProgress()

    fun hideProgress()

    fun showTextDataNotFound()

    fun hideTextDataNotFound()

}
