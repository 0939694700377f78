/*
 * Shows a sectioned list of teams, one section per non-empty teamMap entry, with year, group and
 * season-type spinners filled from the result's filter lists. Dagger injects a StandingsPresenter
 * built with this fragment as its view. loadData and onRefresh ask that presenter for data,
 * setStandings stores a result, and showStandings redraws the list and spinners from the stored
 * result. Spinner picks send the three current filters back to the presenter, and the
 * isFirstSelect flags keep the selections made while filling the spinners from being sent. onStop
 * disposes the presenter, and onStart then loads, redraws or requests again, depending on
 * isCreated and isLoadCancelled.
 */
package com.ixteto.nflfootball.ui.standings

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.AppCompatSpinner
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ProgressBar
import android.widget.TextView

import com.ixteto.nflfootball.MainApplication
import com.ixteto.nflfootball.R
import com.ixteto.nflfootball.api.dto.StandingsDTO
import com.ixteto.nflfootball.injector.component.DaggerStandingsComponent
import com.ixteto.nflfootball.injector.module.StandingsModule
import com.ixteto.nflfootball.sections.StandingsSection
import com.ixteto.nflfootball.ui.BaseFragment
import com.ixteto.nflfootball.util.AppUtil
import com.ixteto.nflfootball.util.ObjectUtil

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter

import org.apache.commons.collections4.CollectionUtils
import org.apache.commons.collections4.MapUtils

import javax.inject.Inject

class StandingsFragment : BaseFragment(), StandingsView,
                          AdapterView.OnItemSelectedListener,
                          SwipeRefreshLayout.OnRefreshListener {

    @Inject
    lateinit var standingsPresenter: StandingsPresenter

    /**
     * Set on the first onStart. As a field it outlives the view, so a recreated view is redrawn
     * from standingsDTO instead of loading again.
     */
    private var isCreated: Boolean = false
    /**
     * Holds what dispose() returned at the last onStop; when it is true, the next onStart requests
     * again through onRefresh.
     */
    private var isLoadCancelled: Boolean = false
    private var yearSpinnerAdapter: ArrayAdapter<String>? = null
    private var groupSpinnerAdapter: ArrayAdapter<String>? = null
    private var seasonTypeSpinnerAdapter: ArrayAdapter<String>? = null
    /**
     * Last result given to setStandings; showStandings reads only this, so a redraw needs no
     * network call.
     */
    private var standingsDTO: StandingsDTO? = null

    /**
     * While a flag is true, the next selection event of that spinner only records the default and
     * sends no request; onViewCreated re-arms all three flags, and showStandings re-arms the year
     * flag.
     */
    private var isFirstSelectYear: Boolean = true
    private var isFirstSelectGroup: Boolean = true
    private var isFirstSelectSeasonType: Boolean = true

    /**
     * Filters chosen by the user: null means no choice, or a choice equal to the default, and
     * three nulls make onRefresh use the unfiltered request.
     */
    private var yearSelected: Int? = null
    private var groupSelected: String? = null
    private var seasonTypeSelected: String? = null

    private val standingsRecyclerViewAdapter: SectionedRecyclerViewAdapter = SectionedRecyclerViewAdapter()

    /**
     * Values shown by the first fill of the year and group spinners; season type has no such
     * default, so any picked season type is sent.
     */
    private var defaultYear: Int? = null
    private var defaultGroup: String? = null

    /**
     * Builds the component with this fragment passed to StandingsModule and injects
     * standingsPresenter, using the application component from MainApplication.
     */
    override fun setupComponent() {
        DaggerStandingsComponent
                .builder()
                .applicationComponent(MainApplication.application?.applicationComponent)
                .standingsModule(StandingsModule(this))
                .build()
                .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_standings, container, false)
    }

    /**
     * The spinners are new views that will fire their first selection again, so the flags are
     * re-armed and the old filters dropped before adapters and listeners are attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        isFirstSelectYear = true
        isFirstSelectGroup = true
        isFirstSelectSeasonType = true

        yearSelected = null
        groupSelected = null
        seasonTypeSelected = null

        processView()
        setViewListener()
    }

    override fun onStart() {
        super.onStart()

        // Only the first start fetches data; later starts redraw from the cached standingsDTO
        // without a network call, unless onStop cancelled one, which is made again.
        if (!isCreated) {
            loadData()
            isCreated = true
        } else {
            showProgress()
            if (isLoadCancelled) onRefresh() else showStandings()
        }
    }

    override fun onStop() {
        super.onStop()
        // A request still running is cancelled, so its answer never reaches a view that is gone
        isLoadCancelled = standingsPresenter.dispose()
    }

    /**
     * Shows progress and asks for the unfiltered standings.
     */
    override fun loadData() {
        showProgress()
        standingsPresenter.getStandings()
    }

    /**
     * The spinner adapters start empty and are filled only by showStandings. The section adapter
     * is a field created with the fragment, so it keeps its sections across view recreation until
     * showStandings clears them.
     */
    override fun processView() {
        AppUtil.setColorForProgressBar(view!!.findViewById(R.id.progressBar), context!!)

        yearSpinnerAdapter = ArrayAdapter<String>(context!!, R.layout.spinner_list_item, ArrayList<String>())
        yearSpinnerAdapter?.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        view!!.findViewById<AppCompatSpinner>(R.id.spinnerYear).adapter = yearSpinnerAdapter

        groupSpinnerAdapter = ArrayAdapter<String>(context!!, R.layout.spinner_list_item, ArrayList<String>())
        groupSpinnerAdapter?.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        view!!.findViewById<AppCompatSpinner>(R.id.spinnerGroup).adapter = groupSpinnerAdapter

        seasonTypeSpinnerAdapter = ArrayAdapter<String>(context!!, R.layout.spinner_list_item, ArrayList<String>())
        seasonTypeSpinnerAdapter?.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        view!!.findViewById<AppCompatSpinner>(R.id.spinnerSeasonType).adapter = seasonTypeSpinnerAdapter

        view!!.findViewById<RecyclerView>(R.id.recyclerViewStandings).layoutManager = LinearLayoutManager(context)
        view!!.findViewById<RecyclerView>(R.id.recyclerViewStandings).adapter = standingsRecyclerViewAdapter
    }

    override fun setViewListener() {
        view!!.findViewById<AppCompatSpinner>(R.id.spinnerYear).onItemSelectedListener = this
        view!!.findViewById<AppCompatSpinner>(R.id.spinnerGroup).onItemSelectedListener = this
        view!!.findViewById<AppCompatSpinner>(R.id.spinnerSeasonType).onItemSelectedListener = this

        view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener(this)
    }

    override fun showProgress() {
        if (view!!.findViewById<ProgressBar>(R.id.progressBar) != null) {
            view!!.findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        }
    }

    /**
     * INVISIBLE keeps the bar's space in the layout, unlike the GONE used for the not-found text.
     */
    override fun hideProgress() {
        if (view!!.findViewById<ProgressBar>(R.id.progressBar) != null) {
            view!!.findViewById<ProgressBar>(R.id.progressBar).visibility = View.INVISIBLE
        }
    }

    /**
     * Only stores the result; nothing is drawn until showStandings runs.
     */
    override fun setStandings(standings: StandingsDTO) {
        this.standingsDTO = standings

        for ((keyList, itemList) in standings.teamMap) {
            this.standingsDTO?.teamMap?.put(keyList, itemList)
        }
    }

    override fun showStandings() {
        // Sections are cleared on every call, so an empty result leaves a blank list under the
        // not-found text.
        standingsRecyclerViewAdapter.removeAllSections()

        // On a null or empty result the spinners keep their previous items and selections.
        if (standingsDTO == null || MapUtils.isEmpty(standingsDTO?.teamMap)) {
            showTextDataNotFound()
        } else {
            // A changed year count, for example 0 items before the first fill against 10 years,
            // re-arms the year flag, so the selection set below is not sent as a user pick.
            if (yearSpinnerAdapter?.count != standingsDTO?.filterYears!!.size) {
                isFirstSelectYear = true
            }

            yearSpinnerAdapter?.clear()
            groupSpinnerAdapter?.clear()
            seasonTypeSpinnerAdapter?.clear()

            var yearPosition = 0
            // Index of the result's year in filterYears, left at 0 when none matches; for years
            // [2018, 2017, 2016] and year 2017 it becomes 1.
            var yearSelectedPosition = 0
            standingsDTO?.filterYears!!.forEach {
                yearSpinnerAdapter?.add(ObjectUtil.object2String(it))
                if (standingsDTO?.year != null && it == standingsDTO?.year) {
                    yearSelectedPosition = yearPosition
                }

                yearPosition += 1
            }

            // With no groups the group spinner is hidden but keeps its space, and its adapter
            // stays empty after the clear above.
            val isGroupSelected = CollectionUtils.isNotEmpty(standingsDTO?.filterGroups)
            var groupSelectedPosition = 0
            var groupPosition = 0
            if (isGroupSelected) {
                standingsDTO?.filterGroups?.forEach {
                    groupSpinnerAdapter?.add(ObjectUtil.object2String(it))
                    if (it == standingsDTO?.group) {
                        groupSelectedPosition = groupPosition
                    }

                    groupPosition += 1
                }

                view!!.findViewById<AppCompatSpinner>(R.id.spinnerGroup).visibility = View.VISIBLE
            } else {
                view!!.findViewById<AppCompatSpinner>(R.id.spinnerGroup).visibility = View.INVISIBLE
            }

            var seasonTypeSelectedPosition = 0
            var seasonTypePosition = 0
            standingsDTO?.filterSeasonTypes!!.forEach {
                seasonTypeSpinnerAdapter?.add(ObjectUtil.object2String(it))
                if (it == standingsDTO?.seasonType) {
                    seasonTypeSelectedPosition = seasonTypePosition
                }

                seasonTypePosition += 1
            }

            // Adds one section per teamMap entry in the map's iteration order, skipping entries
            // whose list is null or empty.
            for ((conference, teamList) in standingsDTO?.teamMap!!) {
                if (CollectionUtils.isEmpty(teamList)) {
                    continue
                }
                standingsRecyclerViewAdapter.addSection(StandingsSection(context!!, teamList, conference))
            }

            // Positions from the result are applied only while a flag is armed; once its first
            // event has been consumed, a refill leaves the spinner's current position as it is.
            if (isFirstSelectYear) {
                view!!.findViewById<AppCompatSpinner>(R.id.spinnerYear).setSelection(yearSelectedPosition)
            }
            if (isFirstSelectGroup) {
                view!!.findViewById<AppCompatSpinner>(R.id.spinnerGroup).setSelection(groupSelectedPosition)
            }
            if (isFirstSelectSeasonType) {
                view!!.findViewById<AppCompatSpinner>(R.id.spinnerSeasonType).setSelection(seasonTypeSelectedPosition)
            }

            yearSpinnerAdapter?.notifyDataSetChanged()
            groupSpinnerAdapter?.notifyDataSetChanged()
            seasonTypeSpinnerAdapter?.notifyDataSetChanged()

            hideTextDataNotFound()
        }

        standingsRecyclerViewAdapter.notifyDataSetChanged()
        hideProgress()
    }

    /**
     * Each later pick updates one filter and sends all three, so changing one filter keeps the
     * others.
     */
    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The first selection of each spinner comes from filling it, not from the user
        when (adapterView?.id) {
            R.id.spinnerYear -> {
                if (isFirstSelectYear) {
                    isFirstSelectYear = false
                    defaultYear = adapterView!!.getItemAtPosition(position).toString().toInt()
                    return
                }

                showProgress()
                yearSelected = adapterView!!.getItemAtPosition(position).toString().toInt()
                // A pick equal to the default is stored as null: with default 2018, choosing 2018
                // sends null and choosing 2017 sends 2017.
                if (yearSelected == defaultYear) {
                    yearSelected = null
                }
            }
            R.id.spinnerGroup -> {
                if (isFirstSelectGroup) {
                    isFirstSelectGroup = false
                    defaultGroup = adapterView!!.getItemAtPosition(position).toString()
                    return
                }

                showProgress()
                groupSelected = adapterView!!.getItemAtPosition(position).toString()
                if (groupSelected == defaultGroup) {
                    groupSelected = null
                }
            }
            // Season type keeps no default, so its first event is only swallowed.
            R.id.spinnerSeasonType -> {
                if (isFirstSelectSeasonType) {
                    isFirstSelectSeasonType = false
                    return
                }

                showProgress()
                seasonTypeSelected = adapterView!!.getItemAtPosition(position).toString()
            }
        }

        // A view id matching no branch also reaches this call with unchanged filters.
        standingsPresenter.getStandings(yearSelected, groupSelected, seasonTypeSelected)
    }

    override fun onNothingSelected(adapterView: AdapterView<*>?) {

    }

    /**
     * The swipe indicator is turned off at once, not when the answer arrives; with no filter
     * chosen, the same unfiltered request as loadData is made.
     */
    override fun onRefresh() {
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false

        if (yearSelected == null && groupSelected == null && seasonTypeSelected == null) {
            standingsPresenter.getStandings()
        } else {
            standingsPresenter.getStandings(yearSelected, groupSelected, seasonTypeSelected)
        }
    }

    override fun showTextDataNotFound() {
        if (view!!.findViewById<TextView>(R.id.tvDataNotFound) != null) {
            view!!.findViewById<TextView>(R.id.tvDataNotFound).visibility = View.VISIBLE
        }
    }

    /**
     * GONE gives the text's space back to the list once data is shown.
     */
    override fun hideTextDataNotFound() {
        if (view!!.findViewById<TextView>(R.id.tvDataNotFound) != null) {
            view!!.findViewById<TextView>(R.id.tvDataNotFound).visibility = View.GONE
        }
    }

}
