/*
 * Syncs the locally held accounts with a fresh account list from the API. fetchAccounts sends the
 * request first and then checks the session; with no valid session it logs an event and stops
 * without touching any account. Each returned account either updates the balances of a known
 * account, found by enterprise account id, or becomes a new account whose type depends on its
 * product code. New accounts are filled by populateAccount and stored at their list index. One
 * update event is posted on the bus if anything changed.
 */
package app.accounts.sync

import accounts3.AccountRepository
import accounts4.RetailManagedFundAccount
import accounts4.TermDepositAccount

import app.accounts2.AccountSource
import app.currency2.Currency
import app.events2.CustomerAccountListUpdatedEvent
import app.images2.ImageRequestLoader
import app.logging5.EventLogger
import app.logging5.EventLoggerProvider
import app.session4.EventBusProvider

import nz.co.belretro.droidbanking.domain.Resource.AccountPermission
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.domain.money.CurrencyRegistry
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.features.accounts.common.logic.model.AccountDto
import nz.co.belretro.droidbanking.features.accounts.common.logic.model.AccountListDto

/**
 * Concrete implementation that fetches an updated account list
 *
 */
class AccountListUpdateProvider(val accountListService: AccountsApi,
                                     val sessionProvider: AccountRepository,
                                     val eventBusProvider: EventBusProvider,
                                     val appImagesProvider: ImageRequestLoader, private val eventLoggerProvider: EventLogger) : AccountSource {

    /**
     * The network call happens before the session check, so the request is made even when the
     * result is then discarded.
     */
    override suspend fun fetchAccounts(){
        val dto = accountListService.fetchAccounts();
        val sessionInvalid = sessionProvider.hasNoValidSession()
        if(sessionInvalid == true){
            EventLoggerProvider.EventBuilder().run {
                setId("AccountListUpdateProvider")
                putData("InvalidSession", "");
                build(eventLoggerProvider);
            }
            return
        }
        // Set both when a new account is added and when an existing balance changes. It decides
        // whether one CustomerAccountListUpdatedEvent is posted after the loop.
        var accountAdded = false;
        dto.accountList.forEachIndexed { index, accountDto ->
            var account: Account? = null;
            var accountExists = false;
            // A known account keeps its existing currency. Each balance amount is replaced only
            // when it differs, using the currency of the previous Money value.
            sessionProvider.getAccountById(accountDto.enterpriseAccountId)?.let{
                accountExists = true;
                    if (accountDto.currentBalance != it.currentBalance?.amount) {
                        it.currentBalance = Money(accountDto.currentBalance, it.currentBalance?.currency);
                        accountAdded = true;
                    }
                    if (accountDto.availableBalance != it.availableBalance?.amount) {
                        it.setAvailableBalance(Money(accountDto.availableBalance, it.availableBalance?.currency));
                        accountAdded = true;
                    }
                }
            // Only accounts not already held are created. The when has no else branch, so a code
            // such as "SAV" leaves account null and is logged below instead of being added.
            if(!accountExists){
                when {
                    // Exact match on MFR. A managed fund gets account info, balances and
                    // transaction summary permissions on top of those granted by populateAccount.
                    accountDto.productCode == "MFR" -> {
                        account = RetailManagedFundAccount()
                        populateAccount(account,accountDto,index);
                        account.addPermission(AccountPermission.ACCOUNT_PERMISSION_ACCOUNTINFO);
                        account.addPermission(AccountPermission.ACCOUNT_PERMISSION_BALANCES);
                        account.addPermission(AccountPermission.ACCOUNT_PERMISSION_TRANSACTIONSUMMARY);
                    }
                    // Case-sensitive prefix match (ignoreCase false): "TD01" or "SD3" become term
                    // deposits, but "td01" does not. Term deposits get account info and balances,
                    // but no transaction summary.
                    accountDto.productCode.startsWith("TD", false) ||
                            accountDto.productCode.startsWith("SD", false) -> {
                                account = TermDepositAccount();
                                populateAccount(account,accountDto,index);
                                account.addPermission(AccountPermission.ACCOUNT_PERMISSION_ACCOUNTINFO);
                                account.addPermission(AccountPermission.ACCOUNT_PERMISSION_BALANCES);
                            }
                }
                 if(account != null){
                    // The position in the API list becomes the stored index, matching the
                    // position, index and initialIndex that populateAccount set from the same
                    // value.
                    sessionProvider.setAccountIndex(account, index);
                    accountAdded = true;
                }else{
                    // An unknown product code is only logged; the loop carries on with the next
                    // account and no event is posted for it.
                    EventLoggerProvider.EventBuilder().run {
                        setId("AccountListUpdateProvider");
                        putData("Failed to add account", "Product code:'" + accountDto.productCode + "'");
                        build(eventLoggerProvider);
                    }
                 }
            }
        }

        // A single event is posted no matter how many accounts were added or changed.
        if(accountAdded){
            eventBusProvider.post(CustomerAccountListUpdatedEvent())
        }
    }

    /**
     * Copies API fields onto a newly created account and grants one permission for each action
     * flag the DTO marks available. The same index value sets position, index and initialIndex.
     */
    fun populateAccount(account : Account, accountDto : AccountDto, index : Int){
        account.accountType = accountDto.type;
        account.enterpriseAccountId = accountDto.enterpriseAccountId;
        account.nickname = accountDto.nickname;
        account.productName = accountDto.productName;
        account.displayName = accountDto.productName;
        account.productCode = accountDto.productCode;
        account.accountNumber = accountDto.accountNumber
        account.position = index;
        account.index = index;
        account.initialIndex = index;
        // A currency code not found in the registry leaves the account's currency as NZD.
        val currency = CurrencyRegistry.getInstance().findCurrency(accountDto.currency);
        account.currency = currency ?: Currency.NZD;
        account.currentBalance = Money(accountDto.currentBalance, currency);
        account.setAvailableBalance(Money(accountDto.availableBalance, currency));
        account.id = accountDto.id;
        // The transaction list and proof of account read the server's id as accountId.
        account.accountId = accountDto.id;
        account.hidden = false;
        account.imageKey = accountDto.images.thumbnail;
        // Registers the thumbnail key under the server id, then starts loading the full image for
        // that same id.
        appImagesProvider.registerImageKey(accountDto.id, accountDto.images.thumbnail);
        appImagesProvider.loadTextImage(accountDto.id, accountDto.images.image);
        // Permissions are only added here, never removed, so each flag that is off simply grants
        // nothing.
        if (accountDto.actions.automaticPaymentFrom.isAvailable) {
            account.addPermission(AccountPermission.ACCOUNT_PERMISSION_AUTOMATICPAYMENT);
        }
        if (accountDto.actions.billPaymentFrom.isAvailable) {
            account.addPermission(AccountPermission.ACCOUNT_PERMISSION_BILLPAYMENT);
        }
        if (accountDto.actions.fundsTransferFrom.isAvailable) {
            account.addPermission(AccountPermission.ACCOUNT_PERMISSION_FUNDSTRANSFER_FROM);
        }
        if (accountDto.actions.fundsTransferTo.isAvailable) {
            account.addPermission(AccountPermission.ACCOUNT_PERMISSION_FUNDSTRANSFER_TO);
        }
        if (accountDto.actions.maintainActions.isMaintainAllowed) {
            account.addPermission(AccountPermission.ACCOUNT_PERMISSION_MODIFYNICKNAME);
        }
        if (accountDto.actions.maintainActions.isMaintainGoalsAllowed) {
            account.addPermission(AccountPermission.ACCOUNT_PERMISSION_MODIFYGOAL);
        }
        if (accountDto.actions.oneOffPaymentFrom.isAvailable) {
            account.addPermission(AccountPermission.ACCOUNT_PERMISSION_ONEOFFPAYMENT);
        }
    }
}
