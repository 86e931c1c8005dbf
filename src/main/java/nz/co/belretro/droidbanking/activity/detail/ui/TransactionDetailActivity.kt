/*
 * Shows one categorised transaction on a screen that slides in from the right, with its header
 * bound to a TransactionDetailViewModel. onCreate reads the transaction from required intent
 * extras, gives the view model an inner delegate, and binds the transaction and feed accounts. The
 * view model then calls back through that delegate to set the title, open the category picker,
 * return an edited transaction or close. When the picker reports a new category through
 * onCategorized, the session copy is updated and the transaction is rebound with editing flagged.
 */
package nz.co.belretro.droidbanking.activity.detail.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import nz.co.belretro.droidbanking.activity.R
import nz.co.belretro.droidbanking.activity.category.ui.CategoryPickerFragment
import nz.co.belretro.droidbanking.features.activity.models.CategorisedTransactionDTO
import nz.co.belretro.droidbanking.modules.addressables.ActivityAddressable
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity
import app.di.providers.InjectorHolder
import app.databinding6.HeaderDetailBinding as TransactionDetailActivityBinding
import app.features.categories.TransactionCategoryCallback
import activityfeed2.CategorisedTransactionArgs
import app.feed.actions.ActivityUtils
import app.factory.TransactionDetailViewModel

class TransactionDetailActivity : BNZLoggedInActionBarActivity(), TransactionCategoryCallback {
    /**
     * Filled by the injector call in init, so it is ready before onCreate builds the view model
     * with it.
     */
    @Inject
    override lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: TransactionDetailViewModel

    /**
     * Created once at construction and handed to the view model in onCreate, so the view model's
     * callbacks reach this activity.
     */
    val viewModelDelegate: TransactionDetailDelegate

    init {
        InjectorHolder.getInjector().injectTransactionDetail(this)
        viewModelDelegate = TransactionDetailDelegate()
    }

    /**
     * Up navigation and back both go to the view model's onActionClicked instead of the base
     * behaviour; the screen closes only through the delegate.
     */
    override fun navigateUp() = viewModel.onActionClicked()

    override fun onBackPressed() = viewModel.onActionClicked()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding: TransactionDetailActivityBinding =
            DataBindingUtil.setContentView(this, R.layout.transaction_detail_activity)
        // viewModel is lateinit, so nothing may read it before this line runs in onCreate.
        viewModel = ViewModelProvider(this, viewModelFactory).get(TransactionDetailViewModel::class.java)
        setContentView(binding.root)
        binding.setHeaderModel(viewModel)
        // Entrance animation; onPause sets the matching exit when the activity is finishing.
        overridePendingTransition(
            nz.co.belretro.droidbanking.R.anim.slide_in_from_right,
            nz.co.belretro.droidbanking.R.anim.sg_noanim
        )

        // The extras must be a TransactionDetailActivityAddressable.Arguments; any other type
        // fails this cast with a ClassCastException.
        val arguments =
            ActivityUtils.requireActivityExtras(this) as ActivityAddressable.TransactionDetailActivityAddressable.Arguments
        with(viewModel) {
            val transactionDTO = arguments.categorisedTransactionDTO
            // The delegate is set before the title and bind calls so any callback they trigger
            // already reaches the activity.
            delegate = viewModelDelegate
            viewModelDelegate.onTitleChanged(app.getString(R.string.ActivityFeed_TransactionDetailTitle))
            imageLoader.setImageDimension(nz.co.belretro.droidbanking.R.dimen.SG_Cell_ImageCornerRadius)
            // Kept on the view model so onSaveInstanceState can write the same transaction back
            // out.
            transaction = transactionDTO
            try {
                bindTransaction(transactionDTO)
                bindAccount(sessionProvider.feedAccounts)
            } catch (e: IllegalStateException) {
                // the transaction could not be shown, so report it and close the screen
                crashlyticsProvider.logError(Throwable(crashMitigationTag))
                delegate.onDismiss()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Plays the exit slide only when the activity is leaving for good, not when another screen
        // merely covers it.
        if (isFinishing) {
            overridePendingTransition(
                nz.co.belretro.droidbanking.R.anim.sg_noanim,
                nz.co.belretro.droidbanking.R.anim.slide_out_to_right
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        with(viewModel) {
            // Writes the current transaction into the state bundle through
            // CategorisedTransactionArgs before the base class saves view state.
            CategorisedTransactionArgs(outState).categorisedTransaction = transaction
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * Marks the view model as editing, stores the recategorised transaction in the session, then
     * rebinds so the screen shows the new category.
     */
    override fun onCategorized(categorisedTransactionDTO: CategorisedTransactionDTO) =
        with(viewModel) {
            isEditing = true
            sessionProvider.updateTransaction(categorisedTransactionDTO)
            bindTransaction(categorisedTransactionDTO)
        }

    /**
     * Inner so it can call the activity's setResult, finish, toolbar and fragment manager.
     */
    inner class TransactionDetailDelegate : TransactionDetailViewModel.TransactionDetailDelegate {

        override fun onTitleChanged(title: String) {
            setToolbarTitle(title)
        }

        /**
         * Packs the edited transaction into the result intent with RESULT_OK, the pair
         * FeedFragment.onActivityResult checks for, then closes.
         */
        override fun onTransactionEdited(transaction: CategorisedTransactionDTO) {
            val intent = Intent().apply {
                CategorisedTransactionArgs(this).apply {
                    categorisedTransaction = transaction
                }
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        override fun onCategoryClick(transaction: CategorisedTransactionDTO) {
            // The picker receives the transaction through its arguments bundle, using the same
            // CategorisedTransactionArgs wrapper.
            val fragment = CategoryPickerFragment().apply {
                arguments = Bundle().apply {
                    CategorisedTransactionArgs(this).apply {
                        categorisedTransaction = transaction
                    }
                }
            }
            val fragmentManager: FragmentManager = this@TransactionDetailActivity.supportFragmentManager
            // Flushes pending transactions so findFragmentByTag sees a picker shown moments ago;
            // two quick taps then open only one picker.
            fragmentManager.executePendingTransactions()
            if (fragmentManager.findFragmentByTag(TRANSACTION_DETAIL_FRAGMENT_TAG) == null) {
                fragment.show(fragmentManager, TRANSACTION_DETAIL_FRAGMENT_TAG)
                fragment.active = true
            }
        }

        /**
         * Finishes without setResult, so the caller gets Android's default RESULT_CANCELED.
         */
        override fun onDismiss() = finish()
    }

    companion object {
        /**
         * Tag used to find an already open category picker.
         */
        private const val TRANSACTION_DETAIL_FRAGMENT_TAG = "cpbst"
    }
}
