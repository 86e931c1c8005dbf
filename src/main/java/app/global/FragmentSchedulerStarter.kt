/*
 * Initialises the container service for one container, then builds an IdleScheduler that uses the
 * container's timeout and whose first callback launches a ContainerUpdateJob. The scheduler is
 * stored on SdkGlobal before its idle runnable, if there is one, is posted to the main handler.
 */
package app.global

import meltevex.IdleScheduler
import android.content.Context
import app.coroutines2.ErrorLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import sdk.core.ActionCardsContainer

class FragmentSchedulerStarter(
    private val scope: CoroutineScope,
    private val sdk: SdkGlobal,
    private val context: Context,
    private val container: ActionCardsContainer
) {
    suspend fun start() {
        sdk.containerService.initialise(context, container, true)

        val scheduler = IdleScheduler(
            container.getTimeoutMillis(),
            {
                // NonCancellable detaches the update from scope's Job, so cancelling scope does
                // not stop a fetch already launched.
                val coroutineContext = sdk.dispatcher + NonCancellable
                scope.launch(coroutineContext) {
                    ContainerUpdateJob(sdk, container).execute()
                }
            },
            {}
        )

        sdk.scheduler = scheduler
        ErrorLogger.log("\uD83D\uDFE2 MELTEVEX MELTEVEXFragmentScheduler.start")

        val idleRunnable = scheduler.idleRunnable
        if (idleRunnable != null) {
            scheduler.mainHandler.post(idleRunnable)
        }
    }
}
