/*
 * Shows a season scoreboard as date-grouped sections in a recycler view, with year and week
 * spinners that choose which filter URL to load. The fragment asks ScoreboardPresenter for data
 * and keeps the answer through setScoreboard. showScoreboard then rebuilds the spinners and
 * sections from that cached DTO. Spinner picks and swipe-to-refresh become getScoreboardWithUrl
 * calls, using URLs taken from the DTO's filters, and the last one is kept in url. onStart and
 * onStop together decide between a first request, a retry and a redraw of cached data.
 */
package com.ixteto.nflfootball.ui.scoreboard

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
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.ixteto.nflfootball.MainApplication
import com.ixteto.nflfootball.R
import com.ixteto.nflfootball.api.dto.ESPNEventDTO
import com.ixteto.nflfootball.api.dto.ScoreboardDTO
import com.ixteto.nflfootball.injector.component.DaggerScoreboardComponent
import com.ixteto.nflfootball.injector.module.ScoreboardModule
import com.ixteto.nflfootball.sections.ScoreboardSection
import com.ixteto.nflfootball.ui.BaseFragment
import com.ixteto.nflfootball.util.AppUtil
import com.ixteto.nflfootball.util.DateUtil
import com.ixteto.nflfootball.util.ObjectUtil

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter

import javax.inject.Inject

import org.apache.commons.collections4.CollectionUtils
import org.apache.commons.lang3.StringUtils

class ScoreboardFragment : BaseFragment(), ScoreboardView, AdapterView.OnItemSelectedListener,
                           SwipeRefreshLayout.OnRefreshListener
{
    @Inject
    lateinit var scoreboardPresenter: ScoreboardPresenter

    // False until the first onStart, which is the only place loadData is called from.
    private var isCreated = false
    // Holds what presenter.dispose() returned in onStop; when true, the next onStart requests
    // again instead of redrawing the cached DTO.
    private var isLoadCancelled = false

    // Latest scoreboard handed over by setScoreboard; showScoreboard draws it and onItemSelected
    // maps spinner items to filter URLs through it, so both rely on it being non-null.
    private var scoreboardDTO: ScoreboardDTO? = null

    private var yearSpinnerAdapter: ArrayAdapter<String>? = null
    private var weekSpinnerAdapter: ArrayAdapter<String>? = null
    // Created with the fragment rather than the view, so processView reattaches this same adapter
    // when the view is rebuilt.
    private val scoreboardRecyclerViewAdapter = SectionedRecyclerViewAdapter()
    // Last filter URL chosen through a spinner; while it is empty, onRefresh falls back to the
    // default getScoreboard request.
    private var url = ""

    // While true, the next onItemSelected for that spinner is ignored, and showScoreboard only
    // moves that spinner's selection while it is true, so a selection set from the DTO does not
    // start another request.
    private var isFirstSelectYear = true
    private var isFirstSelectWeek = true

    // inject fills scoreboardPresenter, so this must have run before any lifecycle method that
    // uses the presenter.
    override fun setupComponent() {
        DaggerScoreboardComponent.builder()
            .applicationComponent(MainApplication.application?.applicationComponent)
            .scoreboardModule(ScoreboardModule(this))
            .build()
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_scoreboard, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reset for every new view, because the recreated spinners start without a user choice.
        isFirstSelectYear = true
        isFirstSelectWeek = true

        processView()

        setViewListener()
    }

    override fun onStart() {
        super.onStart()

        // On first start data is fetched; after returning, the cached scoreboardDTO is redrawn
        // without a new request, unless onStop cancelled one, which is made again.
        if (!isCreated) {
            loadData()

            isCreated = true
        } else {
            showProgress()

            // The retry goes through onRefresh, so it repeats the last filter URL rather than
            // always the default request.
            if (isLoadCancelled) onRefresh() else showScoreboard()
        }
    }

    override fun onStop() {
        super.onStop()

        // A request still running is cancelled, so its answer never reaches a view that is gone
        isLoadCancelled = scoreboardPresenter.dispose()
    }

    override fun loadData() {
        showProgress()

        scoreboardPresenter.getScoreboard()
    }

    override fun processView() {
        // Runs from onViewCreated, where view is set; every lookup here uses view!! and would
        // throw without a view.
        AppUtil.setColorForProgressBar(view!!.findViewById(R.id.progressBar), context!!)

        // Apply visibility linear layout contain spinner filter season
        view!!.findViewById<LinearLayout>(R.id.llFilterSeason).visibility = View.VISIBLE

        // Both adapters start empty and are filled by showScoreboard from the DTO's filters.
        yearSpinnerAdapter = ArrayAdapter(context!!, R.layout.spinner_list_item, ArrayList())
        weekSpinnerAdapter = ArrayAdapter(context!!, R.layout.spinner_list_item, ArrayList())

        yearSpinnerAdapter!!.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        weekSpinnerAdapter!!.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        // Set adapter for spinner
        view!!.findViewById<AppCompatSpinner>(R.id.spinnerYear).adapter = yearSpinnerAdapter
        view!!.findViewById<AppCompatSpinner>(R.id.spinnerWeek).adapter = weekSpinnerAdapter

        view!!.findViewById<RecyclerView>(R.id.recyclerViewScoreboard).layoutManager =
            LinearLayoutManager(context)

        // Set adapter for recycler view
        view!!.findViewById<RecyclerView>(R.id.recyclerViewScoreboard).adapter = scoreboardRecyclerViewAdapter
    }

    override fun setViewListener() {
        view!!.findViewById<AppCompatSpinner>(R.id.spinnerYear).onItemSelectedListener = this
        view!!.findViewById<AppCompatSpinner>(R.id.spinnerWeek).onItemSelectedListener = this

        view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener(this)
    }

    // Only stores the DTO; nothing on screen changes until showScoreboard runs.
    override fun setScoreboard(scoreboardDTO: ScoreboardDTO) {
        this.scoreboardDTO = scoreboardDTO
    }

    override fun showProgress() {
        if (view!!.findViewById<ProgressBar>(R.id.progressBar) != null) {
            view!!.findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        }
    }

    override fun hideProgress() {
        if (view!!.findViewById<ProgressBar>(R.id.progressBar) != null) {
            // INVISIBLE keeps the bar's space in the layout, unlike the GONE used for the
            // not-found text.
            view!!.findViewById<ProgressBar>(R.id.progressBar).visibility = View.INVISIBLE
        }
    }

    override fun showScoreboard() {
        // Old sections are dropped first so each call draws from scratch and the empty case ends
        // with an empty list.
        scoreboardRecyclerViewAdapter.removeAllSections()

        if (scoreboardDTO != null && CollectionUtils.isNotEmpty(scoreboardDTO?.events)) {

            // Grouping events with date
            val groupingEvents = convertEvents2Map(scoreboardDTO!!.events)

            // Clear data, get date for filter and notify for spinner
            yearSpinnerAdapter!!.clear()
            weekSpinnerAdapter!!.clear()

            // selectY falls back to the first year when no filter has the DTO's year; selectW
            // stays -1 when no week URL matches.
            var selectY = 0
            var selectW = -1

            // Weeks of every filter year go into the one week adapter, while selectW is an index
            // within the matching year's own weeks list.
            scoreboardDTO!!.filters.forEachIndexed { yearIndex, filterYear ->
                // Add items for year in list
                yearSpinnerAdapter!!.add(ObjectUtil.object2String(filterYear.year))

                if (filterYear.year == scoreboardDTO!!.year) {
                    selectY = yearIndex
                }

                if (CollectionUtils.isNotEmpty(filterYear.weeks)) {
                    // First pass takes the first week whose URL holds both season type and week,
                    // e.g. type 2 and week 3 match ".../seasontype/2/week/3".
                    var isSet = false
                    filterYear.weeks.forEachIndexed { weekIndex, filterWeek ->
                        // Add item for week in list
                        weekSpinnerAdapter?.add(filterWeek.name)

                        // Set value to current week
                        if ((filterWeek.url?.contains("seasontype/" + scoreboardDTO!!.type)!!
                            && filterWeek.url?.contains("week/" + scoreboardDTO!!.week)!!) && !isSet) {
                            selectW = weekIndex
                            isSet = true
                        }
                    }

                    // Fallback when no URL carried the season type: the last week whose URL
                    // contains the week wins, since this loop does not stop at a match.
                    if (!isSet) {
                        filterYear.weeks.forEachIndexed { index, filterWeek ->
                            if (filterWeek.url?.contains("week/" + scoreboardDTO!!.week)!!) {
                                selectW = index
                            }
                        }
                    }
                }
            }

            // Moved only while the flag is still set, so a year or week the user picked is not
            // overwritten by the DTO's current one.
            if (isFirstSelectYear) {
                view!!.findViewById<AppCompatSpinner>(R.id.spinnerYear).setSelection(selectY)
            }

            if (isFirstSelectWeek) {
                view!!.findViewById<AppCompatSpinner>(R.id.spinnerWeek).setSelection(selectW)
            }

            yearSpinnerAdapter?.notifyDataSetChanged()
            weekSpinnerAdapter?.notifyDataSetChanged()

            // Add section for recycler view (add sub group for adapter)
            groupingEvents.forEach { (key, value) ->
                if (CollectionUtils.isNotEmpty(value)) {
                    scoreboardRecyclerViewAdapter
                        .addSection(ScoreboardSection(context!!, value, key))
                }
            }

            hideTextDataNotFound()
        } else {
            // The spinners are not touched here and keep the items from the last non-empty
            // scoreboard.
            showTextDataNotFound()
        }

        // Notify events changed for recycler view
        scoreboardRecyclerViewAdapter.notifyDataSetChanged()

        hideProgress()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Both spinners share this listener; the parent's id tells which one fired.
        when (parent?.id) {
            R.id.spinnerYear -> {
                if (isFirstSelectYear) {
                    isFirstSelectYear = false
                    return
                }

                showProgress()

                // Year items were added as strings through object2String and are parsed back here;
                // a non-numeric item would throw.
                val selectedYear = parent!!.getItemAtPosition(position).toString().toInt()

                // Set new url for filter (with season year was selected)
                for (filterYear in scoreboardDTO!!.filters) {
                    if (filterYear.year == selectedYear) {
                        url = filterYear.url!!

                        // Set value for first select week
                        isFirstSelectWeek = true

                        break
                    }
                }

                scoreboardPresenter.getScoreboardWithUrl(url)
            }
            R.id.spinnerWeek -> {
                if (isFirstSelectWeek) {
                    isFirstSelectWeek = false
                    return
                }

                showProgress()

                val selectedItem = parent!!.getItemAtPosition(position).toString()

                // Set new url for filter (with week in season was selected);
                // only the first season that has weeks is searched
                for (filterYear in scoreboardDTO!!.filters) {
                    if (CollectionUtils.isNotEmpty(filterYear.weeks)) {
                        for (filterWeek in filterYear.weeks) {
                            // Matched by display name; the first equal name in that season wins,
                            // and with no match the previous url is reused.
                            if (filterWeek.name == selectedItem) {
                                url = filterWeek.url!!

                                break
                            }
                        }

                        break
                    }
                }

                scoreboardPresenter.getScoreboardWithUrl(url)
            }
        }
    }

    override fun onRefresh() {
        // Stop refresh
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false

        // Reloading the last chosen filter keeps the user's year and week; with no choice yet the
        // default scoreboard is loaded.
        if (StringUtils.isNotEmpty(url)) {
            scoreboardPresenter.getScoreboardWithUrl(url)
        } else {
            scoreboardPresenter.getScoreboard()
        }
    }

    override fun showTextDataNotFound() {
        if (view!!.findViewById<TextView>(R.id.tvDataNotFound) != null) {
            view!!.findViewById<TextView>(R.id.tvDataNotFound).visibility = View.VISIBLE
        }
    }

    override fun hideTextDataNotFound() {
        if (view!!.findViewById<TextView>(R.id.tvDataNotFound) != null) {
            view!!.findViewById<TextView>(R.id.tvDataNotFound).visibility = View.GONE
        }
    }

    // Groups events under the date string DateUtil derives from startDate. mutableMapOf keeps
    // insertion order, so events 1, 2, 3 on dates A, B, A give {A: [1, 3], B: [2]}. An event with
    // a null startDate throws.
    private fun convertEvents2Map(events: List<ESPNEventDTO>): Map<String, MutableList<ESPNEventDTO>> {
        val groupingEvents = mutableMapOf<String, MutableList<ESPNEventDTO>>()

        events.forEach {
            val eventDate = DateUtil.getDateStrForSeasonScoreboard(it.startDate!!)

            var events = groupingEvents[eventDate]

            // A missing key gives null, which isEmpty treats as empty, so a new list is started
            // for that date.
            if (CollectionUtils.isEmpty(events)) {
                events = mutableListOf()
            }

            events?.add(it)

            groupingEvents[eventDate] = events!!
        }

        return groupingEvents
    }
}
