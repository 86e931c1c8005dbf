/*
 * Requests runtime permissions for account image selection and turns the results into screen
 * updates on the account settings presenter. requestPermission asks for one permission under
 * request code 38. handlePermissionResult later receives the answer, classifies each permission as
 * granted, denied or blocked, and drives the presenter's view, analytics and a stored flag. It
 * reaches the presenter through the PermissionCallbackImpl set by setPermissionListener, which
 * must be set before any result with code 38 arrives. Results for other codes are ignored.
 */
package app.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import accounts.edit.AccountSettingsPresenter;
import accounts.edit.AccountSettingsPresenter.AccountSettingsView;
import accounts.edit.AccountSettingsPresenter.PermissionCallbackImpl;

import app.context.ContextProvider;
import app.permission.PermissionHandler;
import app.prefs.PreferenceStore;

import java.util.HashMap;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.features.sharedpreferences.logic.PersonalSharedPreferenceKey;
import nz.co.belretro.droidbanking.framework.permissions.logic.PermissionResult;

public final class PermissionRequestHandler implements PermissionHandler {
    /**
     * Shared by requestPermission and handlePermissionResult. Results carrying any other code are
     * skipped, so both must use this value.
     */
    private static final int REQUEST_CODE_IMAGE_SELECTION = 38;

    public final ContextProvider permissionChecker;
    /**
     * Set by setPermissionListener. handlePermissionResult casts it to PermissionCallbackImpl to
     * reach the presenter.
     */
    public PermissionCallback callback;

    public PermissionRequestHandler(@NonNull ContextProvider permissionChecker) {
        this.permissionChecker = permissionChecker;
    }

    @Override
    public final void setPermissionListener(@Nullable PermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public final boolean hasPermission(@NonNull String permission) {
        // Checks against the context that the ContextProvider supplies at call time. Any state
        // other than granted counts as false.
        return ContextCompat.checkSelfPermission(permissionChecker.getContext(), permission)
               == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public final void handlePermissionResult(@NonNull Activity activity, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE_IMAGE_SELECTION) {
            // An empty permissions array means the request ended without an answer, so the view is
            // reset and no per-permission handling happens.
            if (permissions.length == 0) {
                ((PermissionCallbackImpl) callback).getPresenter().view.resetView();
                return;
            }
            // Classifies each answer. A grant stays GRANTED. A refusal for which Android would
            // still show a rationale is DENIED, since the user can be asked again. A refusal with
            // no rationale is BLOCKED. For example, CAMERA refused with rationale true maps to
            // DENIED. A permission listed twice keeps its last answer.
            HashMap<String, PermissionResult> permissionStatusMap = new HashMap<>();
            for (int index = 0; index < permissions.length; index++) {
                if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                    permissionStatusMap.put(permissions[index], PermissionResult.GRANTED);
                } else {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[index])) {
                        permissionStatusMap.put(permissions[index], PermissionResult.DENIED);
                    } else {
                        permissionStatusMap.put(permissions[index], PermissionResult.BLOCKED);
                    }
                }
            }
            PermissionCallbackImpl permissionCallbackImpl = (PermissionCallbackImpl) callback;
            // HashMap iteration order is not defined, so when several permissions come back
            // together their handlers may run in any order. Permissions other than the three names
            // below match no case and are ignored.
            for (String permission : permissionStatusMap.keySet()) {
                switch (permission) {
                    case "android.permission.READ_EXTERNAL_STORAGE":
                    case "android.permission.READ_MEDIA_IMAGES":
                        // For storage, granted and denied both clear the stored blocked-notice
                        // flag, so a later block shows its notice again. Blocked shows the notice
                        // only while the flag is unset, then sets it.
                        PermissionResult storageResult = permissionStatusMap.get(permission);
                        if (storageResult == PermissionResult.GRANTED) {
                            AccountSettingsPresenter presenter = permissionCallbackImpl.getPresenter();
                            presenter.view.hideLoading();
                            presenter.analyticsProvider.onPermissionHandled();
                            PersonalSharedPreferenceKey preferenceKey = PersonalSharedPreferenceKey.ACCOUNT_SELECTION_STORAGE_PERMISSION_BLOCK_NOTIFICATION_DISPLAYED;
                            PreferenceStore preferenceStore = presenter.preferenceStore;
                            if (preferenceStore.containsKey(preferenceKey)) {
                                preferenceStore.removeKey(preferenceKey);
                            }
                        } else if (storageResult == PermissionResult.DENIED) {
                            AccountSettingsPresenter presenter = permissionCallbackImpl.getPresenter();
                            presenter.view.showAccountDetails(presenter.context.getString(R.string.AccountImageSelection_PermissionDeniedTitle), presenter.context.getString(R.string.AccountImageSelection_StoragePermissionDeniedMessage), presenter.context.getString(R.string.Back), presenter.context.getString(R.string.Confirm), permission);
                            presenter.view.clearInputs();
                            presenter.analyticsProvider.onPermissionHandled();
                            PersonalSharedPreferenceKey preferenceKey = PersonalSharedPreferenceKey.ACCOUNT_SELECTION_STORAGE_PERMISSION_BLOCK_NOTIFICATION_DISPLAYED;
                            PreferenceStore preferenceStore = presenter.preferenceStore;
                            if (preferenceStore.containsKey(preferenceKey)) {
                                preferenceStore.removeKey(preferenceKey);
                            }
                        } else if (storageResult == PermissionResult.BLOCKED) {
                            AccountSettingsPresenter presenter = permissionCallbackImpl.getPresenter();
                            PreferenceStore preferenceStore = presenter.preferenceStore;
                            PersonalSharedPreferenceKey preferenceKey = PersonalSharedPreferenceKey.ACCOUNT_SELECTION_STORAGE_PERMISSION_BLOCK_NOTIFICATION_DISPLAYED;
                            // A missing flag reads as false, so the first block shows the notice.
                            boolean alreadyShown = preferenceStore.getBooleanOrDefault(preferenceKey, false);
                            if (!alreadyShown) {
                                presenter.view.showValidationError(presenter.context.getString(R.string.AccountImageSelection_PermissionBlockedTitle), presenter.context.getString(R.string.AccountImageSelection_StoragePermissionBlockedMessage), presenter.context.getString(R.string.AccountImageSelection_PermissionBlockedAppSettingsButtonTitle), presenter.context.getString(R.string.Continue));
                                PreferenceStore theStore = presenter.preferenceStore;
                                // Stored after the notice shows, so later blocks skip it until a
                                // grant or denial clears the flag.
                                theStore.setBoolean(preferenceKey, true);
                            }
                            // Runs whether or not the notice showed, so every blocked storage
                            // result closes the screen.
                            presenter.view.closeScreen();
                            presenter.analyticsProvider.onPermissionHandled();
                        }
                        break;

                    case "android.permission.CAMERA":
                        // Unlike storage, camera outcomes never read or change the stored flag, so
                        // a blocked camera result shows its notice every time.
                        PermissionResult cameraResult = permissionStatusMap.get(permission);
                        AccountSettingsPresenter presenter = permissionCallbackImpl.getPresenter();
                        // cameraResult is never null here, because every key in the map was put
                        // with a value, so the enum switch cannot throw on it.
                        switch (cameraResult) {
                            case GRANTED:
                                presenter.view.showSuccess();
                                presenter.analyticsProvider.onPermissionHandled();
                                break;
                            case DENIED:
                                presenter.view.showAccountDetails(presenter.context.getString(R.string.AccountImageSelection_PermissionDeniedTitle), presenter.context.getString(R.string.AccountImageSelection_CameraPermissionDeniedMessage), presenter.context.getString(R.string.Back), presenter.context.getString(R.string.Confirm), permission);
                                presenter.view.showDialog();
                                presenter.analyticsProvider.onPermissionHandled();
                                break;
                            case BLOCKED:
                                presenter.view.showValidationError(presenter.context.getString(R.string.AccountImageSelection_PermissionBlockedTitle), presenter.context.getString(R.string.AccountImageSelection_CameraPermissionBlockedMessage), presenter.context.getString(R.string.AccountImageSelection_PermissionBlockedAppSettingsButtonTitle), presenter.context.getString(R.string.Continue));
                                presenter.view.showLoading();
                                presenter.analyticsProvider.onPermissionHandled();
                                break;
                        }
                        break;
                }
            }
        }
    }

    @Override
    public final void requestPermission(@NonNull Activity activity, @NonNull String permission) {
        // Wraps the single permission in an array and uses request code 38, the only code that
        // handlePermissionResult acts on.
        ActivityCompat.requestPermissions(activity, new String[]{permission}, REQUEST_CODE_IMAGE_SELECTION);
    }
}
