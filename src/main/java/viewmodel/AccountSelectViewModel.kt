package viewmodel

import accounts3.AccountRepository
import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.util.SingleLiveEvent

/** The account picker's state: the customer's accounts, the one marked, and the one picked (items), which ends the screen. */
class AccountSelectViewModel(app: Application, accountRepository: AccountRepository) : AndroidViewModel(app) {

    class UiState {
        val items = SingleLiveEvent<Account>()
    }

    val uiState = UiState()

    val accounts: List<Account> = accountRepository.accounts.orEmpty()

    var selectedAccount by mutableStateOf<Account?>(null)

    fun selectAccount(account: Account?) {
        selectedAccount = account
    }

    /** A row was tapped: that account is the one picked. */
    fun onAccountClicked(account: Account) {
        selectAccount(account)
        uiState.items.value = account
    }
}
