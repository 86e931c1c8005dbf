/*
 * A fragment that lists document cells and downloads a PDF when one is tapped. The presenter is
 * injected in init. onViewCreated attaches delegate as the presenter's view, refills
 * presenter.pendingItems from CellCache, and copies the result into the bound state list. A tap
 * reads the same pendingItems by position and takes the DocumentDataObject from either a flexi or
 * a picker cell. It then asks the presenter to download that document. The presenter's downloading
 * flag blocks further taps until onResume or an unknown cell type clears it. onDestroy disconnects
 * the presenter and drops it.
 */
package nz.co.belretro.droidbanking.features.documents.common.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding7.DocumentListFragmentBinding
import app.bundle.CellModelArgs
import app.binding2.CellCache
import app.feed.chart.AppComponent
import app.documents.DocumentDataObject
import documents.DocumentListViewLogic
import documents.IntentExtras
import app.injection.PersonalDaggerHelper
import nz.co.belretro.droidbanking.DroidBankingApp
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.documents.common.logic.model.DocumentsFlexiDataModel
import nz.co.belretro.droidbanking.styleguide.cellpicker.logic.SGCellPickerModel
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.cells.sectiongap.SGCellSectionGapModel
import nz.co.belretro.droidbanking.styleguide.progressdialog.SGProgressDialog
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView
import nz.co.belretro.droidbanking.ui.BNZActionBarActivity
import nz.co.belretro.droidbanking.ui.BNZLoggedInFragment
import nz.co.belretro.droidbanking.ui.widgets.BNZMaterialAlertDialogFragment

/**
 * Customized Fragment for the documents list.
 */
open class DocumentListFragment : BNZLoggedInFragment() {

    /**
     * This is set by injection in init and set to null in onDestroy. Every later access uses !!,
     * so a call after onDestroy throws.
     */
    @JvmField
    var presenter: DocumentListViewLogic? = null

    /**
     * The presenter reports progress, errors and alerts through this object and asks it to open a
     * document. Methods that use requireActivity throw if the fragment is detached.
     */
    @JvmField
    val delegate: DocumentListViewLogic.DocumentListView = object : DocumentListViewLogic.DocumentListView {
        override fun showProgress(message: String) {
            SGProgressDialog.showProgress(this@DocumentListFragment.requireActivity(), message)
        }

        override fun hideProgress() {
            SGProgressDialog.dismissProgress(this@DocumentListFragment.requireActivity())
        }

        // The integer code is ignored. The activity passed on may be null.
        override fun showFatalError(i: Int, str: String) {
            DroidBankingApp.instance.reportFatalError(str, activity)
        }

        override fun showAlert(message: String, buttonText: String) {
            BNZMaterialAlertDialogFragment.newInstance(null, message, buttonText, null, true, false).show(requireActivity(), 0)
        }

        override fun openDocument(localPath: String) {
            // This action string is the value of Intent.ACTION_VIEW.
            val intent = Intent("android.intent.action.VIEW")
            // Lets the PDF viewer read the document URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // Uri.parse adds no scheme, so localPath must already be a full URI string.
            intent.setDataAndType(Uri.parse(localPath), "application/pdf")
            startActivity(intent)
        }
    }

    /**
     * Injection runs at construction, so presenter is already set before onCreateView and
     * onViewCreated dereference it.
     */
    init {
        (PersonalDaggerHelper.getPersonalDaggerInterface() as AppComponent).injectDocumentList(this)
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        val custViewModel = presenter

        val recyclerView = DataBindingUtil.inflate<DocumentListFragmentBinding>(layoutInflater, R.layout.document_list_fragment, viewGroup, false)
        // Binds the presenter as the layout's view model.
        recyclerView.setViewModel(custViewModel)

        val sGRecyclerView: SGRecyclerView = recyclerView.recyclerView
        sGRecyclerView.darkMode = true

        sGRecyclerView.setUpAdapter(object : CellViewHolder.OnCellClickListener {
            override fun onCellClick(position: Int) {
                // The downloading check makes a second tap during a download do nothing.
                val viewModel = presenter!!
                if (!viewModel.downloading) {
                    viewModel.downloading = true
                    // Position indexes pendingItems, which is the same list copied into the
                    // displayed cells. A tap on any other cell type, such as the appended section
                    // gap, only logs a warning and clears downloading again.
                    val cellModel = viewModel.pendingItems[position] as SGCellModel
                    val isStatementModel = cellModel is DocumentsFlexiDataModel<*>
                    val analytics = viewModel.analyticsProvider
                    if (!isStatementModel && cellModel !is SGCellPickerModel<*>) {
                        analytics.logWarning("unknown model type clicked!")
                        viewModel.downloading = false
                    } else {
                        val listView = viewModel.view!! as DocumentListViewLogic.DocumentListView
                        listView.showProgress(viewModel.context.getString(R.string.Documents_DownloadingStatement))
                        analytics.clearLog()

                        val queryParams = HashMap<String, String>()
                        // The map is passed to downloadPdf and asks for a PDF response.
                        queryParams["Accept"] = "application/pdf"
                        if (isStatementModel) {
                            val flexiModel = cellModel as DocumentsFlexiDataModel<*>
                            // Both branches end in the same downloadPdf call, using the document's
                            // url and documentName.
                            val dataModel = flexiModel.payload as DocumentDataObject
                            viewModel.downloadPdf(queryParams, dataModel.url, dataModel.documentName)
                        } else {
                            val pickerModel = cellModel as SGCellPickerModel<*>
                            val dataModel = pickerModel.selectedValue as DocumentDataObject
                            viewModel.downloadPdf(queryParams, dataModel.url, dataModel.documentName)
                        }
                    }
                }
            }
        })
        // requireArguments throws if the fragment has no arguments. A missing title key gives
        // notifyHost an empty string.
        val title = CellModelArgs(requireArguments()).bundle.getString("SGCPBWPT")
        notifyHost(title ?: "")
        if (activity is BNZActionBarActivity) {
            (activity as BNZActionBarActivity).applyPrimaryToolbarStyle()
        }
        return recyclerView.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disconnect must happen before the reference is cleared, because afterwards the presenter
        // is unreachable from here.
        presenter!!.disconnect()
        presenter = null
    }

    override fun onResume() {
        super.onResume()

        // Re-enables taps each time the fragment resumes, for example after returning from the PDF
        // viewer.
        presenter!!.downloading = false
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val viewModel = presenter!!
        val args = arguments
        // The delegate must be attached before any presenter call that reports back to the view.
        viewModel.attachView(delegate)
        val items = viewModel.pendingItems
        if (args != null) {
            CellModelArgs(args, 0)
            // Clearing first means that recreating the view replaces the cached cells rather than
            // appending them again.
            items.clear()
            items.addAll(CellCache.getInstance().sgCellModelList)
            IntentExtras(args).getString("DABW_APNK")
        }
        val viewState = viewModel.state
        // With no cells, the error message is shown and isLoading is left true.
        if (items.isEmpty()) {
            viewState.isLoading.set(true)
            viewState.isEnabled.set(false)
            viewState.errorMessage.set(viewModel.context.getString(R.string.DocumentList_NoDocuments))
        } else {
            viewState.isLoading.set(false)
            viewState.isEnabled.set(false)
            // view type 4 ends the list without a trailing section gap
            if ((items[items.size - 1] as SGCellModel).viewType != 4) {
                items.add(SGCellSectionGapModel())
            }
            // The displayed cells are copied from pendingItems after the gap is added, so a tap
            // position indexes both lists alike.
            val cells = viewState.items
            cells.clear()
            cells.addAll(items)
        }
    }
}
