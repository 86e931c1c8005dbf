/*
 * Builds the state for an account statements screen and turns statement data into flexi cell
 * models for display. buildAccountCells makes a cell for each open account and records its summary
 * in summariesByIndex under a running index, so a later selection can be matched back to its
 * summary. viewCreated fills a caller-supplied reference from the summary provider.
 * statementClicked resolves one account's statement list, packs it into an intent for the wrapper
 * activity, and posts either that intent or an error dialog. Observers read the Events bundle
 * while this class writes to the backing events.
 */
package app.connections.di

import android.app.Application
import android.content.Intent
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.bundle.CellModelArgs
import app.documents.DocumentDataObject
import app.media.ExtrasBundle
import app.media.ImageLoader
import app.android.AndroidFacade
import app.config.AppConfig
import app.util.status.StatusSource
import accounts3.AccountRepository
import app.launchdarkly.LaunchDarklyProvider
import documents.IntentExtras
import kotlin.jvm.internal.Ref
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.documents.common.logic.model.DocumentsFlexiDataModel
import nz.co.belretro.droidbanking.features.documents.common.ui.DocumentListFragment
import nz.co.belretro.droidbanking.features.documents.statements.logic.models.AccountStatementSummary
import nz.co.belretro.droidbanking.features.documents.statements.logic.models.ListOfAccountsWithStatements
import nz.co.belretro.droidbanking.features.documents.statements.logic.models.ListOfStatementsForAccountDTO
import nz.co.belretro.droidbanking.features.documents.statements.logic.models.StatementRelationshipGroupDTO
import nz.co.belretro.droidbanking.features.launchdarkly.BooleanFlag
import nz.co.belretro.droidbanking.framework.ui.BNZFragmentWrapperActivity
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.cells.flexi.SGCellFlexiModel
import nz.co.belretro.droidbanking.util.DateFormats
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import nz.co.belretro.droidbanking.util.StringUtil
import org.joda.time.DateTime
import org.joda.time.LocalDate
import serialization2.SerializableProvider
import serialization2.SerializableResolver
import java.text.DecimalFormat
import java.text.SimpleDateFormat

/**
 * Both providers return untyped results that this class casts to the expected statement DTO types.
 */
class StatementsViewModel(
    private val app: Application,

    private val statementSummaryProvider: SerializableProvider,
    private val statementAccountListProvider: SerializableResolver,
    val sessionProvider: AccountRepository,
    private val configurationProvider: AppConfig,
    private val appConfigProvider: StatusSource,
    val imageLoader: ImageLoader,
    private val launchDarklyProvider: LaunchDarklyProvider,
    private val androidFrameworkClassFactory: AndroidFacade

) : AndroidViewModel(app) {

    var relationshipGroup: StatementRelationshipGroupDTO? = null

    /**
     * Keys are the positions handed out by buildAccountCells, starting from its _index argument. A
     * reused index overwrites the earlier entry, and this class never removes entries.
     */
    var summariesByIndex = mutableMapOf<Int, AccountStatementSummary>()

    val uiState = UiState()

    /**
     * Kept private so only this class posts to it, while events exposes the same instance as
     * read-only LiveData.
     */
    private val startActivityEvent = SingleLiveEvent<Intent>()

    /**
     * Left public, so it can be posted to from outside as well as observed through events.
     */
    val showProgressDialogEvent = SingleLiveEvent<String>()
    private val hideProgressDialogEvent = SingleLiveEvent<Void>()
    private val showErrorDialogEvent = SingleLiveEvent<SGMaterialAlertDialogFragment.DialogParams>()

    /**
     * Holds the same instances as the fields above, typed as LiveData so observers cannot set
     * values through it.
     */
    val events =
        Events(startActivityEvent, showProgressDialogEvent, hideProgressDialogEvent, showErrorDialogEvent)

    /**
     * The fields use JvmField so binding code sees plain fields. It starts visible and enabled,
     * with no items and a null title.
     */
    class UiState {
        @JvmField val isVisible = ObservableBoolean(true)
        @JvmField val isEnabled = ObservableBoolean(true)
        @JvmField val items = ObservableArrayList<Any>()
        @JvmField val title = ObservableField<String>()
    }

    data class Events(
        val startActivity: LiveData<Intent>,
        val showProgressDialog: LiveData<String>,
        val hideProgressDialog: LiveData<Void>,
        val showErrorDialog: LiveData<SGMaterialAlertDialogFragment.DialogParams>
    )


    /**
     * _index is the key for the first open account, and each later open account takes the next
     * one. For example, _index 3 with accounts open, closed, open stores keys 3 and 4 and returns
     * two cells. A closed account neither uses an index nor adds a cell.
     */
    fun buildAccountCells(
        statements: ListOfAccountsWithStatements,
        _index: Int
    ): ArrayList<SGCellFlexiModel> {

        val result = arrayListOf<SGCellFlexiModel>()
        /**
         * Copied into a var because the parameter cannot be incremented.
         */
        var index = _index
        // only open accounts get a cell
        statements.statements.forEach {
            if (it.account.open) {
                // remember the summary for later
                summariesByIndex[index++] = it

                // build UI element for each summary
                val model = SGCellFlexiModel()
                model.backgroundDrawableRes.set(R.drawable.borderless_button_ripple_background_dn)
                model.subtitleTextColor.set(R.color.SG_DN_TextColor_Primary)
                model.labelTextColor.set(R.color.SG_DN_TextColor_Primary)
                model.leadingTextColor.set(R.color.SG_DN_TextColor_Light)
                model.subtitleAllowWrapping.set(true)
                model.leadingAllowWrapping.set(true)
                // The nickname is shown when present, and the product name is used when it is
                // blank.
                if (StringUtil.isBlank(it.account.nickname)) {
                    model.subtitleText.set(it.account.productName)
                } else {
                    model.subtitleText.set(it.account.nickname)
                }
                // A non-blank bank gives the full bank, branch, account and suffix format.
                // Otherwise only the account number is shown, and if that is blank too the leading
                // text is left unset.
                if (!StringUtil.isBlank(it.account.accountNumber.bank)) {
                    model.leadingText.set(
                        app.getString(
                            R.string.Documents_StatementAccountFormat,
                            it.account.accountNumber.bank,
                            it.account.accountNumber.branch,
                            it.account.accountNumber.accountNumber,
                            it.account.accountNumber.suffix
                        )
                    )
                } else if (!StringUtil.isBlank(it.account.accountNumber.accountNumber)) {
                    model.leadingText.set(it.account.accountNumber.accountNumber)
                }
                appConfigProvider.reset()

                // Looked up by the account id. A null result uses the default statements drawable
                // instead of an image from imageLoader.
                val account = sessionProvider.getAccountByName(it.account.id)

                model.style.apply {
                    if (account != null) {
                        image.set(imageLoader.loadImage(it.account.id))
                    } else {
                        count.set(R.drawable.statements_default_image)
                    }
                }

                // A blank date leaves the label unset, so the cell shows no date.
                if (!StringUtil.isBlank(it.lastStatementDate)) {

                    // Joda parses ISO date text here, and any other text throws out of this
                    // method.
                    val date = LocalDate.parse(it.lastStatementDate)
                    val now = DateTime()
                    // A date in the current year is shown as day and month only, and an earlier
                    // year uses DateFormats.shortDate.
                    val dateStr = if (date.year == now.year) {
                        DateFormats.dayMonth.format(date.toDate())
                    } else {
                        DateFormats.shortDate.format(date.toDate())
                    }
                    model.labelText.set(
                        app.getString(R.string.Documents_DateLabelFormat, dateStr)
                    )
                }
                // Only open accounts reach this line, so the number of cells equals the number of
                // indices used.
                result += model
            }
        }
        return result
    }

    /**
     * Loads the statement relationship group into [relationshipRef].
     */
    suspend fun viewCreated(relationshipRef: Ref.ObjectRef<StatementRelationshipGroupDTO>) {
        // The nullable cast lets a null result through, but a result of another type throws
        // ClassCastException.
        relationshipRef.element = statementSummaryProvider.provide() as StatementRelationshipGroupDTO?
    }

    /**
     * Shows the statements from 1 account as a flexi launched in a new activity.
     * @param statementSummary - the summary of the account to display.
     */
    suspend fun statementClicked(
        statementSummary: AccountStatementSummary
    ) {
        // The account id is the key for resolving the list, and the nullable cast behaves as in
        // viewCreated.
        val response = statementAccountListProvider.resolve(statementSummary.account.id) as ListOfStatementsForAccountDTO?

        if (response != null) {
            hideProgressDialogEvent.value = null

            // The intent carries the target fragment class, a title, the statement cells and a
            // string extra, all written into this intent by the helper wrappers.
            val intent = androidFrameworkClassFactory.newIntentForClass(app, BNZFragmentWrapperActivity::class.java).apply {
                    ExtrasBundle<Any>(this, androidFrameworkClassFactory).apply {
                        setClassExtra(DocumentListFragment::class.java)
                    }

                    // Filled inside the args block but attached only after the string extra is
                    // added, at the end of the intent setup.
                    val list = ArrayList<DocumentsFlexiDataModel<DocumentDataObject>>()
                    val args = CellModelArgs(this).apply {
                        if (StringUtil.isBlank(response.account.nickname)) {
                            setTitle(response.account.productName)
                        } else {
                            setTitle(response.account.nickname)
                        }
                        response.statements.forEach {
                            val model: DocumentsFlexiDataModel<DocumentDataObject> = DocumentsFlexiDataModel()
                            model.backgroundDrawableRes
                                .set(R.drawable.borderless_button_ripple_background_dn)
                            model.subtitleTextColor.set(R.color.SG_DN_TextColor_Primary)
                            model.labelTextColor.set(R.color.SG_DN_TextColor_Primary)
                            model.leadingTextColor.set(R.color.SG_DN_TextColor_Light)

                            // The flag is read again for each statement. When it is on the path is
                            // relative ("/v2"), and otherwise it is prefixed with the configured
                            // mibUrl plus "/api".
                            val urlBase =
                                if (launchDarklyProvider.isEnabled(BooleanFlag.DOCUMENTS_API_ENABLED))
                                    "/v2"
                                else
                                    configurationProvider.mibUrl + "/api"

                            // For example, base "/v2", id "A1" and filename "s.pdf" give
                            // "/v2/documents/statements/A1/s.pdf".
                            val url = String.format(
                                "%s/documents/statements/%s/%s",
                                urlBase,
                                response.account.id,
                                it.filename
                            )

                            model.payload = DocumentDataObject(url, it.filename)
                            // A date that is not ISO text throws here, leaving the method before
                            // any intent is posted.
                            val date = LocalDate.parse(it.date)
                            model.style.count.set(R.drawable.sg_icon_pdf_24dp)
                            model.subtitleText.set(DATE_FORMAT.format(date.toDate()))
                            model.leadingText.set(
                                app.getString(
                                    R.string.Documents_StatementNumber,
                                    it.number
                                )
                            )
                            // The closing balance is formatted with AMOUNT_FORMAT, so in an
                            // English locale 1234.5 becomes "1,234.50".
                            model.labelText.set(
                                AMOUNT_FORMAT.format(it.closingBalance)
                            )
                            list += model
                        }
                    }

                    IntentExtras(this).putString("DABW_APNK", "statements")

                    args.setItems(list)
                }

            startActivityEvent.value = intent
        } else {

            hideProgressDialogEvent.value = null

            // The dialog cannot be dismissed by cancelling, so it must be closed with its OK
            // button.
            showErrorDialogEvent.value = SGMaterialAlertDialogFragment.DialogParams().apply {
                message = app.getString(R.string.error_generic)
                cancelable = false
                positiveText = app.getString(R.string.Ok)
            }
        }
    }

    companion object {

        /* statics */
        private val DATE_FORMAT: SimpleDateFormat = DateFormats.shortDate

        /**
         * The pattern groups thousands, always shows at least one integer digit and exactly two
         * decimals, so 0.5 becomes "0.50".
         */
        private val AMOUNT_FORMAT = DecimalFormat("#,##0.00")
    }
}
