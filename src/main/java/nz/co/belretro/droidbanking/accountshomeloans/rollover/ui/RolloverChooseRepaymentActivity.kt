package nz.co.belretro.droidbanking.accountshomeloans.rollover.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import app.di2.ActivityInjector
import app.eldarex.rollover.RolloverFormStore
import app.rollover.callbacks.ChooseRepaymentCellListener
import app.rollover.callbacks.ChooseRepaymentDialogAction
import app.rollover.callbacks.ChooseRepaymentFinishAction
import app.rollover.callbacks.ChooseRepaymentLaunchAction
import app.rollover.callbacks.ChooseRepaymentResultAction
import app.rollover.callbacks.ChooseRepaymentScrollListener
import app.rollover.callbacks.ChooseRepaymentTitleAction
import app.rollover.databinding.RolloverChooseRepaymentBinding
import nz.co.belretro.droidbanking.R as BaseR
import nz.co.belretro.droidbanking.accountsEldaRex.R
import nz.co.belretro.droidbanking.accountshomeloans.rollover.logic.RolloverChooseRepaymentViewModel
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity

/**
 * The rollover's repayment step (after the rate is chosen; the choose-rate screen starts it with the form state in
 * its extras). Written from its callers (app/rollover/callbacks/ChooseRepayment*, the choose-rate binding).
 */
class RolloverChooseRepaymentActivity : BNZLoggedInActionBarActivity() {

    lateinit var viewModel: RolloverChooseRepaymentViewModel

    lateinit var viewBinding: RolloverChooseRepaymentBinding

    /** The title shown once the header scrolls away (ChooseRepaymentTitleAction sets it). */
    var label: String = ""

    init {
        ActivityInjector.get().inject(this)
    }

    /** The agree-terms step's result: its OK closes this step too. */
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK, result.data)
                finish()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = viewModelFactory.create(RolloverChooseRepaymentViewModel::class.java)
        viewBinding = DataBindingUtil.setContentView(this, R.layout.home_loan_rollover_choose_repayment_activity)
        viewBinding.viewModel = viewModel
        viewBinding.recyclerView.setOnCellClickListener(ChooseRepaymentCellListener(this))
        viewBinding.scrollView.setOnScrollChangeListener(ChooseRepaymentScrollListener(this))
        title = ""
        val extras = requireNotNull(intent.extras) { "This view model requires arguments to return the Rollover Term Loan State" }
        viewModel.formState = requireNotNull(RolloverFormStore(extras).state) {
            "This view model requires Rollover Home Loan State object to be passed in it's arguments"
        }
        with(viewModel.events) {
            completion.observe(this@RolloverChooseRepaymentActivity, ChooseRepaymentFinishAction(this@RolloverChooseRepaymentActivity))
            navigation.observe(this@RolloverChooseRepaymentActivity, ChooseRepaymentLaunchAction(this@RolloverChooseRepaymentActivity))
            activityResult.observe(this@RolloverChooseRepaymentActivity, ChooseRepaymentResultAction(this@RolloverChooseRepaymentActivity))
            dialog.observe(this@RolloverChooseRepaymentActivity, ChooseRepaymentDialogAction(this@RolloverChooseRepaymentActivity))
            message.observe(this@RolloverChooseRepaymentActivity, ChooseRepaymentTitleAction(this@RolloverChooseRepaymentActivity))
        }
        supportActionBar?.setHomeAsUpIndicator(BaseR.drawable.sg_icon_arrow_back_blue_24dp)
        overridePendingTransition(BaseR.anim.slide_in_from_right, BaseR.anim.sg_noanim)
    }
}
