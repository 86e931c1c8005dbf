/*
 * Stores the balances view mode and turns an account into the intent, plus an info flag, used to
 * open it. resolveAccountTarget runs an ordered chain of checks. An account missing permissions
 * goes to the edit screen; otherwise business accounts, a flagged credit card screen and a flagged
 * home loan screen are tried before the summary type picks the remaining screen. Several branches
 * depend on feature flags or release control, so the same account can open different screens for
 * different users. Every intent gets the same account extras from putAccountExtras.
 */
package nz.co.belretro.droidbanking.features.accounts.balances.logic.providers

import money.display.AccountHashIntents
import accountsummary.AccountSummaryProvider
import android.content.Context
import android.content.Intent
import app.intent.FeatureModulesProvider
import app.launchdarkly.LaunchDarklyProvider
import nz.co.belretro.droidbanking.domain.Resource
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.domain.accounts.types.CreditCardAccount
import nz.co.belretro.droidbanking.features.accounts.addaccount.ui.AddAccountActivity
import nz.co.belretro.droidbanking.features.accounts.editaccount.ui.EditAccountWrapperActivity
import nz.co.belretro.droidbanking.features.accounts.summary.ui.PersonalAccountSummaryActivity
import nz.co.belretro.droidbanking.features.accounts.summary.ui.PersonalAccountSummaryTabbedActivity
import nz.co.belretro.droidbanking.features.launchdarkly.BooleanFlag
import nz.co.belretro.droidbanking.modules.addressables.TelsaRaAddressable
import nz.co.belretro.droidbanking.modules.addressables.SyreNorAddressable
import nz.co.belretro.droidbanking.modules.addressables.AccountsEldaRexAddressable
import nz.co.belretro.droidbanking.modules.addressables.SeldeTecAddressable
import nz.co.belretro.droidbanking.modules.addressables.AccountsDrameZaAddressable
import nz.co.belretro.droidbanking.util.BundleWrapper as BundleUtil
import app.android.AndroidFacade
import app.prefs.PreferenceStore
import releasecontrol.ReleaseControlProvider

class AccountBalancesProviderImpl(
    private val context: Context,
    private val preferences: PreferenceStore,
    private val summaryTypeResolver: AccountSummaryProvider,
    private val intentFactory: FeatureModulesProvider,
    private val activityIntents: AndroidFacade,
    private val featureFlags: LaunchDarklyProvider,
    private val homeLoanEligibility: ReleaseControlProvider
) : IAccountBalancesProvider {
    override fun getViewMode(): IAccountBalancesProvider.ViewMode {
        // A stored 0 means List; any other value read back means Grid.
        val pref = preferences.getInt(1, "balanceViewMode")
        return if (pref == 0) {
            IAccountBalancesProvider.ViewMode.List
        } else {
            IAccountBalancesProvider.ViewMode.Grid
        }
    }

    override fun setViewMode(viewMode: IAccountBalancesProvider.ViewMode) {
        // List becomes 0 and any other mode 1.
        val pref = if (viewMode == IAccountBalancesProvider.ViewMode.List) {
            0
        } else {
            1
        }
        preferences.setVersion(pref)
    }

    override fun getAddAccountIntent(): Intent {
        // Built straight from the activity class rather than through the feature modules provider.
        return activityIntents.newIntentForClass(context, AddAccountActivity::class.java)
    }

    /**
     * Keeps only the intent from resolveAccountTarget and drops canShowInfo, so both methods
     * always pick the same screen.
     */
    override fun getAccountIntent(account: Account): Intent {
        return resolveAccountTarget(account).intent
    }

    @Suppress("ReturnCount", "CyclomaticComplexMethod", "ComplexCondition", "LongMethod")
    override fun resolveAccountTarget(account: Account): IAccountBalancesProvider.ResolvedTarget {
        return when {
            // Both permissions are needed for any summary screen; an account lacking either one
            // falls to the edit screen at the end.
            account.hasPermissions(
                Resource.AccountPermission.ACCOUNT_PERMISSION_ACCOUNTINFO,
                Resource.AccountPermission.ACCOUNT_PERMISSION_TRANSACTIONSUMMARY
            ) -> {
                // The when below is ordered, so earlier branches win. For example, a business
                // account never reaches the summary type checks.
                val summaryType = summaryTypeResolver.summaryType(account)
                when {
                    // Business accounts get the business summary whatever their summary type. The
                    // intent is keyed by account id, with info hidden.
                    account.isBusinessAccount() -> {
                        val businessAccountIntent = intentFactory.createIntent(
                            TelsaRaAddressable.BusinessAccountSummaryActivityV2Addressable,
                            TelsaRaAddressable.BusinessAccountSummaryActivityV2Addressable.Arguments(account.id)
                        ).apply {
                            putAccountExtras(this, account)
                        }

                        IAccountBalancesProvider.ResolvedTarget(businessAccountIntent, canShowInfo = false)
                    }
                    // All four conditions must hold. The cast to CreditCardAccount runs only when
                    // isCreditCard is true, because && stops early. Example: an own personal card
                    // with the rewrite flag on opens the new credit card screen keyed by account
                    // hash. A corporate card, or any card with the flag off, fails here and, its
                    // type being CREDITCARD, lands on PersonalAccountSummaryActivity below.
                    summaryTypeResolver.summaryType(account) == PersonalAccountSummaryTabbedActivity.SummaryType.CREDITCARD &&
                            featureFlags.getBooleanFlag(BooleanFlag.CREDIT_CARD_ACCOUNT_REWRITE) &&
                            account.isOwnAccount &&
                            !(account.isCreditCard() && (account as CreditCardAccount).isCorporateCard())
                    -> {
                        val ccSummaryIntent = intentFactory.createIntent(
                            SyreNorAddressable.CreditCardAccountSummaryActivityAddressable,
                            SyreNorAddressable.CreditCardAccountSummaryActivityAddressable.Arguments(account.accountHash)
                        ).apply {
                            putAccountExtras(this, account)
                        }
                        IAccountBalancesProvider.ResolvedTarget(
                            ccSummaryIntent,
                            canShowInfo = true
                        )
                    }
                    // Checked before the summary type branches, so a home loan with the redesign
                    // enabled opens this screen, keyed by account number, with info shown.
                    account.isHomeLoan() && homeLoanEligibility.isHomeLoanAccountDetailRedesign() -> {
                        val homeLoanSummaryIntent = intentFactory.createIntent(
                            AccountsEldaRexAddressable.HomeLoanAccountSummaryActivity,
                            AccountsEldaRexAddressable.HomeLoanAccountSummaryActivity.Arguments(account.accountNumber)
                        ).apply {
                            putAccountExtras(this, account)
                        }
                        IAccountBalancesProvider.ResolvedTarget(homeLoanSummaryIntent, true)
                    }
                    // Catches credit cards that failed the rewrite check as well as unknown types;
                    // both open the older personal summary screen with info shown.
                    summaryType == PersonalAccountSummaryTabbedActivity.SummaryType.UNKNOWN
                            || summaryType == PersonalAccountSummaryTabbedActivity.SummaryType.CREDITCARD ->
                        activityIntents.newIntentForClass(
                            context,
                            PersonalAccountSummaryActivity::class.java
                        ).apply {
                            putAccountExtras(this, account)
                        }.let { IAccountBalancesProvider.ResolvedTarget(it, true) }
                    // With the modernisation flag on, the newer ZensaZo screen is used with info
                    // hidden. Otherwise the older screen is used with info shown.
                    summaryType == PersonalAccountSummaryTabbedActivity.SummaryType.ZENSAZO -> {
                        when {
                            featureFlags.getBooleanFlag(BooleanFlag.WEALTH_ACCOUNT_MODERNISATION_ENABLED) -> {
                                // The newer screen is built with the same account id argument as
                                // the older one below; only the target and the info flag differ.
                                intentFactory.createIntent(
                                    SeldeTecAddressable.ZensaZoAccountSummaryActivityAddressableV2,
                                    SeldeTecAddressable.ZensaZoAccountSummaryActivityAddressableV2.Arguments(account.id)
                                ).apply {
                                    putAccountExtras(this, account)
                                }
                                    .let {
                                        IAccountBalancesProvider.ResolvedTarget(
                                            it,
                                            canShowInfo = false
                                        )
                                    }
                            }
                            else -> {
                                intentFactory.createIntent(
                                    SeldeTecAddressable.ZensaZoAccountSummaryActivityAddressable,
                                    SeldeTecAddressable.ZensaZoAccountSummaryActivityAddressable.Arguments(account.id)
                                ).apply {
                                    putAccountExtras(this, account)
                                }
                                    .let {
                                        IAccountBalancesProvider.ResolvedTarget(
                                            it,
                                            canShowInfo = true
                                        )
                                    }
                            }
                        }
                    }
                    // Term deposits are keyed by enterprise account id (as their summary reads them).
                    summaryType == PersonalAccountSummaryTabbedActivity.SummaryType.TERMDEPOSIT -> {
                        val termDepositSummaryIntent = intentFactory.createIntent(
                            AccountsDrameZaAddressable.DrameZaAccountSummaryActivityAddressable,
                            AccountsDrameZaAddressable.DrameZaAccountSummaryActivityAddressable.Arguments(account.enterpriseAccountId)
                        ).apply {
                            // The enterprise account id reaches this screen both as its argument
                            // and again among the shared extras.
                            putAccountExtras(this, account)
                        }

                        IAccountBalancesProvider.ResolvedTarget(termDepositSummaryIntent, canShowInfo = true)
                    }
                    // Same split as ZensaZo, under its own flag: the newer screen hides info and
                    // the older one shows it.
                    summaryType == PersonalAccountSummaryTabbedActivity.SummaryType.RETAILMANAGEDFUND -> {
                        if (featureFlags.getBooleanFlag(BooleanFlag.YOU_WEALTH_ACCOUNT_MODERNISATION_ENABLED)) {
                            // Same account id argument as the older fund screen; the flag only
                            // switches the target and hides info.
                            intentFactory.createIntent(
                                SeldeTecAddressable.YouWealthAccountSummaryActivityAddressableV2,
                                SeldeTecAddressable.YouWealthAccountSummaryActivityAddressableV2.Arguments(
                                    account.id
                                )
                            ).apply {
                                putAccountExtras(this, account)
                            }.let {
                                IAccountBalancesProvider.ResolvedTarget(it, canShowInfo = false)
                            }
                        } else {
                            intentFactory.createIntent(
                                SeldeTecAddressable.RetailManagedFundAccountActivityAddressable,
                                SeldeTecAddressable.RetailManagedFundAccountActivityAddressable.Arguments(
                                    account.id
                                )
                            ).apply {
                                putAccountExtras(this, account)
                            }.let {
                                IAccountBalancesProvider.ResolvedTarget(it, canShowInfo = true)
                            }
                        }
                    }
                    else ->
                        activityIntents.newIntentForClass(
                            context,
                            PersonalAccountSummaryTabbedActivity::class.java
                        ).apply {
                            putAccountExtras(this, account)
                        }
                            .let {
                                // Any summary type not matched above ends here, on the tabbed
                                // personal summary with info shown.
                                IAccountBalancesProvider.ResolvedTarget(it, canShowInfo = true)
                            }
                }
            }

            else -> {
                // Accounts lacking either permission open the edit screen with info hidden.
                val editAccountIntent = activityIntents.newIntentForClass(
                    context,
                    EditAccountWrapperActivity::class.java
                ).apply {
                    putAccountExtras(this, account)
                }

                IAccountBalancesProvider.ResolvedTarget(editAccountIntent, false)
            }
        }
    }

    companion object {
        /**
         * Adds the account hash, then the type, raw type and enterprise id under fixed keys. Every
         * target built above calls it, so each opened screen gets these extras alongside its own
         * arguments.
         */
        fun putAccountExtras(intent: Intent, account: Account) {
            AccountHashIntents.putAccountHash(intent, account.accountHash)
            BundleUtil.putEnum(intent, "ASBWAT", account.type)
            BundleUtil.putString(intent, "ASBWRAT", account.rawAccountType)
            BundleUtil.putString(intent, "ASBWEAI", account.enterpriseAccountId)
        }
    }
}
