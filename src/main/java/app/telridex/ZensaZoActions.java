/*
 * Callback contract with ten methods that return nothing. Two pass a string, one passes an account
 * detail together with a string, and the rest take no arguments.
 */
package app.telridex;

import nz.co.belretro.droidbanking.domain.accounts.types.ZensaZoAccountDetail;

/**
 * Analytics events of the change-fund flow, one method per event.
 */
public interface ZensaZoActions {
    void onBack();

    void onDismiss();

    void onFundChosen(String fundName);

    void onLinkClicked(String url);

    void onPrimaryAction();

    void onStartedFromChange();

    void onAuthoriseCancelled();

    void onStartedFromDefault();

    void onAuthoriseConfirmed(ZensaZoAccountDetail account, String fundName);

    void onConfirmationCancelled();
}
