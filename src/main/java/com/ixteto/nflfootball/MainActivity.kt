/*
 * Hosts the three main screens (events, scoreboard, standings) behind a bottom navigation bar,
 * with a side drawer of external links and a banner ad. The fragment history is kept in the tags
 * list: switchFragment appends to it, and onBackPressed pops from it and keeps the bottom bar's
 * selection in step through menuItemMap. At start the activity asks the version service for the
 * latest release on a background thread. It handles the answer on the main thread and may show an
 * update dialog. The subscription is kept so that onDestroy can cancel a request that is still
 * running.
 */
package com.ixteto.nflfootball

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.design.internal.BottomNavigationItemView
import android.support.design.internal.BottomNavigationMenuView
import android.support.design.widget.BottomNavigationView
import android.support.design.widget.NavigationView
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.view.GravityCompat
import android.support.v4.widget.DrawerLayout
import android.support.v7.app.ActionBarDrawerToggle
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.MenuItem
import android.widget.LinearLayout
import com.ixteto.nflfootball.api.ApiConstant
import com.ixteto.nflfootball.api.domain.AppVersion
import com.ixteto.nflfootball.api.service.AppVersionService
import com.ixteto.nflfootball.ui.event.EventFragment
import com.ixteto.nflfootball.ui.scoreboard.ScoreboardFragment
import com.ixteto.nflfootball.ui.standings.StandingsFragment
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.doubleclick.PublisherAdView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Random

class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {
    private val tag = MainActivity::class.java.simpleName

    /**
     * The version service is created once per activity instance and used only by the version check
     * in onCreate.
     */
    private val appVersionService = AppVersionService.create()

    /**
     * The banner view is created in code and added to the llBannerAds layout, not declared in the
     * layout file.
     */
    private var adViewBanner: PublisherAdView? = null

    private var appVersion:AppVersion? = null
    private var appVersionDisposable: Disposable? = null

    private var eventFragment: EventFragment? = null
    private var scoreboardFragment: ScoreboardFragment? = null
    private var standingsFragment: StandingsFragment? = null
    /**
     * Holds the tags of the shown fragments in visit order. The last entry is the one on screen,
     * and a tag appears at most once while its fragment is still held by the fragment manager.
     */
    private val tags = mutableListOf<String>()

    /**
     * Maps fragment tags to bottom navigation item ids so onBackPressed can reselect the tab of
     * the fragment it returns to. A tag missing from the map makes back navigation finish the
     * activity.
     */
    private val menuItemMap = mutableMapOf<String, Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setSupportActionBar(findViewById(R.id.toolbar))

        if (appVersion == null) {
            // The service call runs on the io scheduler and its result is delivered on the main
            // thread, because handleGetAppVersion builds a dialog. Errors are only logged, so a
            // failed check leaves the app running normally.
            appVersionDisposable = appVersionService.getByPlatform(packageName)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { handleGetAppVersion(it) },
                            { Log.e(tag, it.message, it) }
                    )
        }

        val toggle = ActionBarDrawerToggle(
                this,
                findViewById(R.id.drawer_layout),
                findViewById(R.id.toolbar),
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close
        )
        findViewById<DrawerLayout>(R.id.drawer_layout).addDrawerListener(toggle)
        toggle.syncState()

        // The listener field is a property initializer, so it already exists when onCreate runs
        // even though it is declared further down.
        findViewById<BottomNavigationView>(R.id.navigation).setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener)
        disableNavigationShiftMode()

        findViewById<NavigationView>(R.id.nav_view).setNavigationItemSelectedListener(this)

        showBannerAppAds()

        eventFragment = EventFragment()
        menuItemMap["EVENT_FRAGMENT"] = R.id.navigation_events
        menuItemMap["SCOREBOARD_FRAGMENT"] = R.id.navigation_scoreboard
        menuItemMap["STANDINGS_FRAGMENT"] = R.id.navigation_standings

        // The events screen is shown first, so its tag is always the first entry in tags when the
        // activity starts.
        switchFragment(eventFragment!!, "EVENT_FRAGMENT")
    }

    override fun onDestroy() {
        super.onDestroy()
        // A version check still running is cancelled, so no dialog is shown on a dead window
        appVersionDisposable?.dispose()
    }

    private fun showBannerAppAds() {
        adViewBanner = PublisherAdView(this)
        adViewBanner?.setAdSizes(AdSize.BANNER)
        adViewBanner?.adUnitId = resources.getString(R.string.banner_app)
        findViewById<LinearLayout>(R.id.llBannerAds).addView(adViewBanner)

        // Reuses the request object shared with the splash screen and builds a new one only if
        // that has been cleared.
        if (SplashScreenActivity.adRequest == null) {
            SplashScreenActivity.adRequest = PublisherAdRequest.Builder().build()
        }

        // Any exception from loading the ad is swallowed, so the activity still works without a
        // banner.
        try{
            adViewBanner?.loadAd(SplashScreenActivity.adRequest)
            adViewBanner?.adListener = object : AdListener() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    adViewBanner?.isEnabled = true
                }
            }
        }catch (_: Exception) {
        }
    }

    /**
     * Compares the installed version code with the server's code and asks for an update only when
     * the installed one is lower. Equal or higher versions show nothing.
     */
    private fun handleGetAppVersion(result: AppVersion) {
        appVersion = result
        if (appVersion != null) {
            val pInfo = packageManager.getPackageInfo(packageName, 0)
            // From API 28 the long version code is read. Older devices fall back to the int field,
            // widened to Long for the comparison.
            val version = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                pInfo.longVersionCode
            } else {
                @Suppress("DEPRECATION")
                pInfo.versionCode.toLong()
            }
            if (version < appVersion!!.code) {
                // Optional updates are only offered about a third of the time
                if (!appVersion!!.isForceUpdate && Random().nextInt(3) != 1) {
                    return
                }
                val builder = AlertDialog.Builder(ContextThemeWrapper(this, R.style.AppTheme))
                builder.setTitle(appVersion!!.name)
                builder.setMessage(appVersion!!.message)
                builder.setCancelable(false)
                // A forced update offers a single button that opens the update URL and then
                // finishes the activity. With setCancelable(false), the dialog can't be dismissed
                // any other way.
                if (appVersion!!.isForceUpdate) {
                    builder.setPositiveButton(
                            "Update"
                    ) { dialog, _ ->
                        val uri = Uri.parse(appVersion!!.updateUrl)
                        startActivity(Intent(Intent.ACTION_VIEW, uri))
                        dialog.dismiss()
                        finish()
                    }
                } else {
                    // For optional updates, "Update" sits on the negative button and "Cancel" on
                    // the positive one. Only the first opens the update URL.
                    builder.setNegativeButton(
                            "Update"
                    ) { dialog, _ ->
                        val uri = Uri.parse(appVersion!!.updateUrl)
                        startActivity(Intent(Intent.ACTION_VIEW, uri))
                        dialog.dismiss()
                    }
                    builder.setPositiveButton(
                            "Cancel"
                    ) { dialog, _ ->
                        dialog.dismiss()
                    }
                }
                builder.show()
            }
        }
    }

    @SuppressLint("ResourceType")
    private fun switchFragment(fragment: Fragment, tag: String) {
        // If the fragment manager already holds this tag, the old entry is removed before
        // appending, so the tag moves to the end. For example, EVENT, SCOREBOARD, then EVENT again
        // leaves [SCOREBOARD, EVENT].
        if (supportFragmentManager.findFragmentByTag(tag) != null) {
            tags.remove(tag)
        }

        tags.add(tag)
        supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, fragment, tag)
                .addToBackStack(tag)
                .commit()
    }

    // Turns off the shifting animation of the bottom navigation through reflection
    @SuppressLint("RestrictedApi")
    private fun disableNavigationShiftMode() {
        val navigation = findViewById<BottomNavigationView>(R.id.navigation)
        val menuView = navigation.getChildAt(0) as BottomNavigationMenuView
        try {
            // The private field is looked up by name. If the lookup fails, the exception is caught
            // and logged and the bar keeps its default behavior.
            val shiftingMode = menuView.javaClass.getDeclaredField("mShiftingMode")
            shiftingMode.isAccessible = true
            shiftingMode.setBoolean(menuView, false)
            shiftingMode.isAccessible = false
            for (index in 0 until menuView.childCount) {
                val item = menuView.getChildAt(index) as BottomNavigationItemView
                item.setShifting(false)
                // Each item's current checked state is applied again after shifting is turned off.
                item.setChecked(item.itemData.isChecked)
            }
        } catch (e: Exception) {
            Log.e(tag, e.message, e)
        }
    }

    override fun onBackPressed() {
        // An open drawer is closed first, and that back press does nothing else.
        if (findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(GravityCompat.START)) {
            findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
            return
        }

        if (tags.size > 1) {
            // Drops the current tag and shows the fragment of the new last tag, found through the
            // fragment manager. With [EVENT, SCOREBOARD], back leaves [EVENT] and shows the events
            // screen.
            tags.removeAt(tags.size - 1)
            supportFragmentManager.beginTransaction()
                    .replace(R.id.fragmentContainer, supportFragmentManager.findFragmentByTag(tags.last())!!)
                    .addToBackStack(null)
                    .commit()
            // If the tag has a bottom navigation item, that tab is selected. Otherwise the
            // activity finishes.
            if (menuItemMap[tags[tags.size - 1]] == null) {
                finish()
            }else {
                findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = menuItemMap[tags[tags.size - 1]]!!
            }
        } else {
            // With one tag or none left, the whole back stack is cleared and the activity
            // finishes.
            supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            finish()
        }
    }

    /**
     * Each drawer entry opens an external link looked up by key in ApiConstant.REDIRECT_MAP. The
     * drawer then closes and the call returns true for every item, including ids not listed here.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.nav_more_apps -> {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(ApiConstant.REDIRECT_MAP["moreApps"])))
            }
            R.id.nav_homepage -> {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(ApiConstant.REDIRECT_MAP["homepage"])))
            }
            R.id.nav_facebook -> {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(ApiConstant.REDIRECT_MAP["facebookGroup"])))
            }
            R.id.nav_donate -> {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(ApiConstant.REDIRECT_MAP["donate"])))
            }
            R.id.nav_privacy_policy -> {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(ApiConstant.REDIRECT_MAP["privacyPolicy"])))
            }
        }

        findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
        return true
    }

    /**
     * Each screen's fragment is created on first selection and the same instance is reused
     * afterwards. Returning true marks the item selected, while an unknown id returns false and
     * leaves the selection unchanged.
     */
    private val mOnNavigationItemSelectedListener = BottomNavigationView.OnNavigationItemSelectedListener { item ->
        when (item.itemId) {
            R.id.navigation_events -> {
                if (eventFragment == null) {
                    eventFragment = EventFragment()
                }
                switchFragment(eventFragment!!, "EVENT_FRAGMENT")
                return@OnNavigationItemSelectedListener true
            }
            R.id.navigation_scoreboard -> {
                if (scoreboardFragment == null) {
                    scoreboardFragment = ScoreboardFragment()
                }
                switchFragment(scoreboardFragment!!, "SCOREBOARD_FRAGMENT")
                return@OnNavigationItemSelectedListener true
            }
            R.id.navigation_standings -> {
                if (standingsFragment == null) {
                    standingsFragment = StandingsFragment()
                }
                switchFragment(standingsFragment!!, "STANDINGS_FRAGMENT")
                return@OnNavigationItemSelectedListener true
            }
        }
        false
    }
}
