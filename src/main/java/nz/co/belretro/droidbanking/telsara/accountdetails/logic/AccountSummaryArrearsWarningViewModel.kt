/*
 * Builds the arrears warning for a term loan account. It reads the account from the repository by
 * its hash and turns the account's arrears state into bound observable fields: an icon, a text
 * colour, a message, a conditions line with a phone number span, and visibility. As a lifecycle
 * observer it adds itself as a handle to the session listener on create and removes itself on
 * destroy. A matching details-loaded event first emits the delayed transition event and then
 * rebuilds the warning. accountHash must be assigned before any refresh or event.
 */
package nz.co.belretro.droidbanking.telsara.accountdetails.logic

import timber.log.Timber

import android.app.Application
import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.OnLifecycleEvent
import app.accountdetails.ui.AccountDetailsLoadedEvent
import app.accountdetails.ui.PhoneNumberSpan
import accounts3.AccountRepository
import app.session4.SessionStateListener
import app.android.AndroidFacade
import org.greenrobot.eventbus.Subscribe
import app.logging5.EventLogger
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.domain.accounts.types.TermLoanAccount
import nz.co.belretro.droidbanking.domain.money.MoneyFormat
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import nz.co.belretro.droidbanking.util.SpanStyler

class AccountSummaryArrearsWarningViewModel(
    app: Application,
    val context: Context,
    private val sessionProvider: AccountRepository,
    val androidFrameworkClassFactory: AndroidFacade,
    private val spannableProvider: SpanStyler,
    private val eventBusProvider: SessionStateListener,
    val eventLoggerProvider: EventLogger
) :
    AndroidViewModel(app),
    SessionStateListener.SessionHandle,
    LifecycleObserver {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so the host
     * sets it before calling refreshArrearsWarning.
     */
    lateinit var accountHash: String

    /**
     * Replaced on every refresh with the repository's current result, and null when the hash is
     * not found.
     */
    var loadedAccount: TermLoanAccount? = null
    val arrearsMessage = ObservableField<String>()
    val conditionsText = ObservableField<SpannableString>()
    val iconResId = ObservableInt()
    val textColor = ObservableInt()
    val warningVisible = ObservableBoolean(false)
    val startActivityEvent = SingleLiveEvent<Intent>()
    private val beginDelayedTransitionEvent = SingleLiveEvent<Void?>()
    val startActivityForResultEvent = SingleLiveEvent<Pair<Intent, Int>>()
    /**
     * Groups the three single-shot events, typed as LiveData, so that a host can observe them all
     * through one property.
     */
    data class Events(
        val startActivity: LiveData<Intent>,
        val beginDelayedTransition: LiveData<Void?>,
        val startActivityForResult: LiveData<Pair<Intent, Int>>
    )

    val events = Events(
        startActivityEvent,
        beginDelayedTransitionEvent,
        startActivityForResultEvent
    )

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        eventBusProvider.addHandle(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        eventBusProvider.removeHandle(this)
    }

    @Subscribe
    fun onEvent(event: AccountDetailsLoadedEvent) {
        Timber.d("AccountSummaryArrearsWarningViewModel: Received a AccountDetailsLoaded event for accountHash=" + event.accountHash)
        // Events for other accounts are logged and ignored, so several of these view models can
        // listen at once.
        if (event.accountHash == accountHash) {
            Timber.d("AccountSummaryArrearsWarningViewModel: Processing a MATCHING AccountDetailsLoaded event for accountHash=" + event.accountHash)

            // Setting the value, with a null payload, is what notifies observers. It is emitted
            // before the fields change so that a transition begun by an observer can animate the
            // resulting layout change.
            beginDelayedTransitionEvent.value = null

            refreshArrearsWarning()
        }
    }

    fun refreshArrearsWarning() {
        // A null result passes the cast and hides the warning. A non-null account of another type
        // makes the cast throw ClassCastException.
        loadedAccount = sessionProvider.getAccountByName(accountHash) as TermLoanAccount?

        if (loadedAccount != null) {
            // A local copy lets the compiler smart-cast the mutable property to non-null.
            val account = loadedAccount ?: return

            if (account.detailsLoaded) {
                // The warning shows only when the account is flagged in arrears and also has an
                // amount. Every other branch hides it.
                if (account.isInArrears && account.hasArrearsAmount()) {
                    val arrearsAmount = account.arrearsAmount!!.amount.format(MoneyFormat.DOMESTIC)
                    // A missing due date counts as not past. For example, a due date of yesterday
                    // picks the error icon and colour, while tomorrow or no date picks the warning
                    // ones.
                    val dueDateInThePast =
                        account.dueDate != null && account.dueDate!!.isBeforeNow
                    if (dueDateInThePast) {
                        iconResId.set(R.drawable.sg_icon_status_error_dn)
                        textColor.set(ContextCompat.getColor(context, R.color.SG_DN_TextColor_Error))
                    } else {
                        iconResId.set(R.drawable.sg_icon_status_warning_dn)
                        textColor.set(ContextCompat.getColor(context, R.color.SG_DN_TextColor_Warning))
                    }

                    arrearsMessage.set(context.getString(nz.co.belretro.droidbanking.telsaRa.R.string.AccountDetails_ArrearsWarning_MessageText, arrearsAmount))

                    val phoneNumberSpan = context.getString(nz.co.belretro.droidbanking.telsaRa.R.string.AccountDetails_ArrearsWarning_ConditionsTextPhoneNumber)
                    val conditions = context.getString(nz.co.belretro.droidbanking.telsaRa.R.string.AccountDetails_ArrearsWarning_ConditionsText, phoneNumberSpan)

                    // Finds where the inserted phone text sits in the formatted sentence. For
                    // example, a start of 20 and a 12-character number give a span over 20 to 32.
                    val start = conditions.indexOf(phoneNumberSpan)

                    val builder = spannableProvider.buildText(conditions)

                    // EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge outside the
                    // span. The span receives this view model.
                    builder.setSpan(PhoneNumberSpan(this, phoneNumberSpan), start, start + phoneNumberSpan.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                    conditionsText.set(spannableProvider.styleTextAlternate(builder))

                    warningVisible.set(true)
                } else {
                    warningVisible.set(false)
                }
            } else {
                warningVisible.set(false)
            }
        } else {
            warningVisible.set(false)
        }
    }
}
