/*
 * Reacts to a feed result by resetting the global API, writing an API_HOST header, reporting a
 * display state and launching AuthTokenResetJob on the config dispatcher.
 */
package sdk.core

import app.global.AuthTokenResetJob
import app.repository.FeedState
import app.util2.AppUtils
import kotlinx.coroutines.launch

class ResultCallback(val callback: ((FeedDisplayState) -> Unit)?) : Function1<FeedState, Unit> {

    override fun invoke(result: FeedState) {
        MelteVex.getGlobal().api.reset()

        DeviceIdProvider.headers.put("API_HOST", "")

        // Failure maps to Error, Loading to Loading, Empty and all other states to Content; a null
        // callback skips this.
        callback?.let { it ->
            it.invoke(
                when (result) {
                    is FeedState.Failure -> FeedDisplayState.Error()
                    is FeedState.Empty -> FeedDisplayState.Content()
                    is FeedState.Loading -> FeedDisplayState.Loading()
                    else -> FeedDisplayState.Content()
                }
            )
        }

        val config = MelteVex.getGlobal().config
        AppUtils.createCoroutineScope(config.dispatcher).launch {
            AuthTokenResetJob(config).run()
        }
    }
}
