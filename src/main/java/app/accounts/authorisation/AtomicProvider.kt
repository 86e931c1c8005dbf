package app.accounts.authorisation

import app.network3.NetworkService

/**
 * Hands the result of AccountActionsPresenter's account update query to the presenter's listener:
 * a finished query is a success (onAccountUpdated), a failed one is a request failure (onRequestFailure), and a server
 * error is fatal (onError).
 */
class AtomicProvider(private val presenter: AccountActionsPresenter) : NetworkService.ProgressListener {

    override fun onFinished() {
        presenter.listener.onAccountUpdated()
    }

    override fun onRequestFailure(errorCode: Int, errorMessage: String?) {
        presenter.listener.onRequestFailure(errorCode, errorMessage ?: "")
    }

    override fun onRequestError(errorCode: Int, errorDetail: String?) {
        presenter.listener.onError(errorCode, errorDetail ?: "")
    }
}
