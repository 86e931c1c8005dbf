/*
 * Turns one categorised transaction and the feed's account list into display state for a
 * transaction detail screen, and reports the user's action back through a delegate.
 * bindTransaction must run first: it stores the transaction that bindAccount and onActionClicked
 * read later, and calling either before it throws on the uninitialised lateinit property. Both
 * bind methods write into the same TransactionDetailState, whose observable fields a data-binding
 * layout can watch. onActionClicked picks the edited or the dismiss callback according to
 * isEditing, so delegate must be assigned before any click.
 */
package app.factory

import accounts3.AccountRepository
import activityfeed.TransactionAmounts
import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.AndroidViewModel
import app.binding2.ContentStateModel
import app.currency2.Currency
import app.di10.CategoryIcons
import app.logging3.ErrorLogger
import app.media.ImageLoader
import nz.co.belretro.droidbanking.activity.R
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.features.activity.models.CategorisedTransactionDTO
import nz.co.belretro.droidbanking.features.activity.models.FeedAccountDTO
import nz.co.belretro.droidbanking.features.activity.models.FeedAccountStatusDTO
import nz.co.belretro.droidbanking.styleguide.cells.flexi.SGCellFlexiModel
import nz.co.belretro.droidbanking.util.DateFormats
import util.lang.StringUtils

class TransactionDetailViewModel(
    val imageLoader: ImageLoader,
    val sessionProvider: AccountRepository,
    val app: Application,
    val crashlyticsProvider: ErrorLogger
) : AndroidViewModel(app) {

    lateinit var transaction: CategorisedTransactionDTO

    /**
     * Decides what onActionClicked does; it starts false, so the action dismisses the screen
     * unless a caller switches editing on.
     */
    var isEditing: Boolean = false

    lateinit var delegate: TransactionDetailDelegate

    /**
     * One state object lives as long as the view model, and the bind methods update its fields in
     * place rather than replacing it, so bindings made once keep seeing later changes.
     */
    val state = TransactionDetailState()

    /**
     * Fills the account cell from the session account, falling back to the feed account details
     * when the session has no matching account.
     */
    fun bindAccount(accounts: List<FeedAccountDTO>) {
        // Finds the feed entry whose accountKey matches the transaction's own account; when there
        // is none, the method returns and the cell keeps whatever it showed before.
        val accountInfo = accounts.firstOrNull { it.accountKey == transaction.thisAccount.accountKey } ?: return
        // A session account with that entry's id wins and supplies the name, formatted number and
        // loaded image; also returns that account, so the chain after ?: runs only when the lookup
        // yields null.
        sessionProvider.getAccountById(accountInfo.id)?.also { account ->
            state.cell.subtitleText.set(account.name)
            state.cell.leadingText.set(account.formattedAccountNumber())
            state.cell.style.image.set(imageLoader.loadImage(account.imageKey))
        } ?:
        accounts.firstOrNull { transaction.thisAccount.accountKey == it.accountKey } ?.also { account ->
            state.cell.subtitleText.set(
                if (FeedAccountStatusDTO.CLOSED.status == accountInfo.status.status) {
                    // The closed-account string is appended straight onto the feed name, and no
                    // separator is added here.
                    accountInfo.name + app.getString(R.string.SettingsBottomSheet_ClosedAccount)
                } else {
                    accountInfo.name
                }
            )
            state.cell.leadingText.set(account.number)
            // This fallback path shows the image loader's placeholder instead of loading an image
            // for the account.
            state.cell.style.image.set(imageLoader.placeholder)
        }
    }

    fun bindTransaction(transaction: CategorisedTransactionDTO) {
        this.transaction = transaction
        // Wraps the raw value in Money with a Currency built inline from the DTO's currency code
        // and fixed formatting arguments, rather than looking one up.
        val amount = Money(
            transaction.amount.value,
            Currency(
                transaction.amount.currency,
                transaction.amount.currency,
                ',',
                '.',
                2,
                "$",
                ""
            )
        )

        // Hides any currency prefix or suffix, so the screen shows only the number, with thousands
        // separators and a minus sign.
        state.amountText.set(
            amount.format(
                Money.CurrencyPrefix.Hide,
                Money.CurrencySuffix.Hide,
                Money.ThousandsSeparator.Show,
                Money.NegativeAmountSymbol.Show
            )
        )

        // Amounts that isPositive accepts are green; every other amount is blue.
        if (amount.isPositive()) {
            state.amountColor.set(nz.co.belretro.droidbanking.R.color.SG_GreenText)
        } else {
            state.amountColor.set(nz.co.belretro.droidbanking.R.color.SG_Blue)
        }

        state.descriptionText.set(TransactionAmounts.AmountHelpers.transactionDescription(transaction, app))

        // The !! turns a null parse result into an exception, so an unparsable timestamp stops
        // binding here, after the amount and description are already set.
        val transactionDate = DateFormats.isoLocalDateTime.parse(transaction.timestamp)!!
        // The date is formatted against the session's start date and the time separately with the
        // AM/PM pattern; both are trimmed of whitespace.
        state.dateText.set(StringUtils.trimWhitespace(DateFormats.formatDateAccordingToGivenServerCalendarYear(transactionDate, sessionProvider.startDate)))

        val timeFormatted = DateFormats.timeAmPm.format(transactionDate)
        state.timeText.set(StringUtils.trimWhitespace(timeFormatted))

        //Still categorising
        if(transaction.category?.parentCategory?.key == "Categorising") {
            state.categoryText.set(app.getString(R.string.Category_Filter_Categorising))
            state.categoryFont.set(nz.co.belretro.droidbanking.R.font.serranopro_regularitalic)
            state.categoryColor.set(nz.co.belretro.droidbanking.R.color.SG_BlackTint7)
            state.categoryVisible.set(true)
            state.categoryEnabled.set(false)

            //Category found
        } else if(transaction.category?.parentCategory != null) {
            state.categoryText.set(transaction.category?.parentCategory?.label)
            state.categoryFont.set(nz.co.belretro.droidbanking.R.font.serranopro_bold)
            state.categoryColor.set(nz.co.belretro.droidbanking.R.color.SG_MidblueText)
            state.categoryVisible.set(true)
            state.categoryEnabled.set(true)

            //Uncategorised
        } else {
            state.categoryText.set(app.getString(R.string.ActivityFeed_Uncategorised))
            state.categoryFont.set(nz.co.belretro.droidbanking.R.font.serranopro_regularitalic)
            state.categoryColor.set(nz.co.belretro.droidbanking.R.color.SG_MidblueText)
            state.categoryVisible.set(true)
            state.categoryEnabled.set(true)
        }

        // The icon is looked up from the parent key in all three cases, including a null key and
        // the "Categorising" key.
        state.categoryIcon.count.set(CategoryIcons.getCategoryDrawableRes(app, transaction.category?.parentCategory?.key))
    }

    /**
     * While editing, the action hands back the edited transaction; otherwise it closes the screen.
     */
    fun onActionClicked() {
        if (isEditing) {
            delegate.onTransactionEdited(transaction)
        } else {
            delegate.onDismiss()
        }
    }

    /**
     * Observable holders for everything the detail screen shows; the defaults keep the category
     * row visible, enabled and mid-blue until bindTransaction overwrites them.
     */
    class TransactionDetailState {
        val cell = SGCellFlexiModel()
        val amountText = ObservableField<String>()
        val descriptionText = ObservableField<String>()
        val dateText = ObservableField<String>()
        val timeText = ObservableField<String>()
        val categoryText = ObservableField<String>()
        val categoryFont = ObservableInt()
        val amountColor = ObservableInt()
        val categoryIcon = ContentStateModel()
        val categoryVisible = ObservableBoolean(true)
        val categoryColor = ObservableInt(nz.co.belretro.droidbanking.R.color.SG_MidblueText)
        val categoryEnabled = ObservableBoolean(true)
    }

    /**
     * Callbacks to the screen host; this class itself calls onTransactionEdited and onDismiss from
     * onActionClicked.
     */
    interface TransactionDetailDelegate {
        fun onTransactionEdited(transaction: CategorisedTransactionDTO)

        fun onCategoryClick(transaction: CategorisedTransactionDTO)

        fun onTitleChanged(title: String)

        fun onDismiss()
    }

    val crashMitigationTag = "InvalidSessionCrashMitigation"
}
