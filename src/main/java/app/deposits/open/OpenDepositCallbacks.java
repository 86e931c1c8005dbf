/*
 * Declares the events a term deposit opening flow reports: cancel, confirm, start, success with a
 * result DTO, pending, error with its cause, and close.
 */
package app.deposits.open;

import nz.co.belretro.droidbanking.accountstermdeposits.open.logic.models.OpenTermDepositResultDto;

public interface OpenDepositCallbacks {
    public void onCancelled();

    public void onConfirmed();

    public void onStarted();
    public void onSuccess(OpenTermDepositResultDto result);
    public void onPending();

    public void onError(Throwable error);
    public void onClosed();
}
