package nz.co.belretro.droidbanking;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import app.fenleto.navactions.BaseNavAction;
import app.secondfactor.menu.FenleToNavMenuPresenter;
import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.PersonalFenleToActivity;
import nz.co.belretro.droidbanking.features.fenleto.navmenu.logic.FenleToNavMenuSubMenuItemModel;
import nz.co.belretro.droidbanking.features.fenleto.settingsmenu.ui.SettingsMenuFragment;

/** Shared steps of the profile and settings jobs: from the hub's drawer to the settings menu and one of its rows. */
final class ProfileSteps {
    private ProfileSteps() {
    }

    /**
     * Opens the drawer's Settings menu, scrolls its list to the row whose action is of the given class and taps it,
     * as a user does; returns the screen the row opens.
     */
    static Activity openSetting(PersonalFenleToActivity hub, Class<? extends BaseNavAction> row) throws Exception {
        return HubSteps.start(settingIntent(hub, row));
    }

    /** Taps the Settings menu's row as {@link #openSetting} does; returns the intent of the screen it opens. */
    static android.content.Intent settingIntent(PersonalFenleToActivity hub, Class<? extends BaseNavAction> row) throws Exception {
        HubSteps.openDrawer(hub);
        HubSteps.click(hub, hub.getString(R.string.Settings));
        FenleToNavMenuPresenter menu = ((SettingsMenuFragment) hub.getContentFragment()).viewLogic;
        for (int i = 0; i < menu.getMenuItems().size(); i++) {
            Object item = menu.getMenuItems().get(i);
            if (item instanceof FenleToNavMenuSubMenuItemModel && row.isInstance(((FenleToNavMenuSubMenuItemModel) item).navAction)) {
                RecyclerView list = ((app.databinding7.RecyclerModelBinding) androidx.databinding.DataBindingUtil.findBinding(
                        hub.getContentFragment().getView())).menuRecyclerView;
                list.scrollToPosition(i);
                HubSteps.frames(hub);
                forgetStarted();
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
                ShadowLooper.idleMainLooper();
                return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
        }
        throw new AssertionError("no settings row " + row.getSimpleName());
    }

    /** Replaces the text of the field showing the old text, as a user types over it. */
    static void retype(Activity activity, String old, String text) {
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, old, android.view.View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(v -> !(v instanceof android.widget.EditText));
        LoginSteps.type(found.get(0), text);
    }

    /** The server's record of the logged-in customer (the seeded one). */
    static com.google.gson.JsonObject customer(stubs.BankServer server) {
        return server.state.getAsJsonObject("profile").getAsJsonObject("customers").getAsJsonArray("12345678").get(0).getAsJsonObject();
    }

    /** Forgets the screens the app has asked to start so far (e.g. the hub's own hand-offs), so the next one is ours. */
    static void forgetStarted() {
        while (org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            continue;
        }
    }

    /** Taps the request screen's deny button (the binding's secondaryButtonTwo, which shows the deny text). */
    static void deny(Activity request) throws InterruptedException {
        answer(request, false);
    }

    /** Taps the request screen's approve button (secondaryButtonOne) or its deny button (secondaryButtonTwo). */
    static void answer(Activity request, boolean approve) throws InterruptedException {
        app.databinding2.FraudAlertBindingImpl screen = androidx.databinding.DataBindingUtil.findBinding(
                ((android.view.ViewGroup) request.findViewById(android.R.id.content)).getChildAt(0));
        (approve ? screen.getSecondaryButtonOne() : screen.getSecondaryButtonTwo()).performClick();
        HubSteps.settle();
    }

    /** Idles until the condition holds, 35 s at most: the soft token hands out each 30 s password once. */
    static void idleUntilNextOtp(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 35000;
        while (!Boolean.TRUE.equals(condition.call()) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        LoginSteps.idleUntil(condition);
    }
}
