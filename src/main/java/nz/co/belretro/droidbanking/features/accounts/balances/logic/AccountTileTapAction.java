/*
 * Handles a tap on one row of the account balances list, reading the row from the presenter's
 * items at the position given when the action was built. Row type 0 navigates to the screen the
 * provider resolves for the account. Type 1 starts opening an account, after a CRS check when that
 * toggle is on, and other types do nothing. The action reads and writes presenter state directly,
 * including openAccountHighlighted, isNavigating and the visible items.
 */
package nz.co.belretro.droidbanking.features.accounts.balances.logic;

import android.content.Context;
import android.content.Intent;

import accounts3.AccountRepository;

import app.balances.model.AccountBalancesAccountItemState;

import analytics.AnalyticsEvent;

import kotlin.Unit;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.domain.accounts.Account;
import nz.co.belretro.droidbanking.features.accounts.balances.logic.providers.IAccountBalancesProvider;
import nz.co.belretro.droidbanking.features.accounts.balances.model.AccountBalancesAccountItem;
import nz.co.belretro.droidbanking.features.accounts.commonreportingstandard.logic.models.CommonReportingStandardActionsAssessedStatus;
import nz.co.belretro.droidbanking.features.accounts.commonreportingstandard.logic.models.CommonReportingStandardGetActionsResponse;

public final class AccountTileTapAction implements uc.a_2 {
    public final AccountBalancesPresenter presenter;
    public final int position;

    public AccountTileTapAction(AccountBalancesPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public final Object invoke() {
        AccountBalancesPresenter presenter = this.presenter;
        // The position is fixed at construction but looked up in presenter.items at tap time, so
        // the list must still hold the same row then.
        AccountBalancesAccountItem item = (AccountBalancesAccountItemState) presenter.items.get(position);
        int itemType = item.itemType;
        Context context = presenter.context;
        AccountRepository accountRepository = presenter.accountRepository;
        if (itemType != 0) {
            if (itemType == 1) {
                presenter.openAccountHighlighted = false;
                // With the CRS toggle off, account opening starts straight away with no CRS check.
                if (!presenter.crsCheckToggle.isEnabled()) {
                    presenter.startOpenAccount();
                } else {
                    CommonReportingStandardGetActionsResponse response =
                            accountRepository.getCrsActions(accountRepository.getCustomerNumber());
                    // There is no cached CRS response yet, so a loading message is shown and the
                    // actions are fetched for the customer; nothing else starts here.
                    if (response == null) {
                        presenter.view.showLoading(context.getString(R.string.LoadingPleaseWait));
                        presenter.crsProvider.fetchActions(accountRepository.getCustomerNumber(), true);
                    } else if (presenter.assessCrsActions(response) != CommonReportingStandardActionsAssessedStatus.INVALID) {
                        presenter.startOpenAccount();
                    }
                }
            }
        } else {
            String accountId = item.getAccountId();
            Account account = accountRepository.findAccount(accountId);
            // The account is no longer in the repository. Accounts are reloaded before the items
            // are rebuilt, and then the rebuilt visible list is shown.
            if (account == null) {
                presenter.reloadAccounts();
                presenter.rebuildItems();
                ((AccountBalancesPresenter.View) presenter.view).showItems(presenter.visibleItems);
            } else {
                if (account.isCreditCard()) {
                    AnalyticsEvent.Builder builder = new AnalyticsEvent.Builder();
                    builder.name("CCAccountTileTapped");
                    builder.send(presenter.eventLogger);
                }
                IAccountBalancesProvider.ResolvedTarget navigation =
                        presenter.accountBalancesProvider.resolveAccountTarget(account);
                // Set before any activity starts, marking the presenter as navigating.
                presenter.isNavigating = true;
                Intent intent = navigation.intent;
                // The shared-element transition is used only when the target can show info and the
                // account's image is already cached at the square size of a dimension resource.
                // Otherwise the activity starts for a result with request code 99.
                if (navigation.canShowInfo) {
                    int dimensionPixelSize = context.getResources().getDimensionPixelSize(2131165218);
                    if (presenter.imageLoader.isImageCached(accountId, dimensionPixelSize, dimensionPixelSize, 0)) {
                        presenter.view.startActivityWithTransition(intent, account.getTransitionName());
                    } else {
                        presenter.view.startActivityForResult(intent, 99, true);
                    }
                } else {
                    presenter.view.startActivityForResult(intent, 99, true);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
