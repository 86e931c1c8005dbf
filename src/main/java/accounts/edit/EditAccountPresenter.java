/*
 * Presenter for editing an account's nickname and savings goal, changing its image and closing the
 * account. It keeps the entered values and the dirty flags in public fields. The constructor
 * builds three callback objects: CloseAccountCallback for closing, an AccountActionsListener for
 * nickname and goal updates, and a ResourceCallback for image saves. updateSaveButton recomputes
 * goalChanged from the cached account and the typed goal, and onAccountUpdated later copies the
 * accepted values into account and clears both flags. Each failure handler defined here hides
 * loading first, then shows an alert or an error code.
 */
package accounts.edit;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import accounts.actions.AccountActionsView;
import account.closeaccount.CloseAccountView;
import app.accounts.authorisation.AccountActionsPresenter;
import app.currency2.Currency;
import app.images.ImagePresenter;
import app.images2.ResourceHandler;
import app.logging3.MessageLogger;
import presenter.BasePresenter;
import app.session4.SessionStateListener;
import accounts3.AccountRepository;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.domain.accounts.Account;
import nz.co.belretro.droidbanking.domain.money.MoneyKt;
import nz.co.belretro.droidbanking.features.accounts.closeaccount.logic.providers.CloseAccountProviderImpl;
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageExtras;
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView;
import nz.co.belretro.droidbanking.util.StringUtil;

public final class EditAccountPresenter extends BasePresenter<EditAccountPresenter.EditAccountView> {
  public final Context context;

  public final MessageLogger messageLogger;

  public final ResourceHandler resourceHandler;

  public final AccountActionsView accountActionsView;

  public final CloseAccountView closeAccountView;

  public final SessionStateListener sessionStateListener;

  public final AccountRepository accountRepository;

  public final CloseAccountCallback closeAccountListener;

  public final AccountActionsView.AccountActionsListener accountActionsListener;

  public final ResourceHandler.ResourceCallback resourceCallback;

  /**
   * Nickname as currently entered; it is copied into account.nickname only after a successful
   * update.
   */
  public String nickname;

  /**
   * Goal text as entered; after a successful goal update it is replaced by the formatted saved
   * amount.
   */
  public String goalAmount;

  /**
   * Passed to the view to show the account image, and sent back with a close-account error
   * response.
   */
  public String accountHash;

  public boolean goalEnabled;

  /**
   * Read by onAccountUpdated and updateSaveButton; cleared once the new nickname is stored on
   * account.
   */
  public boolean nicknameChanged;

  /**
   * Written in this class only by updateSaveButton, and cleared by onAccountUpdated after a
   * successful save.
   */
  public boolean goalChanged;

  /**
   * When false, updateSaveButton reports no goal change whatever has been typed.
   */
  public boolean goalEditable;

  public boolean nicknameEditable;

  /**
   * Cached account that the edits are compared against; updateSaveButton treats null like a goal
   * that cannot be edited.
   */
  public Account account;

  public EditAccountPresenter(@NonNull Context context, @NonNull MessageLogger messageLogger,
      @NonNull ImagePresenter imagePresenter,
      @NonNull AccountActionsPresenter accountActionsPresenter,
      @NonNull CloseAccountProviderImpl closeAccountView,
      @NonNull SessionStateListener sessionStateListener,
      @NonNull AccountRepository accountRepository) {
    super(EditAccountPresenter.EditAccountView.class);
    // The listeners are created before any field is assigned; they read presenter fields through
    // EditAccountPresenter.this only when they fire.
    CloseAccountCallback closeAccountListener = new CloseAccountCallback(this);
    AccountActionsView.AccountActionsListener accountActionsListener = new AccountActionsView.AccountActionsListener() {
      @Override
      public final void onRequestFailure(int errorCode, @Nullable String message) {
        EditAccountPresenter.showUpdateError(EditAccountPresenter.this, message, R.string.EditAccount_UpdateFailedError);
      }

      @Override
      public final void onAccountUpdated() {
        EditAccountPresenter presenter = EditAccountPresenter.this;
        presenter.view.hideLoading();
        // The message is chosen while the flags still hold their values, before they are cleared
        // below; in the reverse order no success message would show. For example, a change to both
        // the nickname and the goal gives the one combined message.
        if (presenter.nicknameChanged && presenter.goalChanged) {
          presenter.view.showSuccessMessage(presenter.context.getString(R.string.EditAccount_UpdateGoalNickname));
          presenter.messageLogger.clearLog();
        } else if (presenter.nicknameChanged) {
          presenter.view.showSuccessMessage(presenter.context.getString(R.string.EditAccount_UpdateNickname));
          presenter.messageLogger.clearLog();
        } else if (presenter.goalChanged) {
          presenter.view.showSuccessMessage(presenter.context.getString(R.string.EditAccount_UpdateGoal));
          presenter.messageLogger.clearLog();
        }
        // Stores the accepted nickname on the cached account so later comparisons start from the
        // saved value.
        if (presenter.nicknameChanged) {
          presenter.account.nickname = presenter.nickname;
          presenter.nicknameChanged = false;
        }
        if (presenter.goalChanged) {
          presenter.goalChanged = false;
          if (presenter.goalEnabled) {
            // Parses the typed goal as NZD, with the not-available text as the fallback argument.
            // It is then reformatted and written back to goalAmount, so the field and later
            // updateSaveButton checks use the saved form.
            presenter.account.goal = MoneyKt.parseMoneyOrDefault(presenter.goalAmount, Currency.NZD, presenter.context.getString(R.string.AccountBalancesActivity_NotAvailable));
            String formattedGoal = presenter.goalAmount = MoneyKt.formatMoney(presenter.account.goal, false);
            presenter.view.showGoalAmount(formattedGoal);
          } else {
            // Switching the goal off removes it from the cached account and empties the field.
            presenter.account.goal = null;
            presenter.view.showGoalAmount("");
          }
        }
        presenter.sessionStateListener.onSessionExpired();
        // Both flags are now false, so there is nothing to save until the inputs change again.
        presenter.view.setSaveButtonEnabled(false);
      }

      @Override
      public final void onError(int errorCode, @NonNull String message) {
        EditAccountPresenter presenter = EditAccountPresenter.this;
        presenter.view.hideLoading();
        presenter.view.showErrorCode(errorCode, message);
      }
    };
    ResourceHandler.ResourceCallback resourceCallback = new ResourceHandler.ResourceCallback() {
      @Override
      public final void onComplete() {
        EditAccountPresenter presenter = EditAccountPresenter.this;
        presenter.view.hideLoading();
        // The view shows the account's image again, now the new image is saved.
        presenter.view.showImage(presenter.accountHash);
        presenter.view.showSuccessMessage(presenter.context.getString(R.string.EditAccount_ImageUpdatedSuccessful));
        presenter.sessionStateListener.onSessionExpired();
      }

      @Override
      public final void onError(@NonNull String message) {
        EditAccountPresenter presenter = EditAccountPresenter.this;
        presenter.view.hideLoading();
        // Same fallback as showUpdateError for a blank message, but the fallback text is the
        // image-save message.
        if (!StringUtil.isBlank(message)) {
          presenter.view.showAlert(message, presenter.context.getString(R.string.Close));
        } else {
          presenter.view.showAlert(presenter.context.getString(R.string.SaveImagesProvider_ErrorDuringImageSave), presenter.context.getString(R.string.Close));
        }
      }

      @Override
      public final void onRequestFailure(int errorCode, @NonNull String message) {
        EditAccountPresenter presenter = EditAccountPresenter.this;
        presenter.view.hideLoading();
        presenter.view.showErrorCode(errorCode, message);
      }
    };
    this.context = context;
    this.messageLogger = messageLogger;
    this.resourceHandler = imagePresenter;
    this.accountActionsView = accountActionsPresenter;
    this.closeAccountView = closeAccountView;
    this.sessionStateListener = sessionStateListener;
    this.accountRepository = accountRepository;
    this.closeAccountListener = closeAccountListener;
    this.accountActionsListener = accountActionsListener;
    this.resourceCallback = resourceCallback;
  }

  // Shows the given message, or the fallback string resource when the message is blank.
  public static void showUpdateError(EditAccountPresenter presenter, String message,
      int fallbackMessageId) {
    // Shared by the close-account and account-update failure paths, each passing its own fallback
    // string resource.
    presenter.view.hideLoading();
    boolean blank = StringUtil.isBlank(message);
    Context context = presenter.context;
    if (!blank) {
      presenter.view.showAlert(message, context.getString(R.string.Close));
    } else {
      presenter.view.showAlert(context.getString(fallbackMessageId), context.getString(R.string.Close));
    }
  }

  @Override
  public final void disconnect() {
    // Detaches the view first, then disconnects the account actions component.
    detachView();
    accountActionsView.disconnect();
  }

  public final void showAccountClosed() {
    // Builds a result intent that carries a success status message, sets it as the screen's result
    // and closes the view. CloseAccountCallback calls this after a successful close.
    Intent intent = new Intent();
    StatusMessageExtras extras = new StatusMessageExtras(intent);
    extras.setMessage(context.getString(R.string.EditAccount_AccountClosed));
    extras.setStatusType(StatusMessageView.StatusType.SUCCESS);
    view.setResultIntent(intent);
    view.closeView();
  }

  // Recomputes whether the goal changed and enables saving when anything changed.
  public final void updateSaveButton() {
    Account account = this.account;
    boolean enabled = true;
    if (account != null && goalEditable) {
      if (account.hasGoal()) {
        // With a saved goal, switching the goal off or typing an invalid amount makes goalRemoved
        // true. For example, with goalEnabled false, goalChanged is true whatever the amount.
        // Otherwise the change depends on whether the parsed amount equals the saved goal.
        boolean goalRemoved = !(goalEnabled && MoneyKt.isValidAmount(goalAmount));
        boolean goalDiffers = !this.account.goal.equals(MoneyKt.parseMoney(goalAmount));
        goalChanged = goalRemoved || goalDiffers;
      } else {
        // Without a saved goal, only an enabled goal with a valid amount counts as a change, so an
        // empty amount leaves the button to the nickname alone.
        goalChanged = goalEnabled && MoneyKt.isValidAmount(goalAmount);
      }
    } else {
      // Also reached when account is null.
      goalChanged = false;
    }
    // The result is true exactly when nicknameChanged or goalChanged is true; with both false the
    // button is disabled.
    view.setSaveButtonEnabled(!nicknameChanged && !goalChanged ? false : enabled);
  }

  public interface EditAccountView {
    void showProgressDialog(@NonNull String message);

    void closeScreen();

    void hideLoading();

    void showTitle(@NonNull String accountName);

    void showImage(@NonNull String accountHash);

    void showNickname(@NonNull String nickname);

    void showGoalAmount(@NonNull String goalAmount);

    void showSuccessMessage(@NonNull String message);

    void setNicknameFilters(@NonNull InputFilter[] filters);

    void setGoalFilters(@NonNull InputFilter[] filters);

    void setGoalVisible(boolean visible);

    void setGoalAmountVisible(boolean visible);

    void setNicknameVisible(boolean visible);

    void setCloseEnabled(boolean visible);

    void setGoalEnabled(boolean enabled);

    void setCloseButtonVisible(boolean visible);

    void setSaveButtonEnabled(boolean enabled);

    void closeView();

    void setResultIntent(@NonNull Intent screen);

    void setResultAndFinish(int resultCode, @NonNull Intent intent);

    void showConfirmation(@NonNull String title, @NonNull String message,
        @NonNull String positiveButton, @NonNull String negativeButton);

    /**
     * Callers here pass the message text first and the Close button label second.
     */
    void showAlert(@NonNull String alert, @NonNull String message);

    void showErrorCode(int errorCode, @NonNull String message);
  }
}
