/*
 * Shows a category's spending detail as a list and keeps it current when a merchant's transactions
 * change on another screen. onCreate requires the intent extras to carry the current and previous
 * month data. It loads that data into CategoryDetailViewModel unless the model already holds
 * edited data, reads the server date and asks the model to populate cells, which
 * CategoryDetailsAdapter turns into rows. When the merchant transactions screen returns changed
 * data, onActivityResult drops the missing transactions, lowers the category total and
 * repopulates. Back and up presses only report dataLoaded to the view model.
 */
package nz.co.belretro.droidbanking.activity.category.detail.ui

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.databinding6.RecyclerViewLayoutBinding
import categorydetail.ActivityFinisher
import categorydetail.CategoryMerchantClickListener
import categorydetail.MerchantTransactionsLauncher
import categorydetail.ResultFinisher
import app.categorydetail.CategoryDetailViewModel
import app.categorydetail.CurrentAndPreviousMonthCategorySpendData as CategorySpendData
import app.categorydetail.SerializedPreferences
import app.currency2.Currency
import app.di.providers.InjectorHolder
import java.math.BigDecimal
import app.merchant.transactions.MerchantTransactionsData
import app.merchant.transactions.PayloadArgs
import nz.co.belretro.droidbanking.activity.R
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.features.activity.models.CategorisedTransactionDTO
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity
import org.joda.time.LocalDate
import app.spending.chart.CategorySpendData as MonthCategorySpendData

class CategoryDetailsActivity : BNZLoggedInActionBarActivity() {

    lateinit var viewModel : CategoryDetailViewModel
    override lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var binding: RecyclerViewLayoutBinding
    init {
        // Runs at construction, before onCreate reads the lateinit viewModelFactory; reading it
        // while unassigned would throw UninitializedPropertyAccessException.
        InjectorHolder.getInjector().injectCategoryDetails(this)
    }

    override fun navigateUp() {
        // Routes the toolbar up arrow through the same path as the back key.
        onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data?.let { intent ->
            val payload : MerchantTransactionsData? = PayloadArgs(intent).payload
            payload?.let { result ->
                if(requestCode == 3490 &&
                        resultCode == RESULT_OK){
                    // first throws NoSuchElementException if no merchant in the list has the
                    // returned name; with duplicate names the earliest one is used.
                    val merchantSelected = viewModel.categoryDetailsMerchantDataList.first {
                        it.merchantName == result.merchantData.merchantName
                    }
                    // Set difference: transactions the merchant had before that the returned data
                    // no longer holds, so before {A, B, C} and returned {A} gives {B, C}.
                    val transactionsModified = merchantSelected.merchantTransactions -
                            result.merchantData.merchantTransactions.toSet()
                    // When nothing changed, the view model is left alone and dataLoaded is not
                    // set.
                    if(transactionsModified.isNotEmpty()){
                        val updatedData = viewModel.currentAndPreviousMonthCategorySpendData
                        val remainingTransactions = ArrayList<CategorisedTransactionDTO>()
                            with(updatedData.currentMonthSpendData){
                                    remainingTransactions.addAll(transactions)
                                    // removeAll matches by equals, so only DTOs equal to the
                                    // modified ones leave the current month's copy.
                                    remainingTransactions.removeAll(transactionsModified)
                            }
                        var total = BigDecimal.ZERO
                        for (transaction in transactionsModified) {
                            val amount = transaction.amount.value
                            val currency = transaction.amount.currencyCode
                            // Each amount is wrapped in Money with a currency built from its own
                            // code, and the Money amounts are summed, so removing 12.50 and 7.50
                            // gives a total of 20.00.
                            val amountToSubtract = Money(amount, Currency(currency, currency, ',', '.', 2, "$", "")).amount
                            total = total.add(amountToSubtract)
                        }

                        with(updatedData.currentMonthSpendData){
                            // Rebuilds the current month with the same category, the remaining
                            // transactions and a lowered spend, e.g. 100.00 minus 20.00 gives
                            // 80.00; the previous month, month and frequency carry over unchanged.
                            val updatedCurrentSpendData = MonthCategorySpendData(
                                    category,
                                    remainingTransactions,
                                    categorySpend.subtract(total)
                            )
                            val  updateData = CategorySpendData(
                                    updatedCurrentSpendData,
                                    updatedData.previousMonthSpendData,
                                    updatedData.currentMonth,
                                    updatedData.selectedFrequency
                            )
                            viewModel.currentAndPreviousMonthCategorySpendData = updateData
                            // Marks the data as edited, so onCreate keeps it instead of reloading
                            // the intent extras, and back reports true.
                            viewModel.dataLoaded = true
                        }
                        viewModel.populateCells()
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        // Does not call super; closing is left to whatever observes finishActivityEvent, which
        // receives whether the data was edited.
        viewModel.finishActivityEvent.value = viewModel.dataLoaded
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<RecyclerViewLayoutBinding>(this, R.layout.category_details_activity)
        // The provider scopes the model to this activity, so the model and its dataLoaded flag
        // survive configuration changes.
        viewModel = ViewModelProvider(this, viewModelFactory)[CategoryDetailViewModel::class.java]
        setContentView(binding.root)
        val context = binding.root.context

        val cellClickListener = CategoryMerchantClickListener(this)
        val adapter: CategoryDetailsAdapter = CategoryDetailsAdapter(context, cellClickListener)
        binding.recyclerView.adapter = adapter
        binding.setModel(viewModel)
        setToolbarTitle("")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(nz.co.belretro.droidbanking.R.drawable.ic_close_sgblue)
        overridePendingTransition(nz.co.belretro.droidbanking.R.anim.sg_slide_in_from_bottom, nz.co.belretro.droidbanking.R.anim.sg_noanim)
        // Each event stream is observed with this activity's lifecycle, so callbacks stop once the
        // activity is destroyed.
        viewModel.events.startMerchantTransactionsActivity.observe(this, Observer(MerchantTransactionsLauncher(this)))
        viewModel.events.finishCategoryDetailsActivity.observe(this, Observer(ResultFinisher(this)))
        viewModel.events.finishUI.observe(this, Observer(ActivityFinisher(this)))
        // Missing extras, or extras without the settings object, throw IllegalArgumentException
        // and end onCreate.
        val extra = intent.extras ?: throw IllegalArgumentException("Bundle null - You must pass in current and previous month category spend object")
        val settings = SerializedPreferences(extra).capmcSettings
        if (settings != null) {
            // Only a fresh view model takes the passed data; one with dataLoaded true keeps its
            // edited copy.
            if (!viewModel.dataLoaded) viewModel.currentAndPreviousMonthCategorySpendData = settings
        } else {
            throw IllegalArgumentException("You must pass in current and previous month category spend object")
        }
        try {
            // If reading the session's server date throws IllegalStateException, the code logs an
            // error, posts null to finishUiEvent and returns before any cells are populated.
            viewModel.serverLocalDate = LocalDate(viewModel.sessionProvider.serverDate)
        } catch (thrown: IllegalStateException){ //session is invalid
            viewModel.crashlyticsProvider.logError(Throwable("InvalidSessionCrashMitigation"))
            viewModel.finishUiEvent.value = null
            return
        }
        viewModel.populateCells()
    }

    override fun onPause() {
        super.onPause()
        if(isFinishing) {
            // Reverses the opening animation: this screen slides out to the bottom while the one
            // beneath stays still.
            overridePendingTransition(nz.co.belretro.droidbanking.R.anim.sg_noanim, nz.co.belretro.droidbanking.R.anim.sg_slide_out_to_bottom)
        }
    }

    companion object {
        const val initialValue = 0
    }

}
