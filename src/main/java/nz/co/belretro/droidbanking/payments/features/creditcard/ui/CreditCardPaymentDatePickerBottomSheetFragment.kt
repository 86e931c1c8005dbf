/*
 * Shows a bottom sheet where the user picks when to pay a credit card: today, the account's due
 * date, or another date. setupDialog inflates and binds the layout and hooks view model events to
 * the host's listener. It reads the account, date type and date from the arguments once, then
 * rebuilds the list as a title cell followed by a radio group of three date options. The view
 * model holds the shared state (configured flag, account, date type, date, list model), so choices
 * survive the dialog being rebuilt. onAttach requires the host context to implement the listener,
 * and onStart relies on setupDialog having already set bottomSheetBehavior.
 */
package nz.co.belretro.droidbanking.payments.features.creditcard.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import creditcardpayment.BasicMessageStyles
import creditcardpayment.OtherDateClickListener
import dagger.hilt.android.AndroidEntryPoint
import databinding.CreditCardPaymentDatePickerBottomSheetFragmentBinding
import decoration.DividerDecoration
import java.text.DateFormat
import java.util.Date
import logging.Logger
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.domain.accounts.types.CreditCardAccount
import nz.co.belretro.droidbanking.payments.features.creditcard.logic.CreditCardPaymentBundleWrapper
import nz.co.belretro.droidbanking.payments.features.creditcard.logic.CreditCardPaymentViewModel
import nz.co.belretro.droidbanking.payments.features.creditcard.logic.DateRadioModel
import nz.co.belretro.droidbanking.styleguide.cells.basicmessage.SGCellBasicMessageModel
import nz.co.belretro.droidbanking.styleguide.cells.radio.SGCellRadioGroupModel
import nz.co.belretro.droidbanking.util.BundleWrapper
import nz.co.belretro.droidbanking.util.DateFormatHolder
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import paymentdate.CreditCardPaymentDateListener

@AndroidEntryPoint
class CreditCardPaymentDatePickerBottomSheetFragment : Hilt_CreditCardPaymentDatePickerBottomSheetFragment() {

  private val viewModel: CreditCardPaymentViewModel by viewModels()
  /**
   * Assigned in onAttach and only used through safe calls, so events arriving while it is null are
   * dropped.
   */
  private var listener: CreditCardPaymentDateListener? = null
  /**
   * Assigned in setupDialog; onStart reads it, so the dialog must be set up before the fragment
   * starts.
   */
  private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
  private lateinit var binding: CreditCardPaymentDatePickerBottomSheetFragmentBinding

  /**
   * Becomes true only through onCancel; the dismiss() calls in this class leave it unchanged.
   */
  var cancelled = false

  @Suppress("SwallowedException")
  override fun onAttach(context: Context) {
    super.onAttach(context)
    // A failed cast is rethrown as a new ClassCastException whose message names the required
    // interface, replacing the bare cast error.
    try {
      this.listener = context as CreditCardPaymentDateListener
    } catch (e: ClassCastException) {
      @Suppress("TooGenericExceptionThrown")
      throw ClassCastException("Calling Fragment must implement " + CreditCardPaymentDateListener::class.java.canonicalName)
    }
  }

  override fun onCancel(dialog: DialogInterface) {
    super.onCancel(dialog)
    cancelled = true
  }

  override fun onPause() {
    super.onPause()
    // Paired with the register call in onResume, so the view model receives bus events only while
    // this sheet is resumed.
    viewModel.eventBus.unregister(viewModel)
  }

  override fun onResume() {
    super.onResume()
    viewModel.eventBus.register(viewModel)
  }

  override fun onStart() {
    super.onStart()
    // Opens the sheet fully each time the fragment starts instead of leaving it at its peek
    // height.
    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
  }

  @SuppressLint("RestrictedApi")
  override fun setupDialog(dialog: Dialog, style: Int) {
    val contentView = dialog.layoutInflater.inflate(
      R.layout.credit_card_payment_date_picker_bottom_sheet_fragment,
      null,
      false
    )
    dialog.setContentView(contentView)
    binding = CreditCardPaymentDatePickerBottomSheetFragmentBinding.bind(contentView)
    binding.recyclerView.fixedSize = true
    binding.recyclerView.addDecoration(DividerDecoration())
    binding.viewModel = viewModel

    // The parent of the inflated view is the sheet container that the dialog supplies, so this
    // must come after setContentView.
    bottomSheetBehavior = BottomSheetBehavior.from(contentView.parent as View)
    bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

      override fun onSlide(bottomSheet: View, slideOffset: Float) {}

      override fun onStateChanged(bottomSheet: View, newState: Int) {
        // Swiping the sheet away hides it; dismissing here also removes the fragment.
        if (newState == BottomSheetBehavior.STATE_HIDDEN) dismiss()
      }
    })

    viewModel.events.dateChanged.observe(this, { listener?.onDateSelected(it) })

    viewModel.events.dateTypeChanged.observe(this, {
      listener?.onDateTypeChange(it)
      // Choosing another date forwards the type and then closes this sheet, leaving the host to
      // handle the date choice.
      if (CreditCardPaymentBundleWrapper.DateType.DATE_OTHER === it) dismiss()
    })

    viewModel.events.dismiss.observe(this, { dismiss() })

    val bundle = requireNotNull(arguments) { "Bundle null - You must pass in bundle" }
    // The configured flag means the arguments are read only once; when the dialog is rebuilt, the
    // view model keeps what the user already chose.
    if (!viewModel.configured) {
      Logger.tag("CreditCardPaymentDatePickerBottomSheetViewModel")
      Logger.debug("uiInitialised: not configured, setting defaults")
      val bundleWrapper: BundleWrapper = CreditCardPaymentBundleWrapper(bundle)
      val account = bundleWrapper.getSerializable("ccptakbw") as CreditCardAccount?
      viewModel.toAccount = requireNotNull(account) { "You must pass a valid credit card account" }
      // Falls back to DATE_UNSELECTED when the bundle has no date type.
      viewModel.dateType = bundleWrapper.getSerializable(
        "ccpdtkbw",
        CreditCardPaymentBundleWrapper.DateType.DATE_UNSELECTED
      ) as CreditCardPaymentBundleWrapper.DateType
      // May be null when no date was passed in.
      viewModel.date = bundleWrapper.getSerializable("ccpdkbw") as Date?
      viewModel.configured = true
    }
    Logger.tag("CreditCardPaymentDatePickerBottomSheetViewModel")
    Logger.debug("uiInitialised: dateType=${viewModel.dateType}, date=${viewModel.date}")

    val listModel = viewModel.listModel
    // The list lives in the view model, so it is cleared before each rebuild to avoid duplicate
    // cells.
    listModel.items.clear()
    val titleModel = SGCellBasicMessageModel(BasicMessageStyles.TITLE)
    titleModel.backgroundColor.set(R.color.SG_DN_Background_Primary)
    val appContext = viewModel.context
    titleModel.text.set(appContext.getString(R.string.CreditCardPaymentDateCtrl_Title))
    listModel.items.add(titleModel)

    val radioGroupModel = SGCellRadioGroupModel()
    val radioModels = radioGroupModel.radioModels

    val todayModel = DateRadioModel(CreditCardPaymentBundleWrapper.DateType.DATE_TODAY)
    todayModel.title.set(appContext.getString(R.string.CreditCardPaymentDateCtrl_Today))
    val dateFormat: DateFormat = DateFormatHolder.dateFormat
    val sessionRepository = viewModel.sessionRepository
    // The subtitle shows the server's date, not the device clock.
    todayModel.subtitle.set(dateFormat.format(sessionRepository.serverDate()))
    todayModel.visible.set(true)
    todayModel.update()
    viewModel.setupDateRadioModel(todayModel)
    radioModels.add(todayModel)

    val dueDateModel = DateRadioModel(CreditCardPaymentBundleWrapper.DateType.DATE_DUE_DATE)
    dueDateModel.title.set(appContext.getString(R.string.CreditCardPaymentDateCtrl_DueDate))
    val nextPaymentDate = viewModel.toAccount.nextPaymentDate
    // The due date is kept as the same calendar fields in New Zealand time
    val nzNextPaymentDate: Date? = if (nextPaymentDate != null) {
      var time = DateTime(nextPaymentDate)
      time = try {
        // withZoneRetainFields keeps the year, month, day and time and changes the instant. For
        // example, midnight on 5 March in the device zone becomes midnight on 5 March in Auckland.
        // If the zone lookup throws, a fixed +12 offset is used, which has no daylight saving.
        time.withZoneRetainFields(DateTimeZone.forID("Pacific/Auckland"))
      } catch (e: Exception) {
        time.withZoneRetainFields(DateTimeZone.forOffsetHours(12))
      }
      time.toDate()
    } else {
      null
    }
    Logger.tag("CreditCardPaymentDatePickerBottomSheetViewModel")
    Logger.debug(
      "getDueDateModel: nextPaymentDateOrig=${viewModel.toAccount.nextPaymentDate}, " +
        "nextPaymentDate(NZ)=$nzNextPaymentDate, serverDate=${sessionRepository.serverDate()}, " +
        "nextPaymentBeforeServerDate=${nzNextPaymentDate?.before(sessionRepository.serverDate())}"
    )
    // The due date is offered only if it exists and is not earlier than the server date; an equal
    // instant still counts as available. Otherwise the row is disabled and labelled Unavailable.
    if (nzNextPaymentDate != null && !nzNextPaymentDate.before(sessionRepository.serverDate())) {
      dueDateModel.subtitle.set(dateFormat.format(nzNextPaymentDate))
    } else {
      dueDateModel.setEnabled(false)
      dueDateModel.subtitle.set(appContext.getString(R.string.Unavailable))
    }
    dueDateModel.visible.set(true)
    dueDateModel.update()
    viewModel.setupDateRadioModel(dueDateModel)
    radioModels.add(dueDateModel)

    val otherDateModel = DateRadioModel(CreditCardPaymentBundleWrapper.DateType.DATE_OTHER)
    otherDateModel.title.set(appContext.getString(R.string.CreditCardPaymentDateCtrl_OtherDate))
    otherDateModel.subtitle.set("")
    otherDateModel.subtitleFont.set(R.font.serranopro_regular)
    // This is the only row built here with an explicit click listener; it hands the view model to
    // OtherDateClickListener.
    otherDateModel.clickListener.set(OtherDateClickListener(viewModel, 0))
    otherDateModel.visible.set(true)
    otherDateModel.update()
    viewModel.setupDateRadioModel(otherDateModel)
    radioModels.add(otherDateModel)

    // The radio group is added after the title, so the title is always the first list item.
    listModel.items.add(radioGroupModel)
  }
}
