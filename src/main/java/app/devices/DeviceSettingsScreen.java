package app.devices;

import androidx.annotation.Nullable;

import app.auth.codec.NetguardProvider;
import app.devices.view.DeviceSettingsView;

/**
 * Supplies the one-time password an approved log-in or card request is sent with: showLoading
 * reads the current one-time password of the device's soft token and hands it to the listener.
 */
public final class DeviceSettingsScreen implements DeviceSettingsView {

    private final NetguardProvider netguardProvider;
    @Nullable
    private Listener listener;

    public DeviceSettingsScreen(NetguardProvider netguardProvider) {
        this.netguardProvider = netguardProvider;
    }

    @Override
    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    @Override
    public void showLoading() {
        Listener current = listener;
        if (current != null) {
            current.onResult(netguardProvider.getOtp());
        }
    }

    @Override
    public void showContent() {
    }

    @Override
    public void disconnect() {
        listener = null;
    }
}
