/*
 * Runs the dispute screen. It gets its view model, wires the view model's intent and toast events
 * to handlers, and copies the payee name, value and date extras into the view model. It then sets
 * Compose content themed with AppTheme. The action classes read activity.viewModel, so they depend
 * on it being assigned here first.
 */
package nz.co.belretro.droidbanking.transactions.details.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.injection.PersonalDaggerHelper
import transactions.details.ui.StartActivityHandler
import transactions.details.ui.ToastHandler
import javax.inject.Inject
import nz.co.belretro.droidbanking.transactions.details.logic.TransactionDisputeViewModel
import app.theme3.AppTheme

class TransactionDisputeActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: TransactionDisputeViewModel

    init {
        PersonalDaggerHelper.getPersonalDaggerInterface().injectMembers(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProvider keeps the view model across recreation, but the three fields are
        // overwritten from the intent on each onCreate.
        viewModel = ViewModelProvider(
            this,
            viewModelFactory,
        ).get(TransactionDisputeViewModel::class.java)

        // Observe events data
        viewModel.run {
            events.run {
                startActivityIntent.observe(
                    this@TransactionDisputeActivity,
                    StartActivityHandler(this@TransactionDisputeActivity),
                )
                showToast.observe(
                    this@TransactionDisputeActivity,
                    ToastHandler(this@TransactionDisputeActivity),
                )
            }
        }
        lifecycle.addObserver(viewModel)
        with(intent) {
            // getStringExtra gives null for a missing key, which reaches the view model as null.
            val payeeName = getStringExtra("Transaction_Payee_Name_Key")
            val transactionValue = getStringExtra("Transaction_Value_Key")
            val transactionDate = getStringExtra("Transaction_Date_Key")

            viewModel.run {
                this.payeeName = payeeName
                this.transactionValue = transactionValue
                this.transactionDate = transactionDate
            }
        }
        setContent {
            AppTheme {
                // Constructs the content object and invokes it inside the theme.
                TransactionDisputeContent(activity = this@TransactionDisputeActivity)()
            }
        }
    }
}
