/*
 * Routes a tap on a list cell to one of four screens, chosen by the integer viewGroup given at
 * construction: 0 is the cards overview, 1 is address details, 2 is the home loan summaries list,
 * and any other value is an action bottom sheet. The fragment is cast to the type matching that
 * branch, so viewGroup and fragment must agree or the cast throws ClassCastException. Each branch
 * reads its cell or account list from the fragment's presenter or view model. It then logs an
 * event, shows a dialog, or posts a value to an observable or live field that the fragment reacts
 * to.
 */
package cardmanagement

import androidx.fragment.app.Fragment
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.cardmanagement.summary.logic.CardsOverviewCellModel
import nz.co.belretro.droidbanking.features.cardmanagement.summary.logic.CardsTravelBannerCellModel
import nz.co.belretro.droidbanking.features.cardmanagement.summary.ui.CardsOverviewFragment
import nz.co.belretro.droidbanking.features.customerdetails.logic.AddressDetailsContactUsCellModel
import nz.co.belretro.droidbanking.features.customerdetails.logic.AddressDetailsInsuranceCellModel
import nz.co.belretro.droidbanking.features.customerdetails.ui.AddressDetailsFragment
import nz.co.belretro.droidbanking.features.documents.homeloansummaries.logic.EldaRexSummariesListViewModel
import nz.co.belretro.droidbanking.features.documents.homeloansummaries.ui.EldaRexSummariesListFragment
import nz.co.belretro.droidbanking.features.launchdarkly.BooleanFlag
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGActionBottomSheetFragmentDn
import nz.co.belretro.droidbanking.styleguide.cellpicker.logic.SGCellPickerModel
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.dismissiblenotification.SGCellDismissibleNotificationModel
import nz.co.belretro.droidbanking.styleguide.cells.flexi.SGCellFlexiModel
import nz.co.belretro.droidbanking.styleguide.cells.toggle.SGCellToggleModel
import nz.co.belretro.droidbanking.util.DateFormats
import nz.co.belretro.droidbanking.util.StringUtil
import app.documents.DocumentDataObject
import app.logging5.EventLoggerProvider
import app.navigation.ContactUsActivityDestination
import app.navigation.TravelNoticeActivityDestination
import org.joda.time.LocalDate

/**
 * viewGroup picks the branch in onCellClick, and fragment must be an instance of the class that
 * branch casts to.
 */
class CellClickListener(val fragment: Fragment, val viewGroup: Int) :
    CellViewHolder.OnCellClickListener {

    override fun onCellClick(position: Int) {
        when (viewGroup) {
            0 -> (fragment as CardsOverviewFragment).apply {
                val presenter = viewLogic
                // A position at or past the end of the cell list is ignored.
                if (position < presenter.cells.size) {
                    val cell = presenter.cells[position]
                    // A tap on a dismissible notification cell does nothing.
                    if (cell !is SGCellDismissibleNotificationModel) {
                        if (cell is CardsTravelBannerCellModel) {
                            presenter.trackEvent("TravelNoticeCardsAndroid", "clickbutton")
                            presenter.view?.launchIntent(
                                presenter.featureProvider.createIntent(TravelNoticeActivityDestination.INSTANCE, null)
                            )
                        } else if (cell is CardsOverviewCellModel) {
                            // A card is found by its cell model, and an overview cell with no
                            // mapped card does nothing.
                            val card = presenter.cellToCard[cell]
                            if (card != null) {
                                val context = presenter.context
                                // An empty token makes the tap show a not-issued message instead
                                // of card controls; the dialog has only an OK button, can be
                                // cancelled and dismisses itself.
                                if (card.token.isEmpty()) {
                                    presenter.trackEvent("CardList", "NoToken")
                                    val dialogConfig = SGMaterialAlertDialogFragment.DialogParams().apply {
                                        message = context.getString(R.string.CardManagement_CardNotIssuedErrorMessage)
                                        positiveText = context.getString(R.string.Ok)
                                        cancelable = true
                                        autoDismiss = true
                                    }
                                    presenter.view?.showDialog(dialogConfig)
                                } else {
                                    val header = cell.headerText.get()
                                    // Only a visible "reissued" header on a reissued card counts
                                    val showReissued = cell.headerVisible.get() and
                                        (header == context.getString(R.string.card_reissued_header)) and
                                        card.isReissued
                                    // Controls are looked up by card token; they are null when
                                    // cardControls is null or holds no entry for that token.
                                    presenter.view?.showCardControls(
                                        card,
                                        presenter.cardControls?.get(card.token),
                                        showReissued
                                    )
                                }
                            }
                        }
                    }
                }
            }
            1 -> (fragment as AddressDetailsFragment).apply {
                val cells = viewModel.cells
                if (position < cells.size) {
                    // A flexi cell hands the tap to its own click listener with a null view, and
                    // the type checks below still run afterwards.
                    if (cells[position] is SGCellFlexiModel) (cells[position] as SGCellFlexiModel).clickListener.get()?.onClick(
                        null
                    )
                    if (cells[position] is AddressDetailsContactUsCellModel) {
                        EventLoggerProvider.EventBuilder()
                            .setId("CustDetailsAddressCallAndroid")
                            .putData("action", "User clicks call us button")
                            .build(viewModel.eventLoggerProvider)
                        // The intent is not launched here; it is posted to openIntent for the
                        // fragment to act on.
                        val intent = viewModel.featureModulesProvider.createIntent(ContactUsActivityDestination.INSTANCE, null)
                        viewModel.openIntent.value = intent
                    } else if (
                        cells[position] is AddressDetailsInsuranceCellModel
                    ) viewModel.closeEvent.value = null
                }
            }
            2 -> (fragment as EldaRexSummariesListFragment).apply {
                if (position >= 0) {
                    // An account with no entry in summariesByAccount posts no event.
                    val account = viewModel.accounts[position]
                    val summaries = viewModel.summariesByAccount[account]
                    if (summaries != null) {
                        // The nickname is used when StringUtil.isEmpty reports it non-empty, and
                        // the account name otherwise; a null result becomes "".
                        val title = (if (!StringUtil.isEmpty(account.nickname)) {
                            account.nickname
                        } else {
                            account.name
                        }) ?: ""
                        val pickerModels = ArrayList<SGCellPickerModel<DocumentDataObject>>()
                        for (summary in summaries) {
                            val model = SGCellPickerModel<DocumentDataObject>(SGCellToggleModel.ToggleIcon.None)
                            // The flag is read for each summary. When it is on, the path is
                            // relative ("/v2/documents"); when it is off, the path is the
                            // configured base URL followed by "/api/documents".
                            val documentsPath = if (viewModel.launchDarklyProvider.getBooleanFlag(BooleanFlag.DOCUMENTS_API_ENABLED)) {
                                "/v2/documents"
                            } else {
                                "${viewModel.configurationProvider.baseUrl()}/api/documents"
                            }
                            // For example, with the flag on, filename "a.pdf" and documentId "7"
                            // give "/v2/documents/loans-annual-summaries/a.pdf?documentId=7".
                            val url = String.format(
                                "%s/loans-annual-summaries/%s?documentId=%s",
                                documentsPath,
                                summary.filename,
                                summary.documentId
                            )
                            // The picked value carries both the download URL and the filename, so
                            // the handler that receives the picker needs nothing else.
                            model.selectedValue = DocumentDataObject(url, summary.filename)
                            model.image.imageResId.set(R.drawable.sg_icon_pdf_24dp)
                            model.imageVisible.set(true)
                            model.imageWidth.set(R.dimen.SG_Cell_ImageSize)
                            model.imageHeight.set(R.dimen.SG_Cell_ImageSize)
                            model.backgroundRes.set(R.drawable.borderless_button_ripple_background_dn)
                            model.textColorRes.set(R.color.SG_DN_TextColor_Primary)
                            // documentYear must match the view model's DATE_FORMAT, or Joda's
                            // parse throws IllegalArgumentException; the date is then shown as a
                            // year only.
                            val date = LocalDate.parse(
                                summary.documentYear,
                                EldaRexSummariesListViewModel.DATE_FORMAT
                            )
                            model.subtitle.set(DateFormats.yearFormat.format(date.toDate()))
                            pickerModels.add(model)
                        }
                        // The title and the list of pickers go out together as one pair on
                        // startEvents.
                        viewModel.startEvents.value = title to pickerModels
                    }
                }
            }
            else -> (fragment as SGActionBottomSheetFragmentDn).apply {
                // The sheet is dismissed before the listener hears the position, and a null
                // listener means the tap only closes the sheet.
                dismiss()
                listener?.onActionSelected(position)
            }
        }
    }
}
