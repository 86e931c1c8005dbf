package app.devices;

import app.integrity.RegisteredDevicesProvider;

import l50.z_2;

import lc.d;

import nz.co.belretro.droidbanking.features.logon.registereddevices.models.RegisteredDevice;
import nz.co.belretro.droidbanking.features.logon.registereddevices.models.RegisteredDevices;

/**
 * Device calls take their continuation last. Only the fetch and register calls declare
 * RegisteredDevicesProvider.ProviderException; deviceStatus and clearDevices declare nothing.
 */
public interface RegisteredDevicesApi {
    abstract Enum deviceStatus(d continuation);

    abstract Object fetchDevicesPage(d<? super RegisteredDevices> continuation) throws RegisteredDevicesProvider.ProviderException;

    abstract Object fetchRegisteredDevices(d<? super RegisteredDevices> continuation) throws RegisteredDevicesProvider.ProviderException;

    abstract Object registerDevice(RegisteredDevice device, d<? super z_2<Void>> continuation) throws RegisteredDevicesProvider.ProviderException;

    void clearDevices();
}
