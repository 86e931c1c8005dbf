package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertEquals;

import app.integrity.RegisteredDevicesProvider;
import app.injection.PersonalDaggerHelper;
import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.PersonalFenleToActivity;
import nz.co.belretro.droidbanking.features.logon.registereddevices.logic.contracts.RegisterDeviceResult;
import nz.co.belretro.droidbanking.features.logon.registereddevices.models.RegisteredDevice;
import stubs.BankServer;

/** Steps of the documents and notifications jobs: the hub's documents menu, and the screens its items start. */
final class DocsSteps {
    private DocsSteps() {
    }

    /**
     * The hub after the full log-in (HubSteps.openHub), with this device's soft token activated as the log-in's
     * manage-devices step does (the customer's other device removed, then ManageDevicesLoginViewModel's
     * deviceStatus): the documents menu checks the token before it loads.
     */
    static PersonalFenleToActivity openHub(BankServer server) throws Exception {
        // A device has an Android id (LoginSteps.openLogIn sets the same one).
        android.provider.Settings.Secure.putString(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "5e1f0c2a9b7d3e11");
        PersonalFenleToActivity hub = HubSteps.openHub(server);
        RegisteredDevicesProvider devices = PersonalDaggerHelper.getAppComponent().registeredDevicesProvider();
        for (RegisteredDevice device : HubSteps.<nz.co.belretro.droidbanking.features.logon.registereddevices.models.RegisteredDevices>await(devices::fetchRegisteredDevices).getRegisteredDevices()) {
            HubSteps.await(c -> devices.registerDevice(device, c));
        }
        assertEquals(RegisterDeviceResult.SUCCESS, HubSteps.<RegisterDeviceResult>await(devices::deviceStatus));
        return hub;
    }

    /** Logs in, opens the hub's drawer and taps Documents; the documents menu loads from the server. */
    static PersonalFenleToActivity openDocuments(BankServer server) throws Exception {
        PersonalFenleToActivity hub = openHub(server);
        HubSteps.openDrawer(hub);
        HubSteps.click(hub, hub.getString(R.string.Documents));
        HubSteps.settle();
        return hub;
    }
}
