package app.factories2

import android.app.Application
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import accounts3.AccountRepository
import app.media.ImageLoader
import app.threading.MainThreadDispatcher
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.features.paycreditcard.logic.AccountModel
import nz.co.belretro.droidbanking.util.SingleLiveEvent

class CreditCardPaymentViewModel2 constructor(
    private val app: Application,
    private val sessionProvider: AccountRepository,
    private val delayedCallbackProvider: MainThreadDispatcher,
    private val imageLoader: ImageLoader
) : AndroidViewModel(app) {

    private val accountUpdatedEvent = SingleLiveEvent<Account?>()
    private val dismissBottomSheetEvent = SingleLiveEvent<Void?>()
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var accountModel: AccountModel

    /**
     * Observers see these events only as read-only LiveData. Only this class can post to the
     * SingleLiveEvents behind them.
     */
    private val events = Events(
        accountUpdated = accountUpdatedEvent,
        dismissBottomSheet = dismissBottomSheetEvent
    )

    private val itemsHolder = ItemsHolder()

    data class Events(
        val accountUpdated: LiveData<Account?>,
        val dismissBottomSheet: LiveData<Void?>
    )

    private class ItemsHolder {
        // Items of any type can share this list, and observers are notified whenever it changes.
        val items: ObservableArrayList<Any> = ObservableArrayList()
    }

}
