package app.telridex;

import nz.co.belretro.droidbanking.domain.accounts.types.ZensaZoAccountDetail;

/**
 * Screen events forwarded to the owner, one method per user action.
 */
public interface ZensaZoActions {
    void onBack();

    void onDismiss();

    void onNameChanged(String accountName);

    void onCodeChanged(String identificationCode);

    void onPrimaryAction();

    void onSecondaryAction();

    void onHelp();

    void onRefresh();

    void onAccountSelected(ZensaZoAccountDetail account, String lastChange);

    void onRetry();
}
