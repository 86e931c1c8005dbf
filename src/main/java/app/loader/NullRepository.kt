package app.loader

import app.accounts.AccountResource
import app.callbacks2.ResultListener
import app.model.ScreenState
import app.model4.StableMarker

/**
 * DataSource that fails every request with "Repository not found".
 */
internal class NullRepository : DataSource<StableMarker> {

    /**
     * The observer is failed at once with the same error that load reports.
     */
    override fun setObserver(delegate: ResultListener<StableMarker>) {
        delegate.onFailure(Exception("Repository not found"))
    }

    override fun invalidate() {
        //no-op
    }

    override fun load(screenState: ScreenState?, delegate: Callback<StableMarker>) {
        delegate.onFailure(Exception("Repository not found"))
    }

    /**
     * Always empty.
     */
    override val items: ArrayList<StableMarker> = ArrayList<StableMarker>()

    override suspend fun refresh() {
        //no-op
    }

    /**
     * Returns an empty resource rather than null, and isLoading always reports false.
     */
    override suspend fun fetch(screenState: ScreenState?): AccountResource? {
        return AccountResource()
    }

    override fun isLoading(): Boolean {
        return false
    }
}
