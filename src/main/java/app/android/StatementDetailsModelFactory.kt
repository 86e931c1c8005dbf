/*
 * Builds StatementDetailsModel instances and a Tracker from a Context. Each model method passes a
 * different mix of a source factory and a MainThreadDispatcher, with null filling any slot the
 * method does not take.
 */
package app.android

import android.content.Context
import app.threading.MainThreadDispatcher
import app.tracking.Tracker
import nz.co.belretro.droidbanking.features.statementdetails.logic.StatementDetailsModel

class StatementDetailsModelFactory : StatementDetailsFactory {

    override fun createTracker(context: Context) =
            Tracker(context)

    override fun createModel(context: Context): StatementDetailsModel {
        // Source and dispatcher are both null here.
        return StatementDetailsModel(context, null, null)
    }

    fun createModelWithCallback(context: Context, delayedCallbackProvider: MainThreadDispatcher
    ): StatementDetailsModel {
        return StatementDetailsModel(context, null, delayedCallbackProvider)
    }

    fun createModelWithCallbackAndSource(context: Context, source: StatementDetailsModelFactory?, delayedCallbackProvider: MainThreadDispatcher
    ): StatementDetailsModel {
        // The source may be null, which gives the same model as createModelWithCallback.
        return StatementDetailsModel(context, source, delayedCallbackProvider)
    }
}
