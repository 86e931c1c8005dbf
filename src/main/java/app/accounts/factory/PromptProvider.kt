/*
 * Decides whether each of several one-off prompts should appear and records that a prompt has been
 * dealt with, mostly by pairing a check with a method that sets a preference flag. Most checks
 * read a flag from PreferenceStore that defaults to "not shown", and some also ask the biometric
 * manager, the PIN setting or the account repository. Once its matching method has set the flag, a
 * check stops passing, so callers are expected to check first and mark afterwards. The intent
 * builders depend on the same flags, and several overrides deliberately do nothing.
 */
package app.accounts.factory

import android.content.Context
import android.content.Intent
import accounts3.AccountRepository
import app.android.AndroidFacade
import authentication.AuthenticationMaintenanceProvider
import biometric.BiometricManagerProvider
import app.callbacks.SurveyActionListener
import app.intent.FeatureModulesProvider
import app.media.ExtrasBundle
import app.navigation.BiometricWhatsNewActivityDestination
import app.navigation3.ReviewNavigator
import app.prefs.PreferenceStore
import app.whatsnew.WhatsNewIntentArgs
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.domain.transactions.Transaction
import nz.co.belretro.droidbanking.features.accounts.balances.logic.providers.IAccountBalancesProvider
import nz.co.belretro.droidbanking.features.sharedpreferences.logic.PersonalSharedPreferenceKey
import nz.co.belretro.droidbanking.features.sharedpreferences.logic.PersonalSharedPreferenceKey.PENDING_TRANSACTIONS_WHATS_NEW_SHOWN
import nz.co.belretro.droidbanking.features.sharedpreferences.logic.PersonalSharedPreferenceKey.SHOW_LANGUAGE_SETTINGS_BREAD_CRUMB
import nz.co.belretro.droidbanking.features.sharedpreferences.logic.PersonalSharedPreferenceKey.SHOW_LANGUAGE_SETTINGS_BREAD_CRUMB_COUNTER
import nz.co.belretro.droidbanking.features.sharedpreferences.logic.PersonalSharedPreferenceKey.SOFT_TOKEN_SUCCESS_DIALOG_SHOWN
import nz.co.belretro.droidbanking.features.sharedpreferences.logic.PersonalSharedPreferenceKey.SURVEY_INVITATION_SHOWN
import nz.co.belretro.droidbanking.features.sharedpreferences.logic.PersonalSharedPreferenceKey.TRANSFER_FUNDS_GRID_VIEW_SELECTED
import nz.co.belretro.droidbanking.features.sharedpreferences.logic.PersonalSharedPreferenceKey.TRANSFER_FUNDS_WHATS_NEW_AFTER_LOGIN
import nz.co.belretro.droidbanking.features.sharedpreferences.logic.PersonalSharedPreferenceKey.TRANSFER_FUNDS_WHATS_NEW_BEFORE_TRANSFER
import nz.co.belretro.droidbanking.features.sharedpreferences.logic.PersonalSharedPreferenceKey.TRANSFER_FUNDS_WHATS_NEW_IN_MENU
import nz.co.belretro.droidbanking.features.whatsnew.ui.SimpleWhatsNewFragment
import nz.co.belretro.droidbanking.framework.sharedpreferences.logic.providers.contracts.CommonSharedPreferenceKey.FINGERPRINT_LOGON_WHATS_NEW_SHOWN
import nz.co.belretro.droidbanking.framework.ui.BNZFragmentWrapperActivity

class PromptProvider(
    private val sharedPreferencesProvider: PreferenceStore,
    private val biometricManagerProvider: BiometricManagerProvider,
    private val authenticationMaintenanceProvider: AuthenticationMaintenanceProvider,
    private val accountBalancesProvider: IAccountBalancesProvider,
    private val featureStateProvider: SurveyActionListener,
    private val sessionProvider: AccountRepository,
    private val androidFrameworkClassFactory: AndroidFacade,
    private val featureModulesProvider: FeatureModulesProvider,
    private val context: Context,
) : ReviewNavigator {

    /**
     * Three conditions must all hold: biometric authentication is available, no PIN is set, and
     * the fingerprint prompt flag is still unset. An unset flag counts as false, and openInbox
     * sets it, so after openInbox this returns false.
     */
    override fun isEnabled(): Boolean {
        return biometricManagerProvider.isAuthenticationAvailable() &&
                !authenticationMaintenanceProvider.isPinEnabled() &&
                !sharedPreferencesProvider.getBooleanOrDefault(FINGERPRINT_LOGON_WHATS_NEW_SHOWN, false)
    }

    /**
     * The id is passed straight to getTransactionsFor. A null list or an empty list gives false
     * through "== true", so this is true only when the pending-transactions flag is unset and at
     * least one transaction has Pending status.
     */
    override fun canOpenLink(s: String?): Boolean {
        return !sharedPreferencesProvider.getBooleanOrDefault(PENDING_TRANSACTIONS_WHATS_NEW_SHOWN, false) && sessionProvider.getTransactionsFor(s)?.any { Transaction.Status.Pending == it.status } == true
    }

    /**
     * isEnabled is evaluated again on every call, so this returns null as soon as any of its
     * conditions fails, and callers must handle that null.
     */
    override fun createShareIntent(): Intent? {
        return if (isEnabled()) {
            featureModulesProvider.createIntent(BiometricWhatsNewActivityDestination.INSTANCE, null)
        } else null
    }

    /**
     * Returns true while the repository reports pending items and openHelp has not yet set the
     * soft-token flag.
     */
    override fun isVisible(): Boolean {
        return sessionProvider.hasPendingItems() && !sharedPreferencesProvider.getBooleanOrDefault(
            SOFT_TOKEN_SUCCESS_DIALOG_SHOWN,
            false
        )
    }

    override fun isLoggedIn(): Boolean {
        // openPayments stops the counter at 6, so this allows at most six counted showings. The
        // flag defaults to true until refresh clears it.
        return sharedPreferencesProvider.getIntForKey(SHOW_LANGUAGE_SETTINGS_BREAD_CRUMB_COUNTER) < 6 &&
                sharedPreferencesProvider.getBooleanOrDefault(SHOW_LANGUAGE_SETTINGS_BREAD_CRUMB, true)
    }

    /**
     * Unlike the other checks, this returns the flag itself. It is false until openLogin sets it,
     * and true from then on.
     */
    override fun hasPendingReview(): Boolean {
        return sharedPreferencesProvider.getBooleanOrDefault(SURVEY_INVITATION_SHOWN, false)
    }

    /**
     * Always returns a fresh intent for the wrapper activity. All strings are resolved through
     * context at build time, so they follow the locale in effect when this method is called.
     */
    override fun createStoreIntent(): Intent {
        return androidFrameworkClassFactory.newIntentForClass(
            context,
            BNZFragmentWrapperActivity::class.java
        ).also { intent ->
            val extrasBundle = ExtrasBundle<Any>(intent, androidFrameworkClassFactory)
            // The fragment class and theme are written through ExtrasBundle, while the screen
            // content below goes through WhatsNewIntentArgs. Both write into the same intent.
            extrasBundle.setClassExtra(SimpleWhatsNewFragment::class.java)
            extrasBundle.setTypeExtra(R.style.WhatsNewActivity_Theme)

            val whatsNewArgs = WhatsNewIntentArgs(intent, androidFrameworkClassFactory)
            whatsNewArgs.putInt("IMAGE", R.drawable.ic_pending_transactions_whatsnew)
            whatsNewArgs.putString("BODY", context.getString(R.string.PendingTransactionsWhatsNew_Body))
            whatsNewArgs.putString("TITLE", context.getString(R.string.PendingTransactionsWhatsNew_Title))
            whatsNewArgs.putString("PB", context.getString(R.string.PendingTransactionsWhatsNew_Button))
            // This passes the preference key that canOpenLink reads, so the key travels with the
            // intent.
            whatsNewArgs.putSerializable("GWNBW_SPK", PersonalSharedPreferenceKey.PENDING_TRANSACTIONS_WHATS_NEW_SHOWN)
            whatsNewArgs.putString("GWNBW_ASNK", "FlexiDebitPendingTransactionWhatsNew")
        }
    }

    /**
     * Setting this flag makes hasPendingReview return true from now on.
     */
    override fun openLogin() {
        sharedPreferencesProvider.setBoolean(SURVEY_INVITATION_SHOWN, true)
    }

    /**
     * Setting this flag makes isEnabled, and therefore createShareIntent, stop offering the
     * biometric prompt.
     */
    override fun openInbox() {
        sharedPreferencesProvider.setBoolean(FINGERPRINT_LOGON_WHATS_NEW_SHOWN, true)
    }

    override fun openStore() = Unit

    override fun openHome() = Unit

    /**
     * Only the first available feature, checked in the order before-transfer, in-menu,
     * after-login, gets its flag set. For example, if both before-transfer and in-menu are
     * available, only TRANSFER_FUNDS_WHATS_NEW_BEFORE_TRANSFER is set. If none is available, no
     * feature flag is written.
     */
    override fun openAccounts() {
        if (featureStateProvider.isFeatureAvailable(
                context.getString(R.string.TransferFundsWhatsNew_FeatureBeforeTransfer)
            )
        ) {
            sharedPreferencesProvider.setBoolean(TRANSFER_FUNDS_WHATS_NEW_BEFORE_TRANSFER, true)
        } else if (featureStateProvider.isFeatureAvailable(
                context.getString(R.string.TransferFundsWhatsNew_FeatureInMenu)
            )
        ) {
            sharedPreferencesProvider.setBoolean(TRANSFER_FUNDS_WHATS_NEW_IN_MENU, true)
        } else if (featureStateProvider.isFeatureAvailable(
                context.getString(R.string.TransferFundsWhatsNew_FeatureAfterLogin)
            )
        ) {
            sharedPreferencesProvider.setBoolean(TRANSFER_FUNDS_WHATS_NEW_AFTER_LOGIN, true)
        }

        // This runs on every call whichever branch was taken, and it overwrites the flag with true
        // for grid view and false for any other mode.
        sharedPreferencesProvider.setBoolean(
            TRANSFER_FUNDS_GRID_VIEW_SELECTED,
            accountBalancesProvider.getViewMode() == IAccountBalancesProvider.ViewMode.Grid,
        )
    }

    /**
     * Increments the counter but stops at 6. For example, a stored 5 becomes 6, while 6 stays 6,
     * so isLoggedIn's "< 6" test then fails. A value already above 6 is left as it is.
     */
    override fun openPayments() {
        var value = sharedPreferencesProvider.getIntForKey(SHOW_LANGUAGE_SETTINGS_BREAD_CRUMB_COUNTER)
        if (value < 6) sharedPreferencesProvider.putIntForKey(
            SHOW_LANGUAGE_SETTINGS_BREAD_CRUMB_COUNTER,
            ++value
        )
    }

    override fun openPayees() = Unit

    /**
     * Clearing this flag makes isLoggedIn false whatever the counter holds. Nothing in this class
     * sets the flag back to true.
     */
    override fun refresh() {
        sharedPreferencesProvider.setBoolean(SHOW_LANGUAGE_SETTINGS_BREAD_CRUMB, false)
    }

    override fun openSettings() = Unit

    /**
     * Setting this flag hides the prompt that isVisible reports, even while pending items remain.
     */
    override fun openHelp() {
        sharedPreferencesProvider.setBoolean(SOFT_TOKEN_SUCCESS_DIALOG_SHOWN, true)
    }
}
