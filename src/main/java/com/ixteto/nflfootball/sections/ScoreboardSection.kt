/*
 * Shows one day of games as a section of the sectioned RecyclerView adapter. The library asks
 * getContentItemsTotal for the row count, builds a HeaderViewHolder or ItemViewHolder from the
 * inflated layouts through the two factory methods, then binds them. The header shows the
 * dateTitle passed in. Each game row shows the event's clock or start time and one line per team,
 * with both team lines formatted by bindTeam. The events list is read by position and not changed
 * here, so rows follow its order.
 */
package com.ixteto.nflfootball.sections

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.ixteto.nflfootball.R
import com.ixteto.nflfootball.api.domain.ESPNTeam
import com.ixteto.nflfootball.api.dto.ESPNEventDTO
import com.ixteto.nflfootball.util.AppUtil
import com.ixteto.nflfootball.util.DateUtil
import com.ixteto.nflfootball.util.ObjectUtil
import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import org.apache.commons.lang3.StringUtils

/**
 * One day of the scoreboard: the day as its header, then its games.
 */
class ScoreboardSection(
    private val context: Context,
    private val events: List<ESPNEventDTO>,
    private val dateTitle: String
) : Section(R.layout.section_scoreboard_header, R.layout.section_scoreboard_item) {

    /**
     * Finds the date view once, when the holder is built, so binding does no lookups.
     */
    class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvDate: TextView = view.findViewById(R.id.tvDate)
    }

    /**
     * Holds the five views of one game row: the clock, and each team's name and total.
     */
    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvDisplayClock: TextView = view.findViewById(R.id.tvDisplayClock)
        val tvNameAway: TextView = view.findViewById(R.id.tvNameAway)
        val tvTotalAway: TextView = view.findViewById(R.id.tvTotalAway)
        val tvNameHome: TextView = view.findViewById(R.id.tvNameHome)
        val tvTotalHome: TextView = view.findViewById(R.id.tvTotalHome)
    }

    /**
     * Gives one row per event, so an empty list gives no game rows.
     */
    override fun getContentItemsTotal(): Int {
        return events.size
    }

    override fun getHeaderViewHolder(view: View): RecyclerView.ViewHolder {
        return HeaderViewHolder(view)
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder) {
        (holder as HeaderViewHolder).tvDate.text = dateTitle
    }

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder {
        return ItemViewHolder(view)
    }

    /**
     * The cast holds because the library passes back holders made by getItemViewHolder; position
     * indexes events directly.
     */
    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemViewHolder = holder as ItemViewHolder
        val event = events[position]

        // A game without clock text shows its start time.
        itemViewHolder.tvDisplayClock.text =
            if (StringUtils.isNotEmpty(event.displayClock)) event.displayClock
            else DateUtil.getDisplayClockFromDate(event.startDate!!)

        // One helper binds both teams, so away and home are formatted by the same rules.
        bindTeam(event.away, itemViewHolder.tvNameAway, itemViewHolder.tvTotalAway)
        bindTeam(event.home, itemViewHolder.tvNameHome, itemViewHolder.tvTotalHome)
    }

    // As in the events list: the winner's score gets ◀ and the primary colour, the loser grey,
    // and both teams of an undecided game the secondary colour.
    private fun bindTeam(team: ESPNTeam?, tvName: TextView, tvTotal: TextView) {
        // A null team or name shows as empty text rather than "null".
        tvName.text = ObjectUtil.object2String(team?.fullName)
        // Only winner == true adds the marker: score 34 with winner true shows 34◀, while a loser
        // or an undecided game shows the bare score.
        tvTotal.text = ObjectUtil.object2String(team?.score) + if (team?.winner == true) "◀" else ""

        // The when covers all three values of the nullable Boolean, so it needs no else; a missing
        // team also falls to null.
        val color = when (team?.winner) {
            true -> R.color.colorPrimaryText
            false -> R.color.colorGrey
            null -> R.color.colorSecondaryText
        }
        // Name and total take the same colour, so one team's line never mixes colours.
        tvName.setTextColor(AppUtil.getColor(color, context))
        tvTotal.setTextColor(AppUtil.getColor(color, context))
    }
}
