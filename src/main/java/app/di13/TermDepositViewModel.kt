/*
 * A view model that holds the term deposit screen state in a mutable flow and exposes it
 * read-only, with the two repositories and clock provider kept as constructor fields.
 */
package app.di13

import androidx.lifecycle.ViewModel
import app.clock2.ClockProvider
import accounts3.AccountRepository
import app.drameza.TermDepositRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class TermDepositViewModel(
 val termDepositDetailsCache: TermDepositRepository,
 val sessionProvider: AccountRepository,
 val timestampProvider: ClockProvider
) : ViewModel() {

/**
 * Starts idle with every flag false, taken from the NorleLorState defaults.
 */
val stateFlow: MutableStateFlow<NorleLorState> = MutableStateFlow(NorleLorState())
/**
 * This is the same object as stateFlow, typed so that observers can read it but not set it.
 */
val state: StateFlow<NorleLorState> = stateFlow
}
