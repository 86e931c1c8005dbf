package pushnotifications;

import l50.z_2;

import nz.co.belretro.droidbanking.features.firebasemessaging.providers.models.PushNotificationSettingsDTO;

import lc.d;

import p50.a_2;
import p50.p_2;
import p50.s_2;

public interface PushSettingsApi {
    /**
     * The device ID fills the {urlEncodedDeviceID} path segment, and the settings DTO goes in the
     * request body.
     */
    @p_2("/mib/api/devices/{urlEncodedDeviceID}/push-notification-settings")
    public abstract Object updatePushSettings(@s_2("urlEncodedDeviceID") String urlEncodedDeviceID, @a_2 PushNotificationSettingsDTO pushNotificationSettingsDTO, d<? super z_2<Void>> continuation);
}
