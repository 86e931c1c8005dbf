/*
 * Decides the label of the show-or-hide-details toggle for the account keyed by accountHash. The
 * choice depends on showingDetails and on whether total-money data has loaded. updateToggleButton
 * is the one place that sets or hides the label. The total-money loaded event stores its payload
 * and calls updateToggleButton again, which replaces a loading label.
 */
package accountsummary;

import android.content.Context;

import androidx.annotation.NonNull;

import accounts.actions.AccountActionsView;
import accounts3.AccountRepository;
import app.accounts.authorisation.AccountActionsPresenter;
import app.events2.TotalMoneyDetailsLoadedEvent;
import app.session4.SessionStateListener;
import app.totalmoney.TotalMoneyView;
import org.greenrobot.eventbus.Subscribe;
import presenter.BasePresenter;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.domain.accounts.Account;
import nz.co.belretro.droidbanking.features.totalmoney.logic.providers.PersonalTotalMoneyProvider;

public final class AccountSummaryToggleLogic extends BasePresenter<AccountSummaryToggleLogic.ToggleView> implements SessionStateListener.SessionHandle {
    @NonNull
    public final Context context;
    public final SessionStateListener summaryProvider;
    public final AccountRepository accountsRepository;
    public final TotalMoneyView eventTracker;
    public final AccountActionsView accountFilter;
    /**
     * Key of the shown account; while it is null, updateToggleButton leaves the view untouched.
     */
    public String accountHash;
    public boolean showingDetails = false;
    /**
     * Set by the loaded event. A non-null value stops the loading label from showing even while
     * the repository still reports total money as not loaded.
     */
    public TotalMoneyDetailsLoadedEvent totalMoneyDetails = null;

    public AccountSummaryToggleLogic(@NonNull Context context, @NonNull SessionStateListener summaryProvider,
                              @NonNull AccountRepository accountsRepository,
                              @NonNull PersonalTotalMoneyProvider totalMoneyProvider,
                              @NonNull AccountActionsPresenter accountFilter) {
        super(ToggleView.class);

        this.context = context;
        this.summaryProvider = summaryProvider;
        this.accountsRepository = accountsRepository;
        this.eventTracker = totalMoneyProvider;
        this.accountFilter = accountFilter;
    }

    /**
     * The toggle is shown only for accounts whose details have loaded and that isSelectable
     * accepts; any other account hides it. A null key or an unknown account returns without
     * changing the view.
     */
    public final void updateToggleButton() {
        if (accountHash == null) {
            return;
        }

        Account account = accountsRepository.getAccountByName(accountHash);

        if (account == null) {
            return;
        }

        if (account.detailsLoaded && accountFilter.isSelectable(account)) {
            eventTracker.refresh();

            if (account.isTotalMoney()) {
                // With the groups loaded and a total-money group, the "show" label is the total-money one.
                // Loaded groups without one fall through to the plain show/hide labels.
                if (accountsRepository.isTotalMoneyLoaded()) {
                    if (accountsRepository.getTotalMoneyGroup(accountHash) != null) {
                        if (showingDetails) {
                            view.showMessage(context.getString(R.string.AccountSummary_ToggleButtonHideDetails));
                        } else {
                            view.showMessage(context.getString(R.string.AccountSummaryToggleButton_TotalMoney));
                        }

                        return;
                    }
                } else if (totalMoneyDetails == null) {
                    // When groups are not loaded, the loading label shows until the loaded event
                    // arrives; after that, the plain labels below are used.
                    view.showMessage(context.getString(R.string.AccountSummaryToggleButton_TotalMoneyLoading));

                    return;
                }
            }

            // Plain labels, used for accounts that are not total-money and for the total-money
            // cases that fall through above.
            if (showingDetails) {
                view.showMessage(context.getString(R.string.AccountSummary_ToggleButtonHideDetails));
            } else {
                view.showMessage(context.getString(R.string.AccountSummary_ToggleButtonShowDetails));
            }
        } else {
            view.hideMessage();
        }
    }

    @Subscribe
    public void onTotalMoneyDetailsLoaded(@NonNull TotalMoneyDetailsLoadedEvent totalMoneyLoaded) {
        totalMoneyDetails = totalMoneyLoaded;

        updateToggleButton();
    }

    public interface ToggleView {
        void showMessage(@NonNull String message);
        void hideMessage();
    }
}
