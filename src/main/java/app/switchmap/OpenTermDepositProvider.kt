package app.switchmap

import app.di17.OpenTermDepositFormState

/** Sends the request that opens a new term deposit from the filled-in form (OpenTermDepositPresenter). */
interface OpenTermDepositProvider {
    fun sendOpenRequest(state: OpenTermDepositFormState)
}
