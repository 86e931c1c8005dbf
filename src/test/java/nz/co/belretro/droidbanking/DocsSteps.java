package nz.co.belretro.droidbanking;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import java.io.File;
import java.nio.file.Files;

import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.PersonalFenleToActivity;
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

    private static io.atomic.twoway.MELTEVEXRemoveEventService service;

    /**
     * The action-card feed's two-way service as the system binds it (Robolectric hands a bound connection no binder):
     * the feed SDK started as the log-in starts it (MelteVex.init), the service created (held here, as the system
     * holds a running service: its binder refers to it weakly) and its binder registered.
     */
    static void bindFeedService() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        sdk.core.MelteVex.INSTANCE.init(app);
        service = org.robolectric.Robolectric.buildService(io.atomic.twoway.MELTEVEXRemoveEventService.class).create().get();
        org.robolectric.Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
                new android.content.ComponentName(app, io.atomic.twoway.MELTEVEXRemoveEventService.class), service.onBind(new android.content.Intent()));
    }

    /** Logs in, opens the hub's drawer and taps Documents; the documents menu loads from the server. */
    static PersonalFenleToActivity openDocuments(BankServer server) throws Exception {
        PersonalFenleToActivity hub = HubSteps.openHub(server);
        HubSteps.openDrawer(hub);
        HubSteps.click(hub, hub.getString(R.string.Documents));
        // The menu's rows show once the bank's document options have loaded.
        LoginSteps.idleUntil(() -> DeviceLauncher.texts(hub).contains(hub.getString(R.string.FenleToNavMenu_Documents_Statements)));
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

    /**
     * The document the app handed to a PDF viewer after a tap on a document's row: the text of the file its content
     * URI (the app's FileProvider) names in the cache's download folder, after that file's name and a line break.
     */
    static String openedDocument() throws Exception {
        Application app = org.robolectric.RuntimeEnvironment.getApplication();
        Intent[] view = new Intent[1];
        LoginSteps.idleUntil(() -> (view[0] = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity()) != null);
        if (!Intent.ACTION_VIEW.equals(view[0].getAction()) || !"application/pdf".equals(view[0].getType())
                || !app.getString(R.string.FileProvider_Authority).equals(view[0].getData().getAuthority())) {
            throw new AssertionError("no document opened: " + view[0]);
        }
        String name = view[0].getData().getLastPathSegment();
        return name + "\n" + new String(Files.readAllBytes(new File(app.getCacheDir(), "Download/" + name).toPath()));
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
