/*
 * Fetches standings through the interactor and hands each result to the view, setting the data
 * before asking the view to show it. Both overloads build the same pipeline and add its
 * subscription to the shared disposables list. Errors are only logged under the class-name tag,
 * and the view gets no call for them.
 */
package com.ixteto.nflfootball.ui.standings

import android.util.Log

import com.ixteto.nflfootball.injector.interactor.standings.StandingsInteractor

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class StandingsPresenterImpl
internal constructor(private var standingsView: StandingsView,
                     private var standingsInteractor: StandingsInteractor) : StandingsPresenter
{
    private val tag = StandingsPresenterImpl::class.java.simpleName

    // Gains one entry per getStandings call. Nothing here removes entries, so disposing them is
    // left to whoever uses this property.
    override val disposables = mutableListOf<Disposable>()

    override fun initialize()
    {
    }

    override fun getStandings()
    {
        // Work runs on the io scheduler and results arrive on the main thread, so the view is only
        // touched from the UI thread. The subscription is kept, so dispose can cancel it.
        disposables += standingsInteractor.getStandings()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { standings ->
                            standingsView.setStandings(standings)
                            // Data is set before showStandings, so the view shows the new
                            // standings rather than the old ones.
                            standingsView.showStandings()
                        },
                        { e -> Log.e(tag, e.message, e) }
                )
    }

    // Works the same as the no-argument overload, but passes the nullable year, group and season
    // type unchanged to the interactor.
    override fun getStandings(year: Int?, group: String?, seasonType: String?)
    {
        disposables += standingsInteractor.getStandings(year, group, seasonType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { standings ->
                            standingsView.setStandings(standings)
                            standingsView.showStandings()
                        },
                        { e -> Log.e(tag, e.message, e) }
                )
    }
}
