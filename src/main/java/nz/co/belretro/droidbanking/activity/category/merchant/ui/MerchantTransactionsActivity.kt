/*
 * Shows the transactions for one merchant in a recycler list backed by
 * MerchantTransactionsViewModel. The caller must pass the merchant data in the intent extras.
 * onCreate reads that data, loads the list and observes the view model's events, which open a
 * transaction's details, return a result or close the screen. When the details screen comes back
 * with a changed category, onActivityResult removes that transaction, lowers the total spend and
 * either reloads the list or publishes the data when the list is empty.
 */
package nz.co.belretro.droidbanking.activity.category.merchant.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding6.ContentRecyclerBinding
import app.currency2.Currency
import app.di.providers.InjectorHolder
import merchant.ui.callbacks.FinishActivityLambda
import merchant.ui.callbacks.MerchantTransactionClickListener
import merchant.ui.callbacks.SetResultAndFinishLambda
import merchant.ui.callbacks.StartIntentForResultLambda
import app.merchant.transactions.MerchantData
import app.merchant.transactions.MerchantTransactionsData
import app.merchant.transactions.MerchantTransactionsViewModel
import app.merchant.transactions.PayloadArgs
import nz.co.belretro.droidbanking.activity.R
import nz.co.belretro.droidbanking.activity.category.detail.ui.CategoryDetailsAdapter
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.features.activity.models.CategorisedTransactionDTO
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity
import activityfeed2.CategorisedTransactionArgs
import java.math.BigDecimal
import javax.inject.Inject

class MerchantTransactionsActivity : BNZLoggedInActionBarActivity() {
    private lateinit var binding: ContentRecyclerBinding
    @Inject
    override lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: MerchantTransactionsViewModel

    /**
     * Injection runs in the constructor, so viewModelFactory is set before onCreate uses it.
     */
    init {
        InjectorHolder.getInjector().injectMerchantTransactions(this)
    }

    /**
     * Back does not call super: it publishes the current data to merchantTransactionsEvents, and
     * whatever observes that event decides how the screen closes.
     */
    public override fun onBackPressed() {
        viewModel.merchantTransactionsEvents.value = viewModel.merchantTransactionsData
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.merchant_transactions_activity)

        viewModel = ViewModelProvider(this, viewModelFactory).get(MerchantTransactionsViewModel::class.java)

        setContentView(binding.root)
        binding.setModel(viewModel)
        val context = binding.root.context
        // The click listener gets this activity so a tapped transaction can be routed back through
        // it.
        binding.recyclerView.adapter = CategoryDetailsAdapter(context, MerchantTransactionClickListener(this))
        binding.recyclerView.addDividerDecoration()
        setToolbarTitle("")
        overridePendingTransition(nz.co.belretro.droidbanking.R.anim.slide_in_from_right, nz.co.belretro.droidbanking.R.anim.sg_noanim)

        // The observers use the activity as lifecycle owner, so events are delivered only while it
        // is active.
        viewModel.let {
            it.events.startTransactionDetailActivity.observe(this, StartIntentForResultLambda(this))

            it.events.finishMerchantTransactionsActivity.observe(this, SetResultAndFinishLambda(this))

            it.events.finishUi.observe(this, FinishActivityLambda(this))
        }

        viewModel.let {
            // Missing extras or a missing payload both throw, so the view model always holds data
            // before loading.
            val extras = intent.extras
                    ?: throw IllegalArgumentException("Bundle null - You must pass in category details merchant data")
            it.merchantTransactionsData = PayloadArgs(extras).payload
                    ?: throw IllegalArgumentException("You must pass in category details merchant data")
            // Reading serverDate first means an IllegalStateException from the session stops the
            // load. The error is then logged under crashMitigationKey and null is posted to
            // finishUiEvents instead of showing the list.
            try {
                it.sessionProvider.serverDate
                it.loadMerchantTransactions()
            } catch (e: IllegalStateException) {
                it.crashlyticsProvider.logError(Throwable(it.crashMitigationKey))
                it.finishUiEvents.value = null
            }
        }
    }

    public override fun onPause() {
        super.onPause()
        // The slide-out animation is applied only when the activity is finishing, not on an
        // ordinary pause.
        if (isFinishing()) {
            overridePendingTransition(nz.co.belretro.droidbanking.R.anim.sg_noanim, nz.co.belretro.droidbanking.R.anim.slide_out_to_right)
        }
    }

    /**
     * Only this request code combined with RESULT_OK is handled; a null intent or any other result
     * leaves the list unchanged.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data?.also {
            val args = CategorisedTransactionArgs(it)
            if (requestCode == 8354 && resultCode == Activity.RESULT_OK) {
                // The !! throws if an OK result carries no transaction.
                val updatedTransaction = args.categorisedTransaction!!
                val merchantTransactionsData = viewModel.merchantTransactionsData
                // Transactions are matched by key. An updated transaction that is not in this list
                // is ignored.
                val originalTransaction = merchantTransactionsData.merchantData.merchantTransactions
                        .firstOrNull { transaction -> transaction.key == updatedTransaction.key }
                if (originalTransaction != null) {
                    val newCategoryKey = updatedTransaction.category?.childCategory?.key
                    val oldCategoryKey = originalTransaction.category?.childCategory?.key
                    // A transaction moved to another category no longer belongs to this merchant list
                    if (newCategoryKey != oldCategoryKey) {
                        // A copy is edited and the existing list is left untouched until the new
                        // data replaces it.
                        val transactions = ArrayList<CategorisedTransactionDTO>()
                        val merchantData = merchantTransactionsData.merchantData
                        transactions.addAll(merchantData.merchantTransactions)
                        transactions.remove(originalTransaction)
                        // The amount is wrapped in Money with its own currency code, and the
                        // amount read back from it is what the total is reduced by.
                        val currency = Currency(originalTransaction.amount.currency,
                                originalTransaction.amount.currency, ',', '.', 2, "\$", "")
                        val removedAmount = BigDecimal.ZERO.add(Money(originalTransaction.amount.value, currency).amount)
                        // A null total counts as zero. For example, a total of 120.50 with a
                        // removed 20.00 becomes 100.50, and a null total with the same removal
                        // becomes -20.00.
                        val total = (merchantData.merchantTransactionsTotalSpend ?: BigDecimal.ZERO).subtract(removedAmount)
                        // The selected frequency is carried over unchanged, so only the merchant's
                        // list and total differ.
                        viewModel.merchantTransactionsData = MerchantTransactionsData(
                                MerchantData(merchantData.merchantName, transactions, total),
                                merchantTransactionsData.selectedFrequency)
                        // A list that is not empty is reloaded in place. An empty list is
                        // published through merchantTransactionsEvents exactly as back does.
                        if (transactions.isNotEmpty()) {
                            viewModel.loadMerchantTransactions()
                        } else {
                            viewModel.merchantTransactionsEvents.value = viewModel.merchantTransactionsData
                        }
                    }
                }
            }
        }
    }

    /**
     * This publishes merchantTransactionsEvents just as onBackPressed does; it does not call
     * loadMerchantTransactions.
     */
    fun reloadTransactions() {
        viewModel.merchantTransactionsEvents.value = viewModel.merchantTransactionsData
    }
}
