/*
 * Device registration calls in Kotlin suspend form. Each of the four Continuation-taking methods
 * returns its result through the continuation, and all of them except deviceStatus declare
 * ProviderException. clearDevices is the only plain synchronous member.
 */
package app.devices;

import app.integrity.RegisteredDevicesProvider;

import retrofit2.Response;
import nz.co.belretro.droidbanking.features.logon.registereddevices.logic.contracts.RegisterDeviceResult;

import kotlin.coroutines.Continuation;

import nz.co.belretro.droidbanking.features.logon.registereddevices.models.RegisteredDevice;
import nz.co.belretro.droidbanking.features.logon.registereddevices.models.RegisteredDevices;

public interface RegisteredDevicesApi {
    abstract Object deviceStatus(Continuation<? super RegisterDeviceResult> continuation);

    abstract Object fetchDevicesPage(Continuation<? super RegisteredDevices> continuation) throws RegisteredDevicesProvider.ProviderException;

    abstract Object fetchRegisteredDevices(Continuation<? super RegisteredDevices> continuation) throws RegisteredDevicesProvider.ProviderException;

    abstract Object registerDevice(RegisteredDevice device, Continuation<? super Response<Void>> continuation) throws RegisteredDevicesProvider.ProviderException;

    /**
     * Takes no continuation, so it runs without suspending.
     */
    void clearDevices();
}
