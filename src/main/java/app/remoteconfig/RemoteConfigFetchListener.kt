/*
 * Handles completion of the remote config fetch started by RemoteConfigProvider.reset. A
 * successful fetch activates the fetched values, so later reads on the provider's remoteConfig see
 * them. A failed fetch is turned into a message naming the kind of exception. That message is
 * logged through Logger and through the provider's crashlyticsProvider.
 */
package app.remoteconfig

import logging.Logger
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigServerException

class RemoteConfigFetchListener(private val provider: RemoteConfigProvider) : OnCompleteListener<Void> {

  /**
   * Implements the [OnCompleteListener] interface.
   *
   * Called when the remote config fetch [Task] is completed.
   *
   * @param task Firebase RemoteConfig Task
   */
  override fun onComplete(task: Task<Void>) {
    if (task.isSuccessful) {
      provider.remoteConfig.activate()
    } else {
      // The three Firebase exception types get fixed labels, and any other exception contributes
      // its own message.
      val exceptionMessage = with(task.exception) {
        when (this) {
          is FirebaseRemoteConfigServerException -> "firebase remote config server exception"
          is FirebaseRemoteConfigClientException -> "firebase remote config client exception"
          is FirebaseRemoteConfigFetchThrottledException -> "firebase remote config throttled exception"
          else -> this?.message ?: ""
        }
      }
      val internalException = Throwable("Can't fetch the remote config! Exception: $exceptionMessage")
      Logger.logError(task.exception, internalException.message)
      // The wrapped Throwable carries the composed message, while Logger above also receives the
      // original task exception.
      provider.crashlyticsProvider.logError(internalException)
    }
  }
}
