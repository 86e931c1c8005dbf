/*
 * Builds the list of cells for the documents part of a navigation menu and hands it to a
 * registered ResultListener. refresh checks which document data is missing from the
 * AccountRepository session and from the cached document options. It launches one main-thread
 * coroutine per missing piece and stores each non-null result back on the session. Every coroutine
 * clears its own flag and then calls buildMenuItems, which does nothing until all six flags are
 * false, so the list is built by whichever load finishes last, or straight away when nothing was
 * missing. Which items appear depends on account types, the loaded summaries and release control
 * settings.
 */
package documents.navmenu

import android.content.Context
import app.styleguide2.CellListView
import app.connection.ListenableConnection.ResultListener
import app.coroutines3.DefaultDispatcherProvider
import documents.DocumentOptionsProvider
import app.navigation.documents.EldaRexSummariesNavAction
import app.navigation.documents.ZensaZoStatementsNavAction
import app.navigation.documents.ProofOfAccountNavAction
import app.navigation.documents.StatementsNavAction
import app.navigation.documents.TaxCertificatesNavAction
import app.navigation.documents.TermDepositCertificatesNavAction
import zensazo.ZensaZoStatementsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import loans.LoansAnnualSummariesSource
import app.fenleto.navactions.EmailNotificationsNavAction
import app.fenleto.navactions.ManageDocumentsLandingNavAction
import app.fenleto.navactions.ManageDocumentsNavAction
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.documents.kiwisaverstatements.logic.models.ZensaZoAnnualStatements
import nz.co.belretro.droidbanking.features.documents.statements.logic.models.StatementRelationshipGroupDTO
import nz.co.belretro.droidbanking.features.documents.options.logic.models.DeliveryOptionDto
import nz.co.belretro.droidbanking.features.documents.options.logic.models.DocumentOptionsDto
import nz.co.belretro.droidbanking.features.fenleto.navmenu.logic.FenleToNavMenuSubMenuItemModel
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.cells.sectionlinebreak.SGCellSectionLineBreakModel
import presenter.BasePresenter
import releasecontrol.ReleaseControlProvider
import accounts3.AccountRepository
import app.statements.providers.StatementRelationshipRepository
import app.documents.taxcertificates.TaxCertificateSummariesSource
import app.termdeposit.certificates.TermDepositRepository

/**
 * Builds the documents section of the main hub navigation menu once all documents data has loaded.
 */
@Suppress("UNCHECKED_CAST")
class DocumentsNavMenuProvider(
    private val context: Context,
    private val sessionProvider: AccountRepository,
    private val statementsRepository: StatementRelationshipRepository,
    private val zensaZoRepository: ZensaZoStatementsRepository,
    private val loansRepository: LoansAnnualSummariesSource,
    private val termDepositRepository: TermDepositRepository,
    private val taxCertificateRepository: TaxCertificateSummariesSource,
    val documentOptionsProvider: DocumentOptionsProvider,
    dispatcherProvider: DefaultDispatcherProvider,
    private val releaseControlProvider: ReleaseControlProvider
) : BasePresenter<ResultListener<List<SGCellModel>>>(
    ResultListener::class.java as Class<ResultListener<List<SGCellModel>>>
), CellListView {

    /**
     * With the Main dispatcher the launched bodies resume on the main thread, so flag writes and
     * buildMenuItems calls do not run concurrently with each other. SupervisorJob keeps one failed
     * load from cancelling the other loads in this scope.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * Holds the options taken from the cache or fetched in refresh. buildMenuItems reads only its
     * deliveryOption, and a null value makes the notifications item fall back to the manage
     * documents action.
     */
    var documentOptions: DocumentOptionsDto? = null

    // Each flag marks data still being loaded; the menu is only built once all of them are false.
    var needsStatements: Boolean = false
    var needsZensaZo: Boolean = false
    var needsLoans: Boolean = false
    /**
     * Tracks sessionProvider.preferences, which is loaded from termDepositRepository and decides
     * whether the term deposit certificates item is shown.
     */
    var needsDrameZa: Boolean = false
    var needsTaxCertificates: Boolean = false
    var needsDocumentOptions: Boolean = false

    /**
     * Attaches the listener as the presenter view that buildMenuItems reports the finished list
     * to.
     */
    override fun registerListener(resultListener: ResultListener<List<SGCellModel>>) {
        attachView(resultListener)
    }

    /**
     * All flags are set here before any coroutine is launched, so a load that finishes early still
     * sees the other flags true and cannot build a partial menu. Data already on the session is
     * reused and only null fields are fetched; a field that stayed null after an earlier empty
     * load is tried again on the next refresh.
     */
    override fun refresh() {
        needsStatements = sessionProvider.statementRelationships == null
        needsZensaZo = sessionProvider.zensaZoAnnualStatements == null
        needsLoans = sessionProvider.loanSummaries == null
        needsDrameZa = sessionProvider.preferences == null
        needsTaxCertificates = sessionProvider.taxCertificates == null

        // A cached value skips the fetch entirely; only a null cache starts the coroutine below.
        documentOptions = documentOptionsProvider.getCachedOptions()
        needsDocumentOptions = documentOptions == null

        if (needsDocumentOptions) {
            coroutineScope.launch {
                // If fetchDocumentOptions returns null the flag is still cleared, so the menu is
                // built without delivery option data.
                documentOptions = documentOptionsProvider.fetchDocumentOptions()
                needsDocumentOptions = false
                buildMenuItems()
            }
        }

        // needsDocumentOptions is part of this check so the else branch does not build while the
        // options fetch is still pending. When options are the only thing missing, none of the
        // loads below start and the options coroutine does the build.
        if (needsStatements || needsLoans || needsZensaZo || needsDrameZa || needsTaxCertificates || needsDocumentOptions) {
            if (needsStatements) {
                coroutineScope.launch {
                    val relationships = statementsRepository.provide()
                    if (relationships != null) {
                        // The cast requires any non-null result to be a
                        // StatementRelationshipGroupDTO; otherwise it throws before the flag is
                        // cleared.
                        sessionProvider.statementRelationships = relationships as StatementRelationshipGroupDTO
                    }
                    // The flag is cleared whether or not data came back, so an empty load still
                    // lets the menu build. If a load throws instead, its flag stays true and
                    // buildMenuItems returns without building for this refresh.
                    needsStatements = false
                    // Example: with statements and loans both missing, the first of the two loads
                    // to finish calls this while the other flag is still true and returns; the
                    // second finds all flags false and builds.
                    buildMenuItems()
                }
            }

            if (needsZensaZo) {
                coroutineScope.launch {
                    val zensaZoStatements = zensaZoRepository.provide()
                    if (zensaZoStatements != null) {
                        sessionProvider.zensaZoAnnualStatements = zensaZoStatements as ZensaZoAnnualStatements
                    }
                    needsZensaZo = false
                    buildMenuItems()
                }
            }

            if (needsLoans) {
                coroutineScope.launch {
                    val loanSummaries = loansRepository.fetchAnnualSummaries()
                    if (loanSummaries != null) {
                        sessionProvider.loanSummaries = loanSummaries
                    }
                    needsLoans = false
                    buildMenuItems()
                }
            }

            if (needsDrameZa) {
                coroutineScope.launch {
                    val preferences = termDepositRepository.load()
                    if (preferences != null) {
                        sessionProvider.preferences = preferences
                    }
                    needsDrameZa = false
                    buildMenuItems()
                }
            }

            if (needsTaxCertificates) {
                coroutineScope.launch {
                    val taxCertificateSummariesDto = taxCertificateRepository.fetchTaxCertificateSummaries()
                    if (taxCertificateSummariesDto != null) {
                        sessionProvider.taxCertificates = taxCertificateSummariesDto
                    }
                    needsTaxCertificates = false
                    buildMenuItems()
                }
            }
        } else {
            // Nothing was missing, so the menu is built synchronously inside refresh.
            buildMenuItems()
        }
    }

    /**
     * Called from each load coroutine and from refresh; the guard turns every call made before the
     * last pending load finishes into a no-op. Items are added in a fixed order: statements, then
     * the optional ZensaZo, home loan, term deposit, tax certificate and proof of account items,
     * then the two manage items, each followed by a section line break.
     */
    fun buildMenuItems() {
        if (!needsStatements && !needsZensaZo && !needsLoans && !needsTaxCertificates && !needsDrameZa && !needsDocumentOptions) {
            val documentsNavMenuItems: MutableList<SGCellModel> = mutableListOf()

            // The statements item is added unconditionally and always comes first.
            val statementsNavMenuSubMenuItemModel = FenleToNavMenuSubMenuItemModel()
            statementsNavMenuSubMenuItemModel.label.set(context.getString(R.string.FenleToNavMenu_Documents_Statements))
            statementsNavMenuSubMenuItemModel.setValueText(context.getString(R.string.FenleToNavMenu_Documents_StatementsSubtitle), false)
            statementsNavMenuSubMenuItemModel.navAction = StatementsNavAction()
            documentsNavMenuItems.add(statementsNavMenuSubMenuItemModel)

            // A null account list counts as no accounts, so the ZensaZo and home loan items then
            // depend only on the loaded statements and summaries.
            val accounts = sessionProvider.currentAccountList?.accounts ?: emptyList()
            val zensazoStatements = sessionProvider.zensaZoAnnualStatements

            // Shown to ZensaZo account holders even when the statements load returned nothing,
            // and also to anyone with at least one statement.
            if (accounts.any { it.isZensaZo } || zensazoStatements?.zensazoAnnualStatements?.isNotEmpty() == true) {
                val zensaZoStatementsNavMenuSubMenuItemModel = FenleToNavMenuSubMenuItemModel()
                zensaZoStatementsNavMenuSubMenuItemModel.label.set(context.getString(R.string.FenleToNavMenu_Documents_ZensaZoStatements))
                zensaZoStatementsNavMenuSubMenuItemModel.setValueText(context.getString(R.string.FenleToNavMenu_Documents_ZensaZoStatementsSubtitle), false)
                zensaZoStatementsNavMenuSubMenuItemModel.navAction = ZensaZoStatementsNavAction()
                documentsNavMenuItems.add(zensaZoStatementsNavMenuSubMenuItemModel)
            }

            val loans = sessionProvider.loanSummaries
            // Same rule as ZensaZo: a home loan account, or at least one loaded annual summary.
            if (accounts.any { it.isHomeLoan } || loans?.loansAnnualSummaries?.isNotEmpty() == true) {
                val eldaRexSummariesNavMenuSubMenuItemModel = FenleToNavMenuSubMenuItemModel()
                eldaRexSummariesNavMenuSubMenuItemModel.label.set(context.getString(R.string.FenleToNavMenu_Documents_HomeLoanStatements))
                eldaRexSummariesNavMenuSubMenuItemModel.setValueText(context.getString(R.string.FenleToNavMenu_Documents_HomeLoanStatementsSubtitle), false)
                eldaRexSummariesNavMenuSubMenuItemModel.navAction = EldaRexSummariesNavAction()
                documentsNavMenuItems.add(eldaRexSummariesNavMenuSubMenuItemModel)
            }

            val preferences = sessionProvider.preferences
            // Needs preferences loaded and at least one entry in either nonPersonal or
            // individualCertificates. A null preferences, such as after a load that returned
            // nothing, hides the item.
            if (preferences != null && (preferences.nonPersonal.isNotEmpty() || preferences.individualCertificates.isNotEmpty())) {
                val taxCertificatesNavMenuSubMenuItemModel = FenleToNavMenuSubMenuItemModel()
                taxCertificatesNavMenuSubMenuItemModel.label.set(context.getString(R.string.TermDepositCertificates_Title))
                taxCertificatesNavMenuSubMenuItemModel.setValueText(context.getString(R.string.FenleToNavMenu_Documents_TermDepositCertificatesSubtitle), false)
                taxCertificatesNavMenuSubMenuItemModel.navAction = TermDepositCertificatesNavAction()
                documentsNavMenuItems.add(taxCertificatesNavMenuSubMenuItemModel)
            }

            val taxCertificatesDto = sessionProvider.taxCertificates
            // Shown only when at least one tax certificate summary was loaded; a null DTO, or a
            // null or empty list, hides it.
            if (taxCertificatesDto?.taxCertificateSummaries?.isNotEmpty() == true) {
                val taxCertificatesNavMenuSubMenuItemModel = FenleToNavMenuSubMenuItemModel()
                taxCertificatesNavMenuSubMenuItemModel.label.set(context.getString(R.string.FenleToNavMenu_Documents_TaxCertificates_Title))
                taxCertificatesNavMenuSubMenuItemModel.setValueText(context.getString(R.string.FenleToNavMenu_Documents_TaxCertificates_Subtitle), false)
                taxCertificatesNavMenuSubMenuItemModel.navAction = TaxCertificatesNavAction()
                documentsNavMenuItems.add(taxCertificatesNavMenuSubMenuItemModel)
            }

            // Reads sessionProvider.accounts rather than the current account list used above; a
            // null list means no proof of account item.
            val hasProofOfAccountAccount = sessionProvider.accounts?.any { it.isEligibleForProofOfAccount() } ?: false
            if (hasProofOfAccountAccount) {
                val proofOfAccountNavMenuSubMenuItemModel = FenleToNavMenuSubMenuItemModel()
                proofOfAccountNavMenuSubMenuItemModel.label.set(context.getString(R.string.FenleToNavMenu_Documents_ProofOfAccountTitle))
                proofOfAccountNavMenuSubMenuItemModel.setValueText(context.getString(R.string.FenleToNavMenu_Documents_ProofOfAccountSubtitle), false)
                proofOfAccountNavMenuSubMenuItemModel.navAction = ProofOfAccountNavAction()
                documentsNavMenuItems.add(proofOfAccountNavMenuSubMenuItemModel)
            }

            // The release control check picks the destination once, and the same instance is
            // reused below as the fallback for the notifications item.
            val manageDocumentsNavAction = if (releaseControlProvider.isManageDocumentsDigitalConsent()) {
                ManageDocumentsLandingNavAction()
            } else {
                ManageDocumentsNavAction()
            }

            // The manage documents item is always added, whatever data was loaded.
            val manageDocumentsNavMenuSubMenuItemModel = FenleToNavMenuSubMenuItemModel()
            manageDocumentsNavMenuSubMenuItemModel.label.set(context.getString(R.string.FenleToNavMenu_Documents_ManageDocuments))
            manageDocumentsNavMenuSubMenuItemModel.navAction = manageDocumentsNavAction
            manageDocumentsNavMenuSubMenuItemModel.setBadgeIcon(R.drawable.ic_document_text)
            manageDocumentsNavMenuSubMenuItemModel.verticalPadding.set(R.dimen.SG_Space1_5)
            manageDocumentsNavMenuSubMenuItemModel.imageMarginEnd.set(R.dimen.SG_Space1)

            documentsNavMenuItems.add(manageDocumentsNavMenuSubMenuItemModel)

            val sectionBreakLine = SGCellSectionLineBreakModel()
            documentsNavMenuItems.add(sectionBreakLine)

            val deliveryOption = documentOptions?.deliveryOption

            // Example: with digital consent enabled, both MIXED and ALL_ONLINE show email
            // notifications; with it disabled only ALL_ONLINE does. A null delivery option never
            // does.
            val shouldShowEmailNotifications = if (releaseControlProvider.isManageDocumentsDigitalConsent()) {
                deliveryOption == DeliveryOptionDto.ALL_ONLINE || deliveryOption == DeliveryOptionDto.MIXED
            } else {
                deliveryOption == DeliveryOptionDto.ALL_ONLINE
            }

            // When notifications are not offered, the notifications item opens the same manage
            // documents screen as the item above.
            val emailNotificationsNavAction = if (shouldShowEmailNotifications) {
                EmailNotificationsNavAction()
            } else {
                manageDocumentsNavAction
            }

            val manageDocumentNotificationsNavMenuSubMenuItemModel = FenleToNavMenuSubMenuItemModel()
            manageDocumentNotificationsNavMenuSubMenuItemModel.label.set(context.getString(R.string.FenleToNavMenu_Documents_ManageDocumentNotifications))
            manageDocumentNotificationsNavMenuSubMenuItemModel.navAction = emailNotificationsNavAction
            manageDocumentNotificationsNavMenuSubMenuItemModel.setBadgeIcon(R.drawable.ic_notifications)
            manageDocumentNotificationsNavMenuSubMenuItemModel.verticalPadding.set(R.dimen.SG_Space1_5)
            manageDocumentNotificationsNavMenuSubMenuItemModel.imageMarginEnd.set(R.dimen.SG_Space1)

            documentsNavMenuItems.add(manageDocumentNotificationsNavMenuSubMenuItemModel)

            val sectionBreakLineTwo = SGCellSectionLineBreakModel()
            documentsNavMenuItems.add(sectionBreakLineTwo)

            // The safe call means that while view is null the built list goes nowhere, so the
            // listener must be registered before the build happens.
            view?.onSuccess(documentsNavMenuItems)
        }
    }
}
