/*
 * Backs a screen for viewing and editing a customer's IRD number, PIR and interest tax rate. It
 * exposes data-binding state through UiState and one-shot screen commands through SingleLiveEvent
 * fields grouped in Events. loadCustomer takes the customer and linked customers from the
 * arguments and fetches the tax rate list when it is still empty. populateForm then binds the
 * cells and puts them in compact display mode through updateFormState. Opening either picker calls
 * setupFormFields, which switches to edit mode and shows the save button; picks are held in
 * selectedPir and selectedTaxRate. validateAndSave submits a copy of the customer that holds only
 * the changed fields, and updateListener handles the reply.
 */
package app.addresslookup

import android.view.inputmethod.EditorInfo
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.View
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import customerdetails.CustomerDetailsView
import customerdetails.CustomerItemCallback
import app.coroutines3.DispatcherProvider
import documents.DocumentOptionsProvider
import analytics.AnalyticsEvent
import app.logging5.EventLogger
import ird.IrdNumberUtils
import java.text.DecimalFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.intent.FeatureModulesProvider
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.customerdetails.logic.CustomerArgsWrapper
import nz.co.belretro.droidbanking.features.customerdetails.logic.providers.PrescribedInvestorRatesApi
import nz.co.belretro.droidbanking.features.customerdetails.logic.providers.PrescribedInvestorRatesContract
import nz.co.belretro.droidbanking.features.customerdetails.logic.providers.TaxRateDTO
import nz.co.belretro.droidbanking.features.customerdetails.logic.providers.TaxRatesApi
import nz.co.belretro.droidbanking.features.customerdetails.models.CustomerDTO
import nz.co.belretro.droidbanking.features.customerdetails.models.PrescribedInvestorRateDTO
import nz.co.belretro.droidbanking.features.customerdetails.models.PrescribedInvestorRatesDTO
import nz.co.belretro.droidbanking.features.documents.options.logic.models.RelatedCustomerDto
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel
import nz.co.belretro.droidbanking.styleguide.cells.radio.SGCellRadioGroupModel
import nz.co.belretro.droidbanking.styleguide.cells.radio.SGCellRadioModel
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import app.cells.BundledCellModels
import app.connection.ListenableConnection as ServiceRequest
import torrovik.TorroVikDetailsViewModel as TorroVikDetails
import kotlinx.coroutines.isActive
import app.banking.ui.AllowedCharsFilter
import app.logging3.ErrorLogger
import app.logging3.MessageLogger

/**
 * The view model is only ever in one of two modes, tracked by uiState.backIsClose. setupFormFields
 * sets it true for edit mode (save button and close icon shown), and updateFormState sets it false
 * for display mode (back arrow shown).
 */
class TaxDetailsViewModel(
  private val app: Application,
  private val customerDetailsRequestProvider: CustomerDetailsView,
  private val customerDetailsUpdateProvider: CustomerItemCallback,
  val prescribedInvestorRateService: PrescribedInvestorRatesApi,
  val prescribedInvestorRateListProvider: PrescribedInvestorRatesContract,
  val taxRateListService: TaxRatesApi,
  val crashlyticsProvider: ErrorLogger,
  private val analyticsProvider: MessageLogger,
  private val eventLoggerProvider: EventLogger,
  val featureModulesProvider: FeatureModulesProvider,
  private val documentOptionsProvider: DocumentOptionsProvider,
  coroutineDispatcherProvider: DispatcherProvider,
) : AndroidViewModel(app) {

  /**
   * All launched work runs on the provider's main dispatcher, so the coroutines can change
   * taxRates and the observable fields directly; onCleared cancels this job.
   */
  val scope: CoroutineScope =
      CoroutineScope(coroutineDispatcherProvider.mainDispatcher + kotlinx.coroutines.Job())

  /**
   * Each SingleLiveEvent below is a one-shot command to the screen; the Void ones are fired by
   * assigning null, which still notifies observers.
   */
  val launchIntentEvent = SingleLiveEvent<Intent>()
  val navigateBackEvent = SingleLiveEvent<Void>()
  val navigationIconEvent = SingleLiveEvent<Int>()

  val dismissKeyboardEvent = SingleLiveEvent<Void>()
  val clearFocusEvent = SingleLiveEvent<Void>()
  val requestFocusOnIrdNumberEvent = SingleLiveEvent<Void>()
  val startAnimationEvent = SingleLiveEvent<Void>()
  val resetAnimationEvent = SingleLiveEvent<Void>()
  val showSaveButtonEvent = SingleLiveEvent<Boolean>()
  val showAlertDialogEvent = SingleLiveEvent<SGMaterialAlertDialogFragment.DialogParams>()
  val showPickerEvent = SingleLiveEvent<BundledCellModels>()
  val hidePirPickerEvent = SingleLiveEvent<Void>()
  val launchDocumentsEvent = SingleLiveEvent<Void>()
  val launchIrdNumberEvent = SingleLiveEvent<Void>()
  /**
   * Unlike the events above, this is a plain MutableLiveData, so a new observer gets the latest
   * list of linked-customer rows again.
   */
  val rowItems = MutableLiveData<List<TorroVikDetails>>()

  /**
   * Read-only LiveData views over the same objects, so the screen observes without being able to
   * post; showJointDetails is rowItems itself.
   */
  val events = Events(
    launchIntent = launchIntentEvent,
    navigateBack = navigateBackEvent,
    navigationIcon = navigationIconEvent,
    dismissKeyboard = dismissKeyboardEvent,
    clearFocus = clearFocusEvent,
    requestFocusOnIRDNumber = requestFocusOnIrdNumberEvent,
    startAnimation = startAnimationEvent,
    resetAnimation = resetAnimationEvent,
    showSaveButton = showSaveButtonEvent,
    showAlertDialog = showAlertDialogEvent,
    showPicker = showPickerEvent,
    hidePIRPicker = hidePirPickerEvent,
    launchDocumentsScreen = launchDocumentsEvent,
    launchIrdNumberScreen = launchIrdNumberEvent,
    showJointDetails = rowItems,
  )

  /**
   * Filled lazily on the first picker open and kept for the life of the view model; later opens
   * reuse the list as long as it is non-empty.
   */
  var pirRates: MutableList<PrescribedInvestorRateDTO> = ArrayList()
  var taxRates: MutableList<TaxRateDTO> = ArrayList()

  /**
   * Callback for the PIR list request; every outcome hides the status panel, and only a non-null
   * reply goes on to open the picker.
   */
  val pirRateListener = object : PrescribedInvestorRatesContract.PrescribedInvestorRatesListener {
    override fun onCancel() = hideStatusPanel()
    // A null dto leaves pirRates untouched and shows no picker. A dto whose list is null still
    // opens the picker, which then has no rows.
    override fun onRatesLoaded(dto: PrescribedInvestorRatesDTO?) {
      if (dto == null) {
        hideStatusPanel()
        return
      }
      dto.prescribedInvestorRates?.let { pirRates.addAll(it) }
      // Sorted by pirRate's natural order so the radio rows appear in a stable ascending order;
      // rates are appended, not replaced.
      if (pirRates.size > 1) pirRates.sortWith(compareBy { it.pirRate })
      hideStatusPanel()
      showPirPicker()
    }

    override fun onError() = hideStatusPanel()
  }

  /**
   * Registered in validateAndSave right before the update is sent, and receives the outcome of
   * that one save.
   */
  private val updateListener = object : ServiceRequest.ResultListener<CustomerDTO> {
    override fun onSuccess(result: CustomerDTO) {
      val eventBuilder = AnalyticsEvent.EventBuilder()
      eventBuilder.setId("CustDetailsTaxChangeAndroid")
      eventBuilder.putData("action", "User successfully updates contact details")

      // Each flag is checked on its own, so one analytics event can carry any mix of the three
      // changes.
      when {
        isIrdNumberChanged() -> eventBuilder.putData("IRD number change", "IRDnumber")
      }
      when {
        isPirChanged() -> eventBuilder.putData("PIR number change", "PIRnumber")
      }
      when {
        isTaxRateChanged() -> eventBuilder.putData("Tax rate change", "TaxRate")
      }
      eventBuilder.build(eventLoggerProvider)

      // The analytics checks above must run before this block, because nulling selectedPir makes
      // isPirChanged return false from then on. The chosen PIR is written into the result and
      // promoted to originalPir, so the next comparison starts from the saved value.
      if (isPirChanged()) {
        result.prescribedInvestorRate = PrescribedInvestorRateDTO(
          selectedPir?.pirCode, selectedPir?.pirCode,
        )
        originalPir = selectedPir
        selectedPir = null
      }
      // Updates the existing customer object in place, so later change checks compare against the
      // saved values. saved then keeps the save button hidden through updateSaveButton.
      customer.copyFrom(result)
      saving = false
      saved = true
      isAnimating = true
      startAnimationEvent.value = null
    }

    // Clearing saving before updateSaveButton brings the save button back so the user can retry
    // after the dialog.
    override fun onError(errorCode: Int, errorMessage: String) {
      saving = false
      updateSaveButton()
      showUpdateFailedDialog()
    }

    // Replies that come as messages also end the save. Their error code decides between a form
    // error and the generic failure dialog.
    override fun onMessage(errorCode: Int, errorMessage: String) {
      saving = false
      updateSaveButton()
      // The one code handled here puts the IRD number error text on the form and hides the status
      // panel instead of showing a dialog; any other code gets the failure dialog.
      when (errorCode) {
        6666661 -> {
          uiState.irdNumberForm.setErrorText(app.getString(R.string.TaxDetails_IRDNumber_Error))
          hideStatusPanel()
        }

        else -> showUpdateFailedDialog()
      }
    }
  }

  val uiState = UiState()
  /**
   * Filled from the arguments' joint list, while jointCustomers is filled from the nonPersonal
   * list; both only feed the linked-customer rows and the IRD-dialog choice.
   */
  var primaryCustomers: MutableList<CustomerDTO> = ArrayList()
  var jointCustomers: MutableList<CustomerDTO> = ArrayList()
  var saving: Boolean = false
  /** True while the status panel's save animation runs (set when it starts, cleared by the screen when it ends). */
  var isAnimating: Boolean = false
  var saved: Boolean = false
  /**
   * Null means the user has not picked in this session; selectedPir and selectedTaxRate are what
   * the is...Changed checks and the save use.
   */
  var selectedPir: PrescribedInvestorRateDTO? = null
  var selectedTaxRate: TaxRateDTO? = null
  var originalPir: PrescribedInvestorRateDTO? = null

  /**
   * Hides the keyboard once the entered IRD number reaches MAX_IRD_NUMBER_LENGTH characters (11).
   * For example, a fully typed 11-character value triggers it, while a 9-digit value does not.
   */
  private val irdNumberLengthCallback = object : Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
      if (uiState.irdNumberForm.value?.get()?.length == MAX_IRD_NUMBER_LENGTH) dismissKeyboardEvent.value = null
    }
  }

  /**
   * Must be set by loadCustomer before anything reads it; most methods below read it, and reading
   * it earlier throws.
   */
  lateinit var customer: CustomerDTO

  /**
   * Entry point for the screen. The customer lists are taken only on the first call, the tax rates
   * are fetched only while empty, and the form is then rebuilt.
   */
  fun loadCustomer(wrapper: CustomerArgsWrapper?) {
    analyticsProvider.logInfo("ChangeDetails")
    // While in edit mode (backIsClose true), a reload is skipped so the user's unsaved entries
    // stay on screen.
    if (uiState.backIsClose.get()) return

    // Only the first call takes values from the wrapper; later calls keep the current customer and
    // lists, including any copyFrom updates.
    if (!::customer.isInitialized) {
      wrapper?.individual?.also { customer = it }
      wrapper?.joint?.also {
        primaryCustomers.clear()
        primaryCustomers.addAll(it)
      }

      wrapper?.nonPersonal?.also {
        jointCustomers.clear()
        jointCustomers.addAll(it)
      }
    }
    // This runs before saving is set below, so on the first load the button state comes from the
    // earlier flags until populateForm refreshes it.
    updateSaveButton()
    when {
      // The RWT list is fetched once. The form is only built after the fetch ends, so tax rate
      // lookups have the list to search.
      taxRates.isEmpty() -> {
        showStatusPanel()
        saving = true
        scope.launch {
          try {
            val result = taxRateListService.getRwtRates()
            if (result.isSuccessful) {
              result.body()?.let { taxRates.addAll(it) }
              taxRates.sortWith(compareBy { it.ratePercentage })
            } else {
              crashlyticsProvider.logError(Throwable("Tax rate list request failure: ${result.code()}"))
            }
          } catch (t: Throwable) {
            crashlyticsProvider.logError(t)
          }
          // The form is built on success and failure alike; on failure taxRates stays empty and
          // the tax rate cell shows empty text.
          saving = false
          populateForm()
        }
        // The screen-view analytics event is only logged on this branch, that is, while the tax
        // rate list has not yet been loaded.
        AnalyticsEvent.EventBuilder().apply {
          setId("CustDetailsTaxAndroid")
          putData("action", "User views screen")
          build(eventLoggerProvider)
        }
      }

      else -> populateForm()
    }
  }

  private fun showUpdateFailedDialog() {
    showAlertDialogEvent.value = SGMaterialAlertDialogFragment.DialogParams().apply {
      title = app.getString(R.string.TaxDetails_UpdateFailed_Heading)
      message = app.getString(R.string.TaxDetails_UpdateFailed_Message)
      positiveText = app.getString(R.string.Ok)
      cancelable = false
      listener = DialogCancelCallback(this@TaxDetailsViewModel)
    }
  }

  /**
   * Formats with at most one decimal place, so 28.0 gives "28" and 10.5 gives "10.5" before the
   * rate string wraps it. A null rate makes DecimalFormat throw, which yields null.
   */
  private fun formatTaxRate(taxRate: Float?): String? = try {
    val rate = DecimalFormat("0.#").format(taxRate)
    app.getString(R.string.TaxDetails_TaxRate, "$rate%")
  } catch (e: Exception) {
    null
  }

  /**
   * Returns the bare percent for a tax code, such as "10.5%". An unknown or null code leaves
   * ratePercentage null, so format throws and the result is null rather than "null%".
   */
  private fun findTaxRatePercent(taxCode: String?): String? = try {
    val taxRate = taxRates.firstOrNull { it.code == taxCode }
    "${DecimalFormat("0.#").format(taxRate?.ratePercentage)}%"
  } catch (e: Exception) {
    null
  }

  /**
   * Builds the row for one linked customer. The cases are chosen in order: a missing IRD number
   * first, then a missing tax rate, then a full row.
   */
  private fun buildCustomerRow(dto: CustomerDTO, related: List<RelatedCustomerDto>?): TorroVikDetails {
    // Prefers the rate found through the loaded list and falls back to the stored rate text, so a
    // row still shows a rate when the list failed to load.
    val taxRate = findTaxRatePercent(dto.taxDetails?.taxCode) ?: dto.taxDetails?.taxRateOnInterestEarned?.takeIf { it.isNotEmpty() }
    val currentRate = taxRate?.takeIf { it.isNotEmpty() }?.let { app.getString(R.string.TaxDetails_TaxRate, it) }

    // The row for a missing IRD number shows the text for the first rate flagged as the default
    // when there is no IRD number. It uses the error string if formatting fails, and shows nothing
    // if no rate is flagged.
    val defaultFallback = taxRates.firstOrNull { it.defaultIfNoIrdNumber == true }?.let {
      try {
        app.getString(R.string.TaxDetails_TaxRateDefaultMissingIRDNumber, "${DecimalFormat("0.#").format(it.ratePercentage)}%")
      } catch (e: Exception) {
        app.getString(R.string.TaxDetails_TaxRateDefaultMissingIRDNumberError)
      }
    }

    return when {
      dto.taxDetails?.irdNumber.isNullOrEmpty() -> TorroVikDetails(
        name = displayName(dto, related),
        irdNumber = app.getString(R.string.TaxDetails_OtherTaxDetails_IrdMissing),
        taxRate = "",
        taxRateMessage = defaultFallback ?: "",
        irdClick = { showIrdNumberDialog() },
        taxRateClick = { openTaxRateHelp() },
      )

      currentRate.isNullOrEmpty() -> TorroVikDetails(
        name = displayName(dto, related),
        irdNumber = dto.taxDetails?.irdNumber ?: "",
        taxRate = app.getString(R.string.TaxDetails_OtherTaxDetails_IrdMissing), // No tax rate
        taxRateMessage = null, // No default text when the IRD number exists
        irdClick = { showIrdNumberDialog() },
        taxRateClick = { openTaxRateHelp() },
      )

      else -> TorroVikDetails(
        name = displayName(dto, related),
        irdNumber = dto.taxDetails?.irdNumber ?: "",
        taxRate = currentRate,
        taxRateMessage = null,
        irdClick = { showIrdNumberDialog() },
        taxRateClick = { openTaxRateHelp() },
      )
    }
  }

  /**
   * With any linked customers present, this asks the screen to open the IRD number screen.
   * Otherwise it shows a cancelable information dialog.
   */
  private fun showIrdNumberDialog() {
    when {
      primaryCustomers.isNotEmpty() || jointCustomers.isNotEmpty() -> launchIrdNumberEvent.value = null
      else -> showAlertDialogEvent.value = SGMaterialAlertDialogFragment.DialogParams().apply {
        title = app.getString(R.string.TaxDetails_IrdNumberDialog_Header)
        message = app.getString(R.string.TaxDetails_IrdNumberDialog_Message)
        positiveText = app.getString(R.string.Ok)
        cancelable = true
      }
    }
  }

  /**
   * Both sides are compared after IrdNumberUtils.normalize, so formatting differences are not
   * treated as a change. With no stored number, any non-empty entry counts as a change.
   */
  fun isIrdNumberChanged(): Boolean {
    val storedIrdNumber = customer.taxDetails?.irdNumber
    val enteredIrdNumber = uiState.irdNumberForm.value?.get()

    return when {
      storedIrdNumber != null -> IrdNumberUtils.normalize(storedIrdNumber) != enteredIrdNumber?.let { IrdNumberUtils.normalize(it) }
      enteredIrdNumber.isNullOrEmpty() -> false
      else -> true
    }
  }

  /**
   * Only a PIR picked in this session can count as a change, and it is compared against
   * originalPir's rate, not against the customer.
   */
  fun isPirChanged(): Boolean = when {
    selectedPir == null -> false
    else -> originalPir?.pirRate != uiState.pirForm.value.get()
  }

  /**
   * A pick counts as a change only when its code differs from the customer's stored taxCode.
   */
  fun isTaxRateChanged(): Boolean = when {
    selectedTaxRate == null -> false
    else -> customer.taxDetails?.taxCode != selectedTaxRate?.code
  }

  /**
   * Rebuilds all cells from the customer and the loaded lists, then ends in display mode with
   * focus cleared.
   */
  fun populateForm() {
    hideStatusPanel()

    uiState.irdNumberForm.value.set(customer.taxDetails?.irdNumber)

    app.getString(R.string.TaxDetails_IRDNumber_Label).let { label ->
      bindFormCell(
        uiState.irdNumberForm,
        label,
        app.getString(R.string.TaxDetails_IRDNumber_Hint),
        View.OnClickListener { requestFocusOnIrdNumberEvent.value = null },
      )

      // The IRD cell accepts only the characters in the resource character set and at most
      // MAX_IRD_NUMBER_LENGTH characters. The validator reuses isValidIrdNumber, so an empty or
      // failing number shows the IRD error text.
      uiState.irdNumberForm.apply {
        keyboardInputType.set(InputType.TYPE_CLASS_PHONE or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
        filters.set(arrayOf<InputFilter>(AllowedCharsFilter(app.getString(R.string.TaxDetails_IRDNumberCharacterSet)), InputFilter.LengthFilter(MAX_IRD_NUMBER_LENGTH)))
        imeOptions.set(EditorInfo.IME_ACTION_NEXT)
        setValidator { value -> if (value.isNullOrEmpty() || !isValidIrdNumber(value)) app.getString(R.string.TaxDetails_IRDNumber_Error) else null }
        pressed.set(true)
        startClickListener.set(View.OnClickListener { requestFocusOnIrdNumberEvent.value = null })
      }
    }

    customer.taxDetails?.irdNumber?.takeIf { it.isNotEmpty() }?.also { uiState.irdNumberForm.value.set(customer.taxDetails?.irdNumber) }

    updateIrdNumberHint()
    setupTaxRateField()

    // The PIR cell is bound and made visible only when originalPir carries a rate; otherwise
    // pirFormVisible keeps its earlier value.
    originalPir?.pirRate?.also { rate ->
      bindFormCell(
        uiState.pirForm,
        app.getString(R.string.TaxDetails_Pir_Label),
        app.getString(R.string.TaxDetails_Pir_Hint),
        View.OnClickListener {
          // Taps are ignored once the view model's request scope was cancelled.
          if (!scope.isActive) return@OnClickListener
          when {
            pirRates.isEmpty() -> {
              showStatusPanel()
              prescribedInvestorRateListProvider.requestPrescribedInvestorRates(pirRateListener)
            }

            else -> showPirPicker()
          }
        },
      )

      uiState.pirForm.startClickListener.set(View.OnClickListener { openPirHelp() })
      uiState.pirForm.value.set(rate)
      uiState.pirFormVisible.set(true)
    }

    // Rows for the other customers linked to this customer
    val rows = buildList {
      primaryCustomers.forEach { dto -> add(buildCustomerRow(dto, documentOptionsProvider.getCachedOptions()?.relatedCustomers?.joint)) }
      jointCustomers.forEach { dto -> add(buildCustomerRow(dto, documentOptionsProvider.getCachedOptions()?.relatedCustomers?.nonPersonal)) }
    }

    // hasCustomers controls whether the linked-customer rows are shown; updateFormState sets it
    // again from rowItems.
    uiState.hasCustomers.set(rows.isNotEmpty())
    rowItems.value = rows

    // Must run after rowItems is set, because updateFormState reads rowItems.value to decide
    // hasCustomers.
    updateFormState()

    clearFocusEvent.value = null
  }

  /**
   * Used when a tax rate tap finds the list empty. A failed request, an empty body or an exception
   * is logged and only hides the panel; a good reply fills and sorts the list, then opens the
   * picker.
   */
  fun populateAndShowTaxRatePicker() {
    when {
      taxRates.isEmpty() -> {
        showStatusPanel()
        scope.launch {
          try {
            val result = taxRateListService.getRwtRates()
            when {
              !result.isSuccessful -> {
                hideStatusPanel()
                crashlyticsProvider.logError(Throwable("Tax rate list request failure: ${result.code()}"))
              }

              // isNullOrEmpty covers both a missing body and an empty list, so the body!! below
              // cannot see null.
              result.body().isNullOrEmpty() -> {
                crashlyticsProvider.logError(Throwable("Tax rate list request failure, empty response"))
                hideStatusPanel()
              }

              else -> {
                taxRates.addAll(result.body()!!)

                when {
                  taxRates.size > 1 -> taxRates.sortWith(compareBy { it.ratePercentage })
                }
                hideStatusPanel()
                showTaxRatePicker()
              }
            }
          } catch (t: Throwable) {
            crashlyticsProvider.logError(t)
            hideStatusPanel()
          }
        }
      }

      else -> showTaxRatePicker()
    }
  }

  /**
   * Switches all three cells into edit mode. It uses the default style, collapses the cells and
   * wires the PIR and tax rate icon taps to their pickers.
   */
  fun setupFormFields() {
    uiState.irdNumberForm.apply {
      useDefaultStyle()
      expanded.set(false)
    }

    uiState.pirForm.apply {
      useDefaultStyle()
      expanded.set(false)
      iconClickListener.set(View.OnClickListener {
        when {
          pirRates.isEmpty() -> prescribedInvestorRateListProvider.requestPrescribedInvestorRates(pirRateListener)
          else -> showPirPicker()
        }
      })
    }

    uiState.taxRateForm.apply {
      useDefaultStyle()
      expanded.set(false)
      iconClickListener.set(View.OnClickListener {
        when {
          taxRates.isEmpty() -> populateAndShowTaxRatePicker()
          else -> showTaxRatePicker()
        }
      })
    }

    // Removing first keeps the length callback registered only once, even though each picker
    // opening calls this again.
    uiState.irdNumberForm.value.removeOnPropertyChangedCallback(irdNumberLengthCallback)
    uiState.irdNumberForm.value.addOnPropertyChangedCallback(irdNumberLengthCallback)
    // Entering edit mode: updateSaveButton then shows the save button and close icon, unless a
    // save is running or finished, and the linked rows are hidden.
    uiState.backIsClose.set(true)
    updateSaveButton()
    uiState.hasCustomers.set(false)
  }

  /**
   * With no stored IRD number, the label shows the IRD error text in orange; otherwise it shows
   * the hint and the default colour.
   */
  private fun updateIrdNumberHint() {
    uiState.irdNumberForm.label.set(null)
    val irdNumber = customer.taxDetails?.irdNumber
    if (irdNumber.isNullOrEmpty()) {
      uiState.irdNumberForm.hintTextColor.set(R.color.SG_OrangeText)
      uiState.irdNumberForm.label.set(app.getString(R.string.TaxDetails_IRDNumber_Error))
    } else {
      uiState.irdNumberForm.hintTextColor.set(null)
      uiState.irdNumberForm.label.set(app.getString(R.string.TaxDetails_IRDNumber_Hint))
    }
  }

  /**
   * The tax rate cell shows a rate only when the customer's code is in the loaded list and an IRD
   * number is stored. Otherwise the value is empty, which validateAndSave rejects.
   */
  fun setupTaxRateField() {
    uiState.taxRateForm.bottomSpacing.set(0)
    bindFormCell(
      uiState.taxRateForm,
      app.getString(R.string.TaxDetails_TaxRate_Label),
      app.getString(R.string.TaxDetails_TaxRate_Hint),
      View.OnClickListener {
        if (taxRates.isEmpty()) populateAndShowTaxRatePicker()
        else showTaxRatePicker()
      })
    uiState.taxRateForm.apply {
      pressed.set(true)
      startClickListener.set(View.OnClickListener { openTaxRateHelp() })
      setValidator { value -> if (value.isNullOrEmpty()) app.getString(R.string.TaxDetails_TaxRate_Error) else null }
      val currentTaxRate = findTaxRatePercent(customer.taxDetails?.taxCode)
      val taxRate = uiState.taxRateForm.value
      if (currentTaxRate.isNullOrEmpty()) taxRate.set("")
      else {
        if (customer.taxDetails?.irdNumber.isNullOrEmpty()) taxRate.set("")
        else taxRate.set(app.getString(R.string.TaxDetails_TaxRate, currentTaxRate))
      }
      updateDefaultTaxRate(customer.taxDetails?.irdNumber.isNullOrEmpty())
      clearErrorText()
    }
  }

  /**
   * Sets the default-rate message only when a rate is flagged as the default; otherwise the
   * earlier message stays. The tax rate cell is disabled while the IRD number is missing.
   */
  fun updateDefaultTaxRate(irdNumberMissing: Boolean) {
    val defaultRate = taxRates.firstOrNull { it.defaultIfNoIrdNumber == true }
    if (defaultRate != null) {
      try {
        val percentage = DecimalFormat("0.#").format(defaultRate.ratePercentage)
        uiState.defaultTaxRateMessage.set(app.getString(R.string.TaxDetails_TaxRateDefaultMissingIRDNumber, "$percentage%"))
      } catch (e: Exception) {
        uiState.defaultTaxRateMessage.set(app.getString(R.string.TaxDetails_TaxRateDefaultMissingIRDNumberError))
      }
    }
    uiState.irdMissing.set(irdNumberMissing)
    uiState.taxRateForm.enabled.set(!irdNumberMissing)
  }

  /**
   * Counterpart of setupFormFields: it puts the cells in compact display mode, removes the picker
   * icon taps, sets back-arrow mode and shows the linked rows again if there are any.
   */
  fun updateFormState() {
    resetFormCell(uiState.irdNumberForm)
    updateIrdNumberHint()
    resetFormCell(uiState.pirForm)
    uiState.pirForm.iconClickListener.set(null)
    resetFormCell(uiState.taxRateForm)
    uiState.taxRateForm.iconClickListener.set(null)
    uiState.taxRateForm.clearErrorText()
    updateDefaultTaxRate(customer.taxDetails?.irdNumber.isNullOrEmpty())
    if (uiState.taxRateForm.label.get().isNullOrEmpty()) {
      uiState.taxRateForm.label.set(app.getString(R.string.TaxDetails_TaxRate_Hint))
    }
    uiState.backIsClose.set(false)
    updateSaveButton()
    uiState.hasCustomers.set(rowItems.value.isNullOrEmpty().not())
  }

  /**
   * While saving, or after a successful save, the save button is hidden and the navigation icon is
   * swapped for a transparent one, so the user cannot act mid-save.
   */
  fun updateSaveButton() {
    when {
      saving || saved -> {
        showSaveButtonEvent.value = false
        navigationIconEvent.value = R.drawable.ic_transparent_24dp
      }

      else -> updateNavigationIcon()
    }
  }

  /**
   * The save button is visible only in edit mode, which also shows the close icon; display mode
   * shows the back arrow.
   */
  fun updateNavigationIcon() {
    showSaveButtonEvent.value = uiState.backIsClose.get()
    navigationIconEvent.value = when {
      uiState.backIsClose.get() -> R.drawable.sg_icon_close_blue_24dp
      else -> R.drawable.sg_icon_arrow_back_blue_24dp
    }
  }

  /**
   * Validates both fields on every call so both errors can show together, and sends the update
   * only when both pass.
   */
  fun validateAndSave() {
    val irdNumber = uiState.irdNumberForm.value?.get()
    val irdError = when {
      irdNumber.isNullOrEmpty() -> app.getString(R.string.TaxDetails_IRDNumber_Error)
      else -> when {
        isValidIrdNumber(irdNumber) -> null
        else -> app.getString(R.string.TaxDetails_IRDNumber_Error)
      }
    }
    // A null error clears the cell's error; on error the label is also cleared.
    uiState.irdNumberForm.setErrorText(irdError)
    when {
      irdError != null -> uiState.irdNumberForm.label.set(null)
    }
    val irdNumberValid = irdError == null

    // The tax rate only has to be non-empty; its content is not checked against the list here.
    val taxRate = uiState.taxRateForm.value?.get()
    val taxRateValid = when {
      taxRate.isNullOrEmpty() -> {
        uiState.taxRateForm.setErrorText(app.getString(R.string.TaxDetails_TaxRate_Error))
        uiState.taxRateForm.label.set(null)
        false
      }

      else -> {
        uiState.taxRateForm.setErrorText(null)
        true
      }
    }
    when {
      // Hides the save button and the navigation icon and shows the confirmation panel, then marks
      // saving so updateSaveButton keeps them hidden until the reply comes.
      irdNumberValid && taxRateValid -> {
        showSaveButtonEvent.value = false
        navigationIconEvent.value = R.drawable.ic_transparent_24dp
        uiState.statusPanelVisible.set(true)
        uiState.statusTitle.set(app.getString(R.string.TaxDetails_StatusPanel_StatusText))
        uiState.statusText.set(app.getString(R.string.TaxDetails_StatusPanel_ConfirmationText))
        saving = true
        // The listener is registered before the update is sent, so the reply cannot arrive without
        // a handler.
        customerDetailsUpdateProvider.registerListener(updateListener)
        val update = CustomerDTO.copy(customer)
        // Changes are only applied when the copy has tax details. Otherwise the unchanged copy is
        // sent, apart from any PIR change applied here.
        when {
          update.taxDetails != null -> {
            when {
              isIrdNumberChanged() -> update.taxDetails = customer.taxDetails?.copy(irdNumber = uiState.irdNumberForm.value.get())
            }
            when {
              isPirChanged() -> update.prescribedInvestorRate = PrescribedInvestorRateDTO(
                selectedPir?.pirCode, selectedPir?.pirCode,
              )
            }
            when {
              isTaxRateChanged() -> {
                update.taxDetails?.taxCodeOnInterestEarned = selectedTaxRate?.code
                // Uses the Float's plain string form, so 10.5 becomes "10.5%" and 33.0 becomes
                // "33.0%", unlike the one-decimal format shown on screen.
                update.taxDetails?.taxRateOnInterestEarned = "${selectedTaxRate?.ratePercentage}%"
              }
            }
          }
        }
        customerDetailsUpdateProvider.onCustomerSelected(update)
      }
    }
  }

  /**
   * Enters edit mode, then builds one radio row per loaded PIR with the current choice checked. It
   * sends the rows to the screen as a bottom picker after the keyboard and focus are cleared.
   */
  fun showPirPicker() {
    setupFormFields()
    val currentPir = (selectedPir ?: originalPir)
    val radios = pirRates.map { pir ->
      SGCellRadioModel().apply {
        label.set(pir.pirRate)
        // Preselects the session pick if there is one, else the original PIR, by matching rate
        // text.
        val isChecked = currentPir?.pirRate == pir.pirRate
        when {
          isChecked -> checked.set(true)
        }
        // The preselection above is set before this callback is attached, so it does not count as
        // a user pick. Only a row becoming checked records selectedPir, updates the cell and
        // closes the picker.
        checked.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
          override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            when {
              checked.get() -> {
                selectedPir = pir
                uiState.pirForm.value.set(pir.pirRate)
                hidePirPickerEvent.value = null
              }
            }
          }
        })
      }
    }.toMutableList()
    val group = SGCellRadioGroupModel().apply { items.addAll(radios) }
    val modelGroups = arrayListOf(group)
    val cellModels = BundledCellModels(Bundle()).apply {
      setDisplayIndex(42)
      setHeaderText(app.getString(R.string.TaxDetails_PIRPickerHeading))
      bundle.putString("SGDPET", "")
      setFooterText("")
      setModels(modelGroups)
      bundle.putBoolean("SGDPIC", true)
    }
    dismissKeyboardEvent.value = null
    clearFocusEvent.value = null
    showPickerEvent.value = cellModels
  }

  /**
   * Works like showPirPicker but for tax rates, preselecting the session pick or else the
   * customer's stored code.
   */
  private fun showTaxRatePicker() {
    setupFormFields()
    val currentTaxRate = (selectedTaxRate?.code ?: customer.taxDetails?.taxCode)
    // Only rates with onlineAssignmentAllowed true and defaultIfNoIrdNumber exactly false are
    // offered; a null flag excludes a rate.
    val radios = taxRates.filter { it.onlineAssignmentAllowed == true && it.defaultIfNoIrdNumber == false }.map { tax ->
      SGCellRadioModel().apply {
        label.set(formatTaxRate(tax.ratePercentage))
        fullWidth.set(true)
        val isChecked = currentTaxRate == tax.code
        when {
          isChecked -> checked.set(true)
        }
        checked.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
          override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            when {
              checked.get() -> {
                selectedTaxRate = tax
                uiState.taxRateForm.value.set(formatTaxRate(tax.ratePercentage))
                // The tax rate picker reuses the PIR picker's hide event to close itself.
                hidePirPickerEvent.value = null
              }
            }
          }
        })
      }
    }.toMutableList()
    val group = SGCellRadioGroupModel().apply { items.addAll(radios) }
    val modelGroups = arrayListOf(group)
    val cellModels = BundledCellModels(Bundle()).apply {
      setDisplayIndex(42)
      setHeaderText(app.getString(R.string.TaxDetails_TaxRate_Label))
      bundle.putString("SGDPET", "")
      setFooterText("")
      setModels(modelGroups)
      bundle.putBoolean("SGDPIC", true)
      bundle.putBoolean("SGDPLMLCH", true)
    }
    dismissKeyboardEvent.value = null
    clearFocusEvent.value = null
    showPickerEvent.value = cellModels
  }

  /** Leaves the screen (the navigation icon's back action). */
  fun navigateBack() {
    navigateBackEvent.value = null
  }

  /**
   * Shows a blank panel and resets the animation; callers set the title and text afterwards if
   * needed.
   */
  fun showStatusPanel() {
    resetAnimationEvent.value = null
    uiState.statusPanelVisible.set(true)
    uiState.statusTitle.set("")
    uiState.statusText.set("")
  }

  /**
   * Clears the title but leaves statusText as it was.
   */
  fun hideStatusPanel() {
    resetAnimationEvent.value = null
    uiState.statusPanelVisible.set(false)
    uiState.statusTitle.set("")
  }

  private fun openTaxRateHelp() {
    val url = "https://www.bank.example/goto/rwt"
    launchIntentEvent.value = Intent(Intent.ACTION_VIEW, Uri.parse(url))
  }

  private fun openPirHelp() {
    val url = "https://www.bank.example/goto/pir"
    launchIntentEvent.value = Intent(Intent.ACTION_VIEW, Uri.parse(url))
  }

  /**
   * Cancelling scope stops any tax rate fetch, and the PIR cell's tap handler checks isActive so
   * it ignores taps afterwards.
   */
  override fun onCleared() {
    super.onCleared()
    scope.cancel()
    originalPir = null
    customerDetailsRequestProvider.disconnect()
  }

  /**
   * Observable fields bound by the layout; the view model writes them and the binding updates the
   * views.
   */
  class UiState {
    val statusPanelVisible = ObservableBoolean()
    val statusTitle = ObservableField<String>()
    val statusText = ObservableField<String>()
    val irdNumberForm = SGCellFormModel()
    val taxRateForm = SGCellFormModel()
    val pirForm = SGCellFormModel()
    val pirFormVisible = ObservableBoolean(false)
    val irdMissing = ObservableBoolean(false)
    val defaultTaxRateMessage = ObservableField<String>()
    val hasCustomers = ObservableBoolean(false)
    val backIsClose = ObservableBoolean(false)
  }

  /**
   * Bundles every screen command so the screen can observe them from one object.
   */
  data class Events(
    val launchIntent: LiveData<Intent>,
    val navigateBack: LiveData<Void>,
    val navigationIcon: LiveData<Int>,
    val dismissKeyboard: LiveData<Void>,
    val clearFocus: LiveData<Void>,
    val requestFocusOnIRDNumber: LiveData<Void>,
    val startAnimation: LiveData<Void>,
    val resetAnimation: LiveData<Void>,
    val showSaveButton: LiveData<Boolean>,
    val showAlertDialog: LiveData<SGMaterialAlertDialogFragment.DialogParams>,
    val showPicker: LiveData<BundledCellModels>,
    val hidePIRPicker: LiveData<Void>,
    val launchDocumentsScreen: LiveData<Void>,
    val launchIrdNumberScreen: LiveData<Void>,
    val showJointDetails: LiveData<List<TorroVikDetails>>,
  )

  companion object {
    private const val MAX_IRD_NUMBER_LENGTH = 11

    /**
     * The cell's text takes the label argument and the cell's label takes the hint. The cell is
     * then reset to compact display style.
     */
    private fun bindFormCell(cell: SGCellFormModel, label: String?, hint: String?, listener: View.OnClickListener) {
      cell.text.set(label ?: "")
      cell.label.set(hint ?: "")
      cell.iconPadding.set(R.drawable.sg_icon_edit_blue_24dp)
      cell.endClickListener.set(listener)
      resetFormCell(cell)
    }

    /**
     * Shared by bindFormCell and updateFormState: it clears any error, uses compact style and
     * expands the cell.
     */
    private fun resetFormCell(cell: SGCellFormModel) {
      cell.clearErrorText()
      cell.useCompactStyle()
      cell.expanded.set(true)
    }

    /**
     * A name from the related list wins, matched by customer number as text. Otherwise it falls
     * back to addressee, name, short name and preferred name in that order, taking the first
     * non-empty one, or "".
     */
    private fun displayName(dto: CustomerDTO, related: List<RelatedCustomerDto>?): String {
      val relatedDisplayName = related?.firstOrNull { "${it.customerNumber}" == dto.customerNumber }?.name
      if (relatedDisplayName != null) return relatedDisplayName
      val tokens = listOfNotNull(dto.postalAddress?.addressee, dto.name, dto.shortName, dto.preferredName).filter { it.isNotEmpty() }
      return tokens.firstOrNull() ?: ""
    }

    // Eight-digit numbers get a leading zero; the check digit is a weighted mod-11 remainder,
    // using the secondary weights when the primary remainder is 1.
    private fun isValidIrdNumber(irdNumber: String): Boolean {
      // For example, "12345678" has eight digits and becomes "012345678", which passes the length
      // check.
      var digits = IrdNumberUtils.normalize(irdNumber)
      if (digits.length == 8) digits = "0$digits"
      if (digits.length < 9) return false
      val number = try {
        digits.toInt()
      } catch (e: NumberFormatException) {
        return false
      }
      // The number must lie between 10,000,000 and 150,000,000. Any longer digit string above that
      // range fails here, and a string that does not parse as an Int fails above.
      if (number < 10000000 || number > 150000000) return false
      val checkDigit = number % 10
      var remainder = IrdNumberUtils.checksumRemainder("0302070605040302000000", digits)
      if (remainder == 1) {
        remainder = IrdNumberUtils.checksumRemainder("0704030205020706000000", digits)
        if (remainder == 1) return false
      }
      // The last digit must equal 11 minus the remainder, or 0 when the remainder is 0. For
      // example, a remainder of 4 needs a last digit of 7, so 012345678 would then fail.
      return (if (remainder == 0) 0 else 11 - remainder) == checkDigit
    }
  }
}
