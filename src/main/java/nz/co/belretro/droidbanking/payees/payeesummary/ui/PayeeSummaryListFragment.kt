package nz.co.belretro.droidbanking.payees.payeesummary.ui

import timber.log.Timber

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import app.bundle.BundleWrapper
import app.bundle.SerializableBundleWrapper
import app.databinding4.PayeeSummaryListBinding
import app.di6.ComponentHolder
import app.model.Payee
import app.util.findItem
import javax.inject.Inject
import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.BaseFenleToFragment
import nz.co.belretro.droidbanking.features.makeapayment.model.PayeePickerModel
import nz.co.belretro.droidbanking.framework.eventlogger.EventDTO
import nz.co.belretro.droidbanking.payees.R
import nz.co.belretro.droidbanking.payees.payeesummary.logic.PayeeSummaryListViewModel
import nz.co.belretro.droidbanking.styleguide.cells.SGCellListView
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.cells.centeredcell.CellCenteredFactory
import nz.co.belretro.droidbanking.styleguide.cells.simple.SGCellSimpleModel
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageExtras

/**
 * Payees tap to open their own screen and long-press to open a Pay/Edit/Delete sheet. All child
 * screens are started with request code 666.
 */
class PayeeSummaryListFragment : BaseFenleToFragment() {
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: PayeeSummaryListViewModel

    private lateinit var binding: PayeeSummaryListBinding

    private var showAddPayee: Boolean = false
    private var showSearch: Boolean = false
    private var searchExpanded: Boolean = false
    private var searchQuery: String = ""

    init {
        // Injection runs at construction, so viewModelFactory is set before onCreateView uses it.
        ComponentHolder.getComponent().inject(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The lateinit property is read once here, and the local copy is used below.
        val viewModel = viewModel

        // 666 is the request code used for every screen started from this list
        if (requestCode == 666) {
            // A null result intent is ignored entirely, even for codes that would otherwise reload
            // the list.
            data?.let {
                when (resultCode) {
                    // Codes 1 and 2 skip the reload but still show any returned status message.
                    1, 2 -> Unit
                    // Codes 3 and 667 reload the payees before the status message is shown.
                    3, 667 -> viewModel.loadPayees()
                    else -> {
                        // An unknown code is logged and returns early, so no status message is
                        // shown.
                        Timber.e("Unexpected result code $resultCode")
                        return
                    }
                }

                val extras = StatusMessageExtras(it, viewModel.androidFrameworkClassFactory)

                // An empty message shows nothing.
                if (extras.message.isNotEmpty()) {
                    viewModel.showStatusMessage.value = Pair(extras.statusType, extras.message)
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(R.menu.payees_summary_list_menu, menu)

        // The flags below are set by view model events, which call invalidateOptionsMenu so this
        // method runs again.
        menu.findItem(R.id.action_add_payee)?.isVisible = showAddPayee

        menu.findItem(R.id.action_search_payee)?.isVisible = showSearch

        val searchView = menu.findItem(R.id.action_search_payee)?.actionView as SearchView?

        searchView?.queryHint = getString(R.string.PayeeSummary_SearchHint)
        // These restyle the SearchView's inner views, looked up by id. Safe calls skip any view
        // that is not found.
        searchView
            ?.findViewById<SearchView.SearchAutoComplete>(nz.co.belretro.droidbanking.R.id.search_src_text)
            ?.setTextColor(requireContext().getColor(nz.co.belretro.droidbanking.R.color.SG_DN_TextColor_Primary))
        searchView
            ?.findViewById<SearchView.SearchAutoComplete>(nz.co.belretro.droidbanking.R.id.search_src_text)
            ?.setHintTextColor(requireContext().getColor(nz.co.belretro.droidbanking.R.color.SG_DN_TextColor_Hint))
        searchView
            ?.findViewById<ImageView>(nz.co.belretro.droidbanking.R.id.search_close_btn)
            ?.setImageResource(nz.co.belretro.droidbanking.R.drawable.sg_icon_close_dn)
        searchView
            ?.findViewById<ImageView>(nz.co.belretro.droidbanking.R.id.search_button)
            ?.setImageResource(nz.co.belretro.droidbanking.R.drawable.sg_icon_search_blue_24dp_dn)
        // This re-applies the stored query and expanded state each time the menu is rebuilt.
        // Passing false fills the text without submitting it.
        searchView?.setQuery(searchQuery, false)
        searchView?.isIconified = !searchExpanded

        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Both submitting and typing filter the list, so each keystroke runs a search.
                query?.let { viewModel.search(it) }
                // Returning false leaves the default handling to the SearchView.
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                newText?.let { viewModel.search(it) }
                return false
            }

        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PayeeSummaryListBinding.inflate(inflater, container, false)

        binding.payeeList.setCustomViewHolderGenerator(CellCenteredFactory())

        binding.payeeList.verticalGridSeparator = true

        viewModel = viewModelFactory.create(PayeeSummaryListViewModel::class.java)

        binding.viewModel = viewModel

        // The view model observes this fragment's lifecycle.
        lifecycle.addObserver(viewModel)

        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == R.id.action_add_payee) {
            with(viewModel) {
                providePayeeSummaryProvider
                    .createAddPayeeIntent()
                    ?.let {
                        // Code 666 routes the result to the handling in onActivityResult.
                        launchActivityForResult.value = Pair(it, 666)
                    }
            }

            true
        } else {
            super.onOptionsItemSelected(item)
        }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Keeps the search text so the list can be filtered again after a restore
        BundleWrapper(outState).putString("PSBWST", viewModel.searchText)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(viewModel.events) {
            processStringResult.observe(viewLifecycleOwner) {
                Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
            }

            showAddPayeeOption.observe(viewLifecycleOwner) {
                showAddPayee = true
                // Rebuilding the menu lets onCreateOptionsMenu apply the new flag.
                requireActivity().invalidateOptionsMenu()
            }

            hideAddPayeeOption.observe(viewLifecycleOwner) {
                showAddPayee = false
                requireActivity().invalidateOptionsMenu()
            }

            showSearchOption.observe(viewLifecycleOwner) {
                showSearch = true
                requireActivity().invalidateOptionsMenu()
            }

            hideSearchOption.observe(viewLifecycleOwner) {
                showSearch = false
                requireActivity().invalidateOptionsMenu()
            }

            expandSearch.observe(viewLifecycleOwner) {
                searchExpanded = true
                requireActivity().invalidateOptionsMenu()
            }

            collapseSearch.observe(viewLifecycleOwner) {
                searchExpanded = false
                requireActivity().invalidateOptionsMenu()
            }

            updateQueryText.observe(viewLifecycleOwner) {
                // This does not rebuild the menu. The stored query is applied on the next rebuild.
                searchQuery = it
            }

            forwardIntAndString.observe(viewLifecycleOwner) {
                AlertDialog.Builder(requireContext())
                    .setTitle(it.first)
                    .setMessage(it.second)
                    .setPositiveButton(android.R.string.ok, null)
                    .show()
            }

            launchIntentForResult.observe(viewLifecycleOwner) {
                startActivityForResult(it.first, it.second)
            }

            showStatusMessage.observe(viewLifecycleOwner) {
                showStatus(it.first, it.second)
            }

            resetAndReload.observe(viewLifecycleOwner) {
                viewModel.loadPayees()
            }

            notifyActivityUpdate.observe(viewLifecycleOwner) {
                requireActivity().invalidateOptionsMenu()
            }

            showActionBottomSheet.observe(viewLifecycleOwner) {
                showBottomSheet(it)
            }

            showAlertDialog.observe(viewLifecycleOwner) {
                AlertDialog.Builder(requireContext())
                    .setMessage(it)
                    .setPositiveButton(android.R.string.ok, null)
                    .show()
            }

            showProgressMessage.observe(viewLifecycleOwner) {
                showProgress(it)
            }

            hideProgressDialog.observe(viewLifecycleOwner) {
                hideProgress()
            }
        }

        binding.payeeList.setOnCellLongClickListener(object : SGCellListView.OnCellLongClickListener {
            override fun onCellClick(position: Int) {
                with(viewModel) {
                    var pickerModel = allPayees[position] as PayeePickerModel

                    // When the filter has results, the position refers to the filtered list. An
                    // empty filter falls back to the full list. The full-list lookup above always
                    // runs first.
                    if (filteredPayees.isNotEmpty()) {
                        pickerModel = filteredPayees[position] as PayeePickerModel
                    }

                    // A null payeeId, or an id not found in the repository, does nothing.
                    pickerModel.payeeId?.let {
                        val payee = it.toInt().findItem(payeesRepository.payees)

                        payee?.let {
                            providePayeeSummaryProvider
                                .createPayeeIntent(it, null)
                                ?.let {
                                    launchActivityForResult.value = Pair(it, 666)
                                }
                        }
                    }
                }
            }

            override fun onCellLongClick(position: Int) {
                with(viewModel) {
                    var pickerModel = allPayees[position] as PayeePickerModel

                    if (filteredPayees.isNotEmpty()) {
                        pickerModel = filteredPayees[position] as PayeePickerModel
                    }

                    pickerModel.payeeId?.let {
                        val payee = it.toInt().findItem(payeesRepository.payees)

                        payee?.let {
                            // navigator keeps the long-pressed payee for the bottom sheet actions.
                            navigator = it

                            // The array is filled with placeholders and then overwritten, so the
                            // items keep the order Pay, Edit, Delete at indexes 0 to 2.
                            val models = Array<SGCellModel>(3) { SGCellSimpleModel() }
                            models[0] = SGCellSimpleModel().apply {
                                textConfig.drawable.set(nz.co.belretro.droidbanking.R.drawable.sg_icon_pay_blue_24dp)
                                backgroundColor.set(nz.co.belretro.droidbanking.R.drawable.borderless_button_ripple_white)
                                marginEnd.set(1)
                                title.set(application.getString(R.string.PayeeSummary_BottomSheetPay))
                            }
                            models[1] = SGCellSimpleModel().apply {
                                textConfig.drawable.set(nz.co.belretro.droidbanking.R.drawable.sg_icon_edit_blue_24dp)
                                backgroundColor.set(nz.co.belretro.droidbanking.R.drawable.borderless_button_ripple_white)
                                marginEnd.set(1)
                                title.set(application.getString(R.string.PayeeSummary_BottomSheetEdit))
                            }
                            models[2] = SGCellSimpleModel().apply {
                                textConfig.drawable.set(nz.co.belretro.droidbanking.R.drawable.sg_icon_delete_blue_24dp)
                                backgroundColor.set(nz.co.belretro.droidbanking.R.drawable.borderless_button_ripple_white)
                                marginEnd.set(1)
                                title.set(application.getString(R.string.PayeeSummary_BottomSheetDelete))
                            }

                            val list = ArrayList<SGCellModel>()
                            list.addAll(models)
                            bottomSheetItems.value = list
                        }
                    }
                }
            }
        })

        val arguments = arguments

        with(viewModel) {
            emptyState.setMessage(application.getString(R.string.PayeeSummary_NoPayeesToDisplay))

            if (arguments != null) {
                // A payee passed in the arguments opens its screen straight away
                val payee = SerializableBundleWrapper(arguments).getSerializable("PBWEP") as Payee?

                if (payee != null) {
                    // This is set before the child screen is requested, so the view model knows
                    // the list was opened for a specific payee.
                    startedWithPayee = true
                    Timber.d(
                        "We are starting the payee summary list with bill payee with id =%d, starting child activity",
                        payee.id
                    )
                    providePayeeSummaryProvider
                        .createPayeeIntent(payee, arguments)
                        ?.let {
                            launchActivityForResult.value = Pair(it, 666)
                        }
                }

                // A missing search text becomes an empty string.
                searchText = BundleWrapper(arguments).getString("PSBWST") ?: ""
            }

            eventLogger.log(EventDTO("ListPayeesScreen", emptyMap()))

            // Progress, error and dialog state are cleared each time the view is created, so
            // nothing from a previous view carries over.
            uiState.showProgress.set(false)
            uiState.showError.set(false)
            errorState.value = null
            dialogState.value = null
        }
    }

    override fun getToolBarColourTheme(): BaseFenleToFragment.ToolBarColourTheme =
        BaseFenleToFragment.ToolBarColourTheme.DN

    companion object {
        const val NONE = 0
    }
}
