/*
 * An action listener that dispatches on kind. A kind of 0 validates the change-repayment amount
 * input, and any other value opens a from-account cell picker for a lump-sum payment. Each branch
 * casts the view model, so the caller must pass a view model whose type matches kind.
 */
package app.factories

import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import app.media.ExtrasBundle
import app.bundle.CellModelArgs
import app.threading.ActionListener
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.accountshomeloans.lumpsum.logic.LumpSumViewModel
import nz.co.belretro.droidbanking.framework.ui.BNZFragmentWrapperActivity
import nz.co.belretro.droidbanking.styleguide.cellpicker.ui.SGCellPickerFragment

class ViewModelAction( private val viewModel: AndroidViewModel, private val kind: Int) : ActionListener {
    override fun onAction() { when(kind) {
        0 -> assessEnteredAmount( viewModel as ChangeRepaymentViewModel)
        else -> openFromAccountPicker( viewModel as LumpSumViewModel)
    }
    }

    fun assessEnteredAmount( changeRepaymentViewModel: ChangeRepaymentViewModel ) =
        changeRepaymentViewModel.validateAndAssess(changeRepaymentViewModel.viewState.amountInput.get(), false)

    /**
     * Publishes the picker intent through launchIntent for observers to start, then clears
     * fromAccountDialog.
     */
    fun openFromAccountPicker( viewModel: LumpSumViewModel ) {
        viewModel.launchIntent.value = provideIntent(viewModel)
        viewModel.fromAccountDialog = false
    }

    /**
     * Builds an intent for the fragment wrapper activity, naming SGCellPickerFragment as the
     * fragment to host. The intent carries the app theme, two picker flags, a localized title and
     * the view model's cell models as the items.
     */
    fun provideIntent( viewModel:  LumpSumViewModel): Intent {
        val intent = viewModel.intentFactory.newIntentForClass(viewModel.context, BNZFragmentWrapperActivity::class.java)
        val extrasBundle = ExtrasBundle<Any>(intent, viewModel.intentFactory)
        extrasBundle.putSerializable("BZFBW_CI", SGCellPickerFragment::class.java)
        extrasBundle.setTypeExtra(R.style.DayNightAppTheme)
        val args = CellModelArgs(intent)
        args.putFlag("SGCPBWPDLE", false)
        args.putFlag("SGCPBWPDTE", true)
        args.setTitle(viewModel.context.getString(nz.co.belretro.droidbanking.accountsEldaRex.R.string.HomeLoan_LumpSum_Button_From_Account))
        args.setItems(viewModel.cellModels)
        return intent
    }
}
