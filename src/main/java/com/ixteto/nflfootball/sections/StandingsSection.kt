/*
 * Shows one group of the standings as a section: a header with the group's name, then one row per
 * team with its name, wins, losses and gb. The library asks getContentItemsTotal for the row
 * count, builds holders through the two factory methods, then binds each row by position into the
 * teams list, keeping the list's order.
 */
package com.ixteto.nflfootball.sections

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.ixteto.nflfootball.R
import com.ixteto.nflfootball.api.domain.ESPNTeam
import com.ixteto.nflfootball.util.ObjectUtil
import io.github.luizgrp.sectionedrecyclerviewadapter.Section

/**
 * One conference or division of the standings: its name and the column titles as the header, then
 * a row per team.
 */
class StandingsSection(
    context: Context,
    private val teams: List<ESPNTeam>,
    private val conference: String
) : Section(R.layout.section_standings_header, R.layout.section_standings_item) {

    class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvConference: TextView = view.findViewById(R.id.tvConference)
    }

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvName: TextView = view.findViewById(R.id.tvName)
        val tvWin: TextView = view.findViewById(R.id.tvWin)
        val tvLose: TextView = view.findViewById(R.id.tvLose)
        val tvGb: TextView = view.findViewById(R.id.tvGb)
    }

    /**
     * Gives one row per team, so an empty list leaves no team rows.
     */
    override fun getContentItemsTotal(): Int {
        return teams.size
    }

    override fun getHeaderViewHolder(view: View): RecyclerView.ViewHolder {
        return HeaderViewHolder(view)
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder) {
        (holder as HeaderViewHolder).tvConference.text = conference
    }

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder {
        return ItemViewHolder(view)
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemViewHolder = holder as ItemViewHolder
        val team = teams[position]
        // Every column goes through object2String, so a null field shows as an empty cell rather
        // than "null"; a win count of 10 shows as 10.
        itemViewHolder.tvName.text = ObjectUtil.object2String(team.fullName)
        itemViewHolder.tvWin.text = ObjectUtil.object2String(team.win)
        itemViewHolder.tvLose.text = ObjectUtil.object2String(team.lose)
        itemViewHolder.tvGb.text = ObjectUtil.object2String(team.gb)
    }
}
