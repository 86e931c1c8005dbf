/*
 * Holds the observable item list for a notification screen, together with single-fire events for
 * starting an activity for a result and for finishing. buildModel creates a model for each
 * notification type. It sets the title from NotificationTexts by the type's subscription code and
 * puts two drawable resource ids into the model's backgroundColor and extraMargin fields. Events
 * exposes the two event sources as LiveData, so observers of events cannot post to them.
 */
package app.viewmodel2

import android.app.Application
import android.content.Intent
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.launchdarkly.LaunchDarklyProvider
import app.logging5.EventLogger
import app.notifications.feedsettings.NotificationTexts
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.firebasemessaging.providers.contracts.NotificationType
import nz.co.belretro.droidbanking.notifications.digitalmessage.everyday.logic.EverydayAccountNotificationTypeModel
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import app.android.AndroidFacade

class EverydayNotificationViewModel(
    app: Application,
    val androidFrameworkClassFactory: AndroidFacade,
    val eventLoggerProvider: EventLogger,
    val launchDarklyProvider: LaunchDarklyProvider
) : AndroidViewModel(app) {
    val app: Application = app

    class ObservableItemsHolder {
        @JvmField val items = ObservableArrayList<Any>()
    }

    @JvmField val itemsHolder: ObservableItemsHolder = ObservableItemsHolder()

    val startActivityForResult = SingleLiveEvent<Intent>()
    val finishActivity = SingleLiveEvent<Void>()

    /**
     * A set-up screen opened from here saved a change: this screen ends with RESULT_OK
     * (FinishActivityAction), so the notification settings under it reload their list.
     */
    val settingsChanged: SingleLiveEvent<Void> get() = finishActivity

    data class Events(
        val startActivityForResult: LiveData<Intent>,
        val finishActivity: LiveData<Void>
    )

    /**
     * Built from the same objects as the properties above, so posting through those properties
     * reaches observers of events.
     */
    val events = Events(
        startActivityForResult,
        finishActivity
    )

    fun buildModel(notificationType: NotificationType): EverydayAccountNotificationTypeModel {
        val model = EverydayAccountNotificationTypeModel(notificationType)
        model.title.set(NotificationTexts.getNotificationTitle(
            app,
            notificationType.subscriptionCode)
        )
        model.backgroundColor.set(R.drawable.borderless_button_ripple_background_dn)
        model.extraMargin.set(R.drawable.sg_navigate_next_dn)
        return model
    }
}
