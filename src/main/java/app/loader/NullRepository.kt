package app.loader

import app.accounts.AccountResource
import app.callbacks2.ResultListener
import app.model.ScreenState
import app.model4.StableMarker
import app.payments.newpayment.LoadParams

/**
 * DataSource that fails every request with "Repository not found".
 */
internal class NullRepository : DataSource {

    /**
     * The observer is failed at once with the same error that load reports.
     */
    override fun setObserver(delegate: ResultListener<StableMarker>) {
        delegate.onFailure(Exception("Repository not found"))
    }

    override fun invalidate() {
        //no-op
    }

    override fun load(screenState: ScreenState, delegate: LoadParams) {
        delegate.onFailure(Exception("Repository not found"))
    }

    /**
     * Always empty.
     */
    override fun getItems(): ArrayList<StableMarker> = ArrayList<StableMarker>()

    /** Nothing is kept, so the list stays empty. */
    override fun setItems(list: List<AccountResource>) {
    }

    override suspend fun refresh() {
        //no-op
    }

    /**
     * Returns an empty resource rather than null, and isLoaded always reports false.
     */
    override suspend fun get(screenState: ScreenState): AccountResource {
        return AccountResource()
    }

    override fun isLoaded(): Boolean {
        return false
    }
}
