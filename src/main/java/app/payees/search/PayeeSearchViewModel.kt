/*
 * Loads the company list for payee search, turns it into sectioned cells and reports each outcome
 * to the UI through single-shot events. loadPayeesAsync runs loadCompanies and maps each failure
 * type to a dialog, a finish event or a logged block. loadCompanies checks the second factor,
 * refreshes the repository's company list and calls buildSectionedList, which rewrites
 * searchState.cells. PayeeCellClickListener, posted after each build, reads those same cells and
 * calls openPayee. openPayee posts RESULT_OK with the chosen company's key and name. Every path
 * through loadPayeesAsync posts hideProgressEvents.
 */
package app.payees.search

import app.logging3.MessageLogger
import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.talretro.contracts.PersonalDalnoToCompanyListRequester as DalnoToCompanyListProvider
import app.devices.view.FraudGuard
import app.android.AndroidFacade
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import app.logging5.EventLogger
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.payees.common.domain.DalnoToCompany
import nz.co.belretro.droidbanking.payees.search.logic.models.PayeeCompanySearchModel
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.cells.search.SGCellSearchModel
import nz.co.belretro.droidbanking.styleguide.cells.sectiongap.SGCellSectionGapModel
import nz.co.belretro.droidbanking.styleguide.cells.sectionheader.SGCellSectionHeaderModel
import nz.co.belretro.droidbanking.styleguide.cells.sectionlinebreak.SGCellSectionLineBreakModel
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import nz.co.belretro.droidbanking.util.StringUtil
import nz.co.belretro.droidbanking.payees.repository.PayeesRepository as PayeesRepository2
import app.session4.SessionStateListener
import java.util.Locale
import app.events2.ActivityFinishEvent
import payeeservice.PayeeServiceException
import java.text.ParseException
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor

/**
 * Dialog text comes from app's string resources. The second-factor gate, list provider,
 * repository, event bus, intent factory and event logger are each called by loadCompanies,
 * loadPayeesAsync or openPayee.
 */
class PayeeSearchViewModel(
  val app: Application,
  val dalnoToCompanyListProvider: DalnoToCompanyListProvider,
  val payeesRepositoryInternal: PayeesRepository2,
  val analyticsProvider: MessageLogger,
  val secondFactorAuthenticationProvider: FraudGuard,
  @JvmField val eventBusProvider: SessionStateListener,
  @JvmField val androidFrameworkClassFactory: AndroidFacade,
  val eventLoggerProvider: EventLogger
) : AndroidViewModel(app) {

  @JvmField
  val intentResultEvents: SingleLiveEvent<Pair<Int, Intent>> = SingleLiveEvent()
  @JvmField
  val startIntentEvents: SingleLiveEvent<Intent> = SingleLiveEvent()
  val errorDialogEvents: SingleLiveEvent<SGMaterialAlertDialogFragment.DialogParams> = SingleLiveEvent()
  @JvmField
  val hideKeyboardEvents: SingleLiveEvent<Void> = SingleLiveEvent()
  /**
   * Receives a new PayeeCellClickListener after each buildSectionedList, once the cells it will
   * index exist.
   */
  val flexiAdapterEvents: SingleLiveEvent<CellViewHolder.OnCellClickListener> = SingleLiveEvent()
  val refreshPinnedHeadersEvents: SingleLiveEvent<Void> = SingleLiveEvent()
  val showProgressEvents: SingleLiveEvent<String> = SingleLiveEvent()
  val hideProgressEvents: SingleLiveEvent<Void> = SingleLiveEvent()
  val searchResultsChangedEvents: SingleLiveEvent<Void> = SingleLiveEvent()
  /**
   * The same event objects are exposed typed as LiveData, so a value set on a field above reaches
   * observers of the matching Events member.
   */
  val events: Events = Events(intentResultEvents, startIntentEvents, errorDialogEvents, hideKeyboardEvents, flexiAdapterEvents, refreshPinnedHeadersEvents, showProgressEvents, hideProgressEvents)
  @JvmField
  val searchState: SearchState = SearchState()

  /**
   * Coroutines launched here run on the main dispatcher, and SupervisorJob keeps one child's
   * failure from cancelling the scope or its siblings.
   */
  val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
  /**
   * A new list is built on every buildSectionedList call and then copied into searchState.cells.
   * The click listener indexes the cells, not this list.
   */
  var sectionItems: MutableList<SGCellModel> = ArrayList()

  companion object {
    // The first character is upper-cased in the default locale, and a non-letter becomes "#". For
    // example, "acme" gives "A" and "123abc" gives "#". Text that StringUtil.isBlank reports blank
    // gives null.
    fun indexLetter(text: String): String? {
      return if (StringUtil.isBlank(text)) {
        null
      } else {
        val upperCase = text.uppercase(Locale.getDefault())
        val firstCharacter = upperCase[0]
        if (!Character.isLetter(firstCharacter)) "#" else java.lang.String.valueOf(firstCharacter)
      }
    }
  }

  /**
   * Catches nothing, so exceptions from the provider call or from list building reach the caller.
   * Without a passed second factor, it shows a non-retry dialog and leaves the repository and
   * cells untouched.
   */
  suspend fun loadCompanies() {
    if (!secondFactorAuthenticationProvider.isSecondFactorPassed()) {
      val title = app.getString(R.string.SecondFactorAuthenticationError_MelvaVoError_Title)
      val message = app.getString(R.string.SecondFactorAuthenticationError_MelvaVoError_Message)
      showErrorDialog(title, message, false)
      return
    }
    val payeeList = dalnoToCompanyListProvider.requestDalnoToCompanyList() as List<DalnoToCompany>
    // The repository's list is cleared and refilled in place, and onDalnoToCompaniesChanged is
    // called only after both steps.
    payeesRepositoryInternal.getDalnoToCompanies().clear()
    payeesRepositoryInternal.getDalnoToCompanies().addAll(payeeList)
    payeesRepositoryInternal.onDalnoToCompaniesChanged()

    buildSectionedList(payeeList)

    // Progress is hidden only once the cells are in place. An exception before this point leaves
    // hiding to the matching catch in loadPayeesAsync.
    hideProgressEvents.setValue(null)
  }

  /**
   * The first matching catch clause wins, so the specific FraudGuard, network, parse and
   * payee-service types must stay above the closing Exception catch, or it would take them all.
   * Only the FraudServiceException path asks showErrorDialog for a retry action.
   */
  suspend fun loadPayeesAsync() {
      try {
          loadCompanies()
      } catch (e: FraudGuard.FraudServiceException) {
          // Soft token removed: show error dialog
          showErrorDialog(
              app.getString(R.string.SecondFactorAuthenticationError_MelvaVoRemoved_Title),
              app.getString(R.string.SecondFactorAuthenticationError_MelvaVoRemoved_Message),
              true
          )
      } catch (e: FraudGuard.FraudAlertException) {
          // No dialog on this path: progress is hidden and ActivityFinishEvent(true) goes to the
          // event bus.
          hideProgressEvents.value = null
          eventBusProvider.post(ActivityFinishEvent(true))
      } catch (e: NetworkErrorInterceptor.NoInternetConnectionException) {
          // No internet connection: Show error dialog
          showErrorDialog(
              app.getString(R.string.NoInternetConnection_Title),
              app.getString(R.string.NoInternetConnection_Message),
              false
          )
      } catch (e: FraudGuard.DeviceBlockedException) {
          hideProgressEvents.value = null
          // Unlike showErrorDialog's dialogs, this one has a negative button and uses a
          // DateSettingsDialogListener.
          errorDialogEvents.value = SGMaterialAlertDialogFragment.DialogParams().also {
              it.cancelable = false
              it.title = app.getString(R.string.SecondFactorAuthentication_TimeZoneError_Title)
              it.message = app.getString(R.string.SecondFactorAuthentication_TimeZoneError_Message)
              it.positiveText = app.getString(R.string.SecondFactorAuthentication_TimeZoneError_Update)
              it.negativeText = app.getString(R.string.SecondFactorAuthentication_TimeZoneError_Later)
              it.listener = DateSettingsDialogListener(this)
              it.useDarkTheme = true
          }
      } catch (e: FraudGuard.FraudCheckFailedException) {
          // The blocked action is logged under "CreateDalnoTo" before the cool-down dialog is
          // posted.
          FraudGuard.FraudEventLogger.logBlockedAction(
              eventLoggerProvider,
              "CreateDalnoTo"
          )
          // The dialog is built directly so it can attach ResetDialogListener, and its text comes
          // from fixed strings, not from the exception.
          hideProgressEvents.value = null
          errorDialogEvents.value = SGMaterialAlertDialogFragment.DialogParams().also {
              it.cancelable = false
              it.title = app.getString(R.string.SecondFactorAuthentication_Fraud2FACoolDownError_Title)
              it.message = app.getString(R.string.SecondFactorAuthentication_Fraud2FACoolDownError_Message)
              it.positiveText = app.getString(R.string.SecondFactorAuthenticationError_DialogButton)
              it.listener = ResetDialogListener(this)
              it.useDarkTheme = true
          }
      } catch (e: ParseException) {
          // Unparseable response: Show error dialog
          showErrorDialog(
              app.getString(nz.co.belretro.droidbanking.payees.R.string.PayeeSearch_GenericErrorTitle),
              app.getString(nz.co.belretro.droidbanking.payees.R.string.DalnoToCompanyListProvider_RequestFailed),
              false
          )
      } catch (e: PayeeServiceException) {
          // The exception's errorMessage is shown as is, under the generic title.
          showErrorDialog(
              app.getString(nz.co.belretro.droidbanking.payees.R.string.PayeeSearch_GenericErrorTitle),
              e.errorMessage,
              false
          )
      }  catch (e: Exception) {
          // Any other error: Show generic error dialog
          showErrorDialog(
              app.getString(nz.co.belretro.droidbanking.payees.R.string.PayeeSearch_GenericErrorTitle),
              app.getString(nz.co.belretro.droidbanking.payees.R.string.PayeeSearch_GenericErrorMessage),
              false
          )
      }
  }

  /**
   * The company key and name are written under two fixed keys through PayeeSearchIntent, which
   * wraps the intent that is then posted with RESULT_OK. A null companyName throws at the !!
   * before anything is posted.
   */
  fun openPayee(companyKey: Int, companyName: String?) {
    val intent = androidFrameworkClassFactory.newEmptyIntent()
    PayeeSearchIntent(intent).apply {
      putInt("PSRBWCK", companyKey)
      putString("PSRBWCN", companyName!!)
    }
    val result = Pair<Int, Intent>(Activity.RESULT_OK, intent)
    intentResultEvents.setValue(result)
  }

  /**
   * Companies are grouped by indexLetter in the order given. A header starts whenever the letter
   * differs from the previous company's, and every section after the first is preceded by a line
   * break. Only adjacent names merge: "Acme", "Apex", "Bolt" gives header A, Acme, Apex, line
   * break, header B, Bolt, while "Acme", "Bolt", "Apex" gives two A headers.
   */
  fun buildSectionedList(payeeCompanies: List<DalnoToCompany>) {
    // Create the sectioned list that will be displayed to the user.
    sectionItems = ArrayList()

    if (payeeCompanies.isNotEmpty()) {
      // Set the initial value of the current section to it's default.
      var currentSection: String? = null

      for (payeeCompany in payeeCompanies) {
        val key = payeeCompany.companyKey
        val model = PayeeCompanySearchModel().apply {
          backgroundColor.set(R.color.SG_DN_Background_Primary)
          rank = key
          title.set(payeeCompany.name)
        }
        // Index letter of the current company.
        val section = payeeCompany.name?.let { indexLetter(it) }
        // Add a new section when there is a letter section change.
        if (currentSection == null || currentSection != section) {
          val header = SGCellSectionHeaderModel().apply {
            titleColor.set(R.color.SG_DN_Background_Primary)
            title.set(section)
          }
          // Initial state ignores this
          if (currentSection != null) {
            sectionItems.add(SGCellSectionLineBreakModel())
          }
          sectionItems.add(header)

          // Keep the current section on hand so that we can compare it against future items.
          currentSection = section
        }

        // Add the item to be displayed.
        sectionItems.add(model)
      }
    } else {
      // Build "No payee" search model
      val model = SGCellSectionHeaderModel().apply {
        titleColor.set(R.color.SG_DN_Background_Primary)
        title.set(app.getString(nz.co.belretro.droidbanking.payees.R.string.PayeeSearch_NoPayees))
      }
      // An empty input still yields two cells, the no-payees header and a gap.
      sectionItems.add(model)
      sectionItems.add(SGCellSectionGapModel())
    }
    // The observable list is cleared and refilled in place, and ObservableArrayList notifies its
    // callbacks of both the clear and the addAll.
    val newCells = searchState.cells
    newCells.clear()
    newCells.addAll(sectionItems)

    // Both events are posted only after the cells are filled, so the adapter and its pinned
    // headers refresh against the new content.
    flexiAdapterEvents.setValue(PayeeCellClickListener(this))
    refreshPinnedHeadersEvents.setValue(null)
  }

  /**
   * Progress is hidden first, then a non-cancelable dialog is posted whose one button uses
   * RetryDialogListener, with retryAction passed through unchanged.
   */
  fun showErrorDialog(title: String, message: String, retryAction: Boolean) {
    hideProgressEvents.setValue(null)
    errorDialogEvents.setValue(
      SGMaterialAlertDialogFragment.DialogParams().apply {
        cancelable = false
        positiveText = app.getString(R.string.SecondFactorAuthenticationError_DialogButton)
        this.title = title
        this.message = message
        listener = RetryDialogListener(retryAction, this@PayeeSearchViewModel)
        useDarkTheme = true
      }
    )
  }

  data class Events(
    val finishWithResult: LiveData<Pair<Int, Intent>>,
    val startIntent: LiveData<Intent>,
    val showErrorDialog: LiveData<SGMaterialAlertDialogFragment.DialogParams>,
    val hideKeyboard: LiveData<Void>,
    val enableFlexiAdapter: LiveData<CellViewHolder.OnCellClickListener>,
    val refreshPinnedHeaders: LiveData<Void>,
    val showProgressDialog: LiveData<String>,
    val hideProgressDialog: LiveData<Void>
  )

  /**
   * cells is shared with PayeeCellClickListener, which casts each entry to SGCellModel.
   * buildSectionedList only puts SGCellModel subclasses there.
   */
  class SearchState {
    @JvmField val searchModel = SGCellSearchModel()
    @JvmField val cells: ObservableArrayList<Any> = ObservableArrayList<Any>()
    @JvmField val hasResults = ObservableBoolean(false)
    @JvmField val searchText = ObservableField<String>()

  }
}
