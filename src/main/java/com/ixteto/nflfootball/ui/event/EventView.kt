/*
 * View contract that receives fetched events and then renders them or the no-data message.
 */
package com.ixteto.nflfootball.ui.event

import com.ixteto.nflfootball.api.domain.ESPNEvent
import com.ixteto.nflfootball.ui.BaseView

interface EventView : BaseView {

    fun setEvents(events: List<ESPNEvent>)

    fun showEvents()

}
