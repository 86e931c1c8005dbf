package recovery

import android.app.Activity
import nz.co.belretro.droidbanking.DroidBankingApp

/**
 * What a screen does when its view model asks for the application to be reset: the session
 * ends and the app starts again at the log-in, with the generic error (DroidBankingApp.restartToErrorScreen).
 */
abstract class AbstractBNZApplicationRecovery {
    abstract fun resetApplication(activity: Activity)

    /** The app's recovery, as the injection root hands it to BNZBaseActivity. */
    class RestartToErrorScreen : AbstractBNZApplicationRecovery() {
        override fun resetApplication(activity: Activity) {
            DroidBankingApp.instance.restartToErrorScreen()
            activity.finish()
        }
    }
}
