package app.viewmodel.factory

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import accounts3.AccountRepository
import app.android.AndroidFacade
import app.media.ImageLoader
import customerdetails.CustomerDetailsView
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.features.firebasemessaging.providers.contracts.NotificationType
import nz.co.belretro.droidbanking.util.SingleLiveEvent

/**
 * State of the mandatory notification detail screen (card_layout binding): the card's texts and
 * image, the accounts it concerns, and the screen's events (image size, open the account list,
 * close).
 */
class AppViewModel(@get:JvmName("getApp") val application: Application,
                   val accountRepository: AccountRepository,
                   val imageLoader: ImageLoader,
                   val androidFrameworkClassFactory: AndroidFacade,
                   val customerDetailsView: CustomerDetailsView?) : AndroidViewModel(application) {

    /** The card's bound fields; the screen also names them by what they show (title, subtitle...). */
    class DetailState {
        @JvmField val backgroundRes = ObservableInt()
        @JvmField val footerText = ObservableField<String>()
        @JvmField val iconRes = ObservableInt()
        @JvmField val iconBitmap = ObservableField<Bitmap>()
        @JvmField val primaryText = ObservableField<String>()
        @JvmField val footerVisible = ObservableBoolean(true)
        @JvmField val secondaryText = ObservableField<String>()
        @JvmField val indicatorVisible = ObservableBoolean()
        @JvmField val headerText = ObservableField<String>()

        val title get() = footerText
        val description get() = primaryText
        val subtitle get() = secondaryText
        val icon get() = iconRes
        val image get() = iconBitmap
        val useIcon get() = indicatorVisible
        val rippleBackground get() = backgroundRes
    }

    data class ScreenState(val titleData: LiveData<Int>, val descriptionData: LiveData<Bundle>, val buttonData: LiveData<Void>)

    /** Notification ids the customer has read, kept in the app's preferences. */
    class ReadNotifications(private val context: Context) {
        fun markAsRead(notificationId: String?) {
            if (notificationId == null) return
            val prefs = context.getSharedPreferences("mandatory_notifications", Context.MODE_PRIVATE)
            val read = prefs.getStringSet("read", emptySet())!!.toMutableSet()
            read.add(notificationId)
            prefs.edit().putStringSet("read", read).apply()
        }
    }

    @JvmField val state = DetailState()
    val detailState get() = state

    @JvmField var accounts: ArrayList<Account> = ArrayList()
    /** The loan flag: loan statements rather than credit card ones. */
    @JvmField var enabled = false
    var isLoan: Boolean
        get() = enabled
        set(value) { enabled = value }

    lateinit var notificationType: NotificationType
    var notificationId: String? = null
    val feedRepository = ReadNotifications(application)

    /** The arguments handed to the account list sheet. */
    @JvmField val args = Args()

    class Args {
        fun toBundle() = Bundle()
    }

    @JvmField val closeEvent = SingleLiveEvent<Void>()
    @JvmField val navigationEvent = SingleLiveEvent<Bundle>()
    val imageSizeEvent = SingleLiveEvent<Int>()

    val screenState = ScreenState(imageSizeEvent, navigationEvent, closeEvent)
}
