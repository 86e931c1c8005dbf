package app.switchmap

import app.connection.ListenableConnection
import app.di17.OpenTermDepositFormState

/**
 * Sends the request that opens a new term deposit from the filled-in form (OpenTermDepositPresenter), and tells its
 * registered listener the outcome: the open result with the new account, or the message to show.
 */
interface OpenTermDepositProvider : ListenableConnection<Pair<*, *>> {
    fun sendOpenRequest(state: OpenTermDepositFormState)
}
