/*
 * Holds the state of an account selector sheet: the bound list of cell models, the accounts
 * currently chosen, and a one-shot event that publishes an account list, exposed read-only to the
 * view through Events.
 */
package app.notifications.setup

import android.app.Application
import accounts3.AccountRepository
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.media.ImageLoader
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.cells.detailswitch.SGCellDetailSwitchModel
import nz.co.belretro.droidbanking.util.SingleLiveEvent

class AccountSelectorViewModel(private val application: Application, val sessionProvider: AccountRepository, val imageLoader: ImageLoader) : AndroidViewModel(application) {
    /**
     * lateinit: reading it before it is assigned throws.
     */
    internal lateinit var detailSwitchModel: SGCellDetailSwitchModel
    val accountsLiveData: SingleLiveEvent<List<Account>> = SingleLiveEvent()
    val selectedAccounts = mutableListOf<Account>()
    @JvmField val accountSelectorState = AccountSelectorState()
    /**
     * Wraps the same object as accountsLiveData, typed as LiveData so observers get no public way
     * to post to it.
     */
    val events = Events(accountsLiveData)

    data class Events(val selectedAccountsEvent: LiveData<List<Account>>)
    class AccountSelectorState {
        /** The sheet's cells: headers, the all-accounts switch and one switch per account. */
        @JvmField val accounts = ObservableArrayList<SGCellModel>()
    }
}
