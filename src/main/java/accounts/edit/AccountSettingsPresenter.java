/*
 * Presenter for an account settings screen that holds a message logger, permission handler,
 * Android context, preference store, feature flags and an Android helper for its view. The
 * constructor takes more specific implementations of the store, helper and flags and keeps them
 * under the wider field types. While it is constructed, it wraps itself in a
 * PermissionCallbackImpl and registers that with the permission handler, which ties this presenter
 * to the handler it was given. AccountSettingsView lists what the screen can be told to do:
 * loading state, dialogs, success, validation errors, account details and opening another screen.
 */
package accounts.edit;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import app.android.AndroidFacade;
import app.encryptedprefs.SharedPreferencesStore;
import app.device.DeviceInfoProvider;
import app.feature.FeatureFlags;
import app.android.AndroidFrameworkFactory;
import app.logging3.MessageLogger;
import app.permission.PermissionHandler;
import app.prefs.PreferenceStore;
import presenter.BasePresenter;

public final class AccountSettingsPresenter extends BasePresenter<AccountSettingsPresenter.AccountSettingsView> {
  /**
   * Holds the MessageLogger passed in as messageLogger, whatever the field name suggests.
   */
  public final MessageLogger analyticsProvider;

  public final PermissionHandler permissionHandler;

  public final Context context;

  public final PreferenceStore preferenceStore;

  public final FeatureFlags featureFlags;

  public final AndroidFacade androidFacade;

  public AccountSettingsPresenter(@NonNull MessageLogger messageLogger,
      @NonNull PermissionHandler permissionHandler, @NonNull Context context,
      @NonNull SharedPreferencesStore preferenceStore,
      @NonNull AndroidFrameworkFactory androidFacade, @NonNull DeviceInfoProvider featureFlags) {
    super(AccountSettingsView.class);
    // Listener registered with the permission handler, which routes results back to this presenter.
    PermissionHandler.PermissionCallback permissionListener = new PermissionCallbackImpl(this);
    this.analyticsProvider = messageLogger;
    this.permissionHandler = permissionHandler;
    this.featureFlags = featureFlags;
    permissionHandler.setPermissionListener(permissionListener);
    this.context = context;
    this.preferenceStore = preferenceStore;
    this.androidFacade = androidFacade;
  }

  /** Hands the permission handler's results to the presenter it was made for. */
  public static final class PermissionCallbackImpl implements PermissionHandler.PermissionCallback {
    private final AccountSettingsPresenter presenter;

    public PermissionCallbackImpl(@NonNull AccountSettingsPresenter presenter) {
      this.presenter = presenter;
    }

    @NonNull
    public AccountSettingsPresenter getPresenter() {
      return presenter;
    }
  }

  public interface AccountSettingsView {
    void showDialog();

    void showLoading();

    void hideLoading();

    void showSuccess();

    void clearInputs();

    void closeScreen();

    void resetView();

    void showValidationError(@NonNull String result, @NonNull String savePassword,
        @NonNull String confirmPassword, @NonNull String saveAccountName);

    void showAccountDetails(@NonNull String nickname, @NonNull String savePassword,
        @NonNull String confirmPassword, @NonNull String accountName,
        @NonNull String result);

    /**
     * The presenter builds the Intent and hands the whole of it to the view.
     */
    void openScreen(@NonNull Intent screen);
  }
}
