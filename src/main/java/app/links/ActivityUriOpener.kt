package app.links

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.android.AndroidFacade
import app.android.AndroidFrameworkFactory as AndroidFacadeImpl
import app.ui.dialog.DialogPresenter
import nz.co.belretro.droidbanking.util.ErrorLogger

/**
 * This implementation of [DialogPresenter] uses the [intentFactory] to build the intend and show the uri
 * in the activity.
 */
internal class ActivityUriOpener(intentFactory: AndroidFacadeImpl) : DialogPresenter {

    private val intentFactory: AndroidFacade = intentFactory

    override fun showMessage(activity: FragmentActivity, inputUri: String) {
        // Any failure to start the view activity, such as no app able to handle the uri, is logged
        // and not rethrown to the caller.
        try {
            activity.startActivity(intentFactory.newActionIntentWithData(Intent.ACTION_VIEW, inputUri))
        } catch (exception: Exception) {
            ErrorLogger.logException(exception)
        }
    }
}
