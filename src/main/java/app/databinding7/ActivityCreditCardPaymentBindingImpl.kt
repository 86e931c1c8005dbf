/*
 * Binds a credit card payment screen's view model to two media tiles, two form cells, a statement
 * details view and a confirm button. It also validates and confirms the payment through select.
 * setViewModel and invalidateAll set bits in dirtyFlags and request a rebind. executeBindings then
 * consumes those bits and copies the screen models into the views. select checks the source
 * account and amount, builds the confirmation message and footnote, and posts them with the resume
 * callback to the view model's confirmationBottomSheet.
 */
package app.databinding7

import accountopening.ui.PositionClickListener
import android.view.View
import android.widget.ScrollView
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.domain.accounts.types.CreditCardAccount
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.features.paycreditcard.logic.CreditCardPaymentViewModel
import nz.co.belretro.droidbanking.features.statementdetails.logic.StatementDetailsModel
import nz.co.belretro.droidbanking.features.statementdetails.ui.StatementDetailsDn
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGConfirmationBottomSheet
import nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonActionDn
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormDn
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel
import nz.co.belretro.droidbanking.styleguide.cells.mediatile.logic.SGMediaTileModel
import nz.co.belretro.droidbanking.styleguide.cells.mediatile.ui.SGMediaTile
import nz.co.belretro.droidbanking.util.DateFormats

/**
 * mapBindings fills seven slots: slot 0 is the root ScrollView, slot 5 is the statement details
 * view handed to the superclass, and slot 6 is the confirm button.
 */
class ActivityCreditCardPaymentBindingImpl private constructor(component: DataBindingComponent?, view: View, bindings: Array<Any?>
) : CreditCardPaymentBinding(component, view, bindings[5] as StatementDetailsDn), PositionClickListener.PositionCallback {

  constructor(view: View, component: DataBindingComponent?) : this(component, view, ViewDataBinding.mapBindings(component, view, 7, null, null))

  val primaryTileView: SGMediaTile = bindings[1] as SGMediaTile
  val secondaryTileView: SGMediaTile = bindings[2] as SGMediaTile
  val firstFormView: SGCellFormDn = bindings[3] as SGCellFormDn
  val secondFormView: SGCellFormDn = bindings[4] as SGCellFormDn
  val confirmButton: SGPrimaryButtonActionDn = bindings[6] as SGPrimaryButtonActionDn
  val clickListener: PositionClickListener
  /**
   * Bit 0x1 marks a new view model and 0x2 marks a full invalidation; the invalidateAll call in
   * init replaces the -1 start value with 0x2.
   */
  var dirtyFlags: Long = -1

  init {
    (bindings[0] as ScrollView).tag = null
    primaryTileView.tag = null
    secondaryTileView.tag = null
    firstFormView.tag = null
    secondFormView.tag = null
    confirmButton.tag = null
    statementDetails.tag = null
    setRootTag(view)
    clickListener = PositionClickListener(this, 1)
    invalidateAll()
  }

  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (dirtyFlags != 0L) {
        return true
      }
      return false
    }
  }

  override fun invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L
    }
    requestRebind()
  }

  /**
   * Only variable id 4, the view model, is accepted; any other id returns false.
   */
  override fun setVariable(variableId: Int, variable: Any?): Boolean  {
    var variableSet = true
    if (4 == variableId) {
      setViewModel(variable as CreditCardPaymentViewModel?)
    }
    else {
      variableSet = false
    }
    return variableSet
  }

  /**
   * Sets only 0x1, so the next pass reapplies the screen models but leaves the click listener
   * alone.
   */
  override fun setViewModel(ViewModel: CreditCardPaymentViewModel?) {
    this.viewModel = ViewModel
    synchronized(this) {
      dirtyFlags = dirtyFlags or 0x1L
    }
    notifyPropertyChanged(4)
    super.requestRebind()
  }

  /**
   * No observable fields are registered, so field changes never mark this binding dirty.
   */
  override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
    return false
  }

  /**
   * Flags are copied and cleared under the lock, so a change during binding sets fresh bits for
   * another pass.
   */
  override fun executeBindings() {
    var dirtyFlags = 0L
    synchronized(this) {
      dirtyFlags = this.dirtyFlags
      this.dirtyFlags = 0
    }
    val `viewModel` = this.viewModel
    var fromAccountTile: SGMediaTileModel? = null
    var statementDetailsModel: StatementDetailsModel? = null
    var toAccountTile: SGMediaTileModel? = null
    var dateForm: SGCellFormModel? = null
    var amountForm: SGCellFormModel? = null
    // With a null view model or null screenModels every local stays null. For example, after
    // setViewModel(null) both tiles get a null data model, while the forms and statement details
    // keep their last models because the let calls skip nulls.
    if (dirtyFlags and 0x3L != 0L && `viewModel` != null) {
      // read viewModel.screenModels
      val screenModels = `viewModel`.screenModels
      if (screenModels != null) {
        // read screenModels.fromAccountTile
        fromAccountTile = screenModels.fromAccountTile
        // read screenModels.statementDetails
        statementDetailsModel = screenModels.statementDetails
        // read screenModels.toAccountTile
        toAccountTile = screenModels.toAccountTile
        // read screenModels.dateForm
        dateForm = screenModels.dateForm
        // read screenModels.amountForm
        amountForm = screenModels.amountForm
      }
    }
    if (dirtyFlags and 0x3L != 0L) {
      // api target 1
      this.primaryTileView.setDataModel(fromAccountTile)
      this.secondaryTileView.setDataModel(toAccountTile)
      amountForm?.let { this.firstFormView.setFormModel(it) }
      dateForm?.let { this.secondFormView.setFormModel(it) }
      statementDetailsModel?.let { statementDetails.setStatementDetailsModel(it) }
    }
    if (dirtyFlags and 0x2L != 0L) {
      // api target 1
      this.confirmButton.setOnClickListener(clickListener)
    }
  }

  /**
   * An account error and an amount error can both be shown in one press. The sheet is posted only
   * when an account is chosen and the amount is positive.
   */
  override fun select(position: Int) {
    viewModel?.let {
      val context = it.app
      val screenModels = it.screenModels

      val account = it.account
      val money = it.money

      val accountSelected: Boolean
      if (account == null) {
        accountSelected = false
        val fromAccountTile = screenModels.fromAccountTile
        // A tile that allows selection but still sits on noSelectionIndex gets the no-accounts
        // message; otherwise it gets the not-selected message.
        if (fromAccountTile.selectionEnabled.get() && fromAccountTile.selectedIndex.get() == fromAccountTile.noSelectionIndex) {
          screenModels.fromAccountTile.showError(context.getString(R.string.CreditCardPayment_NoAccounts))
        } else {
          screenModels.fromAccountTile.showError(context.getString(R.string.CreditCardPayment_NoAccounts_Selected))
        }
      } else {
        accountSelected = true
        screenModels.fromAccountTile.clearError()
      }

      if (money == null || !money.isAmountPositive()) {
        screenModels.amountForm.errorText.set(context.getString(R.string.CreditCardPayment_NoAmount_Selected))
        return
      }
      screenModels.amountForm.clearErrorText()

      if (!accountSelected || account == null) return

      // A date on the session start day gives the message without a date; any other date appends
      // it in short format.
      val sameDay = DateFormats.isSameDay(it.date, it.sessionProvider.getStartDate())
      val confirmationMessage = if (sameDay) {
        context.getString(R.string.CreditCardPayment_Confirm_Message,
                money.format(Money.CurrencyPrefix.Show, Money.CurrencySuffix.Hide, Money.ThousandsSeparator.Show, Money.NegativeAmountSymbol.Hide),
                account.name, it.creditCardAccount.name)
      } else {
        context.getString(R.string.CreditCardPayment_Confirm_Message_On,
                money.format(Money.CurrencyPrefix.Show, Money.CurrencySuffix.Hide, Money.ThousandsSeparator.Show, Money.NegativeAmountSymbol.Hide),
                account.name, it.creditCardAccount.name,
                DateFormats.shortDate.format(it.date))
      }

      val builder = SGConfirmationBottomSheet.ConfirmationBottomSheetBuilder().apply {
        showTitle = true
        showButtons = true
        message = confirmationMessage
      }

      var additionalMsg = ""

      // On the same day, a credit card source gives Footnote9 and any other source gives no
      // footnote. On other days, a credit card source gives Footnote7 and any other source gives
      // Footnote6.
      if (DateFormats.isSameDay(it.date, it.sessionProvider.getStartDate())) {
        if (account is CreditCardAccount) {
          additionalMsg = context.getString(R.string.Payments_Footnote9)
        }
      } else if (account is CreditCardAccount) {
        additionalMsg = context.getString(R.string.Payments_Footnote7)
      } else {
        additionalMsg = context.getString(R.string.Payments_Footnote6)
      }

      // A closing ". " is only added when two notes were joined
      var addClosingDot = false

      // Example: a same-day RapidSave payment from a non-credit-card account with unsynced time
      // first builds the RapidSave note. It then joins the timezone note after '. ', and because
      // that join found a non-empty note, the closing '. ' is added.
      if (account.isRapidSave()) {
        val dot = if (additionalMsg.isNotEmpty()) ". " else ""
        addClosingDot = additionalMsg.isNotEmpty()
        additionalMsg = additionalMsg.plus(dot) + context.getString(R.string.Payments_RapidSavePayment)
      }

      if (!it.timeStampProvider.isTimeSynced()) {
        val dot = if (additionalMsg.isNotEmpty()) ". " else ""
        if (additionalMsg.isNotEmpty()) {
          addClosingDot = true
        }
        additionalMsg = additionalMsg.plus(dot) + context.getString(R.string.Payments_Timezone)
      }

      if (addClosingDot) {
        additionalMsg += ". "
      }

      // The footer is passed through the provider's fromHtml in legacy mode, and only its toString
      // text is stored.
      builder.footerText = it.spannableProvider.fromHtml(HtmlCompat.FROM_HTML_MODE_LEGACY, additionalMsg).toString()
      builder.confirmText = context.getString(R.string.Confirm)
      builder.showIcon = false
      builder.isCancellable = false
      builder.cancelText = context.getString(R.string.Cancel)

      val messageData = Pair(builder, it.resumeCallback)
      it.confirmationBottomSheet.value = messageData
    }
  }
}
