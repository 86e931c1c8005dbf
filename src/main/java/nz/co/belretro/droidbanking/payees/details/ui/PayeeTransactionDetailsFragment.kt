/*
 * Shows one transaction as a read-only form of seven labelled cells held in the view model's form
 * state. Views are inflated through data binding against that view model. After the view exists,
 * the fragment reads a serialized Transaction from its arguments under "TBWET" and stores it on
 * the view model. It then fills each cell and publishes the screen title through the view model's
 * title LiveData, which forwards it to the host. The To, Amount, Date and Type cells are always
 * shown. Particulars, Code and Reference appear only when their value is non-empty.
 */
package nz.co.belretro.droidbanking.payees.details.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.databinding4.PayeeFormBinding
import app.di6.ComponentHolder
import javax.inject.Inject
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.domain.transactions.Transaction
import nz.co.belretro.droidbanking.payees.R
import nz.co.belretro.droidbanking.ui.BNZLoggedInFragment
import nz.co.belretro.droidbanking.util.BundleWrapper
import nz.co.belretro.droidbanking.util.DateFormats
import app.payees.details.FormViewModel

class PayeeTransactionDetailsFragment : BNZLoggedInFragment() {
  /**
   * Set in onCreate, so onCreateView and onViewCreated depend on onCreate having run first.
   */
  internal lateinit var viewModel: FormViewModel

  @Inject
  internal lateinit var viewModelFactory: ViewModelProvider.Factory

  /**
   * Injection runs in the constructor, so viewModelFactory is already set when onCreate reads it.
   */
  init {
    ComponentHolder.getComponent().injectPayeeTransactionDetails(this)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    viewModel = ViewModelProvider(this, viewModelFactory).get(FormViewModel::class.java)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?): View? {
    val binding = DataBindingUtil.inflate<PayeeFormBinding>(inflater,
        R.layout.payee_transaction_details_fragment, container, false)
    binding.setViewModel(viewModel)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The fragment view is the lifecycle owner here, so this observer lasts as long as the
    // fragment view, not the activity.
    viewModel.title.observe(viewLifecycleOwner, Observer { notifyHost(it) })

    // With no transaction the log is cleared and the fragment throws instead of showing a partial
    // form.
    val transaction = BundleWrapper.getSerializable<Transaction>(requireArguments(), "TBWET")
    val logger = viewModel.logger
    if (transaction == null) {
      logger.clearLog()
      throw RuntimeException("The transaction has not been found in the bundle")
    }

    viewModel.transaction = transaction

    val context = viewModel.context
    val title = context.getString(R.string.PayeeTransactionDetails_ScreenTitle)
    viewModel.title.value = title

    val state = viewModel.formState

    // To
    val toCell = state.firstCellModel
    toCell.text.set(context.getString(nz.co.belretro.droidbanking.R.string.To))
    toCell.value.set(transaction.otherPartyName)
    toCell.primaryStyle.set(false)
    toCell.compact.set(true)

    // Amount
    val amountCell = state.secondCellModel
    amountCell.text.set(context.getString(nz.co.belretro.droidbanking.R.string.Amount))
    val money = transaction.amount
    // A null amount gives empty text. Otherwise the money's own display text wins. Failing that,
    // the amount is formatted with no currency prefix or suffix, with thousands separators and
    // with a negative sign shown.
    val amountText = if (money == null) {
      ""
    } else {
      if (money.hasDisplayText()) money.displayText else money.format(
          Money.CurrencyPrefix.Hide, Money.CurrencySuffix.Hide, Money.ThousandsSeparator.Show,
          Money.NegativeAmountSymbol.Show)
    }
    amountCell.value.set(amountText)
    amountCell.primaryStyle.set(false)
    amountCell.compact.set(true)

    // Date
    val dateCell = state.thirdCellModel
    dateCell.text.set(context.getString(nz.co.belretro.droidbanking.R.string.Date))
    dateCell.value.set(DateFormats.formatDateOrDefault(null, transaction.date))
    dateCell.primaryStyle.set(false)
    dateCell.compact.set(true)

    // Particulars
    val particularsAvailable = !transaction.particulars.isNullOrEmpty()
    val particularsVisible = state.fourthCellVisible
    val particularsCell = state.fourthCellModel
    if (particularsAvailable) {
      particularsVisible.set(true)
      particularsCell.text.set(context.getString(R.string.PayeeTransactionDetails_ParticularsLabel))
      particularsCell.value.set(transaction.particulars)
      particularsCell.primaryStyle.set(false)
      particularsCell.compact.set(true)
    } else {
      // Only visibility is written here. The cell keeps any text it already had.
      particularsVisible.set(false)
    }

    // Code
    val codeAvailable = !transaction.code.isNullOrEmpty()
    val codeVisible = state.fifthCellVisible
    val codeCell = state.fifthCellModel
    if (codeAvailable) {
      codeCell.text.set(context.getString(R.string.PayeeTransactionDetails_CodeLabel))
      codeCell.value.set(transaction.code)
      codeCell.primaryStyle.set(false)
      codeCell.compact.set(true)
      codeVisible.set(true)
    } else {
      codeVisible.set(false)
    }

    // Reference
    val referenceAvailable = !transaction.reference.isNullOrEmpty()
    val referenceVisible = state.sixthCellVisible
    val referenceCell = state.sixthCellModel
    if (referenceAvailable) {
      referenceCell.text.set(context.getString(nz.co.belretro.droidbanking.R.string.Reference))
      referenceCell.value.set(transaction.reference)
      referenceCell.primaryStyle.set(false)
      referenceCell.compact.set(true)
      referenceVisible.set(true)
    } else {
      referenceVisible.set(false)
    }

    // Transaction Type
    val typeCell = state.seventhCellModel
    typeCell.text.set(context.getString(R.string.PayeeTransactionDetails_TypeLabel))
    typeCell.value.set(transaction.typeDescription())
    typeCell.primaryStyle.set(false)
    typeCell.compact.set(true)

    logger.logInfo("PayeeTransactionDetails")

    // Applied after the content is set, and to all seven cells, including any hidden ones.
    toCell.enableDarkMode()
    amountCell.enableDarkMode()
    particularsCell.enableDarkMode()
    dateCell.enableDarkMode()
    codeCell.enableDarkMode()
    referenceCell.enableDarkMode()
    typeCell.enableDarkMode()
  }
}
