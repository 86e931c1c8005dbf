/*
 * Observes LiveData for one of three owners chosen by tag. Tag 0 passes each non-null
 * CardFeedEvent from CardFeedFragment to the request tracker as a failure. Tag 1 maps
 * LoadThemeState onto LoadThemeFragment's progress, no-network and API-error views, and reports
 * the outcome to the meltevex view model. Other tags end the loading state of a fixed summary row.
 */
package cardfeed

import androidx.lifecycle.Observer
import meltevex.MeltevexEvent
import cardfeed.CardFeedEvent
import com.torradex.actioncards.feed.feature.cardfeed.CardFeedFragment
import com.torradex.actioncards.feed.feature.loadtheme.LoadThemeFragment
import loadtheme.LoadThemeState
import nz.co.belretro.droidbanking.features.accounts.summary.ui.PersonalAccountSummaryActivity
import tracking.RequestTracker

class FeedStateObserver(
    val initializer: Any,
    val tag: Int
) : Observer<Any?> {
    public override fun onChanged(liveData: Any?) {
        when (tag) {
            0 -> {
                val parent = initializer as CardFeedFragment
                val e = liveData as CardFeedEvent?
                if (e != null) {
                    (parent.p().tracker as RequestTracker).sendRequestFailure(e)
                    return
                }
                return
            }
            1 -> {
                val parent = initializer as LoadThemeFragment
                val e = liveData as LoadThemeState?
                if (e is LoadThemeState.Loading) {
                    // Views change only while parent.m().state is visible, and the !! throws if
                    // parent.n is null at that point.
                    if (parent.m().state.isVisible) {
                        val k = parent.n!!
                        k.aacProgressBar.setVisibility(0)
                        k.aacNoNetworkError.setVisibility(8)
                        k.aacApiError.setVisibility(8)
                    }
                    return
                }
                // Error shows the API error panel and posts LoadFailed even when the views are not
                // visible.
                if (e is LoadThemeState.Error) {
                    if (parent.m().state.isVisible) {
                        val bundle = parent.n!!
                        bundle.aacProgressBar.setVisibility(8)
                        bundle.aacNoNetworkError.setVisibility(8)
                        bundle.aacApiError.setVisibility(0)
                    }
                    val meltevexViewModel = parent.l()
                    meltevexViewModel.postEvent(MeltevexEvent.LoadFailed)
                    return
                }
                // Loaded touches no views: it publishes the theme manager and then posts
                // ThemeApplied.
                if (e is LoadThemeState.Loaded) {
                    val themeManager = e.themeManager
                    val meltevexViewModel2 = parent.l()
                    meltevexViewModel2.themeLiveData.postValue(themeManager)
                    meltevexViewModel2.postEvent(MeltevexEvent.ThemeApplied)
                    return
                }
                // Any state other than the four handled ones, including null, ends here.
                if (e !is LoadThemeState.NoNetwork) {
                    return
                }
                // NoNetwork mirrors Error but shows the no-network panel, and both post
                // LoadFailed.
                if (parent.m().state.isVisible) {
                    val k = parent.n!!
                    k.aacProgressBar.setVisibility(8)
                    k.aacApiError.setVisibility(8)
                    k.aacNoNetworkError.setVisibility(0)
                }
                val meltevexViewModel3 = parent.l()
                meltevexViewModel3.postEvent(MeltevexEvent.LoadFailed)
                return
            }
            else -> {
                val parent = initializer as PersonalAccountSummaryActivity
                val adapter = parent.summaryAdapter
                // Clears the loading flag, then redraws adapter position 10 so that row reflects
                // it.
                adapter.fixedRowState.isLoading = false
                adapter.notifyItemChanged(10)
                return
            }
        }
    }
}
