/*
 * Holds state for an account picker: a bindable list of rows, the ticked row, and two one-shot
 * events, one for the chosen account and one for closing the sheet.
 */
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

class CreditCardPaymentAccountPickerViewModel constructor(
    val app: Application,
    val sessionProvider: AccountRepository,
    val delayedCallbackProvider: MainThreadDispatcher,
    val imageLoader: ImageLoader
) : AndroidViewModel(app) {

    val accountUpdatedEvent = SingleLiveEvent<Account?>()
    val dismissBottomSheetEvent = SingleLiveEvent<Void?>()
    /**
     * The ticked account row; null until one is ticked.
     */
    var accountModel: AccountModel? = null

    /**
     * Events exposes the same SingleLiveEvent objects as read-only LiveData, so observers can
     * watch them but cannot post values.
     */
    val events = Events(
        accountUpdated = accountUpdatedEvent,
        dismissBottomSheet = dismissBottomSheetEvent
    )

    val itemsHolder = ItemsHolder()

    data class Events(
        val accountUpdated: LiveData<Account?>,
        val dismissBottomSheet: LiveData<Void?>
    )

    class ItemsHolder {
        // ObservableArrayList notifies bound views when items change; elements are typed Any, so
        // any object can be added.
        val items: ObservableArrayList<Any> = ObservableArrayList()
    }

}
