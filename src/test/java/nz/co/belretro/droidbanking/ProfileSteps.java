package nz.co.belretro.droidbanking;

import android.app.Activity;
import android.content.Intent;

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
     * Opens the drawer's Settings menu, then the row whose action is of the given class, as the menu's presenter
     * does on a tap (FenleToNavMenuPresenter.onMenuItemClicked). The menu shows its rows only after the
     * second-factor check with the device's soft token, which the tests' log-in doesn't activate yet, so the row's
     * intent is built from the menu provider's rows the way the presenter builds it.
     */
    static Activity openSetting(PersonalFenleToActivity hub, Class<? extends BaseNavAction> row) throws Exception {
        HubSteps.openDrawer(hub);
        HubSteps.click(hub, hub.getString(R.string.Settings));
        FenleToNavMenuPresenter menu = ((SettingsMenuFragment) hub.getContentFragment()).viewLogic;
        for (Object item : menu.getFenleToSettingsNavMenuProvider().getItems()) {
            if (item instanceof FenleToNavMenuSubMenuItemModel && row.isInstance(((FenleToNavMenuSubMenuItemModel) item).navAction)) {
                BaseNavAction action = ((FenleToNavMenuSubMenuItemModel) item).navAction;
                Intent intent = action.getIntentForActivity(hub, menu.getNavMenuSettings());
                if (intent == null) {
                    intent = menu.getIntentFactory().newIntentForClass(hub, action.getActivityClass());
                    if (action.getActivityArguments() != null) {
                        intent.putExtras(action.getActivityArguments());
                    }
                }
                return HubSteps.start(intent);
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
        app.databinding2.FraudAlertBindingImpl screen = androidx.databinding.DataBindingUtil.findBinding(
                ((android.view.ViewGroup) request.findViewById(android.R.id.content)).getChildAt(0));
        screen.getSecondaryButtonTwo().performClick();
        HubSteps.settle();
    }
}
