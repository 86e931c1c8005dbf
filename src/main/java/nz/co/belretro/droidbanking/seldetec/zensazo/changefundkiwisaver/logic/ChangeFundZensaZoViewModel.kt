/*
 * Holds the state and view logic for a three-step fund-change flow: step 1 picks one fund from a
 * radio list, step 2 authorises it, and step 3 is set only after the change request succeeds.
 * FormState keeps the loaded funds, account details, chosen fund and current step. rebuildFundList
 * turns that state into a single radio-group cell in viewState.fundCells, and updateFooter mirrors
 * the step into the stepper footer. Events carries one-shot signals such as navigation, dialogs
 * and messages to the UI, while ViewState holds the fields the layouts bind to.
 */
package nz.co.belretro.droidbanking.seldetec.zensazo.changefundkiwisaver.logic

import accounts3.AccountRepository
import android.app.Application
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BulletSpan
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.telridex.ZensaZoActions
import app.launchdarkly.LaunchDarklyProvider
import app.android.AndroidFacade
import app.zensazo.ZensaZoApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import nz.co.belretro.droidbanking.seldeTec.R
import nz.co.belretro.droidbanking.seldetec.zensazo.changefundkiwisaver.logic.models.ZensaZoFund
import nz.co.belretro.droidbanking.seldetec.zensazo.changefundkiwisaver.logic.models.ZensaZoFunds
import nz.co.belretro.droidbanking.domain.accounts.types.ZensaZoAccountDetail
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.cells.progressstep.SGCellProgressStepperFooterModel
import nz.co.belretro.droidbanking.styleguide.cells.radio.SGCellRadioGroupModel
import nz.co.belretro.droidbanking.styleguide.cells.radio.SGCellRadioModel
import nz.co.belretro.droidbanking.ui.BNZFragment
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import nz.co.belretro.droidbanking.util.SpanStyler

class ChangeFundZensaZoViewModel(
    val app: Application,
    val sessionProvider: AccountRepository,
    val changeFundZensaZoService: ZensaZoApi,
    val eventLoggerProvider: ZensaZoActions,
    val androidFrameworkClassFactory: AndroidFacade,
    val spannableProvider: SpanStyler,
    val launchDarklyProvider: LaunchDarklyProvider
) : AndroidViewModel(app), LifecycleObserver {

    /**
     * The Main dispatcher makes coroutines launched here run on the main thread, where they set
     * binding fields and event values directly; the shared Job lets onCleared cancel them all at
     * once.
     */
    val scope = CoroutineScope(Dispatchers.Main + Job())

    override fun onCleared() {
        super.onCleared()
        // Cancelling here also stops an in-flight change request launched by
        // DataBindingClickListener.
        scope.cancel()
    }

    @JvmField val viewState: ViewState = ViewState()
    val events: Events = Events()
    val state: FormState = FormState()

    /**
     * Covers the whole text with one BulletSpan whose gap is SG_Space2 in pixels, so a multi-line
     * string gets a single bullet on its first line.
     */
    fun buildBulletText(text: String): SpannableString {
        val spannable = spannableProvider.createSpannable(text)
        spannable.setSpan(
            BulletSpan(app.resources.getDimensionPixelSize(nz.co.belretro.droidbanking.R.dimen.SG_Space2)),
            0,
            text.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return spannable
    }

    /**
     * Reads the lateinit accountDetails, so it must run after funds and accountDetails are
     * assigned, or Kotlin throws UninitializedPropertyAccessException; each call builds fresh row
     * models instead of patching the old ones.
     */
    fun rebuildFundList() {
        val currentState = state

        // Locked when the only future fund is also the only fund holding a balance
        val isLockedOn = if (!currentState.accountDetails.isActiveFundDateMissing) {
            val futureAllocations = currentState.accountDetails.futureFundAllocations
            val balances = currentState.accountDetails.fundBalances
            futureAllocations != null && balances != null &&
                    futureAllocations.size == 1 && balances.size == 1 &&
                    futureAllocations[0].fundCode == balances[0].fundCode
        } else {
            false
        }
        // Unlike isLockedOn, this check ignores the missing-date case, so the bracket suffix can
        // appear on rows that stay selectable.
        val isNextFundOnlyOne = currentState.accountDetails.futureFundAllocations?.size == 1

        val fundGroup = SGCellRadioGroupModel()
        currentState.funds.funds.forEach { fund ->

            val isChecked = currentState.selectedFund?.fundCode == fund.fundCode
            // The == true check makes a null future-allocation list count as "not in future".
            val isFundInFuture = currentState.accountDetails.futureFundAllocations
                ?.any { it.fundCode == fund.fundCode } == true

            // Example: the future allocations are [A] and the balances are [A], with the date
            // present, so row A is locked and every other row stays selectable; with balances [A,
            // B] nothing is locked.
            val isLocked = isLockedOn && isFundInFuture

            fundGroup.items.add(SGCellRadioModel().apply {

                // A locked row stays visible and enabled (set below) but has its radio action
                // turned off, and its text is greyed further down.
                with(actionStyle.enabled) { set(!isLocked) }

                with(checked) {
                    set(isChecked)

                    // The callback is attached to the new checked field on every rebuild; the rows
                    // it belongs to are discarded when fundCells is replaced.
                    addOnPropertyChangedCallback(
                        SelectedFundCallback(
                            this@apply,
                            this@ChangeFundZensaZoViewModel,
                            fund
                        )
                    )
                }

                this.enabled.set(true)

                with(subtitle) {
                    var sub = fund.title

                    // Example: when the future allocations hold only this fund, the subtitle
                    // becomes the fund title, a space, then the bracketed string resource.
                    if (isFundInFuture && isNextFundOnlyOne) {
                        sub = "$sub ${app.getString(R.string.ChangeFundZensaZo_choose_current_fund_brackets)}"
                    }

                    set(sub)
                }
                with(label) {
                    set(fund.description)
                }

                with(visible) {
                    set(true)
                }
                with(textSize) {
                    set(nz.co.belretro.droidbanking.R.dimen.SG_TextSize_Small)
                }

                with(subtitleColor) {
                    set(if (isLocked) nz.co.belretro.droidbanking.R.color.SG_BlackTint5 else nz.co.belretro.droidbanking.R.color.SG_Blue)
                }


                with(textColor) {
                    if (isLocked) {
                        set(nz.co.belretro.droidbanking.R.color.SG_BlackTint5)
                    } else {
                        set(nz.co.belretro.droidbanking.R.color.SG_Blue)
                    }
                }

                with(subtitleSize) {
                    this.set(1)
                }

            })
        }
        // Clearing before adding leaves fundCells with exactly one radio group, however often this
        // runs.
        with(viewState.fundCells) {
            clear()
            addAll(listOf(fundGroup))
        }
    }

    /**
     * Reads state.step, so callers must change the step before calling; any step other than 1 or 2
     * only updates currentStep and leaves both flags as they were.
     */
    fun updateFooter() {

        with(viewState.footerModel) {
            currentStep.set(state.step)
            val currentState = state
            when (currentState.step) {
                1 -> {
                    nextEnabled.set(currentState.selectedFund != null)
                    backVisible.set(false)
                }
                2 -> {
                    // Copies authorizeEnabled once, so this must be called again whenever that
                    // flag changes for Next to follow it.
                    nextEnabled.set(currentState.authorizeEnabled.get())
                    backVisible.set(true)
                }
            }
        }
    }

    /**
     * Runs only if this view model is registered as a lifecycle observer. It logs dismissal at
     * step 1, a cancelled authorisation at step 2, or a confirmation with the fund title at step
     * 3, a step that is reached only after a change request built from a non-null selectedFund.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        val currentState = state
        when (currentState.step) {
            1 -> eventLoggerProvider.onDismiss()
            2 -> eventLoggerProvider.onAuthoriseCancelled()
            3 -> eventLoggerProvider.onAuthoriseConfirmed(
                currentState.accountDetails,
                currentState.selectedFund!!.title
            )
        }
    }

    class ViewState {

        @JvmField val footerModel = SGCellProgressStepperFooterModel()

        @JvmField val fundCells = ObservableArrayList<Any>()

        @JvmField val loading = ObservableBoolean()
        @JvmField val title = ObservableField<String>()
        @JvmField val subtitle = ObservableField<String>()
        @JvmField val step = ObservableInt(0)
        @JvmField val firstBullet =
            ObservableField<SpannableString>()
        @JvmField val secondBullet =
            ObservableField<SpannableString>()
        @JvmField val thirdBullet =
            ObservableField<SpannableString>()
    }

    /**
     * Each SingleLiveEvent carries a one-shot signal to the UI rather than lasting state.
     */
    class Events {
        val loading = SingleLiveEvent<Boolean>()
        val alertDialog = SingleLiveEvent<SGMaterialAlertDialogFragment.DialogParams>()

        val changeSucceeded = SingleLiveEvent<Boolean>()
        val nextFragment =
            SingleLiveEvent<Class<out BNZFragment>>()
        val message = SingleLiveEvent<String>()
    }

    /**
     * accountHash and accountDetails must be assigned before the fund list is built, before the
     * change request is sent, or before onDestroy runs at step 3.
     */
    class FormState {

        lateinit var accountHash: String
        lateinit var accountDetails: ZensaZoAccountDetail

        var hasChanges = false

        var funds = ZensaZoFunds(emptyList())

        var selectedFund: ZensaZoFund? = null

        var step = 1

        /**
         * At step 2, updateFooter copies this flag into the footer's Next button.
         */
        val authorizeEnabled = ObservableBoolean(false)
    }

    /** The "what kind of investor am I" link of the fund choice: opens the explanation of the investor types. */
    fun onLinkWhatKindOfInvestorAmIClicked() {
        // The URL is logged first and then posted as a message event for the UI to handle.
        val url = app.getString(R.string.ChangeFundZensaZo_choose_link_url)
        eventLoggerProvider.onLinkClicked(url)
        events.message.value = url
    }

    /**
     * Shared by both failure paths of the change request; the dialog offers only an OK button.
     */
    fun showChangeErrorDialog() {
        events.alertDialog.value = SGMaterialAlertDialogFragment.DialogParams().apply {
            title = app.getString(R.string.ChangeFundZensaZo_title)
            message = app.getString(R.string.ChangeFundZensaZo_error_message_change)
            positiveText = app.getString(nz.co.belretro.droidbanking.R.string.Ok)
        }
    }
}
