package app.devices;

import androidx.annotation.Nullable;

import app.auth.codec.NetguardProvider;
import app.devices.view.DeviceSettingsView;

/**
 * Supplies the one-time password an approved log-in or card request is sent with: showLoading
 * reads the current one-time password of the device's soft token and hands it to the listener, waiting for the
 * next one when the token has already handed out the current one.
 */
public final class DeviceSettingsScreen implements DeviceSettingsView {

    private final NetguardProvider netguardProvider;
    @Nullable
    private volatile Listener listener;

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
        if (current == null) {
            return;
        }
        String otp = netguardProvider.getOtp();
        if (otp != null) {
            current.onResult(otp);
            return;
        }
        // The token hands out each password once: wait for its next one, once a second as the second-factor check does.
        new Thread(() -> {
            String next = null;
            while (next == null && listener == current) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    return;
                }
                next = netguardProvider.getOtp();
            }
            if (next != null) {
                current.onResult(next);
            }
        }).start();
    }

    @Override
    public void showContent() {
    }

    @Override
    public void disconnect() {
        listener = null;
    }
}
