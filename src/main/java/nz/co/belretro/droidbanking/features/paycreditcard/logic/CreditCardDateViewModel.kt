/*
 * Handles the payment-date radio options in a bottom sheet. When a fixed option is checked, its
 * subtitle is parsed as a short date and published with dateType through dateUpdated, and then the
 * sheet is dismissed. The other-date option publishes nothing when checked. Instead,
 * otherDateClicked opens a picker, and its result arrives in onDateSelectedEvent. dateType and
 * selectedDate are the shared state read back when options are bound again.
 */
package nz.co.belretro.droidbanking.features.paycreditcard.logic

import android.app.Application
import android.os.Bundle
import android.view.View
import androidx.annotation.VisibleForTesting
import androidx.databinding.Observable
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.session4.SessionStateListener
import app.android.AndroidFacade
import app.threading.MainThreadDispatcher
import org.greenrobot.eventbus.Subscribe
import java.util.Date
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.domain.accounts.types.CreditCardAccount
import nz.co.belretro.droidbanking.features.paycreditcard.logic.CreditCardPaymentBundleWrapper.DateType
import nz.co.belretro.droidbanking.ui.datepicker.DatePickerDialogFragment
import nz.co.belretro.droidbanking.util.DateFormats
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import accounts3.AccountRepository

class CreditCardDateViewModel(
    val app: Application,
    val sessionProvider: AccountRepository,
    private val androidFrameworkClassFactory: AndroidFacade,
    val eventBusProvider: SessionStateListener,
    private val delayedCallbackProvider: MainThreadDispatcher
) : AndroidViewModel(app), SessionStateListener.SessionHandle {

    var selectedDate: Date? = null

    @VisibleForTesting
    var dateType: DateType = DateType.DATE_UNSELECTED

    @VisibleForTesting
    var creditCardAccount: CreditCardAccount? = null

    val dateUpdated = SingleLiveEvent<Bundle>()
    val showDatePicker = SingleLiveEvent<Bundle>()
    val dismissBottomSheet = SingleLiveEvent<Void>()

    val events = Events(
        dateUpdated = dateUpdated, showDatePicker = showDatePicker, dismissBottomSheet = dismissBottomSheet
    )
    val formState = DateFormState()

    fun bindDateModel(dateRadioModel: DateRadioModel) {
        when {
            // Unlike the amount options, the stored dateType is restored without checking whether
            // the option is enabled. A picked other date is written into its subtitle; with no
            // picked date, the subtitle is left unchanged.
            dateRadioModel.dateType == dateType -> {
                dateRadioModel.checked.set(true)
                if (dateType == DateType.DATE_OTHER) {
                    selectedDate?.let {
                        dateRadioModel.subtitle.set(DateFormats.shortDate.format(it))
                        dateRadioModel.subtitleSize.set(R.font.serranopro_bold)
                        dateRadioModel.subtitleColor.set(R.color.SG_DN_TextColor_Primary)
                    }
                }
            }
            else -> dateRadioModel.checked.set(false)
        }
        dateRadioModel.checked.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable?, id: Int) {
                // Unchecking is ignored, and checking the other-date option only records dateType.
                if (dateRadioModel.checked.get()) {
                    dateType = dateRadioModel.dateType
                    if (dateType != DateType.DATE_OTHER) {
                        dateRadioModel.subtitle.get()?.let {
                            // The subtitle is the only source of a fixed option's date, so it must
                            // be text DateFormats.shortDate can parse.
                            val date = DateFormats.shortDate.parse(it)
                            val bundle = androidFrameworkClassFactory.newBundle()
                            val wrapper = CreditCardPaymentBundleWrapper(bundle)
                            wrapper.setDate(date)
                            wrapper.setDateType(dateType)
                            dateUpdated.value = bundle
                            // Close the sheet shortly after the chosen date has been published
                            delayedCallbackProvider.createTracker({ dismissBottomSheet.value = null }, 300)
                        }
                    }
                }
            }
        })
    }

    @Subscribe
    fun onDateSelectedEvent(event: DatePickerDialogFragment.DateSelectedEvent) {
        // dateType is not changed here, so the bundle carries whichever type was last checked.
        // selectedDate is kept so the next picker and rebinding start from it.
        selectedDate = event.date
        val bundle = androidFrameworkClassFactory.newBundle()
        val wrapper = CreditCardPaymentBundleWrapper(bundle)
        wrapper.setDate(selectedDate)
        wrapper.setDateType(dateType)
        dateUpdated.value = bundle
        // Dismissal still goes through the dispatcher, but with a delay of 0 rather than the 300
        // used for fixed options.
        delayedCallbackProvider.createTracker({ dismissBottomSheet.value = null }, 0)
    }

    /**
     * Asks the view to open the date picker (DatePickerDialogFragment's arguments) for another
     * payment date: it starts at the date picked before, or else today, and allows no earlier day
     * than today.
     */
    fun otherDateClicked(view: View?) {
        // today comes from sessionProvider.startDate and serves as both the fallback start date
        // and the earliest allowed date.
        val today = sessionProvider.startDate
        val bundle = androidFrameworkClassFactory.newBundle()
        bundle.putSerializable("DPFBWCUD", selectedDate ?: today)
        bundle.putSerializable("DPFBWMID", today)
        showDatePicker.value = bundle
    }

    data class Events(
        val dateUpdated: LiveData<Bundle>,
        val showDatePicker: LiveData<Bundle>,
        val dismissBottomSheet: LiveData<Void>
    )

    class DateFormState {
        val items = ObservableArrayList<Any>()
    }
}
