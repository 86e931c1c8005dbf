package handlers

import android.content.Intent
import nz.co.belretro.droidbanking.domain.accounts.types.CreditCardAccount
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGConfirmationBottomSheet
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGConfirmationBottomSheetFragment
import nz.co.belretro.droidbanking.syrenor.account.ui.CreditCardAccountSummaryActivity
import syrenor.summary.CreditCardActions

/*
 * Observers of the credit-card summary's screenLiveData (CreditCardAccountSummaryActivity.onCreate):
 * each acts on one event of the view model. Intent events are cleared once started, so they are not
 * started again when the screen is re-created.
 */

private const val REWARDS_SHEET_TAG = "CreditCardRewardsSheet"

private fun CreditCardAccountSummaryActivity.rewardsSheet() =
    supportFragmentManager.findFragmentByTag(REWARDS_SHEET_TAG) as? SGConfirmationBottomSheetFragment

/** Edit account and search: the account is read again when the screen returns. */
class HeaderHandler(private val activity: CreditCardAccountSummaryActivity) : (Intent?) -> Unit {
    override fun invoke(intent: Intent?) {
        intent ?: return
        activity.viewModel.startActivityEvent.value = null
        activity.accountLauncher.launch(intent)
    }
}

/** Make a payment: a completed payment refreshes the summary. */
class BalanceHandler(private val activity: CreditCardAccountSummaryActivity) : (Intent?) -> Unit {
    override fun invoke(intent: Intent?) {
        intent ?: return
        activity.viewModel.makePaymentEvent.value = null
        activity.refreshLauncher.launch(intent)
    }
}

/** Card settings: its result comes back under REQUEST_CODE_UPDATE. */
class CardStatusHandler(private val activity: CreditCardAccountSummaryActivity) : (Intent?) -> Unit {
    override fun invoke(intent: Intent?) {
        intent ?: return
        activity.viewModel.cardDetailsEvent.value = null
        @Suppress("DEPRECATION")
        activity.startActivityForResult(intent, CreditCardAccountSummaryActivity.REQUEST_CODE_UPDATE)
    }
}

/** Shows the rewards confirmation sheet with its button actions. */
class RewardHandler(private val activity: CreditCardAccountSummaryActivity) :
    (Pair<SGConfirmationBottomSheet.ConfirmationSheetAction, CreditCardActions>?) -> Unit {
    override fun invoke(sheet: Pair<SGConfirmationBottomSheet.ConfirmationSheetAction, CreditCardActions>?) {
        sheet ?: return
        activity.viewModel.rewardsDialogEvent.value = null
        val fragmentManager = activity.supportFragmentManager
        SGConfirmationBottomSheet.ConfirmationBottomSheetBuilder(sheet.first).build().apply {
            setActionListener(sheet.second)
            show(fragmentManager, REWARDS_SHEET_TAG)
        }
    }
}

/** Opens a downloaded statement. */
class StatementHandler(private val activity: CreditCardAccountSummaryActivity) : (Intent?) -> Unit {
    override fun invoke(intent: Intent?) {
        intent ?: return
        activity.viewModel.openDocumentIntent.value = null
        activity.startActivity(intent)
    }
}

/** Opens the statement list or the rewards site. */
class DetailsHandler(private val activity: CreditCardAccountSummaryActivity) : (Intent?) -> Unit {
    override fun invoke(intent: Intent?) {
        intent ?: return
        activity.viewModel.intentEvent.value = null
        activity.startActivity(intent)
    }
}

/** Shows a failure in the rewards sheet's status panel. */
class ErrorHandler(private val activity: CreditCardAccountSummaryActivity) :
    (SGConfirmationBottomSheet.StatusPanelParameters?) -> Unit {
    override fun invoke(parameters: SGConfirmationBottomSheet.StatusPanelParameters?) {
        parameters ?: return
        activity.rewardsSheet()?.updateStatusPanel(parameters)
    }
}

/** Closes the rewards sheet once its work is done. */
class LoadingHandler(private val activity: CreditCardAccountSummaryActivity) : (Unit?) -> Unit {
    override fun invoke(done: Unit?) {
        activity.rewardsSheet()?.dismiss()
    }
}

/** Closes the rewards sheet when the customer cancels it. */
class TransactionModeHandler(private val activity: CreditCardAccountSummaryActivity) : (Unit?) -> Unit {
    override fun invoke(cancelled: Unit?) {
        activity.rewardsSheet()?.dismiss()
    }
}

/** Opens a tapped transaction's details. */
class TransactionSummaryHandler(private val activity: CreditCardAccountSummaryActivity) : (Intent?) -> Unit {
    override fun invoke(intent: Intent?) {
        intent ?: return
        activity.viewModel.navigation.value = null
        activity.startActivity(intent)
    }
}

/** The account is gone (closed or no longer a credit card): the summary closes. */
class AccountDetailsHandler(private val activity: CreditCardAccountSummaryActivity) : (CreditCardAccount?) -> Unit {
    override fun invoke(account: CreditCardAccount?) {
        if (account == null) activity.finish()
    }
}
