package accounts.actions;

import android.content.Intent;

import app.connection.Disconnectable;

import nz.co.belretro.droidbanking.domain.accounts.Account;
import nz.co.belretro.droidbanking.domain.accounts.types.CreditCardAccount;

import accounts4.NzdAccount;

/**
 * Screen contract for account actions; it also inherits the Disconnectable contract.
 */
public interface AccountActionsView extends Disconnectable {

    void navigateBack();

    void setListener(AccountActionsListener listener);

    boolean isEligible(Account account);

    void hideProgress();

    void startTransfer(String fromId, String toId, Account account);

    boolean isSelectable(Account account);

    void showError(String message);

    boolean isPayable(CreditCardAccount account);

    Intent buildDetailsIntent(Account account);

    boolean canDelete(Account account);

    void reload();

    /** Requests the details of the account with this hash; the result goes to the listener. */
    void loadAccountDetails(String accountHash);

    /**
     * The boolean result tells the caller whether the action was taken up.
     */
    boolean onAccountAction(NzdAccount action);

    Intent buildTransferIntent(Account fromAccount, Account toAccount);

    void finish();

    /**
     * onError and onRequestFailure take the same pair of arguments, a request's error code and message.
     */
    interface AccountActionsListener {
        void onError(int errorCode, String errorMessage);

        void onAccountUpdated();

        void onRequestFailure(int errorCode, String errorMessage);
    }
}
