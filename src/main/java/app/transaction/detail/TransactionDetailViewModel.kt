/*
 * Holds the state for showing one transaction. When the request source reports loaded data, the
 * list is stored against the current account. The transaction matching selectedId is then picked
 * from a filtered search, pushed to observers, and the placeholder is hidden. Failures and
 * messages become one-shot events. Callers must set account and filterValue before results arrive.
 */
package app.transaction.detail

import accounts3.AccountRepository
import android.app.Application
import android.content.Intent
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.android.AndroidFacade
import app.transactions4.AccountTransactionsContract
import app.transactions4.TransactionRepository
import kotlin.Pair
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.domain.transactions.Transaction
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageExtras
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView.StatusType
import nz.co.belretro.droidbanking.util.SingleLiveEvent

class TransactionDetailViewModel(
  val sessionProvider: AccountRepository,
  val transactionListProvider: TransactionRepository,
  val transactionRequestProvider: AccountTransactionsContract,
  val androidFrameworkClassFactory: AndroidFacade,
  app: Application
) :
  AndroidViewModel(app) {

  class PlaceholderState() {
    val placeholderVisible = ObservableBoolean(true)
  }

  val statusMessageEvents = SingleLiveEvent<Pair<StatusType, String>>()
  val activityResultEvents = SingleLiveEvent<Pair<Int, Intent?>>()
  val fatalErrorEvents = SingleLiveEvent<Pair<Int, String>>()
  val transactionLiveData = MutableLiveData<Transaction>()

  data class Events(
    val showMessage: LiveData<Pair<StatusType, String>>,
    val startActivityForResult: LiveData<Pair<Intent, Int>>,
    val finishUi: LiveData<Pair<Int, Intent?>>,
    val finishWithFatalError: LiveData<Pair<Int, String>>,
    val showTransaction: LiveData<Transaction>
  )

  /**
   * Events exposes the same LiveData instances under read-only types, so observers cannot post
   * values through it.
   */
  val events = Events(
    statusMessageEvents,
    SingleLiveEvent(),
    activityResultEvents,
    fatalErrorEvents,
    transactionLiveData
  )

  val placeholderState = PlaceholderState()

  var callback: AccountTransactionsContract.Listener? = null
  var selectedId: String? = null
  var statusMessage: String? = null
  var statusType: StatusType? = null
  lateinit var account: Account
  var filterIndex: Int = 0
  var filterValue: String? = null
  var selectedTransaction: Transaction? = null

  init {
    // The listener is registered once, at construction. Every callback that reads account throws
    // if the lateinit account has not been set yet.
    transactionRequestProvider.setDataListener(object : AccountTransactionsContract.Listener {
      override fun onTransactionsLoaded(transactionList: List<Transaction>) {
        sessionProvider.setTransactionsFor(account.accountHash, transactionList)
        // A selection is attempted on each load until one succeeds. Once selectedTransaction is
        // set, later loads leave it unchanged.
        if (selectedTransaction == null) {
          selectTransaction()
        }
        if (!statusMessage.isNullOrEmpty()) {
          // A non-empty statusMessage is assumed to come with statusType set; a null statusType
          // throws here.
          statusMessageEvents.value = Pair(statusType!!, statusMessage!!)
        }
      }

      override fun onRequestFailure(errorCode: Int, errorMessage: String) {
        fatalErrorEvents.value = Pair(errorCode, errorMessage)
      }

      override fun onMessage(errorMessage: String) {
        var intent: Intent? = null
        // The result intent is built only when a status message exists, and it carries that
        // message and the status type's name. Otherwise the result code 500 travels with a null
        // intent.
        if (statusMessage != null) {
          intent = androidFrameworkClassFactory.newEmptyIntent()
          StatusMessageExtras(intent, androidFrameworkClassFactory).apply {
            putString("SMBWMESS", statusMessage!!)
            putString("SMBWSMT", statusType!!.name)
          }
        }
        activityResultEvents.value = Pair(500, intent)
      }
    })
  }

  fun selectTransaction() {
    transactionListProvider.loadAccount(account.accountHash)
    val transactionList = transactionListProvider.search(filterIndex, filterValue!!)
    var position = -1
    var i = 0
    val size = transactionList.size
    // Finds the first transaction whose id equals selectedId. For example, with ids [a, b, c] and
    // selectedId b, position becomes 1.
    while (i < size) {
      if (transactionList[i].id == selectedId) {
        position = i
        break
      }
      i++
    }
    // If selectedId is null or has no match, nothing changes and the placeholder stays visible.
    if (selectedId != null && position >= 0) {
      selectedTransaction = transactionList[position]
      transactionLiveData.value = transactionList[position]
      placeholderState.placeholderVisible.set(false)
    }
  }
}
