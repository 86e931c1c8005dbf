package app.devices.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.connection.Disconnectable;

/**
 * Screen contract for device settings that can also be disconnected.
 */
public interface DeviceSettingsView extends Disconnectable {

    void showLoading();

    void showContent();

    void setListener(@Nullable Listener listener);

    /**
     * Receives the one-time password; it is declared never null.
     */
    interface Listener {
        void onResult(@NonNull final String oneTimePassword);
    }
}
