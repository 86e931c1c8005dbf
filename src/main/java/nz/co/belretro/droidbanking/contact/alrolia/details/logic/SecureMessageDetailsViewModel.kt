/*
 * Drives the secure-message details screen: it fills the observable fields in DetailsFields from
 * secureMessage and the user's accounts, and signals the screen through the event streams gathered
 * in events. secureMessage must be assigned before the screen resumes. onResume then either shows
 * details that are already loaded or starts a single details request through
 * StartDetailsRequestLambda. The linked account is matched first by its exact formatted number and
 * then by its normalised number. The result decides whether an account cell or a plain card-number
 * line is shown. notifyDeleteSuccess, given the view model, ends the screen with a success result.
 */
package nz.co.belretro.droidbanking.contact.alrolia.details.logic

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.OnLifecycleEvent
import accounts3.AccountRepository
import app.clock2.ClockProvider
import app.coroutines3.DispatcherProvider
import app.android.AndroidFacade
import app.media.ImageLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import app.ui.extensions.AccountLabels
import app.logging5.EventLogger
import app.alrolia.di.StartDetailsRequestLambda
import nz.co.belretro.droidbanking.contact.R
import nz.co.belretro.droidbanking.features.alrolia.logic.models.SecureMessage
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.cells.flexi.SGCellFlexiModel
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageExtras
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import app.ralvoria.SecureMessageRepository
import app.results.AccountNumberUtils
import util.lang.StringUtils

class SecureMessageDetailsViewModel constructor(
  val app: Application,
  private val timestampProvider: ClockProvider,
  val alroLiaProvider: SecureMessageRepository,
  private val sessionProvider: AccountRepository,
  coroutineDispatcherProvider: DispatcherProvider,
  val androidFrameworkClassFactory: AndroidFacade,
  val eventLoggerProvider: EventLogger,
  val imageLoader: ImageLoader
) :
  AndroidViewModel(app), LifecycleObserver {
  /**
   * Set on the first resume without loaded details and never reset here, so later resumes do not
   * start a second request.
   */
  var fetchStarted: Boolean = false
  /**
   * Must be assigned before onResume or populateDetails run, otherwise reading it throws
   * UninitializedPropertyAccessException.
   */
  lateinit var secureMessage: SecureMessage

  /**
   * Bindable state for the details layout; the strings start empty and the flags false until
   * populateDetails sets them.
   */
  class DetailsFields {
    val loading = ObservableBoolean()
    val error = ObservableBoolean()
    val summary = ObservableField("")
    val subject = ObservableField("")
    val cardNumber = ObservableField("")
    val noAccountFound = ObservableBoolean(false)
    val accountCell =
      SGCellFlexiModel()
    val accountCellVisible = ObservableBoolean(false)
    val date = ObservableField("")
    val body = ObservableField("")
    val yourReference = ObservableField("")
  }

  val details = DetailsFields()

  /**
   * Coroutines launched in this scope run on the main dispatcher under one parent Job, so
   * cancelling that Job cancels all of them.
   */
  val scope: CoroutineScope =
    CoroutineScope(coroutineDispatcherProvider.mainDispatcher + Job())

  val dialogEvents = SingleLiveEvent<SGMaterialAlertDialogFragment.DialogParams>()
  private val titleEvents = SingleLiveEvent<String>()
  private val deleteButtonVisible = SingleLiveEvent<Boolean>()
  private val replyButtonVisible = SingleLiveEvent<Boolean>()
  val startActivityEvents = SingleLiveEvent<Pair<Intent, Int>>()
  val finishActivityEvents = SingleLiveEvent<Pair<Int, Intent?>>()
  /**
   * The showProgressDialog, hideProgressDialog and finishActivity streams get new instances that
   * no field keeps, so this class never emits on them; the other six streams are backed by the
   * fields above.
   */
  val events =
    Events(
      dialogEvents,
      SingleLiveEvent(),
      SingleLiveEvent(),
      titleEvents,
      deleteButtonVisible,
      replyButtonVisible,
      startActivityEvents,
      finishActivityEvents,
      SingleLiveEvent()
    )

  fun populateDetails() {

    details.apply {
      subject.set(secureMessage.subject)
    }

    val linkedAccountNumber = secureMessage.linkedAccountNumber

    // With no linked account number the account cell is hidden and no card-number line is flagged.
    if (StringUtils.isBlank(linkedAccountNumber)) {
      details.noAccountFound.set(false)
      details.accountCellVisible.set(false)
    } else {

      // First try an exact match against each account's formatted number; a null account list
      // leaves account null.
      var account =
        sessionProvider.accounts?.firstOrNull {
          it.formattedAccountNumber == linkedAccountNumber
        }

      // Fall back to a normalised comparison, accepted only when it matches a single account
      if (account == null && linkedAccountNumber.length > 3) {
        // Normalise both sides and accept a match only if exactly one account fits; two accounts
        // that normalise alike give null.
        account =
          sessionProvider.accounts?.filter {
            AccountNumberUtils.normalizeAccountNumber(it.formattedAccountNumber) ==
              AccountNumberUtils.normalizeAccountNumber(secureMessage.linkedAccountNumber)
          }?.let {
            if (it.size == 1) {
              it[0]
            } else null
          }
      }

      // Without an account, the raw linked number is shown through the card-number string and
      // noAccountFound turns on.
      if (account == null) {
        details.cardNumber.set(
          app.getString(
            R.string.AlroLia_DetailsCardNumber,
            linkedAccountNumber
          )
        )
        details.noAccountFound.set(true)
      } else {
        details.noAccountFound.set(false)
      }

      if (account != null) {
        // Uses the loaded account image when there is one, otherwise the generic account drawable.
        val image = imageLoader.loadImage(account.imageUrl)
        if (image != null) {
          details.accountCell.style.image.set(image)
        } else {
          details.accountCell.style.count.set(R.drawable.ic_list_account_24dp)
        }
        account.let {
          details.accountCell.subtitleText.set(AccountLabels.displayName(it))
          details.accountCell.leadingText.set(
            if (it.isCreditCard) {
              SecureMessage.AccountMasker.maskAccountNumber(
                secureMessage.linkedAccountNumber
              )
            } else {
              it.formattedAccountNumber!!
            }
          )
          details.accountCell.subtitleAllowWrapping.set(true)
        }
        details.accountCellVisible.set(true)
      } else {
        details.accountCellVisible.set(false)
      }
    }

    details.apply {
      date.set(secureMessage.formatDate(timestampProvider.now))
      body.set(secureMessage.messageText)

      // A blank reference leaves yourReference at its previous value, which is empty on the first
      // fill.
      if (!StringUtils.isBlank(secureMessage.referenceNumber)) {
        yourReference.set(
          app.getString(
            R.string.AlroLia_YourReference,
            secureMessage.referenceNumber
          )
        )
      }
    }

    // Button visibility follows the actions the message permits.
    deleteButtonVisible.value = secureMessage.actionCanDelete
    replyButtonVisible.value = secureMessage.actionCanReply

  }

  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  fun onResume() {
    // The title is reset to empty on every resume.
    titleEvents.value = ""
    if (secureMessage.hasLoadedDetails) {
      populateDetails()
    } else {
      // The lambda is built on each resume but invoked only on the first one without loaded
      // details, guarded by fetchStarted.
      val startDetailsRequest = StartDetailsRequestLambda(this)
      // The details request is started only once
      if (!fetchStarted) {
        fetchStarted = true
        startDetailsRequest.invoke()
      }
    }
  }

  data class Events(
    val showDialog: LiveData<SGMaterialAlertDialogFragment.DialogParams>,
    val showProgressDialog: LiveData<String>,
    val hideProgressDialog: LiveData<Void>,
    val setTitle: LiveData<String>,
    val showDeleteButton: LiveData<Boolean>,
    val showReplyButton: LiveData<Boolean>,
    val startActivityForResult: LiveData<Pair<Intent, Int>>,
    val finishActivityWithResult: LiveData<Pair<Int, Intent?>>,
    val finishActivity: LiveData<Void>
  )

  companion object {

    fun notifyDeleteSuccess(viewModel: SecureMessageDetailsViewModel) {
      // Puts a success status message under the key SMBWMESS into an empty intent, then hands
      // RESULT_OK with that intent to finishActivityEvents so the screen finishes with it.
      val intent = viewModel.androidFrameworkClassFactory.newEmptyIntent()
      StatusMessageExtras(intent, viewModel.androidFrameworkClassFactory).apply {
        putString(
          "SMBWMESS",
          viewModel.app.getString(R.string.AlroLia_DeleteSuccess)
        )
        setStatusType(StatusMessageView.StatusType.SUCCESS)
      }
      viewModel.finishActivityEvents.value = Pair(Activity.RESULT_OK, intent)
    }
  }
}
