/*
 * Binds a lump-sum payment screen's views to a LumpSumViewModel and checks the pay button's input
 * before asking for confirmation. setViewModel, invalidateAll and onFieldChange each set bits in
 * dirtyFlags while holding the binding's lock and then ask for a rebind. executeBindings takes a
 * snapshot of those bits and pushes only the affected values into the form, the two media tiles
 * and the scroll view's visibility. The pay button's listener is built with this binding as its
 * IndexCallback. onSelect then checks the source account and the amount, builds a confirmation
 * sheet config and posts it through the view model's showConfirmation.
 */
package app.rollover.databinding

import android.content.Context
import android.view.View
import androidx.databinding.ViewDataBinding
import app.binding2.ViewBindingAdapters
import app.rollover.listener.IndexClickListener
import app.rollover.listener.IndexClickListener.IndexCallback
import kotlin.Pair
import java.math.BigDecimal
import logging.Logger
import money.display.MoneyText
import nz.co.belretro.droidbanking.accountsEldaRex.R
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.LumpSumPaymentResult
import nz.co.belretro.droidbanking.accountshomeloans.lumpsum.logic.LumpSumViewModel
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGConfirmationBottomSheet
import nz.co.belretro.droidbanking.util.NumberChecks

/**
 * Indexes 0 to 6 of the bindings array must match the order the superclass constructor expects,
 * and index 3 goes to tile below, so any change to the layout's view order has to be made here as
 * well.
 */
class LumpSumPayBindingImpl private constructor(
  container: androidx.databinding.DataBindingComponent?,
  root: View, bindings: kotlin.Array<kotlin.Any?>
) : app.rollover.databinding.HomeLoanLumpSumActivityBinding(container, root,
  bindings.get(1) as android.widget.LinearLayout?,
  bindings.get(4) as nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormDn?,
  bindings.get(5) as android.widget.FrameLayout?,
  bindings.get(2) as nz.co.belretro.droidbanking.styleguide.cells.mediatile.ui.SGMediaTile?,
  bindings.get(6) as nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonAction?,
  bindings.get(0) as android.widget.ScrollView?
), IndexCallback {

	/**
	 * Bit 0x1 means the loading observable changed, 0x2 means a new view model was set and 0x4
	 * means everything must be rebound. The starting value of -1 has every bit set until init
	 * calls invalidateAll.
	 */
	@JvmField
	var dirtyFlags: Long = -1

  @JvmField
  val tile: nz.co.belretro.droidbanking.styleguide.cells.mediatile.ui.SGMediaTile

	// listeners
	@JvmField
	val payClickListener: android.view.View.OnClickListener

	/**
	 * Tags are cleared on each bound view so they hold no layout tag after binding, and setRootTag
	 * ties the root back to this binding. invalidateAll runs last, once the listener exists,
	 * because the first rebind attaches payClickListener.
	 */
	init {
		this.container.setTag(null)
		this.form.setTag(null)
		this.frame.setTag(null)
		this.titleTile.setTag(null)
		tile = bindings.get(3) as nz.co.belretro.droidbanking.styleguide.cells.mediatile.ui.SGMediaTile
		this.tile.setTag(null)
		this.payButton.setTag(null)
		this.scrollView.setTag(null)
		setRootTag(root)
		// The index 1 is passed to the listener together with this binding as its callback.
		// onSelect does not read its position argument.
		payClickListener = IndexClickListener(this, 1)
		invalidateAll()
	}

	/**
	 * mapBindings collects 7 views from root into the array that the private constructor reads by
	 * index.
	 */
	constructor(root: View,
	            container: androidx.databinding.DataBindingComponent?)
	  : this(container, root,
	  androidx.databinding.ViewDataBinding.mapBindings(container, root, 7,
	    null,
	    null))

  override fun hasPendingBindings(): Boolean {
		synchronized(this) {
			return dirtyFlags != 0L
		}
	}

  override fun invalidateAll() {
		synchronized(this) {
		    // This replaces the flags with 0x4 and does not OR them in. Since 0x4 is part of both
		    // the 0x6 and the 0x7 masks, it alone drives every block of executeBindings.
		    dirtyFlags = 0x4L
		}
		requestRebind()
	}

  override fun setVariable(variableId: Int, variable: kotlin.Any?): Boolean  {
		var variableSet = true
		
    if (6 == variableId) {
			setViewModel(variable as nz.co.belretro.droidbanking.accountshomeloans.lumpsum.logic.LumpSumViewModel?)
		}
		else  {
			variableSet = false
		}
		
    return variableSet


  }

	override fun setViewModel(ViewModel: nz.co.belretro.droidbanking.accountshomeloans.lumpsum.logic.LumpSumViewModel?) {
		this.viewModel = ViewModel
		synchronized(this) {
		    // The bit is ORed in so that a loading change that is still waiting (0x1) is kept.
		    // notifyPropertyChanged(6) uses the same variable id that setVariable accepts.
		    dirtyFlags = dirtyFlags or 0x2L
		}
		notifyPropertyChanged(6)
		super.requestRebind()
	}

  /**
   * Local id 0 is the slot that executeBindings registers the loading observable under. Any other
   * slot is ignored.
   */
  override fun onFieldChange(localFieldId: Int, `object`: kotlin.Any?, fieldId: Int): Boolean {
		when (localFieldId) {
      0 -> {
			    return onChangeViewModelLoading(`object` as androidx.databinding.ObservableField<kotlin.Boolean>?, fieldId)
		    }
    }
		return false
	}

  private fun onChangeViewModelLoading(ViewModelLoading: androidx.databinding.ObservableField<kotlin.Boolean>?,
                                       fieldId: Int): Boolean  {
		
    // Only field id 0 marks the binding dirty, and returning true tells the caller that a rebind
    // is needed.
    when (fieldId) {
      0 -> {
				synchronized(this) {
				        dirtyFlags = dirtyFlags or 0x1L
				    }
				return true
			}

      else -> {
        return false
      }
    }
	}

  override fun executeBindings() {
		var dirtyFlags: Long = 0
		// The flags are read and cleared in one locked step. A change that arrives while the views
		// are being bound sets fresh bits for the next pass instead of being lost.
		synchronized(this) {
        dirtyFlags = this.dirtyFlags
        this.dirtyFlags = 0
      }
		var ViewModelLoadingGet: kotlin.Boolean = false
		val ViewModel: nz.co.belretro.droidbanking.accountshomeloans.lumpsum.logic.LumpSumViewModel? = viewModel
		var ViewModelFormFields:
        nz.co.belretro.droidbanking.accountshomeloans.lumpsum.logic.LumpSumViewModel.LumpSumFormFields? =
		  null
		var ViewModelLoading: androidx.databinding.ObservableField<kotlin.Boolean>? =
        null
		var ViewModelFormFieldsSummaryTile:
        nz.co.belretro.droidbanking.styleguide.cells.mediatile.logic.SGMediaTileModel? = null
		var
        ViewModelFormFieldsAccountTile:
          nz.co.belretro.droidbanking.styleguide.cells.mediatile.logic.SGMediaTileModel? = null
		var ViewModelFormFieldsAmountField:
        nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel? = null

    // Example: when only loading changes, the flags are 0x1. This block re-reads loading, the 0x6
    // and 0x4 blocks are skipped, and only the visibility of scrollView is refreshed.
    if ((dirtyFlags and 0x7L) != 0L) {
      if (ViewModel != null)  {
        ViewModelFormFields = ViewModel.formFields
      }

      // The tile and form models are read again only when the view model was replaced or
      // everything is being rebound.
      if ((dirtyFlags and 0x6L) != 0L) {
        if (ViewModelFormFields != null)  {
          ViewModelFormFieldsSummaryTile = ViewModelFormFields.toTile
                    
          ViewModelFormFieldsAccountTile = ViewModelFormFields.fromTile
                    
          ViewModelFormFieldsAmountField = ViewModelFormFields.amountForm
        }

			}

      if (ViewModelFormFields != null)  {
        ViewModelLoading = ViewModelFormFields.loading
      }

			// updateRegistration is called even when the value is null, so moving to another view
			// model drops the observer on the old loading field.
			updateRegistration(0, ViewModelLoading)

      if (ViewModelLoading != null)  {
        // safeUnbox turns a null Boolean into false, so a loading value that is missing counts as
        // false.
        ViewModelLoadingGet = ViewDataBinding.safeUnbox(ViewModelLoading.get())
      }

		}

    // The click listener and the tag clearing happen only on a full rebind, because they do not
    // depend on the view model.
    if ((dirtyFlags and 0x4L) != 0L) {
			container.setTag(null)
			frame.setTag(null)
			payButton.setOnClickListener(payClickListener)
			scrollView.setTag(null)
		}

    if ((dirtyFlags and 0x6L) != 0L) {
			// The form model is set only when it is non-null. The tiles receive their models even
			// when those models are null.
			ViewModelFormFieldsAmountField?.let { form.setFormModel(it) }
			titleTile.setDataModel(ViewModelFormFieldsAccountTile)
			tile.setDataModel(ViewModelFormFieldsSummaryTile)
		}

    if ((dirtyFlags and 0x7L) != 0L) {
			ViewBindingAdapters.setVisible(scrollView, ViewModelLoadingGet)
		}

  }

  // Pay button: validates the form and asks the view model to show the payment confirmation sheet.
  override fun onSelect(position: Int): kotlin.Unit {
		val viewModel = viewModel
		if (viewModel != null)  {
      if (viewModel.isPaymentInFlight) {
        Logger.tree.debug("LumpsSumViewModel: payButtonClicked: request ignored as call already in-flight")
      } else {
        val selectedIndex = viewModel.fromAccountIndex
        val formFields = viewModel.formFields
        val context: Context = viewModel.context
        // With no account selected (index -1), an error is shown on the source tile, but the
        // amount is still checked. One press can therefore show both errors.
        val fromAccount: Account?
        if (selectedIndex != -1) {
          fromAccount = viewModel.accounts[selectedIndex]
        } else {
          formFields.fromTile.showError(context.getString(R.string.HomeLoan_LumpSum_Pay_No_From_Account))
          fromAccount = null
        }
        val amountText = viewModel.amountText(null)
        if (amountText.isNullOrBlank()) {
          formFields.amountForm.setErrorText(context.getString(R.string.HomeLoan_LumpSum_Pay_No_Amount))
        } else {
          // If the amount text cannot be turned into Money in the home loan's currency, an
          // invalid-amount error is shown and the method returns.
          val money = try {
            Money(amountText, viewModel.homeLoanAccount().currency())
          } catch (e: Exception) {
            Logger.tree.debug("LumpsSumViewModel: invalid amount")
            formFields.amountForm.setErrorText(context.getString(R.string.HomeLoan_LumpSum_InvalidAmount))
            return
          }
          // This return comes after the amount checks so that the missing-account error found
          // above still has the amount errors next to it.
          if (fromAccount == null) {
            return
          }
          // An error text that the amount form already shows, for example one set by earlier
          // validation, also stops the confirmation.
          val amountError = formFields.amountForm.errorText.get()
          if (amountError.isNullOrBlank()) {
            // Without an assessment there is no early repayment charge to add, so the press only
            // writes a log line.
            val result: LumpSumPaymentResult? = viewModel.assessment
            if (result == null) {
              Logger.tree.debug("LumpsSumViewModel: payButtonClicked: request ignored as the assessment is null")
            } else {
              Logger.tree.debug("LumpsSumViewModel: Logging lump sum payment -Pay- for BF01 account %s",
                viewModel.homeLoanAccount().accountId)
              viewModel.trackEvent(LumpSumViewModel.TrackedEvent.PAY_BUTTON_PRESSED, null)
              val config = SGConfirmationBottomSheet.Config()
              config.title = context.getString(R.string.HomeLoan_LumpSum_ConfirmationTitle,
                viewModel.formatAmount(money), viewModel.homeLoanAccount().nickname)
              val earlyRepaymentCost = result.earlyRepaymentCharge
              // The total adds the charge to the amount. For example, 1000 plus a 50 charge shows
              // 1050 in the body. This throws if either amount is null.
              val total: BigDecimal = money.amount!!.add(earlyRepaymentCost.amount)
              val body = StringBuilder(context.getString(R.string.HomeLoan_LumpSum_ConfirmationBody,
                MoneyText.fromMoney(Money(total), true).text, fromAccount.nickname))
              // A break after the early repayment cost note is only added when no footnote follows it
              var needsTrailingBreak = false
              // Example: the account is not exempt and the charge is 50. The charge note is added
              // and the flag is set. If the source is a savings account with product code "SAV",
              // its footnote follows and clears the flag, so no break is added at the end.
              if (!viewModel.isErcExempt()) {
                if (earlyRepaymentCost.amount!!.compareTo(BigDecimal.ZERO) > 0) {
                  LumpSumViewModel.appendParagraphBreak(body)
                  body.append(context.getString(R.string.HomeLoan_LumpSum_ConfirmationBodyERC,
                    MoneyText.fromMoney(earlyRepaymentCost, true).text))
                  needsTrailingBreak = true
                }
              }
              if (fromAccount.isRapidSave()) {
                LumpSumViewModel.appendParagraphBreak(body)
                body.append(context.getString(R.string.HomeLoan_LumpSum_ConfirmationFootnoteRapidSave))
                needsTrailingBreak = false
              }
              if (fromAccount.isSavings() && "SAV" == fromAccount.productCode) {
                LumpSumViewModel.appendParagraphBreak(body)
                body.append(context.getString(R.string.HomeLoan_LumpSum_ConfirmationFootnoteAchieverSaver))
                needsTrailingBreak = false
              }
              // This branch and the next add their own break before the footnote, so the
              // trailing-break check is reached only when neither of them applies.
              if (fromAccount.isSavings() && fromAccount.productCode in arrayOf("BFX", "BFY", "BFZ")) {
                LumpSumViewModel.appendParagraphBreak(body)
                body.append(context.getString(R.string.HomeLoan_LumpSum_ConfirmationFootnoteBusinessFirst))
              } else if (fromAccount.isSavings() && "" == fromAccount.productCode) {
                LumpSumViewModel.appendParagraphBreak(body)
                body.append(context.getString(R.string.HomeLoan_LumpSum_ConfirmationFootnoteBusinessFirst))
              } else if (needsTrailingBreak) {
                LumpSumViewModel.appendParagraphBreak(body)
              }
              config.body = body.toString()
              config.lightButtons()
              config.confirmButtonTextColor = nz.co.belretro.droidbanking.R.color.SG_DN_TextColor_Action
              config.confirmText = context.getString(nz.co.belretro.droidbanking.R.string.Confirm)
              config.cancelButtonTextColor = nz.co.belretro.droidbanking.R.color.SG_DN_TextColor_Tertiary
              config.cancelText = context.getString(nz.co.belretro.droidbanking.R.string.Cancel)
              // The sheet is set as not cancelable, so it can only be closed through its confirm
              // or cancel buttons.
              config.isCancelable = false
              // The config is posted together with the view model's confirmationListener, which
              // keeps confirm and cancel handling in the view model.
              viewModel.showConfirmation.setValue(Pair(config, viewModel.confirmationListener))
            }
          }
        }
      }
        }

  }
}
