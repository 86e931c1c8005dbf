/*
 * Holds the summary screen's state and exposes it as three observable streams: an error signal,
 * the account's display title and a pair of header sizes. The activity writes the account and the
 * event values. Because the model is a lifecycle observer, it sends the title again on every
 * resume.
 */
package nz.co.belretro.droidbanking.features.accounts.summary.logic

import android.app.Application
import accounts3.AccountRepository
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.OnLifecycleEvent
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import app.util.settings.ValueSource

/**
 * Logic for the AccountSummaryActivity
 */

class AccountSummaryViewModel(val app: Application, val sessionProvider: AccountRepository, val screenConfigProvider: ValueSource) : AndroidViewModel(app), LifecycleObserver {

    val errorSignal = SingleLiveEvent<Void>()
    val accountNameData = SingleLiveEvent<String>()
    val headerOffsets = SingleLiveEvent<Pair<Int, Int>>()
    /**
     * Wraps the same three events as read-only LiveData, so code holding only this wrapper cannot
     * set values.
     */
    val observables = SummaryLiveData(errorSignal, accountNameData, headerOffsets)
    var account : Account? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Account is null until the activity finds it, so a resume before that emits nothing.
        account?.let { accountNameData.value = it.displayName }
    }

    class SummaryLiveData(errors: SingleLiveEvent<Void>, titles: SingleLiveEvent<String>, headerInsets: SingleLiveEvent<Pair<Int, Int>>) {
        val errors: LiveData<Void> = errors
        val titles: LiveData<String> = titles
        val headerInsets: LiveData<Pair<Int, Int>> = headerInsets
    }
}
