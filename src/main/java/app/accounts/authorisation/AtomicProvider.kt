package app.accounts.authorisation

import app.network3.NetworkService

/**
 * Hands the result of AccountActionsPresenter's account update query to the presenter's listener:
 * a finished query is a success (onCancel), a failed one may be retried (onRetry), and a server
 * error is fatal (onError).
 */
class AtomicProvider(private val presenter: AccountActionsPresenter) : NetworkService.ProgressListener {

    override fun onFinished() {
        presenter.listener.onCancel()
    }

    override fun onRequestFailure(errorCode: Int, errorMessage: String?) {
        presenter.listener.onRetry(errorCode, errorMessage ?: "")
    }

    override fun onRequestError(errorCode: Int, errorDetail: String?) {
        presenter.listener.onError(errorCode, errorDetail ?: "")
    }
}
