/*
 * Builds the cells of a notification settings feed in one shared observable list that data binding
 * displays. populateFeed clears that list, sorts the server subscriptions into feed-type and
 * credit-card-type groups, and appends a titled section for each non-empty group. It then adds a
 * mandatory-notifications header and the mandatory rows. Which card and loan sections and which
 * statement rows appear depends on the credit-card and loan accounts that the repository holds at
 * the time of the call. loans is stored on the view model so that mandatoryLoanSubtitle can pick
 * its plural from it, so it must be set before that getter is read.
 */
package app.providers

import android.app.Application
import android.content.Intent
import androidx.annotation.StringRes
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.account.AccountFilters
import app.android.AndroidFacade
import app.media.ImageLoader
import java.math.BigDecimal
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.notifications.R as NotificationsR
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.features.firebasemessaging.providers.contracts.NotificationType
import nz.co.belretro.droidbanking.features.firebasemessaging.providers.models.PushNotificationSubscriptionFromServerDTO.Subscription
import nz.co.belretro.droidbanking.notifications.digitalmessage.logic.DigitalMessageYourNotificationsMandatoryHeaderCellModel
import nz.co.belretro.droidbanking.notifications.digitalmessage.settings.logic.DigitalMessageMandatorySubscriptionItemModel
import nz.co.belretro.droidbanking.notifications.digitalmessage.settings.logic.DigitalMessageSubscriptionItemModel
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.basicmessage.SGCellBasicMessageModel
import nz.co.belretro.droidbanking.styleguide.cells.sectionlinebreak.SGCellSectionLineBreakModel
import nz.co.belretro.droidbanking.styleguide.cells.spacer.SGCellSpacerModel
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import accounts3.AccountRepository
import notifications.subscriptions.SubscriptionCache
import app.notifications.feedsettings.NotificationTexts

/**
 * Each populateFeed call rebuilds items from scratch and reads the account repository again, so
 * the sections always follow the repository's current accounts.
 */
class NotificationFeedViewModel(
    application: Application,
    val subscriptionListProvider: SubscriptionCache,
    private val sessionProvider: AccountRepository,
    val imageLoader: ImageLoader,
    val androidFrameworkClassFactory: AndroidFacade,
) : AndroidViewModel(application) {

    /**
     * Holds the loan accounts from the last populateFeed call. Until that call it is empty, so
     * mandatoryLoanSubtitle picks the plural form for zero.
     */
    var loans: List<Account> = emptyList()

    /** The application, for the strings and intents of the feed. */
    val context: Application get() = getApplication()
    /**
     * The four event sources are exposed to observers through events as LiveData.
     */
    val startActivityForResultEvents = SingleLiveEvent<Intent>()
    val finishActivityEvents = SingleLiveEvent<Void>()
    val finishActivityWithSuccessEvents = SingleLiveEvent<Void>()
    val startActivityEvents = SingleLiveEvent<Intent>()


    /**
     * Typed as LiveData so that observers can subscribe but cannot post, because LiveData keeps
     * its setters protected.
     */
    data class Events(
        val startActivityForResult: LiveData<Intent>,
        val finishActivity: LiveData<Void>,
        val finishActivityWithSuccess: LiveData<Void>,
        val startActivity: LiveData<Intent>
    )

    /**
     * Every add and clear in the view model goes through this one list, and items appear in the
     * order they are added.
     */
    class ItemList {

        // Typed as Any because the list mixes header, row, spacer and line-break models.
        @JvmField val items: ObservableArrayList<Any> = ObservableArrayList<Any>()

    }

    var initialized: Boolean = false
    @JvmField val items: ItemList = ItemList()
    /**
     * Built from the same instances as the fields above, so a value posted to startActivityEvents
     * reaches observers of events.startActivity.
     */
    val events: Events = Events(
        this.startActivityForResultEvents, this.finishActivityEvents, this.finishActivityWithSuccessEvents, this.startActivityEvents
    )
    /**
     * Appends one mandatory row followed by a spacer. Email is always off and SMS follows isSms.
     * With an account, the toggle image is that account's image, or the placeholder when loadImage
     * returns null. Without an account, a padlock drawable id is set instead.
     */
    fun addMandatorySubscription(
        notificationType: NotificationType,
        contentDescription: String,
        account: Account?,
        isSms: Boolean
    ) {
        val application = getApplication<Application>()
        val mandatoryExistingTokenSubscription = DigitalMessageMandatorySubscriptionItemModel(notificationType)
        val mandatoryExistingTokenTitle = mandatoryExistingTokenSubscription.title
        // The title is looked up by the type's subscriptionCode, not by a subscription id.
        mandatoryExistingTokenTitle.set(NotificationTexts.getNotificationTitle(application, notificationType.subscriptionCode))
        val mandatoryExistingTokenToggles = mandatoryExistingTokenSubscription.toggles
        if (account != null) {
            val mandatoryExistingTokenImage = mandatoryExistingTokenToggles.image
            mandatoryExistingTokenImage.set(imageLoader.loadImage(account.imageKey) ?: imageLoader.placeholder)
        } else {
            mandatoryExistingTokenToggles.count.set(Integer.valueOf(R.drawable.ic_illustration_padlock_dn))
        }
        val mandatoryExistingTokenDescription = mandatoryExistingTokenSubscription.description
        mandatoryExistingTokenDescription.set(contentDescription)
        val mandatoryExistingTokenIsEmailEnabled = mandatoryExistingTokenSubscription.isEmailEnabled
        mandatoryExistingTokenIsEmailEnabled.set(false)
        val mandatoryExistingTokenIsSmsEnabled = mandatoryExistingTokenSubscription.isSmsEnabled
        mandatoryExistingTokenIsSmsEnabled.set(isSms)
        val observableArrayList = items.items
        observableArrayList.add(mandatoryExistingTokenSubscription)
        observableArrayList.add(SGCellSpacerModel())
    }


    /**
     * Recomputed from the current loans on every read. For example, two loans select the plural
     * form for 2.
     */
    val mandatoryLoanSubtitle: String
        get() = getApplication<Application>().resources.getQuantityString(
            NotificationsR.plurals.NotificationFeed_MandatoryLoan_Subtitle,
            loans.size
        )

    /**
     * Output order is: everyday section, card and/or loan sections, mandatory header,
     * ready-for-auth row, then statement rows. Clearing the list first stops repeated calls from
     * duplicating cells.
     */
    fun populateFeed(subscriptions: List<Subscription>) {
        val items = this.items.items
        items.clear()

        // A subscription whose id is in both type sets lands in both groups, and one in neither
        // set is dropped. Input order is kept within each group.
        val cardSubscriptions = ArrayList<Subscription>()
        for (subscription in subscriptions) {
            val id: String = subscription.getSubscriptionType().id
            if (NotificationTexts.creditCardTypes.contains(id)) {
                cardSubscriptions.add(subscription)
            }
        }
        val customSubscriptions = ArrayList<Subscription>()

        for (subscription in subscriptions) {
            val id: String = subscription.getSubscriptionType().id
            if (NotificationTexts.feedSubscriptionTypes.contains(id)) {
                customSubscriptions.add(subscription)
            }
        }

        // addSubscriptionSection adds nothing when no feed-type subscription matched.
        addSubscriptionSection(
            NotificationsR.string.NotificationFeed_Settings_EverydayAccounts,
            customSubscriptions
        )
        // Both lists come from fresh getAccounts() calls. loans is assigned here, before
        // mandatoryLoanSubtitle is read further down.
        val cards = AccountFilters.filterCreditCards(sessionProvider.getAccounts())
        loans = AccountFilters.filterLoans(sessionProvider.getAccounts())
        // With cards and different loans, both sections appear. With cards only, just Cards
        // appears, and with loans only, just Loans. With neither, no section appears. If both
        // lists are non-empty but equal, only the third branch matches and only Loans is added.
        if (cards.isNotEmpty() && loans.isNotEmpty() && cards != loans) {
            addSubscriptionSection(NotificationsR.string.NotificationFeed_Settings_Cards, cardSubscriptions)

            addSubscriptionSection(NotificationsR.string.NotificationFeed_Settings_Loans, cardSubscriptions)
        } else if (cards.isNotEmpty() && loans.isEmpty()) {
            addSubscriptionSection(NotificationsR.string.NotificationFeed_Settings_Cards, cardSubscriptions)
        } else if (loans.isNotEmpty()) {
            addSubscriptionSection(NotificationsR.string.NotificationFeed_Settings_Loans, cardSubscriptions)
        }

            // The header follows all optional sections, so it always comes after them in the list.
            val application = getApplication<Application>()
            val mandatoryHeaderItem =
                DigitalMessageYourNotificationsMandatoryHeaderCellModel()
            val mandatoryHeaderTitle =
                mandatoryHeaderItem.headerTitle
            mandatoryHeaderTitle.set(application.getString(NotificationsR.string.NotificationsFeed_YourNotifications_MandatoryTitle))
            val mandatoryHeaderSubtitle =
                mandatoryHeaderItem.headerSubtitle
            mandatoryHeaderSubtitle.set(application.getString(NotificationsR.string.NotificationsFeed_YourNotifications_MandatorySubtitle))
            items.add(mandatoryHeaderItem)

        // Added on every call, with no account, so this row gets the padlock drawable and shows
        // SMS as enabled.
        addMandatorySubscription(
            NotificationType.MANDATORY_READY_FOR_AUTH,
            "",
            null,
            true
        )
        // Uses the same branching as the sections above, so the statement rows match them. Each
        // row takes its image from the first account in its list and a subtitle pluralised on that
        // list's size.
        if (cards.isNotEmpty() && loans.isNotEmpty() && cards != loans) {
            val mandatoryCreditCardSubtitle = application.resources.getQuantityString(
                NotificationsR.plurals.NotificationFeed_MandatoryCreditCard_Subtitle,
                cards.size
            )
            addMandatorySubscription(
                NotificationType.MANDATORY_STATEMENT_AVAILABLE,
                mandatoryCreditCardSubtitle,
                cards.first(),
                false
            )

            addMandatorySubscription(
                NotificationType.MANDATORY_STATEMENT_AVAILABLE,
                mandatoryLoanSubtitle,
                loans.first(),
                false
            )
        } else if (cards.isNotEmpty() && loans.isEmpty()) {
            val mandatoryCreditCardSubtitle = application.resources.getQuantityString(
                NotificationsR.plurals.NotificationFeed_MandatoryCreditCard_Subtitle,
                cards.size
            )
            addMandatorySubscription(
                NotificationType.MANDATORY_STATEMENT_AVAILABLE,
                mandatoryCreditCardSubtitle,
                cards.first(),
                false
            )
        } else if (loans.isNotEmpty()) {
            addMandatorySubscription(
                NotificationType.MANDATORY_STATEMENT_AVAILABLE,
                mandatoryLoanSubtitle,
                loans.first(),
                false
            )
        }
    }

    /**
     * Does nothing for an empty list. Otherwise it appends a title cell, then a row and a spacer
     * for each subscription, then one section line break.
     */
    fun addSubscriptionSection(
        @StringRes title: Int,
        subscriptions: ArrayList<Subscription>
    ) {
        if (subscriptions.isNotEmpty()) {
            val application: Application = getApplication<Application>()
            // ValueTextViewFactory supplies the text view that this title cell uses.
            val cardSubscriptionsTitle = SGCellBasicMessageModel(SGCellDividerType.None, ValueTextViewFactory)
            val cardSubscriptionsTitleText = cardSubscriptionsTitle.text
            cardSubscriptionsTitleText.set(application.getString(title))
            val cardSubscriptionsTitleTextStyle = cardSubscriptionsTitle.textStyle
            cardSubscriptionsTitleTextStyle.set(R.color.SG_DN_Background_Primary)
            items.items.add(cardSubscriptionsTitle)
            val observableArrayList = items.items
            for (subscription in subscriptions) {
                val cardSubscriptionNotification = DigitalMessageSubscriptionItemModel(subscription)
                val cardSubscriptionNotificationTitle = cardSubscriptionNotification.title
                val text = subscription
                cardSubscriptionNotificationTitle.set(
                    NotificationTexts.getNotificationTitle(application, text.getSubscriptionType().id)
                )
                // The account name from the criteria is resolved through the repository. When no
                // account is found, the row gets no description, and its image is whatever
                // loadImage returns for a null key, or the placeholder.
                val account: String = text.getCriteria()?.account ?: ""
                val foundAccount: Account? = sessionProvider.getAccountByName(account)
                val toggles = cardSubscriptionNotification.toggles
                val image = toggles.image

                image.set(imageLoader.loadImage(foundAccount?.imageKey) ?: imageLoader.placeholder)
                val bigDecimal: BigDecimal? = text.getCriteria()?.amount
                if (foundAccount != null) {
                    val description: String
                    // With an amount, the description reads as the account name, a comma, then the
                    // amount. An amount of zero shows the all-transactions text instead. Any other
                    // amount is formatted with a currency symbol and thousands separator, with no
                    // currency code, suffix or fraction digits.
                    val rowDescription = if (bigDecimal != null) {
                        val sb = StringBuilder()
                        sb.append(foundAccount.displayName)
                        sb.append(", ")
                        // The amount is used as given, so a fractional or large amount still
                        // yields a row.
                        val money = Money(bigDecimal)
                        description = if (money.isZero()) application.getString(NotificationsR.string.Notification_AllTransactions) else money.format(
                            Money.CurrencyCodePrefix.Hide,
                            Money.CurrencyPrefix.Show,
                            Money.CurrencySuffix.Hide,
                            Money.ThousandsSeparator.Show,
                            Money.NegativeAmountSymbol.Show,
                            Money.FractionalDigits.Hide
                        )
                        sb.append(description)
                        sb.toString()
                    } else {
                        // Without an amount, the description is only the account's display name.
                        description = foundAccount.displayName
                        description
                    }
                    cardSubscriptionNotification.description.set(rowDescription)
                }
                // The row and its spacer are added even when no account was found.
                observableArrayList.add(cardSubscriptionNotification)
                observableArrayList.add(SGCellSpacerModel())
            }
            observableArrayList.add(SGCellSectionLineBreakModel())
        }
    }
}
