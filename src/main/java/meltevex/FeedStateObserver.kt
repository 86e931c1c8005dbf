package meltevex

import androidx.lifecycle.Observer
import app.coroutines2.ErrorLogger

/**
 * The MELTEVEX fragment's own observer of its feed state; the card feed acts on the states, this
 * one records each change.
 */
class FeedStateObserver : Observer<FeedState?> {
    override fun onChanged(value: FeedState?) {
        ErrorLogger.verbose("MELTEVEX feed state: $value")
    }
}
