package nz.co.belretro.droidbanking;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.PersonalFenleToActivity;
import stubs.BankServer;

/**
 * Steps of the hub and accounts jobs. openHub: the seeded customer's full log-in from the program's start
 * (LoginSteps.logInToHub), then the hub the app opens after it.
 */
final class HubSteps {
    private HubSteps() {
    }

    /** The hub's lifecycle, so that a screen opened from it covers it and going back resumes it. */
    private static ActivityController<PersonalFenleToActivity> hub;

    @SuppressWarnings("unchecked")
    static PersonalFenleToActivity openHub(BankServer server) throws Exception {
        if (hub != null && hub.get().getLifecycle().getCurrentState() == androidx.lifecycle.Lifecycle.State.RESUMED) {
            // An earlier test's hub (Robolectric ends no activity) leaves the event bus, a static, as on pause: else it
            // too opens the screens this test's taps ask for, and its documents menu takes the soft token's code first.
            hub.pause();
        }
        LoginSteps.logInToHub(LoginSteps.noPaymentRequests(server));
        hub = (ActivityController<PersonalFenleToActivity>) LoginSteps.lastStarted;
        settle();
        return hub.get();
    }

    /** Opens a screen over the hub, as the app's intent for it does. */
    static Activity open(Intent intent) throws Exception {
        hub.pause().stop();
        return start(intent);
    }

    /** Leaves the screen on top with back; the hub comes back. */
    static PersonalFenleToActivity back(Activity top) throws InterruptedException {
        top.onBackPressed();
        hub.restart().resume();
        settle();
        return hub.get();
    }

    /** Creates and resumes the activity an intent of the app's names, then lets the server's answers arrive. */
    static Activity start(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** The shown views of a type on the activity's screen, in layout order. */
    static <T extends android.view.View> java.util.List<T> views(Activity activity, Class<T> type) {
        java.util.List<android.view.View> all = new java.util.ArrayList<>(java.util.List.of(activity.getWindow().getDecorView()));
        java.util.List<T> found = new java.util.ArrayList<>();
        for (int i = 0; i < all.size(); i++) {
            android.view.View view = all.get(i);
            if (type.isInstance(view) && view.isShown()) {
                found.add(type.cast(view));
            }
            for (int j = 0; view instanceof android.view.ViewGroup && j < ((android.view.ViewGroup) view).getChildCount(); j++) {
                all.add(((android.view.ViewGroup) view).getChildAt(j));
            }
        }
        return found;
    }

    /** Scrolls each list on the screen to its last row, as the user does. */
    static void scrollToEnd(Activity activity) throws InterruptedException {
        for (androidx.recyclerview.widget.RecyclerView list : views(activity, androidx.recyclerview.widget.RecyclerView.class)) {
            if (list.getAdapter() != null) {
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            }
        }
        frames(activity);
    }

    /** Taps the toolbar's drawer button (shown, the drawer not locked); the drawer slides open as the screen is drawn. */
    static void openDrawer(PersonalFenleToActivity hub) throws InterruptedException {
        android.view.View button = null;
        for (android.widget.ImageButton view : views(hub, android.widget.ImageButton.class)) {
            if (view.getParent() == hub.binding.FenleToActivityToolbar
                    && hub.binding.FenleToActivityToolbar.getNavigationContentDescription().equals(view.getContentDescription())) {
                button = view;
            }
        }
        if (button == null || hub.binding.drawer.getDrawerLockMode(hub.binding.navFrame) != androidx.drawerlayout.widget.DrawerLayout.LOCK_MODE_UNLOCKED) {
            throw new AssertionError("the drawer can't be opened");
        }
        button.performClick();
        frames(hub);
    }

    /**
     * The accounts list's "Open account" row and the form it starts. The row is offered once the session holds the
     * customer's tax certificates (AccountBalancesListViewModel.updateAccountList), which only the documents menu
     * loads: Documents in the drawer, then Accounts, the list's last row.
     */
    static Activity openAccountForm(PersonalFenleToActivity hub) throws Exception {
        openDrawer(hub);
        click(hub, hub.getString(R.string.Documents));
        LoginSteps.idleUntil(() -> app.injection.PersonalDaggerHelper.getAppComponent().accountRepository().isTaxCertificatesLoaded());
        openDrawer(hub);
        click(hub, hub.getString(R.string.FenleToNavMenu_Accounts));
        scrollToEnd(hub);
        click(hub, hub.getString(R.string.AccountBalancesActivity_OpenAccount));
        return open(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Draws the screen frame by frame for a while, so its animations (the drawer sliding) run to their end. */
    static void frames(Activity activity) throws InterruptedException {
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
            activity.getWindow().getDecorView().draw(canvas);
        }
        settle();
    }

    /** Taps the view showing the text (the row, button or item holding it), as a user does. */
    static void click(Activity activity, String text) throws InterruptedException {
        click(activity, activity.getWindow().getDecorView(), text);
    }

    /** Taps the view showing the text inside {@code within} (the drawer, when the screen's title shows the same text). */
    static void click(Activity activity, android.view.View within, String text) throws InterruptedException {
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        within.findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        if (found.isEmpty()) {
            throw new AssertionError("no \"" + text + "\" on screen: " + DeviceLauncher.texts(activity));
        }
        found.removeIf(v -> !(v instanceof android.widget.TextView) || !text.contentEquals(((android.widget.TextView) v).getText()));
        if (found.isEmpty()) {
            throw new AssertionError("no \"" + text + "\" on screen: " + DeviceLauncher.texts(activity));
        }
        android.view.View view = found.get(0);
        while (!view.isClickable() && view.getParent() instanceof android.view.View) {
            view = (android.view.View) view.getParent();
        }
        view.performClick();
        frames(activity);
    }

    /** Runs the main looper for a second while background calls to the server finish. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            // The app's clock moves on with the wait, so delayed steps (drawer animation, fragment swaps) run.
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    /** A suspending call of the app's, made from a test. */
    interface Call<T> {
        Object call(Continuation<? super T> continuation) throws Exception;
    }

    @SuppressWarnings("unchecked")
    static <T> T await(Call<T> call) throws InterruptedException {
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> {
            try {
                return call.call((Continuation<? super T>) c);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
