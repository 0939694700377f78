/*
 * Renders each ESPNEvent as a score card row in a RecyclerView. setEvents replaces the list and
 * redraws everything, and onCreateViewHolder inflates a row and records the Context.
 * onBindViewHolder fills one row: the clock header, both teams, per-period line scores, totals
 * with winner colouring, and one watch button per usable link. A watch button may first show the
 * interstitial ad shared through EventFragment; startLiveActivity then opens the link in
 * LiveActivity or an external viewer. Binding and the view factories read the Context stored at
 * row creation, so a holder must be created before anything is bound.
 */
package com.ixteto.nflfootball.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.ixteto.nflfootball.R
import com.ixteto.nflfootball.api.constant.PlatformConstant
import com.ixteto.nflfootball.api.domain.ESPNEvent
import com.ixteto.nflfootball.api.domain.Link
import com.ixteto.nflfootball.ui.event.EventFragment
import com.ixteto.nflfootball.ui.live.LiveActivity
import com.ixteto.nflfootball.util.AppUtil
import com.ixteto.nflfootball.util.ObjectUtil
import com.google.android.flexbox.FlexboxLayout
import com.google.android.gms.ads.AdListener

import java.io.Serializable
import java.util.Date

import org.apache.commons.collections4.CollectionUtils
import org.apache.commons.lang3.StringUtils

class EventRecyclerViewAdapter : RecyclerView.Adapter<EventRecyclerViewAdapter.EventViewHolder>() {

    /**
     * Set from the parent in onCreateViewHolder and null until then; every context!! below relies
     * on that having happened first.
     */
    private var context: Context? = null

    /**
     * Holds the adapter's own copy of the events, because setEvents copies elements in; later
     * changes to the caller's list are not seen until setEvents is called again.
     */
    private val liveEvents = ArrayList<ESPNEvent>()

    /**
     * Looks up every child view once per inflated row, so binding only assigns values; each id
     * must exist in item_recycler_event or construction fails.
     */
    class EventViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        // Header
        val tvDisplayClock: TextView = view.findViewById(R.id.tvDisplayClock)
        // Period-label row whose layout weight is reset on every bind, depending on whether a
        // network name is shown.
        val llLinescoresTitle: LinearLayout = view.findViewById(R.id.llLinescoresTitle)
        val llHeaderTotal: LinearLayout = view.findViewById(R.id.llHeaderTotal)
        val tvHeaderTotal: TextView = view.findViewById(R.id.tvHeaderTotal)

        // Away
        val tvNameAway: TextView = view.findViewById(R.id.tvNameAway)
        val tvRankAway: TextView = view.findViewById(R.id.tvRankAway)
        val tvRecordAway: TextView = view.findViewById(R.id.tvRecordAway)
        val llLinescoresAway: LinearLayout = view.findViewById(R.id.llLinescoresAway)
        val tvTotalAway: TextView = view.findViewById(R.id.tvTotalAway)

        // Home
        val tvNameHome: TextView = view.findViewById(R.id.tvNameHome)
        val tvRankHome: TextView = view.findViewById(R.id.tvRankHome)
        val tvRecordHome: TextView = view.findViewById(R.id.tvRecordHome)
        val llLinescoresHome: LinearLayout = view.findViewById(R.id.llLinescoresHome)
        val tvTotalHome: TextView = view.findViewById(R.id.tvTotalHome)

        // Watch
        val tvHeaderWatch: TextView = view.findViewById(R.id.tvHeaderWatch)
        val llBtnWatch: FlexboxLayout = view.findViewById(R.id.llBtnWatch)
    }

    /**
     * Re-captures the Context on each inflation; the row is not attached to the parent yet (false)
     * because RecyclerView attaches it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
        context = parent.context
        val view = LayoutInflater.from(context)
                .inflate(R.layout.item_recycler_event, parent, false)
        return EventViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(viewHolder: EventViewHolder, position: Int) {
        // The !! throws NullPointerException for an event with no eventDTO, away team or home
        // team, so such events must be filtered out before setEvents.
        val eventDTO = liveEvents[position].eventDTO!!
        val away = eventDTO.away!!
        val home = eventDTO.home!!

        // Header
        val date = Date()
        // A negative compareTo means the start time is already past, so the game is shown as live
        // in the primary colour; otherwise only the clock text is shown, in normal text colour.
        val remainingDate = eventDTO.startDate!!.compareTo(date)
        if (remainingDate < 0) {
            if (StringUtils.isNotEmpty(ObjectUtil.object2String(eventDTO.displayClock))) {
                viewHolder.tvDisplayClock.text = ObjectUtil.object2String(eventDTO.displayClock) + " | Live now"
            } else {
                viewHolder.tvDisplayClock.text = "Live now"
            }
            viewHolder.tvDisplayClock.setTextColor(AppUtil.getColor(R.color.colorPrimary, context!!))
        } else {
            viewHolder.tvDisplayClock.text = ObjectUtil.object2String(eventDTO.displayClock)
            viewHolder.tvDisplayClock.setTextColor(AppUtil.getColor(R.color.colorPrimaryText, context!!))
        }

        // Both cases keep the weights summing to 55. With no network the total column only needs
        // "T" (40 for periods, 15 for total); a network name needs more room (25 and 30).
        if (eventDTO.network == null) {
            viewHolder.tvHeaderTotal.text = "T"
            viewHolder.llLinescoresTitle.layoutParams = LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    40F)
            viewHolder.llHeaderTotal.layoutParams = LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    15F)

        } else {
            viewHolder.tvHeaderTotal.text = ObjectUtil.object2String(eventDTO.network)
            viewHolder.llLinescoresTitle.layoutParams = LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    25F)
            viewHolder.llHeaderTotal.layoutParams = LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    30F)
        }

        // away info
        viewHolder.tvNameAway.text = ObjectUtil.object2String(away.fullName)
        viewHolder.tvRecordAway.text = ObjectUtil.object2String(away.record)
        // Visibility is set in both branches because rows are recycled; a rank left VISIBLE from
        // an earlier game would otherwise show on an unranked team.
        if (away.rank != null) {
            viewHolder.tvRankAway.text = "#" + ObjectUtil.object2String(away.rank)
            viewHolder.tvRankAway.visibility = View.VISIBLE
        } else {
            viewHolder.tvRankAway.visibility = View.GONE
        }

        // home info
        viewHolder.tvNameHome.text = ObjectUtil.object2String(home.fullName)
        viewHolder.tvRecordHome.text = ObjectUtil.object2String(home.record)
        if (home.rank != null) {
            viewHolder.tvRankHome.text = "#" + ObjectUtil.object2String(home.rank)
            viewHolder.tvRankHome.visibility = View.VISIBLE
        } else {
            viewHolder.tvRankHome.visibility = View.GONE
        }

        // Score board
        viewHolder.llLinescoresTitle.removeAllViews()
        viewHolder.llLinescoresAway.removeAllViews()
        viewHolder.llLinescoresHome.removeAllViews()
        // Cells are drawn only when both teams have the same number of periods, so the three rows
        // line up column by column. Otherwise the rows are INVISIBLE rather than GONE, which keeps
        // their space.
        if (CollectionUtils.isNotEmpty(away.lineScores)
                && CollectionUtils.isNotEmpty(home.lineScores)
                && away.lineScores!!.size == home.lineScores!!.size) {
            val size = away.lineScores!!.size
            for (i in 0 until size) {
                // Indexes 0 to 3 become "1" to "4", and every later index becomes "OT"; for
                // example, six periods give 1, 2, 3, 4, OT, OT.
                if (i < 4) viewHolder.llLinescoresTitle.addView(createTVLinescores(ObjectUtil.object2String(i + 1), null))
                else viewHolder.llLinescoresTitle.addView(createTVLinescores("OT", null))
                // The team's winner flag picks the cell colour in createTVLinescores, so a
                // winner's digits are primary text, a loser's grey, and an unknown result
                // secondary.
                viewHolder.llLinescoresAway.addView(createTVLinescores(ObjectUtil.object2String(away.lineScores!![i]), away.winner))
                viewHolder.llLinescoresHome.addView(createTVLinescores(ObjectUtil.object2String(home.lineScores!![i]), home.winner))
            }
            viewHolder.llLinescoresTitle.visibility = View.VISIBLE
            viewHolder.llLinescoresAway.visibility = View.VISIBLE
            viewHolder.llLinescoresHome.visibility = View.VISIBLE
        } else {
            viewHolder.llLinescoresTitle.visibility = View.INVISIBLE
            viewHolder.llLinescoresAway.visibility = View.INVISIBLE
            viewHolder.llLinescoresHome.visibility = View.INVISIBLE
        }

        // Total score
        if (away.winner == true) {
            viewHolder.tvTotalAway.text = ObjectUtil.object2String(away.score) + "◀"
            viewHolder.tvTotalAway.setTextColor(AppUtil.getColor(R.color.colorPrimaryText, context!!))
            viewHolder.tvTotalHome.text = ObjectUtil.object2String(home.score)
            viewHolder.tvTotalHome.setTextColor(AppUtil.getColor(R.color.colorGrey, context!!))

            viewHolder.tvNameAway.setTextColor(AppUtil.getColor(R.color.colorPrimaryText, context!!))
            viewHolder.tvRecordAway.setTextColor(AppUtil.getColor(R.color.colorPrimaryText, context!!))
            viewHolder.tvNameHome.setTextColor(AppUtil.getColor(R.color.colorGrey, context!!))
            viewHolder.tvRecordHome.setTextColor(AppUtil.getColor(R.color.colorGrey, context!!))
        } else if (home.winner == true) {
            viewHolder.tvTotalAway.text = ObjectUtil.object2String(away.score)
            viewHolder.tvTotalAway.setTextColor(AppUtil.getColor(R.color.colorGrey, context!!))
            viewHolder.tvTotalHome.text = ObjectUtil.object2String(home.score) + "◀"
            viewHolder.tvTotalHome.setTextColor(AppUtil.getColor(R.color.colorPrimaryText, context!!))

            viewHolder.tvNameAway.setTextColor(AppUtil.getColor(R.color.colorGrey, context!!))
            viewHolder.tvRecordAway.setTextColor(AppUtil.getColor(R.color.colorGrey, context!!))
            viewHolder.tvNameHome.setTextColor(AppUtil.getColor(R.color.colorPrimaryText, context!!))
            viewHolder.tvRecordHome.setTextColor(AppUtil.getColor(R.color.colorPrimaryText, context!!))
        } else {
            viewHolder.tvTotalAway.text = ObjectUtil.object2String(away.score)
            viewHolder.tvTotalHome.text = ObjectUtil.object2String(home.score)
            viewHolder.tvTotalAway.setTextColor(AppUtil.getColor(R.color.colorSecondaryText, context!!))
            viewHolder.tvTotalHome.setTextColor(AppUtil.getColor(R.color.colorSecondaryText, context!!))

            viewHolder.tvNameAway.setTextColor(AppUtil.getColor(R.color.colorSecondaryText, context!!))
            viewHolder.tvRecordAway.setTextColor(AppUtil.getColor(R.color.colorSecondaryText, context!!))
            viewHolder.tvNameHome.setTextColor(AppUtil.getColor(R.color.colorSecondaryText, context!!))
            viewHolder.tvRecordHome.setTextColor(AppUtil.getColor(R.color.colorSecondaryText, context!!))
        }

        // Create watch button
        viewHolder.llBtnWatch.removeAllViews()
        // Keeps only links meant for all platforms or for mobile, ordered by ascending id, so
        // buttons appear in a stable order.
        val links = liveEvents[position].links
                .asSequence()
                .filter { it.platform == PlatformConstant.ALL || it.platform == PlatformConstant.MOBILE }
                .sortedWith(compareBy(Link::id))
                .toList()

        // With no usable link, the button area is removed from the layout and the header shows the
        // "updating" string instead of the link title.
        if (CollectionUtils.isNotEmpty(links)) {
            for (link in links) {
                viewHolder.llBtnWatch.addView(createBtnWatch(link, away.fullName + " @ " + home.fullName))
            }
            viewHolder.llBtnWatch.visibility = View.VISIBLE
            viewHolder.tvHeaderWatch.text = context?.resources?.getString(R.string.link)
        } else {
            viewHolder.llBtnWatch.visibility = View.GONE
            viewHolder.tvHeaderWatch.text = context?.resources?.getString(R.string.updating)
        }
    }

    override fun getItemCount(): Int {
        return liveEvents.size
    }

    /**
     * Replaces the whole list and rebinds every visible row; there is no per-item diff, so
     * scroll-independent changes such as clock updates redraw all cards.
     */
    fun setEvents(events: List<ESPNEvent>) {
        this.liveEvents.clear()
        this.liveEvents.addAll(events)
        notifyDataSetChanged()
    }

    /**
     * Width 0 with weight 1 makes every cell share its row equally; the title and team rows get
     * the same cell count, so their columns align. A null winner means a title cell or an unknown
     * result.
     */
    private fun createTVLinescores(text: String, winner: Boolean?): TextView {
        val textView = TextView(context)
        textView.text = text
        val layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1F)
        layoutParams.gravity = Gravity.CENTER
        textView.gravity = Gravity.CENTER
        textView.layoutParams = layoutParams
        textView.maxLines = 1
        if (winner == null) textView.setTextColor(AppUtil.getColor(R.color.colorSecondaryText, context!!))
        else if (winner) textView.setTextColor(AppUtil.getColor(R.color.colorPrimaryText, context!!))
        else textView.setTextColor(AppUtil.getColor(R.color.colorGrey, context!!))
        return textView
    }

    @SuppressLint("RtlHardcoded")
    private fun createBtnWatch(link: Link, title: String): TextView {
        val button = Button(context)
        button.text = link.name
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 96)
        layoutParams.setMargins(4, 8, 4, 8)
        layoutParams.gravity = Gravity.CENTER
        button.layoutParams = layoutParams
        button.gravity = Gravity.CENTER
        button.textSize = 13.5f
        button.setPadding(16, 0, 16, 0)
        button.isAllCaps = false
        button.setTextColor(AppUtil.getColor(R.color.colorWhite, context!!))
        button.setBackgroundColor(AppUtil.getColor(R.color.colorPrimary, context!!))
        button.setBackgroundResource(R.drawable.ic_button_rounded_border)
        button.visibility = View.VISIBLE

        // Show the interstitial ad first if it is loaded; the live view opens once it is closed
        button.setOnClickListener {
            // The ad listener is reassigned on every tap, so when the shared ad closes it opens
            // the link of the button tapped most recently.
            if (EventFragment.interstitialAdLive != null) {
                EventFragment.interstitialAdLive!!.adListener = object : AdListener() {
                    override fun onAdClosed() {
                        super.onAdClosed()
                        startLiveActivity(link, title)
                    }
                }
            }
            // When the ad is ready it is shown and the link opens from onAdClosed; otherwise the
            // link opens at once. The loaded flag is cleared on both paths.
            if (EventFragment.interstitialAdLive?.isLoaded == true) {
                EventFragment.interstitialAdLive!!.show()
                EventFragment.isLoadedInterstitialAdLive = false
            } else {
                EventFragment.isLoadedInterstitialAdLive = false
                startLiveActivity(link, title)
            }
        }
        return button
    }

    fun startLiveActivity(link: Link, title: String) {
        val src = link.src
        // A copy of the Link gets the extra parameter, so a second tap starts again from the
        // link's own src. The separator depends on whether a query already exists: "a/b" becomes
        // "a/b?my_app=true", and "a/b?x=1" becomes "a/b?x=1&my_app=true".
        val appLink = link.copy(src = src +
                if (src.contains("?")) "&my_app=true"
                else "?my_app=true")
        // Internal links on Lollipop and later open inside LiveActivity with the modified Link and
        // the "away @ home" title. The cast requires Link to implement Serializable or it throws
        // ClassCastException. Every other case hands the modified URL to whatever app handles
        // ACTION_VIEW.
        if (!link.isExternal && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val intent = Intent(context, LiveActivity::class.java)
            intent.putExtra("link", appLink as Serializable)
            intent.putExtra("title", title)
            // With a null context, the safe call skips the start without any error, so the tap
            // does nothing.
            context?.startActivity(intent)
        } else {
            context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(appLink.src)))
        }
    }
}
