/*
 * Shows a bottom sheet with three payment date choices for a credit card payment: today, the
 * card's next due date and another date. The host context must be a BundleResultListener. The
 * injected factory builds a CreditCardDateViewModel in onCreate. setupDialog then inflates the
 * layout, binds the view model, captures the sheet's behavior, wires three view model events to
 * handlers and fills the form items from the fragment arguments. onStart expands the sheet, which
 * depends on setupDialog having already set bottomSheetBehavior, and the view model is on its
 * event bus only between onResume and onPause.
 */
package nz.co.belretro.droidbanking.features.paycreditcard.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.callbacks4.BundleResultListener
import app.callbacks4.CreditCardDatePickerListener
import app.callbacks4.DatePickerSheetHideHandler
import app.callbacks4.DatePickerSheetUpdateForwarder
import app.callbacks4.ShowDatePickerDialogHandler
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.databinding7.PayCreditCardListBinding
import app.factories2.SGTextHeaderViewFactory
import app.injection.PersonalDaggerHelper
import javax.inject.Inject
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.paycreditcard.logic.CreditCardDateViewModel
import nz.co.belretro.droidbanking.features.paycreditcard.logic.CreditCardPaymentBundleWrapper
import nz.co.belretro.droidbanking.features.paycreditcard.logic.DateRadioModel
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGBaseBottomSheetFragmentDn
import nz.co.belretro.droidbanking.styleguide.cells.basicmessage.SGCellBasicMessageModel
import nz.co.belretro.droidbanking.styleguide.cells.radio.SGCellRadioGroupModel
import nz.co.belretro.droidbanking.util.DateFormats

internal class CreditCardPaymentDatePickerBottomSheetFragment : SGBaseBottomSheetFragmentDn() {

    /**
     * Filled by the injection in the init block, before onCreate reads it to build the view model.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: CreditCardDateViewModel

    lateinit var binding: PayCreditCardListBinding

    /**
     * Set in onAttach from the host context, not from a parent fragment.
     */
    lateinit var listener: BundleResultListener

    /**
     * Starts false for each instance and becomes true only through onCancel, when the dialog is
     * cancelled rather than dismissed in code.
     */
    var cancelled = false

    lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

    init {
        // Injecting in the constructor makes viewModelFactory ready before any lifecycle callback
        // runs.
        PersonalDaggerHelper.getPersonalDaggerInterface().inject(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that does not implement BundleResultListener fails here, with a
            // ClassCastException naming the required interface.
            listener = context as BundleResultListener
        } catch (castException: ClassCastException) {
            throw ClassCastException("Calling Fragment must implement " + BundleResultListener::class.java.canonicalName)
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cancelled = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory).get(CreditCardDateViewModel::class.java)
    }

    override fun onPause() {
        super.onPause()
        // Paired with the register in onResume, so the view model gets bus events only while the
        // sheet is in the foreground.
        viewModel.eventBusProvider.unregister(viewModel)
    }

    override fun onResume() {
        super.onResume()
        viewModel.eventBusProvider.register(viewModel)
    }

    override fun onStart() {
        super.onStart()
        // Opens the sheet fully; bottomSheetBehavior is lateinit, so this throws if setupDialog
        // has not run first.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        // Get layout
        val contentView = dialog.layoutInflater.inflate(R.layout.credit_card_payment_date_picker_bottom_sheet_fragment, null, false)
        dialog.setContentView(contentView)

        // Bind binding
        binding = PayCreditCardListBinding.bind(contentView)
        val recyclerView = binding.recyclerView
        recyclerView.apply {
            darkMode = true
            setUpAdapter(CreditCardDatePickerListener())
        }
        binding.payCreditCardLogic = viewModel

        // Get bottom sheet behaviour from the parent view
        val parent = contentView.parent as View
        // The sheet's behavior belongs to the content view's parent container, not to the inflated
        // layout itself.
        bottomSheetBehavior = BottomSheetBehavior.from(parent)

        // Dismiss the dialog once the sheet is hidden
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    // Without this, hiding the sheet, for example by swiping it down, would leave
                    // an invisible dialog open.
                    dismiss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })

        // Listen for change date messages
        viewModel.events.showDatePicker.observe(this, Observer(ShowDatePickerDialogHandler(this)))
        // Each observer is tied to this fragment's lifecycle, so it stops when the fragment is
        // destroyed.
        viewModel.events.dateUpdated.observe(this, Observer(DatePickerSheetUpdateForwarder(this)))
        viewModel.events.dismissBottomSheet.observe(this, Observer(DatePickerSheetHideHandler(this)))

        // Set date models
        viewModel.apply {
            // Missing arguments or a missing credit card account stop setup with
            // IllegalArgumentException, so callers must pass a bundle that holds the account.
            val bundle = arguments ?: throw IllegalArgumentException("Bundle null - You must pass in bundle")
            val wrapper = CreditCardPaymentBundleWrapper(bundle)
            creditCardAccount = wrapper.creditCardAccount ?:
            throw IllegalArgumentException("You must pass a valid credit card account")
            // dateType and selectedDate come from the same bundle as the account.
            dateType = wrapper.dateType()
            selectedDate = wrapper.selectedDate()

            formState.run {

                // Today
                fun setTodayDate() = DateRadioModel(CreditCardPaymentBundleWrapper.DateType.DATE_TODAY).run {
                    label.set(viewModel.app.getString(R.string.CreditCardPaymentDateCtrl_Today))
                    // The subtitle for today is the session start date in short format, not the
                    // device clock.
                    subtitle.set(DateFormats.shortDate.format(viewModel.sessionProvider.startDate))
                    enableDarkMode()
                    bindDateModel(this)
                    this
                }
                // Due date
                fun setDueDate() = DateRadioModel(CreditCardPaymentBundleWrapper.DateType.DATE_DUE_DATE).run {
                    label.set(viewModel.app.getString(R.string.CreditCardPaymentDateCtrl_DueDate))
                    val dueDate = viewModel.creditCardAccount?.nextPaymentDate
                    // The due date option is disabled and shows the not-available text when the
                    // account has no next payment date or that date falls before the session
                    // start. For example, a due date one day before the start is disabled, while
                    // one on or after the start shows its short-format date.
                    if (dueDate == null || dueDate.before(viewModel.sessionProvider.startDate)) {
                        actionStyle.enabled.set(false)
                        textColor.set(R.color.SG_DN_Disabled)
                        subtitleColor.set(R.color.SG_DN_Disabled)
                        subtitle.set(viewModel.app.getString(R.string.AccountBalancesActivity_NotAvailable))
                    } else {
                        subtitle.set(DateFormats.shortDate.format(dueDate))
                    }
                    enableDarkMode()
                    bindDateModel(this)
                    this
                }
                // Other date
                fun setOtherDate() = DateRadioModel(CreditCardPaymentBundleWrapper.DateType.DATE_OTHER).run {
                    label.set(viewModel.app.getString(R.string.CreditCardPaymentDateCtrl_OtherDate))
                    subtitle.set(viewModel.app.getString(R.string.CreditCardPayment_Select_Date))
                    subtitleSize.set(R.font.serranopro_regular)
                    // Only the other date option gets a check listener, which sends the tap to
                    // viewModel.otherDateClicked.
                    checkListener.set(viewModel::otherDateClicked)
                    enableDarkMode()
                    bindDateModel(this)
                    this
                }

                // Add header
                items.add(SGCellBasicMessageModel(SGTextHeaderViewFactory).apply {
                    textStyle.set(R.color.SG_DN_Background_Primary)
                    text.set(viewModel.app.getString(R.string.CreditCardPaymentDateCtrl_Title))
                })

                // Add cell radio group
                items.add(SGCellRadioGroupModel().apply {
                    // The options are added in a fixed order: today, due date, other date.
                    items.add(setTodayDate())
                    items.add(setDueDate())
                    items.add(setOtherDate())
                })
            }
        }
    }

    companion object {
        /** The stability marker the cells' click listeners read. */
        @JvmField
        val DEFAULT_STATE = 0
    }
}
