/*
 * Keeps an arrears-warning card in step with AccountSummaryArrearsWarningViewModel. Five
 * observables on the view model feed two texts, a text colour, an icon and the root layout's
 * visibility, and the action button starts a lump-sum payment. Each observable change sets one bit
 * in mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits under the
 * lock and refreshes only the views whose masks they hit. Setting the view model marks every field
 * at once. The click handler logs and tracks an analytics event, then hands an Intent and a
 * request code to the view model's startActivityForResultEvent instead of starting the activity
 * itself.
 */
package telsara.databinding

import analytics.AnalyticsEvent
import android.text.SpannableString
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.ViewDataBinding
import app.binding2.ViewBindingAdapters
import logging.Logger
import nz.co.belretro.droidbanking.telsaRa.R
import nz.co.belretro.droidbanking.telsara.accountdetails.logic.AccountSummaryArrearsWarningViewModel
import app.callback.BindingClickListener as ClickListener
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.modules.addressables.TelsaRaAddressable
import nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonAction
import nz.co.belretro.droidbanking.styleguide.text.SGTextView

/**
 * The primary constructor receives the views that mapBindings found. The indices passed to the
 * base binding pick five views out of that array, so they must match the slots mapBindings fills.
 */
class AccountSummaryArrearsWarningFragmentBindingImpl private constructor(
    component: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : AccountSummaryArrearsWarningBinding(
    component,
    view,
    bindings[4] as SGTextView,
    bindings[2] as SGTextView,
    bindings[1] as ImageView,
    bindings[5] as SGPrimaryButtonAction,
    bindings[3] as SGTextView
), ClickListener.ClickHandler {
    // dirty flags: 0x1-0x10 observable fields, 0x20 view model, 0x40 full rebind
    var mDirtyFlags: Long = -1L
    // views (the base binding's names, in its constructor's order)
    private val conditionsTextView get() = titleText
    private val tintedTextView get() = subtitleText
    private val iconView get() = warningIcon
    private val makePaymentButton get() = actionButton
    private val arrearsMessageView get() = detailText
    /**
     * The value is stored in the base class's viewModel property, so onClick and executeBindings
     * read the same instance that the base binding exposes.
     */
    private var mviewModel: AccountSummaryArrearsWarningViewModel?
        get() = viewModel
        set(value) { viewModel = value }
    /**
     * Set from bindings[0]. Its visibility follows warningVisible, so the whole view tree under
     * the root is shown or hidden as one.
     */
    val rootLayout: RelativeLayout
    // listeners
    val mCallback1: View.OnClickListener?

    constructor(view: View, component: DataBindingComponent?) : this(
        component,
        view,
        ViewDataBinding.mapBindings(component, view, 7, null, sViewsWithIds)
    )

    init {
        // the card container is only type-checked, it is not kept
        bindings[6] as LinearLayoutCompat
        // Clearing the tags removes the binding markers that mapBindings used to locate these
        // views.
        conditionsTextView.setTag(null)
        tintedTextView.setTag(null)
        iconView.setTag(null)
        makePaymentButton.setTag(null)
        arrearsMessageView.setTag(null)
        rootLayout = bindings[0] as RelativeLayout
        rootLayout.setTag(null)
        // setRootTag attaches this binding to the root view so the binding can be found from that
        // view later.
        setRootTag(view)
        mCallback1 = ClickListener(this, 1)
        // invalidateAll replaces the initial -1 with only the full-rebind bit. That bit falls
        // inside every mask executeBindings tests, so the first pass sets every view and the click
        // listener.
        invalidateAll()
    }

    // Listener Stub Implementations
    override fun onClick(sourceId: Int) {
        val viewModel = mviewModel
        if (viewModel != null) {
            // With no loaded account the click does nothing: no log, no analytics event and no
            // navigation.
            val account = viewModel.loadedAccount
            if (account != null) {
                val logger = Logger.instance
                logger.debug("AccountSummaryArrearsWarningViewModel: make a payment clicked")
                val event = AnalyticsEvent.Builder()
                event.setName("businessLoansLumpSumPayment:0.1.startArrears")
                event.addAttribute("loanAccountNumber", account.accountNumber)
                event.addAttribute("eventOrigin", "User")
                val arrears = account.arrearsAmount
                val money = if (arrears != null) arrears.amount else null
                // The arrears attribute is the amount formatted with every prefix, suffix,
                // separator and negative sign hidden and fractional digits shown. It is an empty
                // string when the account has no arrears amount.
                event.addAttribute(
                    "arrearsBalance",
                    if (money != null) money.format(
                        Money.CurrencyCodePrefix.Hide,
                        Money.CurrencyPrefix.Hide,
                        Money.CurrencySuffix.Hide,
                        Money.ThousandsSeparator.Hide,
                        Money.NegativeAmountSymbol.Hide,
                        Money.FractionalDigits.Show
                    ) else ""
                )
                // Tracking happens before the Intent is built, so a failure in the Intent steps
                // below does not stop the event from being sent.
                event.track(viewModel.eventLoggerProvider)
                logger.debug(
                    "AccountSummaryArrearsWarningViewModel: Logging Lumpsum arrears payment for BF01 account %s",
                    account.accountNumber
                )
                // The lump-sum screen by the name its addressable gives (its module may be absent).
                val intent = android.content.Intent().setClassName(viewModel.context, TelsaRaAddressable.LumpsumActivity.getModuleName())
                val accountHash = account.accountHash
                // The lump-sum arguments carry the account hash, not the account number that the
                // analytics event and the log use.
                intent.putExtra("EXTRAS_KEY", TelsaRaAddressable.LumpsumActivity.Arguments(accountHash))
                // The pair carries the Intent and request code 910. The view model's observer, not
                // this binding, acts on it.
                viewModel.startActivityForResultEvent.setValue(Pair(intent, 910))
            }
        }
    }

    // getters/setters
    override fun setViewModel(viewModel: nz.co.belretro.droidbanking.telsara.accountdetails.logic.AccountSummaryArrearsWarningViewModel?) {
        mviewModel = viewModel
        synchronized(this) {
            // 0x20 is part of every field mask in executeBindings, so all five observables are
            // re-read and re-registered against the new view model. A null view model leaves the
            // texts null, the colour and icon 0, and visibility false.
            mDirtyFlags = mDirtyFlags or 0x20L
        }
        // 6 is the same variable id that setVariable accepts.
        notifyPropertyChanged(6)
        super.requestRebind()
    }

    /**
     * @return true if the data has been changed since the last call to {@link #executePendingBindings()}.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Any set bit counts as pending, including the initial -1 before invalidateAll runs.
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigning here instead of OR-ing is enough, because 0x40 is part of every mask
            // executeBindings tests.
            mDirtyFlags = 0x40L
        }
        requestRebind()
    }

    /**
     * localFieldId is the slot passed to updateRegistration in executeBindings: 0 for
     * conditionsText through 4 for iconResId. Returning true tells the base binding to rebind. Any
     * other slot returns false.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelConditionsText(`object` as ObservableField<SpannableString>?, fieldId)
            }
            1 -> {
                return onChangeViewModelArrearsMessage(`object` as ObservableField<String>?, fieldId)
            }
            2 -> {
                return onChangeViewModelTextColor(`object` as ObservableInt?, fieldId)
            }
            3 -> {
                return onChangeViewModelWarningVisible(`object` as ObservableBoolean?, fieldId)
            }
            4 -> {
                return onChangeViewModelIconResId(`object` as ObservableInt?, fieldId)
            }
        }
        return false
    }

    private fun onChangeViewModelConditionsText(ViewModelConditionsText: ObservableField<SpannableString>?, fieldId: Int): Boolean {
        // ObservableField and ObservableInt report set() with field id 0, so only whole-value
        // changes mark the bit. Any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelArrearsMessage(ViewModelArrearsMessage: ObservableField<String>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelTextColor(ViewModelTextColor: ObservableInt?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelWarningVisible(ViewModelWarningVisible: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelIconResId(ViewModelIconResId: ObservableInt?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (6 == variableId) {
            setViewModel(variable as AccountSummaryArrearsWarningViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    public override fun executeBindings() {
        var dirtyFlags: Long = 0
        // The bits are copied and cleared under the lock. A change that arrives during this pass
        // sets bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var viewModelTextColor: ObservableInt? = null
        var viewModelConditionsText: ObservableField<SpannableString>? = null
        var viewModelIconResId: ObservableInt? = null
        var viewModelIconResIdGetValue = 0
        var viewModelWarningVisible: ObservableBoolean? = null
        var viewModelWarningVisibleGet = false
        var viewModelArrearsMessage: ObservableField<String>? = null
        var viewModelTextColorGetValue = 0
        var viewModelConditionsTextGet: SpannableString? = null
        var viewModelArrearsMessageGet: String? = null
        val viewModel = mviewModel

        // 0x7f covers all seven bits, so any pending change makes the needed observables get read
        // before the views are touched.
        if (dirtyFlags and 0x7fL != 0L) {

            // Example: a change to conditionsText alone sets 0x1. 0x1 & 0x61 is nonzero, so only
            // this read and the matching setText run, while the 0x62 to 0x70 blocks miss and the
            // other views keep their values.
            if (dirtyFlags and 0x61L != 0L) {
                // read viewModel.conditionsText
                viewModelConditionsText = viewModel?.conditionsText
                // Registering the current observable moves the listener when the view model is
                // swapped. With a null view model, null is passed and the slot stops listening.
                updateRegistration(0, viewModelConditionsText)
                viewModelConditionsTextGet = viewModelConditionsText?.get()
            }
            if (dirtyFlags and 0x62L != 0L) {
                // read viewModel.arrearsMessage
                viewModelArrearsMessage = viewModel?.arrearsMessage
                updateRegistration(1, viewModelArrearsMessage)
                viewModelArrearsMessageGet = viewModelArrearsMessage?.get()
            }
            if (dirtyFlags and 0x64L != 0L) {
                // read viewModel.textColor
                viewModelTextColor = viewModel?.textColor
                updateRegistration(2, viewModelTextColor)
                // A missing view model gives colour 0, the fully transparent colour int.
                viewModelTextColorGetValue = viewModelTextColor?.get() ?: 0
            }
            if (dirtyFlags and 0x68L != 0L) {
                // read viewModel.warningVisible
                viewModelWarningVisible = viewModel?.warningVisible
                updateRegistration(3, viewModelWarningVisible)
                viewModelWarningVisibleGet = viewModelWarningVisible?.get() ?: false
            }
            if (dirtyFlags and 0x70L != 0L) {
                // read viewModel.iconResId
                viewModelIconResId = viewModel?.iconResId
                updateRegistration(4, viewModelIconResId)
                viewModelIconResIdGetValue = viewModelIconResId?.get() ?: 0
            }
        }
        if (dirtyFlags and 0x61L != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.conditionsTextView, viewModelConditionsTextGet)
        }
        if (dirtyFlags and 0x64L != 0L) {
            this.tintedTextView.setTextColor(viewModelTextColorGetValue)
        }
        if (dirtyFlags and 0x70L != 0L) {
            this.iconView.setImageResource(viewModelIconResIdGetValue)
        }
        // The listener reads the view model when the button is clicked, so it is attached only on
        // a full rebind and not again when the view model changes.
        if (dirtyFlags and 0x40L != 0L) {
            this.makePaymentButton.setOnClickListener(mCallback1)
        }
        if (dirtyFlags and 0x62L != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.arrearsMessageView, viewModelArrearsMessageGet)
        }
        if (dirtyFlags and 0x68L != 0L) {
            // Visibility is applied to the root layout rather than to one child, through the
            // shared bindVisibility adapter.
            ViewBindingAdapters.bindVisibility(this.rootLayout, viewModelWarningVisibleGet)
        }
    }

    companion object {

        /**
         * Maps the cardContainer id to slot 6 so mapBindings stores that view at bindings[6]. The
         * count of 7 given to mapBindings covers slots 0 to 6.
         */
        @JvmField
        val sViewsWithIds: SparseIntArray? = run {
            val sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.cardContainer, 6)
            sViewsWithIds
        }
    }

}
