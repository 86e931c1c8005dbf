/*
 * Shows the user's payees as a searchable list and opens a payee screen for a tap, an add action
 * or a payee passed in the arguments. onCreateView creates the view model once and binds the
 * layout, and onViewCreated then connects view-model events to handler objects and wires the cell
 * clicks. Each screen it opens is launched by posting an intent and code 666 to
 * launchActivityForResult; onActivityResult may reload the payees and shows any status message
 * that comes back. The four flag fields feed onCreateOptionsMenu, and the search text survives a
 * restore under the "PSBWST" key.
 */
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
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.accounts.AccountResource
import app.databinding4.PayeeSummaryListBinding
import app.di6.ComponentHolder
import app.payees.ui2.DisableAddPayeeOption
import app.payees.ui2.DisableSearchExpanded
import app.payees.ui2.DisableSearchOption
import app.payees.ui2.EnableAddPayeeOption
import app.payees.ui2.EnableSearchExpanded
import app.payees.ui2.EnableSearchOption
import app.payees.ui2.ForwardIntAndString
import app.payees.ui2.HideProgressDialog
import app.payees.ui2.LaunchIntentForResult
import app.payees.ui2.NotifyActivityUpdate
import app.payees.ui2.ProcessStringResult
import app.payees.ui2.ResetAndReload
import app.payees.ui2.ShowActionBottomSheetRef
import app.payees.ui2.ShowAlertDialog
import app.payees.ui2.ShowProgressMessage
import app.payees.ui2.ShowStatusMessage
import app.payees.ui2.UpdateQueryText
import fenleto.ui.ToolbarHost
import javax.inject.Inject
import nz.co.belretro.droidbanking.DroidBankingApp
import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.BaseFenleToFragment
import nz.co.belretro.droidbanking.features.makeapayment.model.PayeePickerModel
import nz.co.belretro.droidbanking.framework.eventlogger.EventDTO
import nz.co.belretro.droidbanking.payees.R
import nz.co.belretro.droidbanking.payees.payeesummary.logic.PayeeSummaryListViewModel
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.cells.centeredcell.CellCenteredFactory
import nz.co.belretro.droidbanking.styleguide.cells.simple.SGCellSimpleModel
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageExtras
import nz.co.belretro.droidbanking.util.BundleWrapper
import talretro.findDalnoTo

class PayeeSummaryListFragment : BaseFenleToFragment() {
    /**
     * Filled by the injection in init, so it is ready before onCreateView creates the view model.
     */
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Assigned only in onCreateView; reading it earlier throws because it is lateinit.
     */
    lateinit var viewModel: PayeeSummaryListViewModel

    private lateinit var binding: PayeeSummaryListBinding

    /**
     * The four flags below are read by onCreateOptionsMenu to set item visibility, the search text
     * and whether search starts expanded; internal lets other code in the module set them.
     */
    internal var showAddPayee: Boolean = false
    internal var showSearch: Boolean = false
    internal var searchExpanded: Boolean = false
    /**
     * The with(viewModel) assignments in onViewCreated write the view model's searchQuery, not
     * this field, because the view model is the innermost receiver there.
     */
    internal var searchQuery: String = ""

    init {
        // Injecting in the constructor lets viewModelFactory be used by the first onCreateView.
        ComponentHolder.getComponent().injectPayeeSummaryList(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Reads the lateinit property once, so every use below shares one instance.
        val viewModel = viewModel

        // 666 is the request code used for every screen started from this list
        if (requestCode == 666) {
            // A null result Intent skips both the reload and the status message.
            data?.let {
                when (resultCode) {
                    // Codes 1 and 2 go on to the status message without reloading; 3 and 667
                    // reload first. For example, code 3 with a non-empty message reloads the
                    // payees and then posts the message.
                    1, 2 -> Unit
                    3, 667 -> viewModel.loadPayees()
                    else -> {
                        // Any other code is logged and returns before a status message is read.
                        Timber.e("Unexpected result code $resultCode")
                        return
                    }
                }

                val extras = StatusMessageExtras(it, viewModel.androidFrameworkClassFactory)

                // An empty message posts nothing, so no status banner appears.
                if (extras.message.isNotEmpty()) {
                    viewModel.showStatusMessage.value = Pair(extras.statusType, extras.message)
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(R.menu.payees_summary_list_menu, menu)

        // The safe calls make a missing menu item a no-op.
        menu.findItem(R.id.action_add_payee)?.isVisible = showAddPayee

        menu.findItem(R.id.action_search_payee)?.isVisible = showSearch

        // A nullable cast, so a missing item or action view leaves searchView null and every step
        // below does nothing.
        val searchView = menu.findItem(R.id.action_search_payee)?.actionView as SearchView?

        searchView?.queryHint = getString(R.string.PayeeSummary_SearchHint)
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
        // Restores the stored query without submitting it; the expanded flag then decides whether
        // the field opens or stays as an icon.
        searchView?.setQuery(searchQuery, false)
        searchView?.isIconified = !searchExpanded

        // Both typing and submitting call viewModel.search, so the list filters on each keystroke.
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                query?.let { viewModel.search(it) }
                // Returning false leaves the SearchView's default handling in place.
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

        binding.payeeList.addDividerDecoration()

        // The fragment can outlive its view, so the check keeps the same view model when the view
        // is recreated and avoids adding a second lifecycle observer.
        if (!::viewModel.isInitialized) {
            // Built straight from the factory rather than through a ViewModelProvider, so the
            // instance lives only as long as this fragment.
            viewModel = viewModelFactory.create(PayeeSummaryListViewModel::class.java)
            lifecycle.addObserver(viewModel)
        }

        binding.setViewModel(viewModel)

        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == R.id.action_add_payee) {
            with(viewModel) {
                payeeProvider
                    .createDefaultIntent()
                    ?.let {
                        // A null intent launches nothing, but the tap still counts as handled.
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
        outState.putString("PSBWST", viewModel.searchQuery)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with the view lifecycle drops these observers when the view is destroyed, so a
        // recreated view registers new ones without doubling events.
        val owner = viewLifecycleOwner
        with(viewModel.events) {
            actionBarTitle.observe(owner, Observer(ProcessStringResult(this@PayeeSummaryListFragment)))
            // The flags below are read by onCreateOptionsMenu; each handler rebuilds the menu.
            showAddPayeesButton.observe(owner, Observer(EnableAddPayeeOption(this@PayeeSummaryListFragment)))
            hideAddPayeesButton.observe(owner, Observer(DisableAddPayeeOption(this@PayeeSummaryListFragment)))
            showSearchPayeesButton.observe(owner, Observer(EnableSearchOption(this@PayeeSummaryListFragment)))
            hideSearchPayeesButton.observe(owner, Observer(DisableSearchOption(this@PayeeSummaryListFragment)))
            expandSearchPayeesButton.observe(owner, Observer(EnableSearchExpanded(this@PayeeSummaryListFragment)))
            collapseSearchPayeesButton.observe(owner, Observer(DisableSearchExpanded(this@PayeeSummaryListFragment)))
            searchPayeesText.observe(owner, Observer(UpdateQueryText(this@PayeeSummaryListFragment)))
            launchActivityForResult.observe(owner, Observer(LaunchIntentForResult(this@PayeeSummaryListFragment)))
            showStatusMessage.observe(owner, Observer(ShowStatusMessage(this@PayeeSummaryListFragment)))
            showFragmentWithBackButtonAndNoNavDrawer.observe(owner, Observer(ResetAndReload(this@PayeeSummaryListFragment)))
            showFragmentWithHomeButtonAndNavDrawer.observe(owner, Observer(NotifyActivityUpdate(this@PayeeSummaryListFragment)))
            showActionBottomSheet.observe(owner, Observer(ShowActionBottomSheetRef(this@PayeeSummaryListFragment)))
            showDialog.observe(owner, Observer(ShowAlertDialog(this@PayeeSummaryListFragment)))
            showProgressDialog.observe(owner, Observer(ShowProgressMessage(this@PayeeSummaryListFragment)))
            hideProgressDialog.observe(owner, Observer(HideProgressDialog(this@PayeeSummaryListFragment)))
            showFatalQueryCodeMessage.observe(owner, Observer(ForwardIntAndString(this@PayeeSummaryListFragment)))
        }

        // Named as a long-click listener, it takes both single and long taps.
        binding.payeeList.setOnCellClickListener(object : CellViewHolder.OnCellLongClickListener {
            override fun onCellClick(position: Int) {
                with(viewModel) {
                    // The filtered list wins whenever it has items; otherwise the position indexes
                    // all payees. With three filtered payees, position 2 picks filteredPayees[2].
                    var pickerModel = allPayees[position] as PayeePickerModel

                    if (filteredPayees.isNotEmpty()) {
                        pickerModel = filteredPayees[position] as PayeePickerModel
                    }

                    // An id not found in the repository does nothing.
                    pickerModel.itemId.let {
                        // The item id is turned into an Int and looked up in the repository's
                        // current payees.
                        val payee = findDalnoTo(it.toInt(), payeesRepository.getPayees())

                        payee?.let {
                            payeeProvider
                                .createIntentWithExtras(it, null)
                                ?.let {
                                    launchActivityForResult.value = Pair(it, 666)
                                }
                        }
                    }
                }
            }

            override fun onCellLongClick(position: Int) {
                with(viewModel) {
                    // Same choice between all and filtered payees as for a single tap.
                    var pickerModel = allPayees[position] as PayeePickerModel

                    if (filteredPayees.isNotEmpty()) {
                        pickerModel = filteredPayees[position] as PayeePickerModel
                    }

                    pickerModel.itemId.let {
                        val payee = findDalnoTo(it.toInt(), payeesRepository.getPayees())

                        payee?.let {
                            // Keeps the pressed payee on the view model for the actions offered in
                            // the sheet.
                            navigator = it

                            // The initializer only fills the array with placeholders; each slot is
                            // replaced below in the order pay, edit, delete.
                            val models = Array<SGCellModel>(3) { SGCellSimpleModel() }
                            models[0] = SGCellSimpleModel().apply {
                                textConfig.imageRes.set(nz.co.belretro.droidbanking.R.drawable.sg_icon_pay_blue_24dp)
                                backgroundColor.set(nz.co.belretro.droidbanking.R.drawable.borderless_button_ripple_white)
                                marginEnd.set(1)
                                title.set(app.getString(R.string.PayeeSummary_BottomSheetPay))
                            }
                            models[1] = SGCellSimpleModel().apply {
                                textConfig.imageRes.set(nz.co.belretro.droidbanking.R.drawable.sg_icon_edit_blue_24dp)
                                backgroundColor.set(nz.co.belretro.droidbanking.R.drawable.borderless_button_ripple_white)
                                marginEnd.set(1)
                                title.set(app.getString(R.string.PayeeSummary_BottomSheetEdit))
                            }
                            models[2] = SGCellSimpleModel().apply {
                                textConfig.imageRes.set(nz.co.belretro.droidbanking.R.drawable.sg_icon_delete_blue_24dp)
                                backgroundColor.set(nz.co.belretro.droidbanking.R.drawable.borderless_button_ripple_white)
                                marginEnd.set(1)
                                title.set(app.getString(R.string.PayeeSummary_BottomSheetDelete))
                            }

                            val list = ArrayList<SGCellModel>()
                            list.addAll(models)
                            // Posting the list is what opens the sheet, through the
                            // ShowActionBottomSheetRef observer.
                            showActionBottomSheet.value = list
                        }
                    }
                }
            }
        })

        val arguments = arguments

        with(viewModel) {
            // Sets the empty-list title; the loading and error state are reset below.
            uiState.title.set(app.getString(R.string.PayeeSummary_NoPayeesToDisplay))

            if (arguments != null) {
                // A payee passed in the arguments opens its screen straight away
                val payee = BundleWrapper.getSerializable<AccountResource>(arguments, "PBWEP")

                // Checking for no saved state keeps a restore from opening the payee screen again.
                if (payee != null && savedInstanceState == null) {
                    // Set before the child screen is launched.
                    skipResume = true
                    Timber.d(
                        "We are starting the payee summary list with bill payee with id =%d, starting child activity",
                        payee.accountType
                    )
                    payeeProvider
                        .createIntentWithExtras(payee, arguments)
                        ?.let {
                            launchActivityForResult.value = Pair(it, 666)
                        }
                }

                // The arguments give the first query; a saved state read next overrides it.
                searchQuery = BundleWrapper.getString(arguments, "PSBWST") ?: ""
            }
            savedInstanceState?.getString("PSBWST")?.let { searchQuery = it }

            // Logs the screen event each time the view is created, restores included.
            eventLoggerProvider.logEvent(EventDTO("ListPayeesScreen", emptyMap()))

            uiState.loading.set(false)
            uiState.showError.set(false)
            uiState.errorText.set(null)
        }
    }

    /** Shows the view model's title in the host toolbar. */
    fun processStringResult(title: String?) {
        (activity as? ToolbarHost)?.setTitle(title ?: "")
    }

    /** A fatal query code and its message are reported like the other payee screens do. */
    fun handleTypedResult(code: Int, message: String) {
        // The code is not used; only the message and the host activity are passed on.
        DroidBankingApp.instance.reportFatalError(message, activity)
    }

    /** Reloads the payee list. */
    fun reload() {
        viewModel.loadPayees()
    }

    /**
     * Picks the DN toolbar theme, the same variant as the DN colours and icons given to the search
     * view.
     */
    override fun getToolBarColourTheme(): BaseFenleToFragment.ToolBarColourTheme =
        BaseFenleToFragment.ToolBarColourTheme.DN

    companion object {
        const val NONE = 0
    }
}
