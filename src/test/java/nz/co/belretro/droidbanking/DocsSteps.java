package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import app.integrity.RegisteredDevicesProvider;
import app.injection.PersonalDaggerHelper;
import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.PersonalFenleToActivity;
import nz.co.belretro.droidbanking.features.logon.registereddevices.logic.contracts.RegisterDeviceResult;
import nz.co.belretro.droidbanking.features.logon.registereddevices.models.RegisteredDevice;
import nz.co.belretro.droidbanking.managedocuments.ui.ManageDocumentsLandingActivity;
import nz.co.belretro.droidbanking.managedocuments.ui.TurnPaperOnOrOffActivity;
import stubs.BankServer;

/** Steps of the documents and notifications jobs: the hub's documents menu, and the screens its items start. */
final class DocsSteps {
    private DocsSteps() {
    }

    /** Turns a release-control flag on at the bank, before the app (its flag client) starts. */
    static void flagOn(BankServer server, String key) {
        server.state.getAsJsonObject("releaseControl").getAsJsonObject("flags").addProperty(key, true);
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

    /**
     * From the documents menu (the digital-consent screens, under their release-control flag) taps Manage documents;
     * returns its landing with the customer's delivery options. From here on frames follow the test's clock, so a
     * screen's loading spinner (an endless animation) doesn't keep the looper busy.
     */
    static Activity openManageDocuments(BankServer server) throws Exception {
        flagOn(server, "manage-documents-digital-consent");
        PersonalFenleToActivity hub = openDocuments(server);
        HubSteps.click(hub, hub.getString(R.string.FenleToNavMenu_Documents_ManageDocuments));
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        Activity landing = LoginSteps.next(ManageDocumentsLandingActivity.class);
        HubSteps.settle();
        return landing;
    }

    /** On the landing, taps the individual accounts' option and then the screen's turn-paper-off button. */
    static Activity turnPaperOff(Activity landing) throws Exception {
        DeviceLauncher.clickCompose(landing, landing.getString(R.string.DeliveryOptionsScreen_YourIndividualAccounts));
        Activity turn = LoginSteps.next(TurnPaperOnOrOffActivity.class);
        HubSteps.settle();
        DeviceLauncher.clickCompose(turn, turn.getString(R.string.TurnPaperOffScreen_ActionButtonText));
        HubSteps.settle();
        return turn;
    }
}
