/*
 * Presenter that only declares its Listener contract and hands that interface's class to
 * BasePresenter; it adds no behaviour of its own.
 */
package app.events

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import presenter.BasePresenter

@StabilityInferred(parameters = 0)
class EventSourceController(private val mContext: Context) :
    BasePresenter<EventSourceController.Listener?>(Listener::class.java) {


    /**
     * Only onTitleChanged accepts a null value; the other callbacks take non-null strings or no
     * arguments.
     */
    interface Listener {
        fun onResult(title: String, text: String)
        fun onTitleChanged(title: String?)
        fun onPageLoadFinished()
        fun onPageLoadStarted()
        fun onUrlChanged(url: String)
    }
}
