/*
 * Drives a loyalty-number field and a rate error cell for the rollover flow. It validates what the
 * user types, shows or clears an error on the form cell, and reports the outcome by posting an
 * event on eventBusProvider. validateFlyBuysNumber and buildExistingFlyBuysText both set the
 * shared isValid flag, which postSelectionState reads later, so the posted result reflects
 * whichever of them ran last. A rate-not-selected event inserts or removes an error cell at the
 * top of the cell list. One-shot SingleLiveEvent values tell the view to clear the rate error and
 * the alert, or to show a dialog, while the rest of the UI state sits in observable fields inside
 * ViewState.
 */
package nz.co.belretro.droidbanking.accountshomeloans.rollover.logic

import android.app.Application
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.view.View

import androidx.core.content.ContextCompat
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import accounts3.AccountRepository
import amountvalidation.CardNumberValidator
import app.logging3.ErrorLogger
import org.greenrobot.eventbus.Subscribe
import app.logging5.EventLogger
import accounts4.HomeLoanAccount
import logging.Logger
import app.format2.LoyaltyProgrammeApi
import app.eldarex.rollover.FlyBuysValidEvent
import app.eldarex.rollover.RateNotSelectedErrorEvent
import app.session4.SessionStateListener

import nz.co.belretro.droidbanking.accountsEldaRex.R
import nz.co.belretro.droidbanking.framework.eventlogger.EventDTO
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.cells.basicmessage.SGCellBasicMessageModel
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel
import nz.co.belretro.droidbanking.styleguide.text.SGTextError
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import nz.co.belretro.droidbanking.util.SpanStyler

class RolloverChooseRateListViewModel(
    val app: Application,
    val sessionProvider: AccountRepository,
    val eventBusProvider: SessionStateListener,
    val eventLoggerProvider: EventLogger,
    val crashlyticsProvider: ErrorLogger,
    val spannableProvider: SpanStyler,
    val loyaltyProgramService: LoyaltyProgrammeApi
) : AndroidViewModel(app), SessionStateListener.SessionHandle, LifecycleObserver {

  /**
   * The same object as app, exposed as a plain JVM field.
   */
  @JvmField val application: Application = app

  var rawInput: String? = null

  var formattedInput: String? = null

  lateinit var homeLoanAccount: HomeLoanAccount

  /**
   * -1 means no program id is known. In that case a number that passes the local checks is
   * accepted without the remote check.
   */
  var loyaltyProgramId = -1

  /**
   * Written by validateFlyBuysNumber and buildExistingFlyBuysText, and read by postSelectionState.
   */
  var isValid = false

  /**
   * Set to true just before the remote check is launched. While it stays true, further validation
   * calls only show the validating message and launch no second check.
   */
  var isValidating = false

  val rateErrorCleared = SingleLiveEvent<Void>()

  val dialogEvent = SingleLiveEvent<SGMaterialAlertDialogFragment.DialogParams>()

  val alertCleared = SingleLiveEvent<Void>()

  val events = Events(rateErrorCleared, dialogEvent, alertCleared)

  val uiState = ViewState()

  var pendingNumber = ""

  /**
   * The when branches are tried in order and the first match wins, so the prefix check runs before
   * the length check and the exclusion check runs before the local validity check. For example, a
   * 9-digit input with the required prefix reaches the length branch and gets the too-short
   * message, while a 5-digit input falls to the last branch and gets the hint message.
   */
  fun validateFlyBuysNumber() {

    val state = uiState
    // All whitespace is removed before checking, so a number typed in groups of four is checked as
    // one unbroken string, and input made only of spaces counts as empty.
    val input = state.form.value.get().orEmpty().replace("\\s+".toRegex(), "")

    var errorMessage: String? = null

    when {

      // An empty field counts as valid, and any earlier error text is cleared below.
      input.isEmpty() -> isValid = true

      input.length >= 6 && input.indexOf("601435") != 0 -> {
        isValid = false
        errorMessage = app.getString(R.string.HomeLoan_Rollover_FlyBuysErrorWrongPrefix)
      }

      input.length >= 6 && input.length < 16 -> {
        isValid = false
        errorMessage = app.getString(R.string.HomeLoan_Rollover_FlyBuysErrorTooShort)
      }

      // Check for Airpoints
      input.length >= 6 && CardNumberValidator.isExcluded(input) -> {
        isValid = false
        errorMessage = app.getString(R.string.HomeLoan_Rollover_FlyBuysErrorIsAirPoints)
      }

      // Local validation fails
      input.length >= 6 && (!CardNumberValidator.isValid(input)) -> {
        isValid = false
        errorMessage = app.getString(R.string.HomeLoan_Rollover_FlyBuysError)
      }

      // Then check against the loyalty program end point
      input.length >= 6 && CardNumberValidator.isValid(input) -> {
        // isValid stays false here until the remote result arrives. The check runs in
        // viewModelScope, so it is cancelled if the ViewModel is cleared.
        isValid = false
        if (!isValidating && loyaltyProgramId != -1) {
          isValidating = true
          errorMessage = app.getString(R.string.HomeLoan_Rollover_FlyBuysValidating)
          viewModelScope.launch { ValidateLoyaltyProgramNumberCoroutine(this@RolloverChooseRateListViewModel, input).validateLoyaltyProgramsNumber() }
        } else if (isValidating && loyaltyProgramId != -1) {
          errorMessage = app.getString(R.string.HomeLoan_Rollover_FlyBuysValidating)
        } else if (loyaltyProgramId == -1) {
          // Just mark the fly buys details as valid.
          Logger.log("Missing loyalty program id! Can't validate using the " +
              "enterprise end point.")
          isValid = true
        }
      }

      else -> {
        isValid = false
        errorMessage = app.getString(R.string.HomeLoan_Rollover_FlyBuysErrorHint)
      }

    }
    // Show/hide the error message
    if (isValid) {
      state.form.clearErrorText()
    } else {
      if (!state.form.value.get().isNullOrEmpty()) {
        state.form.setErrorText(errorMessage)
      }
    }
  }

  /**
   * Posts the current isValid together with the form text as typed, spaces included, rather than
   * the stripped string that was validated.
   */
  fun postSelectionState() {
    val state = uiState
    if (isValid) {
      eventBusProvider.post(FlyBuysValidEvent(valid = true, flyBuysNumber = state.form.value.get()))
    } else {
      eventBusProvider.post(FlyBuysValidEvent(valid = false, flyBuysNumber = state.form.value.get()))
    }
  }

  /**
   * Delivered through the greenrobot EventBus. Both one-shot events fire first, telling the view
   * to clear the rate error and the alert before the cell list changes.
   */
  @Subscribe
  fun onRateNotSelectedErrorEvent(event: RateNotSelectedErrorEvent) {
    rateErrorCleared.value = null
    alertCleared.value = null
    val state = uiState
    val cells = state.cells
    // Index 0 is where the error message cell goes. Removing any existing one first means repeated
    // events with show true still leave a single error cell, and show false just removes it.
    if (cells[0] is SGCellBasicMessageModel) {
      cells.removeAt(0)
    }
    if (event.show) {
      val message = SGCellBasicMessageModel(ErrorCellFactory)
      message.text.set(
          app.getString(R.string.HomeLoan_Rollover_ChooseRatePickRateError))
      cells.add(0, message)
    }
  }

  /**
   * Builds the text shown when a number already exists and hides the entry form. It also marks the
   * state valid, so postSelectionState reports true without validation being run.
   */
  fun buildExistingFlyBuysText(formattedExisting: String?) {
    val builder = spannableProvider.newTextBuilder()
    builder.append(app.getString(R.string.HomeLoan_Rollover_FlyBuysExistingPart1))

    val start = builder.length
    // One placeholder character is appended so that the icon span and the click span each cover
    // exactly the range start to start + 1.
    builder.append("i")
    val stop = start + 1
    val iDrawable = ImageSpan(app, nz.co.belretro.droidbanking.R.drawable.sg_icon_status_info_outline)
    builder.setSpan(iDrawable, start, stop, 0)

    val popUpText = app.getString(R.string.HomeLoan_Rollover_FlyBuysPopUp)
    val popUpFooter = app.getString(R.string.HomeLoan_Rollover_FlyBuysPopUpFooter)
    val clickSpan = object : ClickableSpan() {
      // Logs a tooltip hint event, then asks the view through dialogEvent for a cancelable dialog
      // with the pop-up text and footer.
      override fun onClick(widget: View) {
        // Log hint event
        val map = hashMapOf(
            "eventOrigin" to "User",
            "hintType" to "Tooltip",
            "hint" to "FlyBuys")
        eventLoggerProvider.logEvent(EventDTO("RolloverOnline:hint", map))
        // Show the dialog
        val params = SGMaterialAlertDialogFragment.DialogParams()
        params.title = ""
        params.message = popUpText
        params.footer = popUpFooter
        params.positiveText = app.getString(nz.co.belretro.droidbanking.R.string.Ok)
        params.isCancelable = true
        dialogEvent.value = params
      }
    }
    // Exclusive at both ends, so text appended right after the icon is not clickable.
    builder.setSpan(clickSpan, start, stop, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    builder.append(app.getString(R.string.HomeLoan_Rollover_FlyBuysExistingPart2))
    val boldStart = builder.length
    val boldFont = spannableProvider.createTypefaceSpan(app,
        nz.co.belretro.droidbanking.R.font.serranopro_bold, "")
    // Blank input gives an empty bold section, and a string of any length other than 16 keeps its
    // layout with each space turned non-breaking. Exactly 16 characters are split into fours, so
    // "1234567890123456" becomes "1234 5678 9012 3456" with non-breaking spaces, which keeps the
    // number on one line.
    val cardNumber = when {
      formattedExisting.isNullOrBlank() -> ""
      formattedExisting.length != 16 -> formattedExisting.replace(' ', '\u00A0', true)
      else -> {
        // Group the 16 digits in fours with non-breaking spaces
        val nbspBuilder = StringBuilder()
        val length = formattedExisting.length
        for (i in 0 until length) {
          if (i % 4 == 0 && i != 0) {
            nbspBuilder.append('\u00A0')
          }
          nbspBuilder.append(formattedExisting[i])
        }
        nbspBuilder.toString()
      }
    }
    builder.append(cardNumber)
    // The bold span runs from the end of the second text part to the end of the builder, so it
    // covers only the card number.
    builder.setSpan(boldFont, boldStart, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    val state = uiState
    state.form.visible.set(false)
    state.existingText.set(spannableProvider.styleTextAlternate(builder))
    state.existingVisible.set(true)
    isValid = true
  }

  /**
   * Observable holders bound by the layout. In cells, index 0 is used for the rate error message.
   */
  class ViewState {
    val form = SGCellFormModel()
    val existingText = ObservableField<SpannableString>()
    val existingVisible = ObservableBoolean(false)
    val hintText = ObservableField<SpannableString>()
    val hintVisible = ObservableBoolean(false)
    val inputText = ObservableField<String>()
    val cells = ObservableArrayList<SGCellModel>()
  }

  /**
   * Receives the mutable events but keeps them typed as read-only LiveData, so observers cannot
   * post to them.
   */
  class Events(
      rateErrorEvents: SingleLiveEvent<Void>,
      dialogEvents: SingleLiveEvent<SGMaterialAlertDialogFragment.DialogParams>,
      alertEvents: SingleLiveEvent<Void>
  ) {
    val rateErrorEvents: LiveData<Void> = rateErrorEvents
    val dialogEvents: LiveData<SGMaterialAlertDialogFragment.DialogParams> = dialogEvents
    val alertEvents: LiveData<Void> = alertEvents
  }

  // Creates the warning-styled error view shown in the rate error cell
  internal object ErrorCellFactory : (Context) -> SGTextError {
    /**
     * In the layout editor's edit mode the view is returned without inflating its layout or
     * applying the warning icon and orange text colours.
     */
    override operator fun invoke(context: Context): SGTextError {
      val cell = SGTextError(context)
      if (!cell.isInEditMode) {
        cell.inflateLayout()
        cell.binding.iconImage.setImageResource(nz.co.belretro.droidbanking.R.drawable.sg_icon_status_warning)
        cell.binding.labelText.setTextColourResource(nz.co.belretro.droidbanking.R.color.SG_OrangeText)
        cell.binding.labelText.setLinkTextColor(ContextCompat.getColor(cell.context,
            nz.co.belretro.droidbanking.R.color.SG_OrangeText))
      }
      return cell
    }
  }

}
