/*
 * A bottom sheet that lets the user pick a category for one transaction, using
 * CategoryPickerViewModel for the work. The host context must implement
 * TransactionCategoryCallback. The transaction comes from the fragment arguments and is handed to
 * the view model only while its UI is not yet initialised. The view model reports back through a
 * PickerDelegate that shows or hides a progress dialog, shows errors, passes the categorised
 * transaction to the host and dismisses the sheet once the update is done.
 */
package nz.co.belretro.droidbanking.activity.category.ui

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.databinding6.CategoryPickerBinding
import category.filter.CategoryFilterCellFactory
import category.filter.CategoryPickerSelectionListener
import app.di10.CategoryPickerViewModel
import app.di.providers.InjectorHolder
import kotlinx.coroutines.launch
import nz.co.belretro.droidbanking.activity.R
import nz.co.belretro.droidbanking.features.activity.models.CategorisedTransactionDTO
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGBaseBottomSheetFragment
import nz.co.belretro.droidbanking.styleguide.progressdialog.SGProgressDialog
import util.lang.SerializationUtils
import activityfeed2.CategorisedTransactionArgs
import app.features.categories.TransactionCategoryCallback
import javax.inject.Inject

class CategoryPickerFragment : SGBaseBottomSheetFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: CategoryPickerViewModel
    private lateinit var updateTransactionListener: TransactionCategoryCallback
    /**
     * Cleared when the sheet is cancelled.
     */
    var active = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the callback fails at attach time, with a message naming
        // the required interface.
        updateTransactionListener = try {
            context as TransactionCategoryCallback
        } catch (classCastException: ClassCastException) {
            throw ClassCastException("Calling Fragment must implement " + TransactionCategoryCallback::class.java.canonicalName)
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        active = false
    }

    /**
     * This runs after onCreate, so viewModel is already set here.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        val view = dialog.layoutInflater.inflate(R.layout.category_picker_fragment, null)
        dialog.setContentView(view)
        val binding = DataBindingUtil.bind<CategoryPickerBinding>(view)!!
        binding.recyclerView.setCustomViewHolderGenerator(CategoryFilterCellFactory(0))
        binding.recyclerView.setOnCellClickListener(CategoryPickerSelectionListener(this))
        binding.setViewModel(viewModel)
        val args = arguments

        // The delegate is reassigned on every setup, so a view model that outlives a recreated
        // fragment reports to the current instance.
        viewModel.delegate = dialogDelegate

        // requireNotNull throws IllegalArgumentException when the fragment has no arguments.
        requireNotNull(args) { "You must pass in transaction object" }

        // The guard stops a retained view model from being handed the transaction and initialised
        // a second time when the sheet is rebuilt.
        if (!viewModel.uiInitialised) {
            val transaction: CategorisedTransactionDTO = SerializationUtils.deepCopy(CategorisedTransactionArgs(args).categorisedTransaction) ?: throw IllegalArgumentException("You must pass in transaction object")
            viewModel.transaction = transaction
            // Launched in viewModelScope, so the initialisation is cancelled if the view model is
            // cleared.
            viewModel.viewModelScope.launch {
                viewModel.uiInitialised()
            }
        }
    }

    init 	{
        // Injection in the constructor sets viewModelFactory before onCreate needs it.
        InjectorHolder.getInjector().injectCategoryPicker(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory).get(CategoryPickerViewModel::class.java)
    }

    /**
     * The progress and error calls do nothing once the fragment has no activity, so a late
     * callback from the view model cannot reach a detached fragment.
     */
    private val dialogDelegate = object : CategoryPickerViewModel.PickerDelegate {
        override fun hideLoading() {
            if (activity != null) {
                SGProgressDialog.dismissProgress(requireActivity())
            }
        }

        override fun showLoading(message: String) {
            if (activity != null) {
                SGProgressDialog.showProgress(requireActivity(), message)
            }
        }

        override fun showTransaction(transaction: CategorisedTransactionDTO) {
            // This forwards to the host without checking for an activity, because the listener was
            // captured in onAttach.
            updateTransactionListener.onCategorized(transaction)
        }

        override fun showErrorDialog(title: String, message: String, okButtonTitle: String,
                                     listener: SGMaterialAlertDialogFragment.ActionListener) {
            if (activity != null) {
                val fragment = SGMaterialAlertDialogFragment.newInstance(title,
                        message,
                        okButtonTitle,
                        null,
                        true)
                fragment.listener = listener
                fragment.showInManager(parentFragmentManager, 3478)
            }
        }

        override fun onCategoryUpdated() {
            // Dismissing closes the sheet when the update succeeds; cancel is the path that clears
            // active.
            this@CategoryPickerFragment.dismiss()
        }
    }

}
