/*
 * Shows a list of events fetched through an injected presenter, plus an interstitial ad shared by
 * every instance. setupComponent injects the presenter, built through EventModule(this) so this
 * fragment acts as its view. onViewCreated wires the RecyclerView and the swipe listener, and
 * onStart calls loadData. The presenter then calls setEvents and showEvents on the main thread.
 * onStop disposes pending requests, so each start triggers a fresh fetch. The ad and its loaded
 * flag live in the companion object, so they outlast any one fragment instance.
 */
package com.ixteto.nflfootball.ui.event

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import com.ixteto.nflfootball.MainApplication
import com.ixteto.nflfootball.R
import com.ixteto.nflfootball.SplashScreenActivity
import com.ixteto.nflfootball.adapter.EventRecyclerViewAdapter
import com.ixteto.nflfootball.api.domain.ESPNEvent
import com.ixteto.nflfootball.injector.component.DaggerEventComponent
import com.ixteto.nflfootball.injector.module.EventModule
import com.ixteto.nflfootball.ui.BaseFragment
import com.ixteto.nflfootball.util.AppUtil
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd

import javax.inject.Inject

import org.apache.commons.collections4.CollectionUtils

class EventFragment : BaseFragment(), EventView, SwipeRefreshLayout.OnRefreshListener {

    @Inject
    lateinit var eventPresenter: EventPresenter

    /**
     * Latest list handed over by the presenter through setEvents and read by showEvents; it starts
     * empty.
     */
    private var events: List<ESPNEvent> = ArrayList()

    private val eventRecyclerViewAdapter = EventRecyclerViewAdapter()

    companion object {
        // Companion state is shared across fragment instances, so the ad is created and loaded
        // once per process rather than once per fragment.
        var interstitialAdLive: PublisherInterstitialAd? = null
        var isLoadedInterstitialAdLive = false
    }

    override fun setupComponent() {
        DaggerEventComponent
            .builder()
            .applicationComponent(MainApplication.application?.applicationComponent)
            .eventModule(EventModule(this))
            .build()
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_event, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        processView()
        setViewListener()
    }

    override fun onStart() {
        super.onStart()

        // Paired with dispose in onStop, so returning to the fragment fetches the list again
        // instead of keeping an old request alive.
        loadData()
    }

    override fun onStop() {
        super.onStop()

        // A request still running is cancelled, so its answer never reaches a view that is gone
        eventPresenter.dispose()
    }

    override fun onResume() {
        super.onResume()

        // The ad is created lazily on the first resume, and its unit id is read from resources.
        if (interstitialAdLive == null) {
            interstitialAdLive = PublisherInterstitialAd(context)
            interstitialAdLive?.adUnitId = resources.getString(R.string.middle_live)
        }
        // The flag is set only when loadAd returns without throwing, so a failed call is retried
        // on the next resume; once it succeeds, later resumes skip loading.
        if (!isLoadedInterstitialAdLive) {
            // Reuses the request stored on SplashScreenActivity and builds one there first if it
            // is absent.
            if (SplashScreenActivity.adRequest == null) {
                SplashScreenActivity.adRequest = PublisherAdRequest.Builder().build()
            }
            try {
                interstitialAdLive?.loadAd(SplashScreenActivity.adRequest)
                isLoadedInterstitialAdLive = true
            } catch (e: Exception) {
                // Not set to true
            }
        }
    }

    /**
     * The progress bar shown here is hidden by showEvents once the presenter delivers a result.
     */
    override fun loadData() {
        showProgress()

        eventPresenter.getEvents()
    }

    /**
     * view!! requires the view from onCreateView to exist, which holds because this runs from
     * onViewCreated.
     */
    override fun processView() {
        AppUtil.setColorForProgressBar(view!!.findViewById(R.id.progressBar), context!!)
        view!!.findViewById<RecyclerView>(R.id.recyclerViewEvent).layoutManager = LinearLayoutManager(context)
        view!!.findViewById<RecyclerView>(R.id.recyclerViewEvent).adapter = eventRecyclerViewAdapter
    }

    override fun setViewListener() {
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener(this)
    }

    override fun showProgress() {
        // The null check covers a layout without progressBar; the fragment's view itself must
        // still exist.
        if (view!!.findViewById<ProgressBar>(R.id.progressBar) != null) {
            view!!.findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        }
    }

    /**
     * INVISIBLE keeps the bar's layout space, unlike GONE used for the no-data text.
     */
    override fun hideProgress() {
        if (view!!.findViewById<ProgressBar>(R.id.progressBar) != null) {
            view!!.findViewById<ProgressBar>(R.id.progressBar).visibility = View.INVISIBLE
        }
    }

    override fun setEvents(events: List<ESPNEvent>) {
        this.events = events
    }

    override fun showEvents() {
        // An empty result, e.g. [], hands the adapter a new empty list and shows tvDataNotFound; a
        // non-empty one replaces the rows and hides the message.
        if (CollectionUtils.isNotEmpty(events)) {
            eventRecyclerViewAdapter.setEvents(events)

            hideTextDataNotFound()
        } else {
            eventRecyclerViewAdapter.setEvents(ArrayList())

            showTextDataNotFound()
        }

        // The full refresh runs on both branches, so stale rows disappear even when the result is
        // empty.
        eventRecyclerViewAdapter.notifyDataSetChanged()

        hideProgress()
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

    override fun onRefresh() {
        // The swipe spinner is stopped at once; loadData's progress bar serves as the indicator
        // instead.
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false

        loadData()
    }

}
