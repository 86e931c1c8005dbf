/*
 * Receives the outcome of a close-account request and drives an EditAccountPresenter's view from
 * it, reading the presenter's public view, context, logger, session listener and account hash
 * directly. A success ends in the presenter's account-closed result. A failure shows an alert,
 * shows an HTTP error code, or returns a detailed error to the calling screen.
 */
package accounts.edit;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import account.closeaccount.CloseAccountView;
import app.closeaccount.ExtrasWrapper;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.features.accounts.closeaccount.model.CloseAccountErrorResponse;
import nz.co.belretro.droidbanking.features.accounts.closeaccount.ui.CloseAccountWrapperActivity;
import nz.co.belretro.droidbanking.util.BundleWrapper;

public final class CloseAccountCallback implements CloseAccountView.CloseAccountListener {
  public final EditAccountPresenter presenter;

  public CloseAccountCallback(EditAccountPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void onSuccess() {
    // The spinner is hidden before the log is cleared, the session listener is told and the closed
    // result is built.
    presenter.view.hideLoading();
    presenter.messageLogger.clearLog();
    presenter.sessionStateListener.onSessionExpired();
    presenter.showAccountClosed();
  }

  @Override
  public final void onFailure(@Nullable String message) {
    // Uses the close-specific fallback text when the message is null or blank.
    EditAccountPresenter.showUpdateError(presenter, message, R.string.EditAccount_CloseFailedError);
  }

  @Override
  public final void onErrorResponse(@NonNull String errorMessage,
      @NonNull CloseAccountErrorResponse errorResponse) {
    presenter.view.hideLoading();
    // The detailed error is not shown here: the error response and account hash are packed into an
    // intent for CloseAccountWrapperActivity, and the screen finishes with result code 1101 and
    // that intent.
    Intent intent = new Intent(presenter.context, CloseAccountWrapperActivity.class);
    BundleWrapper extras = new ExtrasWrapper(intent);
    extras.putSerializable("CABAB", errorResponse);
    extras.putString("CABAH", presenter.accountHash);
    presenter.view.setResultAndFinish(1101, intent);
  }

  @Override
  public final void onHttpError(int errorCode, @NonNull String message) {
    presenter.view.hideLoading();
    presenter.view.showErrorCode(errorCode, message);
  }
}
