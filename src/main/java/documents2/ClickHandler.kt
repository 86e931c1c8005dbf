/*
 * Turns a cell click into an action chosen by the kind given at construction. Each branch casts
 * the held fragment to the type it needs, so a mismatched fragment throws ClassCastException. The
 * tax certificate branch reads from the view model and publishes back to it, replacing
 * taxCertificatesLiveData with a freshly built list.
 */
package documents2

import androidx.fragment.app.Fragment
import app.documents.DocumentDataObject
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.documents.common.logic.model.DocumentsFlexiDataModel
import nz.co.belretro.droidbanking.features.documents.taxcertificates.logic.models.TaxCertificateSummariesDTO
import nz.co.belretro.droidbanking.features.documents.taxcertificates.logic.models.TaxCertificateSummariesListDTO
import nz.co.belretro.droidbanking.features.documents.taxcertificates.ui.TaxCertificateListFragment
import nz.co.belretro.droidbanking.features.launchdarkly.BooleanFlag
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGConfirmationBottomSheetFragment
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.util.DateFormats
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import app.panel.TaxCertificateListViewModel

internal class ClickHandler(private val fragment: Fragment, private val kind: Int) : CellViewHolder.OnCellClickListener {

    override fun onCellClick(position: Int) {
        // Kind 0 opens the tax certificates of the clicked summary; any other kind confirms the bottom sheet
        when (kind) {
            0 -> {
                val fragment: TaxCertificateListFragment = fragment as TaxCertificateListFragment
                val viewModel: TaxCertificateListViewModel = fragment.viewModel
                // When no summaries are loaded, the click is ignored. A position past the end of
                // the list throws rather than returning null.
                val taxCertificateSummaries: TaxCertificateSummariesListDTO = viewModel.taxCertificateSummaries ?: return
                val item: TaxCertificateSummariesDTO? = taxCertificateSummaries.taxCertificateSummaries?.get(position)
                if (item != null) {
                    val newData = ArrayList<DocumentsFlexiDataModel<DocumentDataObject>>()
                    // A summary with no certificates still posts an empty list, which clears the
                    // shown items.
                    item.getTaxCertificates()?.forEach {
                        // The flag chooses between a relative v2 path and the configured mibUrl
                        // base, and it is checked again for each certificate.
                        val endpoint: String = if (viewModel.launchDarklyProvider.isEnabled(BooleanFlag.DOCUMENTS_API_ENABLED)) {
                            "/v2/documents"
                        } else {
                            "${viewModel.configurationProvider.mibUrl}/api/documents"
                        }
                        // Example: endpoint "/v2/documents", filename "a.pdf" and correspondence
                        // id "7" give "/v2/documents/tax-certificates/a.pdf?correspondenceId=7".
                        val path: String = String.format("%s/tax-certificates/%s?correspondenceId=%s", endpoint, it.getFilename(), it.getCorrespondenceId())
                        val flexiDataModel = DocumentsFlexiDataModel<DocumentDataObject>()
                        val documentFileName = it.getFilename()
                        flexiDataModel.payload = DocumentDataObject(path, documentFileName)
                        // The creation date must be in yyyy-MM-dd form. Any other text makes parse
                        // throw and stops the build before the list is posted.
                        val localData: LocalDate = LocalDate.parse(it.getCreationDate(), DateTimeFormat.forPattern("yyyy-MM-dd"))
                        flexiDataModel.backgroundDrawableRes.set(R.drawable.borderless_button_ripple_background_dn)
                        flexiDataModel.subtitleTextColor.set(R.color.SG_DN_TextColor_Primary)
                        flexiDataModel.leadingTextColor.set(R.color.SG_DN_TextColor_Light)
                        flexiDataModel.style.count.set(R.drawable.sg_icon_pdf_24dp)
                        flexiDataModel.subtitleText.set(DateFormats.shortDate.format(localData.toDate()))
                        flexiDataModel.leadingText.set(it.getDescription())
                        newData.add(flexiDataModel)
                    }
                    viewModel.taxCertificatesLiveData.value = newData
                }
            }

            else -> {
                val fragment: SGConfirmationBottomSheetFragment = fragment as SGConfirmationBottomSheetFragment
                // Does nothing when the view state has no details sheet.
                fragment.viewState.detailsSheet?.onConfirm()
            }
        }
    }
}
