/*
 * Handles a cell tap for three hosts chosen by kind, casting target to the matching screen. Kind 0
 * logs an analytics event for a proof of account cell and runs the item action in the view model's
 * scope. Kind 1 maps the tapped row to a group of term deposit certificates and publishes an
 * intent that opens a document list of them. Any other kind passes the position straight to the
 * documents menu's view logic.
 */
package app.documents.menu

import analytics.AnalyticsEvent
import androidx.lifecycle.viewModelScope
import app.documents.DocumentDataObject
import app.media.ExtrasBundle
import app.bundle.CellModelArgs
import app.di9.ItemClickedAction
import kotlinx.coroutines.launch
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.documents.common.logic.model.DocumentsFlexiDataModel
import nz.co.belretro.droidbanking.features.documents.common.ui.DocumentListFragment
import nz.co.belretro.droidbanking.features.documents.proofofaccount.logic.ProofOfAccountCellModel
import nz.co.belretro.droidbanking.features.documents.proofofaccount.ui.ProofOfAccountActivity
import nz.co.belretro.droidbanking.features.documents.drameza.logic.models.TermDepositCertificate
import nz.co.belretro.droidbanking.features.documents.drameza.ui.TermDepositCertificatesFragment
import nz.co.belretro.droidbanking.features.launchdarkly.BooleanFlag
import nz.co.belretro.droidbanking.features.fenleto.documentsmenu.ui.DocumentsMenuFragment
import nz.co.belretro.droidbanking.framework.ui.BNZFragmentWrapperActivity
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.util.DateFormats

class DocumentsItemClickHandler(
        private val target: Any,
        private val kind: Int
) : CellViewHolder.OnCellClickListener {
    override fun onCellClick(position: Int) {
        when (kind) {
            0 -> {
                val activity = target as ProofOfAccountActivity
                val viewModel = activity.viewModel
                // The item at position is cast to SGCellModel, and only proof of account cells go
                // on to logging and the action; other cells do nothing.
                val model = viewModel.items.items[position] as SGCellModel
                if (model is ProofOfAccountCellModel) {
                    val event = AnalyticsEvent.Builder()
                    event.name("ProofofAccount:OpenPDF")
                    event.param("source", "Documents")
                    event.param("accountType", model.account.type)
                    event.send(viewModel.eventLoggerProvider)
                    // Launched in viewModelScope, so the action is cancelled if the view model is
                    // cleared.
                    viewModel.viewModelScope.launch { ItemClickedAction(viewModel, model).run() }
                }
            }
            1 -> {
                val fragment = target as TermDepositCertificatesFragment
                val viewModel = fragment.viewModel
                val groups = viewModel.sessionProvider.termDepositCertificateAccounts
                // A negative position, or no certificate accounts on the session, means no row is
                // picked.
                if (position >= 0 && groups != null) {
                    var certificates: List<TermDepositCertificate>? = null
                    // Position 0 picks nothing; positions 1 up to the number of top groups map to
                    // top groups by index.
                    val index = position - 1
                    val topGroups = groups.individualCertificates
                    if (index >= topGroups.size) {
                        // Skips past the top groups, then walks each section's header, groups and trailing row
                        val headerOffset = if (topGroups.isEmpty()) 0 else topGroups.size + 2
                        // Example with two top groups (offset 4) and a first section of two
                        // groups: positions 0, 3 and 4 pick nothing, 5 and 6 pick that section's
                        // groups, 7 and 8 pick nothing, and 9 picks the next section's first
                        // group. With no top groups the offset is 0, and position 1 picks the
                        // first section's first group.
                        var remaining = position - headerOffset
                        sections@ for (section in groups.nonPersonal) {
                            remaining--
                            for (group in section) {
                                if (remaining == 0) {
                                    certificates = group
                                    break@sections
                                }
                                remaining--
                            }
                            remaining--
                        }
                    } else if (index >= 0) {
                        certificates = topGroups[index]
                    }
                    if (certificates != null) {
                        // The list title comes from the first certificate in the picked group.
                        val title = viewModel.accountTitleFor(certificates[0])
                        val models = certificates.map { certificate ->
                            val model = DocumentsFlexiDataModel<DocumentDataObject>()
                            model.backgroundDrawableRes.set(R.drawable.borderless_button_ripple_background_dn)
                            model.subtitleTextColor.set(R.color.SG_DN_TextColor_Primary)
                            // The content link is prefixed with /v2 when the DOCUMENTS_API_ENABLED
                            // flag is on, otherwise with mibUrl plus /api; the second value joins
                            // the account number and document date with a hyphen.
                            model.payload = DocumentDataObject(
                                    String.format(
                                            "%s%s",
                                            if (viewModel.launchDarklyProvider.isEnabled(BooleanFlag.DOCUMENTS_API_ENABLED))
                                                "/v2" else viewModel.configurationProvider.mibUrl + "/api",
                                            certificate.links.content.href
                                    ),
                                    "${certificate.accountNumber}-${certificate.documentDate}"
                            )
                            model.style.count.set(R.drawable.sg_icon_pdf_24dp)
                            model.subtitleText.set(DateFormats.shortDate.format(certificate.documentDateAsDate))
                            model
                        }
                        val cellModels = ArrayList(models)
                        val intentFactory = viewModel.androidFrameworkClassFactory
                        // The intent opens BNZFragmentWrapperActivity, with DocumentListFragment
                        // stored as its class extra and the title and cell models written in by
                        // CellModelArgs.
                        val intent = intentFactory.newIntentForClass(viewModel.app, BNZFragmentWrapperActivity::class.java)
                        ExtrasBundle<Any>(intent, intentFactory).setClassExtra(DocumentListFragment::class.java)
                        val extras = CellModelArgs(intent)
                        extras.setTitle(title)
                        extras.setItems(cellModels)
                        // Setting the value hands the built intent to whoever observes
                        // startTermDepositCertificateActivity.
                        viewModel.startTermDepositCertificateActivity.value = intent
                    }
                }
            }
            else ->
                (target as DocumentsMenuFragment).viewLogic.openMenuItem(position)
        }
    }
}
