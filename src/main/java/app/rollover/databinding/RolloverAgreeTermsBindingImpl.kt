/*
 * Binds a rollover terms screen's five text fields and its form cell to a
 * RolloverAgreeTermsViewModel and handles the next button. Each of the five SpannableString
 * observables is registered under its own local id and sets its own dirty bit when it changes. A
 * new view model or a full invalidation sets a higher bit that covers everything. executeBindings
 * takes a snapshot of the bits, reads only the observables that are affected, and sets the
 * matching text views. onSelect checks the email flag and then builds a confirmation sheet config
 * with the start date, the payment details, and rate and term rows, which it posts through the
 * view model's bottomSheetEvent.
 */
package app.rollover.databinding

import android.app.Application
import android.util.SparseIntArray
import android.view.View
import androidx.databinding.adapters.TextViewBindingAdapter
import app.format2.Formatters
import app.rollover.listener.IndexClickListener
import app.rollover.listener.IndexClickListener.IndexCallback
import kotlin.Pair
import money.display.MoneyText
import nz.co.belretro.droidbanking.accountsEldaRex.R
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.RolloverOption
import nz.co.belretro.droidbanking.accountshomeloans.rollover.logic.RolloverAgreeTermsViewModel
import nz.co.belretro.droidbanking.domain.accounts.types.HomeLoanAccountDetail
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGConfirmationBottomSheet
import nz.co.belretro.droidbanking.styleguide.cells.basedata.two.SGCellBaseDataTwoDModel
import nz.co.belretro.droidbanking.styleguide.text.SGTextType
import nz.co.belretro.droidbanking.styleguide.text.SGTextView
import nz.co.belretro.droidbanking.util.DateFormats
import org.joda.time.format.DateTimeFormatter

/**
 * Indexes 1 to 9 of the bindings array go to the superclass in this fixed order. Index 0 is the
 * LinearLayout cleared in init, and index 10 is filled through sViewsWithIds.
 */
class RolloverAgreeTermsBindingImpl private constructor(
  container: androidx.databinding.DataBindingComponent?,
  root: View, bindings: kotlin.Array<kotlin.Any?>
) : app.rollover.databinding.RolloverAgreeTermsBinding(container, root,
  bindings.get(4) as SGTextView?,
  bindings.get(5) as SGTextView?,
  bindings.get(6) as SGTextView?,
  bindings.get(7) as SGTextView?,
  bindings.get(3) as nz.co.belretro.droidbanking.styleguide.cells.form.SGCellForm?,
  bindings.get(8) as SGTextView?,
  bindings.get(2) as SGTextView?,
  bindings.get(9) as nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonAction?,
  bindings.get(1) as androidx.core.widget.NestedScrollView?
), IndexCallback {

	/**
	 * Bits 0x1 to 0x10 stand for bullets one to five changing, 0x20 for a new view model and 0x40
	 * for a full rebind. The starting value -1 is replaced when invalidateAll runs.
	 */
	@JvmField
	var dirtyFlags: Long = -1

	// listeners
	@JvmField
	val nextClickListener: android.view.View.OnClickListener

	init {
    this.headingText.setTag(null)
		this.bodyText.setTag(null)
		this.noteText.setTag(null)
		this.footerText.setTag(null)
		this.form.setTag(null)
		this.summaryText.setTag(null)
		this.detailText.setTag(null)
		this.primaryButton.setTag(null)
		this.scrollView.setTag(null)
		(bindings[0] as android.widget.LinearLayout).setTag(null)
		
    setRootTag(root)
		// The listener gets this binding as its IndexCallback, and onSelect ignores the index 1 it
		// carries. invalidateAll comes after it because the first rebind attaches the listener to
		// primaryButton.
		nextClickListener = IndexClickListener(this, 1)
		invalidateAll()
	}

	/**
	 * mapBindings fills an array of 11 views. sViewsWithIds decides which view with an id lands at
	 * index 10.
	 */
	constructor(root: View,
	            container: androidx.databinding.DataBindingComponent?)
	  : this(container, root,
	  androidx.databinding.ViewDataBinding.mapBindings(container, root, 11,
	    null,
	    app.rollover.databinding.RolloverAgreeTermsBindingImpl.sViewsWithIds)
	)

  override fun hasPendingBindings(): Boolean {
		synchronized(this) {
			return dirtyFlags != 0L
		}
	}

  override fun invalidateAll() {
		synchronized(this) {
		        // This sets only 0x40, and 0x40 falls inside every mask used in executeBindings,
		        // so each view is rebound.
		        dirtyFlags = 0x40L
		    }
		requestRebind()
	}

  override fun setVariable(variableId: Int, variable: kotlin.Any?): Boolean  {
		var variableSet = true
		
    if (6 == variableId) {
			setViewModel(variable as nz.co.belretro.droidbanking.accountshomeloans.rollover.logic.RolloverAgreeTermsViewModel?)
		}
		else  {
			variableSet = false
		}
		
    return variableSet

	}

  override fun setViewModel(ViewModel: nz.co.belretro.droidbanking.accountshomeloans.rollover.logic.RolloverAgreeTermsViewModel?) {
		this.viewModel = ViewModel
		synchronized(this) {
		        // The bit is ORed in, so bullet changes that are still waiting are kept. The id 6
		        // matches the one that setVariable accepts.
		        dirtyFlags = dirtyFlags or 0x20L
		    }
		notifyPropertyChanged(6)
		super.requestRebind()
	}

  /**
   * Local ids 0 to 4 are the slots that executeBindings registers bullets one to five under. Any
   * other id returns false and causes no rebind.
   */
  override fun onFieldChange(localFieldId: Int, `object`: kotlin.Any?, fieldId: Int): Boolean {
		when (localFieldId) {
      0 -> {
			    return onChangeViewModelBullet1(`object` as androidx.databinding.ObservableField<android.text.SpannableString>?, fieldId)
		    }
      1 -> {
			    return onChangeViewModelBullet2(`object` as androidx.databinding.ObservableField<android.text.SpannableString>?, fieldId)
		    }
      2 -> {
			    return onChangeViewModelBullet3(`object` as androidx.databinding.ObservableField<android.text.SpannableString>?, fieldId)
		    }
      3 -> {
			    return onChangeViewModelBullet4(`object` as androidx.databinding.ObservableField<android.text.SpannableString>?, fieldId)
		    }
      4 -> {
			    return onChangeViewModelBullet5(`object` as androidx.databinding.ObservableField<android.text.SpannableString>?, fieldId)
		    }
    }

    return false

	}

  private fun onChangeViewModelBullet1(ViewModelBullet1: androidx.databinding.ObservableField<android.text.SpannableString>?, fieldId: Int): Boolean {
		when (fieldId) {
      0 -> {
				// Only field id 0 marks the binding dirty. The four handlers below work the same
				// way, each with the next higher bit.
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

  private fun onChangeViewModelBullet2(ViewModelBullet2: androidx.databinding.ObservableField<android.text.SpannableString>?, fieldId: Int): Boolean {
		when (fieldId) {
      0 -> {
				synchronized(this) {
				            dirtyFlags = dirtyFlags or 0x2L
				        }
				return true
			}
      else -> {
        return false
      }
    }
	}

  private fun onChangeViewModelBullet3(ViewModelBullet3: androidx.databinding.ObservableField<android.text.SpannableString>?, fieldId: Int): Boolean {
		when (fieldId) {
      0 -> {
				synchronized(this) {
				            dirtyFlags = dirtyFlags or 0x4L
				        }
				return true
			}

      else -> {
        return false
      }
    }
	}

  private fun onChangeViewModelBullet4(ViewModelBullet4: androidx.databinding.ObservableField<android.text.SpannableString>?, fieldId: Int): Boolean {
		when (fieldId) {
      0 -> {
				synchronized(this) {
				            dirtyFlags = dirtyFlags or 0x8L
				        }
				return true
			}

      else -> {
        return false
		  }
		}
	}

  private fun onChangeViewModelBullet5(ViewModelBullet5: androidx.databinding.ObservableField<android.text.SpannableString>?, fieldId: Int): Boolean {
	  
    when (fieldId) {
      0 -> {
			    synchronized(this) {
				            dirtyFlags = dirtyFlags or 0x10L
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
		// The flags are copied and cleared under the lock, so a bullet change made during binding
		// is picked up by the next pass.
		synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
		var ViewModelBullet1: androidx.databinding.ObservableField<android.text.SpannableString>? = null
		var ViewModelBullet2: androidx.databinding.ObservableField<android.text.SpannableString>? = null
		var ViewModelBullet3: androidx.databinding.ObservableField<android.text.SpannableString>? = null
		var ViewModelBullet4: androidx.databinding.ObservableField<android.text.SpannableString>? = null
		val ViewModel: nz.co.belretro.droidbanking.accountshomeloans.rollover.logic.RolloverAgreeTermsViewModel? = viewModel
		var ViewModelBullet4Body: android.text.SpannableString? = null
		var ViewModelBullet3Body: android.text.SpannableString? = null
		var ViewModelBullet5: androidx.databinding.ObservableField<android.text.SpannableString>? = null
		var ViewModelFormFields:
        nz.co.belretro.droidbanking.accountshomeloans.rollover.logic.RolloverAgreeTermsViewModel.RolloverFormFields? =
		  null
		var ViewModelBullet5Body: android.text.SpannableString? = null
		var ViewModelBullet1Body: android.text.SpannableString? = null
		var ViewModelBullet2Body: android.text.SpannableString? = null
		var ViewModelFormFieldsCellFormModel:
        nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel? = null

		// 0x7f covers every bit. formFields is read whenever anything is dirty, because each
		// bullet is taken from it.
		if ((dirtyFlags and 0x7fL) != 0L) {
			if (ViewModel != null)  {
			    ViewModelFormFields = ViewModel.formFields
			}

			if ((dirtyFlags and 0x60L) != 0L) {
				if (ViewModelFormFields != null)  {
				    ViewModelFormFieldsCellFormModel = ViewModelFormFields.cellFormModel
				}
			}

			// Each bullet block uses a mask made of its own bit plus 0x60. For example, when only
			// bullet three changes, the flags are 0x4 and just the 0x64 block and bodyText run
			// again.
			if ((dirtyFlags and 0x61L) != 0L) {
				if (ViewModelFormFields != null)  {
				    ViewModelBullet1 = ViewModelFormFields.firstBullet
                    }

				// Registering a null observable removes the old observer from slot 0, so a bullet
				// from a replaced view model no longer marks this binding dirty.
				updateRegistration(0, ViewModelBullet1)

				if (ViewModelBullet1 != null)  {
				    ViewModelBullet1Body = ViewModelBullet1.get()
                    }
			}

			if ((dirtyFlags and 0x62L) != 0L) {
				if (ViewModelFormFields != null)  {
				    ViewModelBullet2 = ViewModelFormFields.secondBullet
                    }

				updateRegistration(1, ViewModelBullet2)

				if (ViewModelBullet2 != null)  {
				    ViewModelBullet2Body = ViewModelBullet2.get()
                    }
			}

			if ((dirtyFlags and 0x64L) != 0L) {
				if (ViewModelFormFields != null)  {
				    ViewModelBullet3 = ViewModelFormFields.thirdBullet
                    }

				updateRegistration(2, ViewModelBullet3)

				if (ViewModelBullet3 != null)  {
				    ViewModelBullet3Body = ViewModelBullet3.get()
                    }
			}

			if ((dirtyFlags and 0x68L) != 0L) {
				if (ViewModelFormFields != null)  {
				    ViewModelBullet4 = ViewModelFormFields.fourthBullet
                    }

				updateRegistration(3, ViewModelBullet4)

				if (ViewModelBullet4 != null)  {
				    ViewModelBullet4Body = ViewModelBullet4.get()
            }
			}

			if ((dirtyFlags and 0x70L) != 0L) {
				if (ViewModelFormFields != null)  {
				    ViewModelBullet5 = ViewModelFormFields.fifthBullet
				}

				updateRegistration(4, ViewModelBullet5)

				if (ViewModelBullet5 != null)  {
				    ViewModelBullet5Body = ViewModelBullet5.get()
				}
			}
		}

    // The tag clearing and the click listener depend only on a full rebind, not on any view model
    // value.
    if ((dirtyFlags and 0x40L) != 0L) {
			this.headingText.setTag(null)
			this.bodyText.setTag(null)
			this.form.setTag(null)
			this.detailText.setTag(null)
			this.primaryButton.setOnClickListener(nextClickListener)
			this.scrollView.setTag(null)
		}

    // The bullets do not go to views of matching names. Bullet two sets headingText, three sets
    // bodyText, four sets noteText, one sets footerText and five sets summaryText.
    if ((dirtyFlags and 0x62L) != 0L) {
			TextViewBindingAdapter.setText(this.headingText, ViewModelBullet2Body)
		}

    if ((dirtyFlags and 0x64L) != 0L) {
			TextViewBindingAdapter.setText(this.bodyText, ViewModelBullet3Body)
		}

    if ((dirtyFlags and 0x68L) != 0L) {
			TextViewBindingAdapter.setText(this.noteText, ViewModelBullet4Body)
		}

    if ((dirtyFlags and 0x61L) != 0L) {
			TextViewBindingAdapter.setText(this.footerText, ViewModelBullet1Body)
		}

    // The form model is set even when it is null, for example when the view model was set to null.
    if ((dirtyFlags and 0x60L) != 0L) {
			this.form.setFormModel(ViewModelFormFieldsCellFormModel)
		}

    if ((dirtyFlags and 0x70L) != 0L) {
			TextViewBindingAdapter.setText(this.summaryText, ViewModelBullet5Body)
		}
  }

  // Next button: requires accepted terms, then asks the view model to show the rollover confirmation sheet.
  override fun onSelect(position: Int): kotlin.Unit {
		// The existing error on the form cell is cleared on each press before the email flag is
		// checked.
		val viewModel = viewModel
		if (viewModel != null)  {
      viewModel.formFields.cellFormModel.clearErrorText()
      // An invalid email triggers validation with false and a dismiss event, and no confirmation
      // is built.
      if (!viewModel.emailValid) {
        viewModel.validateEmail(false)
        viewModel.dismissEvent.setValue(null)
      } else {
        viewModel.trackEnterCustomerInformation("next")
        val config = SGConfirmationBottomSheet.Config()
        val application: Application = viewModel.application
        config.title = application.getString(R.string.HomeLoan_Rollover_ConfirmationTitleV2)
        val detail: HomeLoanAccountDetail = viewModel.homeLoanAccountDetail
        val startDate: String
        // A fixed-rate loan starts on the selected option's fixed-term start date, formatted as a
        // long date. Any other structure uses a fixed string resource.
        if (detail.interestStructureType == HomeLoanAccountDetail.InterestStructureType.FIXED) {
          val option: RolloverOption = viewModel.selectedRolloverOptionStep2
          startDate = option.fixedTerm.startDate.toString(DateFormats.longDateJoda)
        } else {
          startDate = application.getString(R.string.HomeLoan_Rollover_ConfirmationBodyTomorrow)
        }
        // The label, amount and date start from the option's first repayment. An option with
        // interest-only payments replaces all three with its next payment.
        var paymentLabel = application.getString(R.string.HomeLoan_Rollover_ConfirmationBodyRepayment)
        var paymentAmount = MoneyText.fromMoney(viewModel.selectedRolloverOptionStep2.firstRepayment.amount, true).text
        val formatter: DateTimeFormatter = RolloverAgreeTermsViewModel.DATE_FORMATTER
        var paymentDate = formatter.print(viewModel.selectedRolloverOptionStep2.firstRepayment.date)
        val interestOnlyPayments = viewModel.selectedRolloverOptionStep2.interestOnlyPayments
        if (interestOnlyPayments != null) {
          // Zero interest-only payments remaining throws IllegalStateException, and a null next
          // payment throws IllegalArgumentException through requireNotNull. Both leave the click
          // handler without a sheet.
          if (interestOnlyPayments.numberRemaining == 0) {
            throw IllegalStateException("The selected interest only rollover option has 0 payments remaining.")
          }
          val nextPayment = requireNotNull(interestOnlyPayments.next) {
            "The next payment of interest only home loan can't be null for loan we are about to rollover"
          }
          paymentLabel = application.getString(R.string.HomeLoan_Rollover_ConfirmationBodyPayment)
          paymentAmount = MoneyText.fromMoney(nextPayment.amount, true).text
          paymentDate = formatter.print(nextPayment.date)
        }
        // The format arguments are the start date, the account name, the payment label, the amount
        // and the date, in that order. This throws if state.account is null.
        config.body = application.getString(R.string.HomeLoan_Rollover_ConfirmationBodyV2,
          startDate, viewModel.state.account!!.accountName, paymentLabel, paymentAmount, paymentDate)
        // The sheet gets exactly two rows, the rate and then the term. Both use the large split
        // size and the value text type.
        val rows = ArrayList<SGCellBaseDataTwoDModel>()
        val rateRow = SGCellBaseDataTwoDModel()
        rateRow.splitSize.set(nz.co.belretro.droidbanking.R.dimen.SG_ViewSplit_Large)
        rateRow.primaryText.set(application.getString(R.string.HomeLoan_Rollover_ConfirmationListNewFixedRate))
        // The effective rate is passed through decimalFormatProvider before it is placed in the
        // YourNewSetupValue string.
        val rate = viewModel.selectedRolloverOptionStep2.interestRate.effective
        rateRow.secondaryText.set(application.getString(R.string.HomeLoan_Rollover_YourNewSetupValue,
          viewModel.decimalFormatProvider.formatDecimal(rate)))
        val valueType = SGTextType.SGTextValue
        rateRow.secondaryTextType.set(valueType)
        rows.add(rateRow)
        val termRow = SGCellBaseDataTwoDModel()
        termRow.splitSize.set(nz.co.belretro.droidbanking.R.dimen.SG_ViewSplit_Large)
        termRow.primaryText.set(application.getString(R.string.HomeLoan_Rollover_ConfirmationListTerm))
        termRow.secondaryText.set(Formatters.formatTerm(viewModel.selectedRolloverOptionStep2.fixedTerm, application))
        termRow.secondaryTextType.set(valueType)
        rows.add(termRow)
        config.cells = rows
        config.lightButtons()
        config.confirmButtonTextColor = nz.co.belretro.droidbanking.R.color.SG_Green
        config.confirmText = application.getString(nz.co.belretro.droidbanking.R.string.Confirm)
        config.cancelButtonTextColor = nz.co.belretro.droidbanking.R.color.SG_MidblueText
        config.cancelText = application.getString(nz.co.belretro.droidbanking.R.string.Cancel)
        // The sheet is set as not cancelable. The config is posted together with
        // bottomSheetListener, which keeps the confirm handling in the view model.
        config.isCancelable = false
        viewModel.bottomSheetEvent.setValue(Pair(config, viewModel.bottomSheetListener))
      }
		}

  }

	companion object {
		@JvmField
    val sViewsWithIds: SparseIntArray? = SparseIntArray().apply {
	    // The NextStepHeading view is placed at index 10 of the bindings array, outside the views
	    // passed to the superclass.
	    put(R.id.HomeLoanRolloverAgreeTerms_NextStepHeading, 10)
		}
	}

}
