/*
 * Handles cell clicks for two screens, chosen by kind, using the fragment's view model as the
 * shared state. For kind 0, a click on an account row turns that account's annual statements into
 * PDF picker cells and posts them, with the account description, through the view model's
 * eventSource. For any other kind, the clicked language option is checked and all others
 * unchecked. The te reo preference is then stored, the view is told, and selectedLanguage is
 * updated last.
 */
package io

import app.documents.DocumentDataObject
import zensazo.list.ZensaZoListViewModel
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.documents.kiwisaverstatements.logic.models.ZensaZoAnnualStatement
import nz.co.belretro.droidbanking.features.documents.kiwisaverstatements.ui.ZensaZoListFragment
import nz.co.belretro.droidbanking.features.language.model.LanguageType
import nz.co.belretro.droidbanking.features.language.ui.LanguageConfigurationFragment
import nz.co.belretro.droidbanking.features.launchdarkly.BooleanFlag
import nz.co.belretro.droidbanking.framework.sharedpreferences.logic.providers.contracts.CommonSharedPreferenceKey
import nz.co.belretro.droidbanking.styleguide.cellpicker.logic.SGCellPickerModel
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.toggle.SGCellToggleModel
import nz.co.belretro.droidbanking.ui.BNZLoggedInFragment
import nz.co.belretro.droidbanking.util.DateFormats
import org.joda.time.LocalDate

/**
 * kind 0 requires a ZensaZoListFragment and any other value a LanguageConfigurationFragment; a
 * mismatch throws ClassCastException on the first click.
 */
class ListSelectionHandler(
    private val fragment: BNZLoggedInFragment,
    val kind: kotlin.Int
) : CellViewHolder.OnCellClickListener {

    /**
     * position is the clicked row index, read as an index into accounts for kind 0 and compared
     * with each option's position otherwise.
     */
    override fun onCellClick(position: kotlin.Int) {
        when(kind) {
            0 -> {
                (fragment as ZensaZoListFragment).apply {
                    val viewModel = this.viewModel
                    // Negative positions post nothing; a non-negative position must still be below
                    // the accounts count, since the list is indexed directly.
                    if (position >= 0) {
                        val account = viewModel.accounts[position]
                        // Every account in accounts needs an entry in statementsByAccount, or the
                        // non-null assertion throws NullPointerException.
                        val statements = viewModel.statementsByAccount[account]!!
                        // The cell list keeps the order of the account's statements, one cell per
                        // statement, so an account with no statements posts an empty list.
                        val output = Pair(
                            account.accountDescription,
                            ArrayList(statements.map { annualStatement: ZensaZoAnnualStatement ->
                                SGCellPickerModel<DocumentDataObject>(SGCellToggleModel.ToggleIcon.None).apply {
                                    // With the flag on, the link is relative, e.g. filename
                                    // "s.pdf" and id "7" give
                                    // "/v2/documents/zensazo-annual-statements/s.pdf?documentId=7".
                                    // With the flag off, the same path goes under the configured
                                    // base URL plus "/api/documents".
                                    selectedValue = DocumentDataObject(
                                        "%s/zensazo-annual-statements/%s?documentId=%s".format(
                                            if (viewModel.launchDarklyProvider.isEnabled(BooleanFlag.DOCUMENTS_API_ENABLED)) "/v2/documents" else "${viewModel.configurationProvider.baseUrl()}/api/documents",
                                            annualStatement.filename,
                                            annualStatement.documentId
                                        ),
                                        annualStatement.filename
                                    )
                                    // Each cell shows a PDF icon; width and height use the same
                                    // dimension resource, so the icon is square.
                                    image.imageResId.set(R.drawable.sg_icon_pdf_24dp)
                                    imageVisible.set(true)
                                    imageWidth.set(R.dimen.SG_Cell_ImageSize)
                                    imageHeight.set(R.dimen.SG_Cell_ImageSize)
                                    backgroundRes.set(R.drawable.borderless_button_ripple_background_dn)
                                    textColorRes.set(R.color.SG_DN_TextColor_Primary)
                                    // documentYear must match
                                    // ZensaZoListViewModel.DATE_FORMATTER, or parse throws.
                                    title.set(DateFormats.shortDate.format(
                                        LocalDate.parse(
                                            annualStatement.documentYear,
                                            ZensaZoListViewModel.DATE_FORMATTER
                                        )
                                            .toDate()
                                    ))
                                }
                            })
                        )
                        // Assigning value hands the pair to whatever observes eventSource; the
                        // picker content is built only on click, never ahead of time.
                        viewModel.eventSource.value = output
                    }
                }
            }
            else -> {
                (fragment as LanguageConfigurationFragment).apply {
                    // Every option is visited, so options whose position differs end unchecked. If
                    // no position matches, all end unchecked and nothing is saved. If two options
                    // share a position, both are checked and the last one wins.
                    viewModel.languageOptions.forEach { option ->
                        val optionPosition = option.position
                        val model = option.item
                        if (optionPosition == position) {
                            model.checked.set(true)

                            // checked was set true just above, so the stored flag reduces to
                            // whether the option is TE_REO: a TE_REO choice stores true, any other
                            // choice stores false.
                            viewModel.preferencesProvider.setBoolean(
                                CommonSharedPreferenceKey.USE_TE_REO_PRIMARY_LANGUAGE,
                                model.checked.get() && option.type == LanguageType.TE_REO
                            )

                            // selectedLanguage still holds the earlier choice while the listener
                            // runs and is replaced only afterwards.
                            viewModel.view.onLanguageSelected(option.type.language)

                            viewModel.selectedLanguage = option.type
                        } else {
                            model.checked.set(false)
                        }
                    }
                }
            }
        }
    }
}
