/*
 * Holds observable state for an email notifications dialog: visibility flags as ObservableInt
 * values, title and message strings, an optional retry callback, and two events for a progress
 * message and an error dialog.
 */
package app.customerdetails.dialogs

import android.app.Application
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.AndroidViewModel
import nz.co.belretro.droidbanking.util.SingleLiveEvent

class BaseEmailNotificationsViewModel(app: Application):AndroidViewModel(app) {
    @JvmField val loadingVisibility = ObservableInt()
    @JvmField val contentVisibility = ObservableInt()
    @JvmField val titleText = ObservableField<String>()
    @JvmField val errorVisibility = ObservableInt()
    @JvmField val emptyVisibility = ObservableInt()
    @JvmField val messageText = ObservableField<String>()
    @JvmField var retryAction: (() -> Unit)? = null

    /**
     * Typed as Unit? so a null value can be posted.
     */
    val progressMessageEvent = SingleLiveEvent<Unit?>()
    val showErrorDialog = SingleLiveEvent<Unit>()
}
