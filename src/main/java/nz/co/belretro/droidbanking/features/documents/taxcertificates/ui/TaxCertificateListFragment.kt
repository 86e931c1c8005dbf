/*
 * Fragment that lists tax certificate summaries in a data-bound panel list. onCreateView inflates
 * the binding, gets TaxCertificateListViewModel from the injected factory and sets up the adapter.
 * It then reads the summaries cached in the session, or loads them through populateUi on the view
 * model's coroutine scope. showSummaries writes loaded summaries back to the session and builds
 * one flexi cell per summary plus a trailing gap, or shows an error or empty message. Items posted
 * on the view model's startTaxCertificateActivity event open a wrapper activity hosting
 * DocumentListFragment.
 */
package nz.co.belretro.droidbanking.features.documents.taxcertificates.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.bundle.CellModelArgs
import app.databinding7.PanelListBinding
import documents2.ClickHandler
import app.injection.PersonalDaggerHelper
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.media.ExtrasBundle
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.documents.common.ui.DocumentListFragment
import nz.co.belretro.droidbanking.framework.ui.BNZFragmentWrapperActivity
import nz.co.belretro.droidbanking.styleguide.cells.flexi.SGCellFlexiModel
import nz.co.belretro.droidbanking.styleguide.cells.sectiongap.SGCellSectionGapModel
import nz.co.belretro.droidbanking.ui.BNZActionBarActivity
import nz.co.belretro.droidbanking.ui.BNZLoggedInFragment
import nz.co.belretro.droidbanking.util.DateFormats
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import app.panel.TaxCertificateListViewModel
import app.panel.populateUi

class TaxCertificateListFragment : BNZLoggedInFragment() {

    companion object {
        /**
         * Flags value handed to CellModelArgs when building the wrapper intent.
         */
        private const val NO_FLAGS = 0
    }

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var binding : PanelListBinding
    lateinit var viewModel : TaxCertificateListViewModel

    /**
     * Injected in init so viewModelFactory is set before onCreateView uses it.
     */
    init {
        PersonalDaggerHelper.getPersonalDaggerInterface().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        binding = PanelListBinding.inflate(inflater, group, false)

        // Scoped to this fragment's ViewModelStore, so the same instance is returned while the
        // fragment lives.
        viewModel = ViewModelProvider(this, viewModelFactory).get(TaxCertificateListViewModel::class.java)
        binding.setModel(viewModel)

        with(binding.itemList){
            darkMode = true
            setUpAdapter(ClickHandler(this@TaxCertificateListFragment, 0))
        }

        notifyHost(getString(R.string.FenleToNavMenu_Documents_TaxCertificates_Title))
        (activity as BNZActionBarActivity).applyPrimaryToolbarStyle()

        // Observed with viewLifecycleOwner, so the observer goes away with the view; a null posted
        // value makes certificates!! throw.
        viewModel.events.startTaxCertificateActivity.observe(viewLifecycleOwner, Observer { certificates ->
            val intent = Intent(context, BNZFragmentWrapperActivity::class.java)
            // The extras name the fragment class to host, the title and the items for the wrapper
            // activity to read.
            val classExtra = ExtrasBundle<Any>(intent)
            classExtra.setClassExtra(DocumentListFragment::class.java)
            val fragmentWrapperIntentBuilder = CellModelArgs(intent, NO_FLAGS)
            val title = context?.getString(R.string.TaxCertificates_Title).orEmpty()
            fragmentWrapperIntentBuilder.setTitle(title)
            fragmentWrapperIntentBuilder.setItems(certificates!!)
            startActivity(intent)
        })

        // Loading and empty are both set before the session is read. Every branch of showSummaries
        // then ends by clearing loading.
        viewModel.uiState.isLoading.set(true)
        viewModel.uiState.isEmpty.set(true)

        viewModel.taxCertificateSummaries = viewModel.sessionProvider.taxCertificates

        // Nothing cached in the session yet: fetch the summaries in the background, then show them
        if (viewModel.taxCertificateSummaries == null) {
            viewModel.coroutineScope.launch {
                viewModel.populateUi()
                showSummaries()
            }
        } else {
            showSummaries()
        }
        return binding.root
    }

    private fun showSummaries() {
        // Set either from the session cache or by populateUi before this runs.
        val taxCertificateSummaries = viewModel.taxCertificateSummaries
        val app = viewModel.app

        // Null means the load produced nothing, so an error message is shown and the list is left
        // as it was.
        if (taxCertificateSummaries == null) {
            viewModel.uiState.errorMessage.set(app.getString(R.string.TaxCertificates_ErrorMessage))
            viewModel.uiState.isEmpty.set(true)
            viewModel.uiState.isLoading.set(false)
        } else {
            // Cached so the next onCreateView skips the load.
            viewModel.sessionProvider.taxCertificates = taxCertificateSummaries

            val list = taxCertificateSummaries.taxCertificateSummaries

            // A null or empty summary list shows the no-certificates message rather than the
            // error.
            if (list.isNullOrEmpty()) {
                viewModel.uiState.errorMessage.set(app.getString(R.string.TaxCertificates_NoCertificates))
                viewModel.uiState.isEmpty.set(true)
                viewModel.uiState.isLoading.set(false)
            } else {
                val arrayList = arrayListOf<Any>()

                list.forEach {
                    val taxCertificateSummary = it
                    val summaryModel = SGCellFlexiModel()

                    summaryModel.backgroundDrawableRes.set(R.drawable.borderless_button_ripple_background_dn)
                    summaryModel.subtitleTextColor.set(R.color.SG_DN_TextColor_Primary)
                    summaryModel.labelTextColor.set(R.color.SG_DN_TextColor_Primary)
                    summaryModel.leadingTextColor.set(R.color.SG_DN_TextColor_Primary)
                    summaryModel.valueColor.set(R.color.SG_DN_TextColor_Primary)

                    summaryModel.visible = true
                    summaryModel.style.count.set(R.drawable.ic_document_text)
                    summaryModel.subtitleAllowWrapping.set(false)
                    summaryModel.subtitleText.set(taxCertificateSummary.getCustomerName())

                    // Latest certificate dates must match this pattern; LocalDate.parse throws
                    // IllegalArgumentException otherwise, which stops the whole list build.
                    val pattern = DateTimeFormat.forPattern("yyyy-MM-dd")
                    summaryModel.leadingText.set(taxCertificateSummary.getIrdNumber())

                    val localDate = LocalDate.parse(taxCertificateSummary.getLatestCertificateDate(), pattern)

                    summaryModel.labelText.set(app.getString(R.string.TaxCertificates_Latest, DateFormats.shortDate.format(localDate.toDate())))
                    val certificates = taxCertificateSummary.getTaxCertificates()

                    // Without a certificate list the value text stays unset.
                    if (certificates != null) {
                        val size = certificates.size
                        summaryModel.valueText.set(app.resources.getQuantityString(R.plurals.TaxCertificates_CertificateListCertificates, size, size))
                    }

                    arrayList.add(summaryModel)
                }

                // One gap follows all cells, so two summaries give three items.
                arrayList += SGCellSectionGapModel()

                // Cleared first so a repeat call replaces rather than appends.
                viewModel.uiState.items.clear()
                viewModel.uiState.items.addAll(arrayList)
                viewModel.uiState.isLoading.set(false)
                viewModel.uiState.isEmpty.set(false)
            }
        }
    }
}
