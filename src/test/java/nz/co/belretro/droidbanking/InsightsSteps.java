package nz.co.belretro.droidbanking;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.PersonalFenleToActivity;
import stubs.BankServer;

/** Steps of the spending-insights jobs: the hub's Activity tab and the screens its tiles and rows open. */
final class InsightsSteps {
    private InsightsSteps() {
    }

    /** The bank server with every seeded transaction made today, so this week and month hold them on any day. */
    static BankServer serverWithTodaysTransactions() throws Exception {
        BankServer server = BankServer.fromDataFile().start(0);
        for (com.google.gson.JsonElement t : server.state.getAsJsonArray("transactions")) {
            t.getAsJsonObject().addProperty("daysAgo", 0);
        }
        for (com.google.gson.JsonElement t : server.state.getAsJsonObject("creditCardSummary").getAsJsonObject("A0000004").getAsJsonArray("transactions")) {
            t.getAsJsonObject().addProperty("date", java.time.LocalDate.now().toString());
        }
        return server;
    }

    /** Logs in and switches the hub to its Activity tab, whose tiles (cash flow, spend tracker, comparison) load. */
    static PersonalFenleToActivity openActivityTab(BankServer server) throws Exception {
        PersonalFenleToActivity hub = HubSteps.openHub(server);
        HubSteps.click(hub, hub.getString(R.string.ActivityFeed_ActivityFeedTabTitle));
        HubSteps.settle();
        return hub;
    }

    /** Taps the row or tile showing the text; the screen it starts opens over the hub. */
    static Activity tap(Activity screen, String text) throws Exception {
        HubSteps.click(screen, text);
        return HubSteps.start(TxSteps.started());
    }

    /** Touches the text where it shows on the screen (a press and a release through the window), as a user's finger does. */
    static void touch(Activity screen, String text) throws InterruptedException {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        int[] at = new int[2];
        found.get(0).getLocationInWindow(at);
        float x = at[0] + found.get(0).getWidth() / 2f, y = at[1] + found.get(0).getHeight() / 2f;
        long time = android.os.SystemClock.uptimeMillis();
        screen.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        screen.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        HubSteps.frames(screen);
    }

    /** On the cash flow screen: the set-a-target cell's go button; the set-a-target screen opens. */
    static Activity setTarget(Activity cashFlow) throws Exception {
        viewOf(cashFlow.getWindow().getDecorView(), nz.co.belretro.droidbanking.styleguide.buttons.SGSecondaryButtonGo.class).performClick();
        return HubSteps.start(TxSteps.started());
    }

    /** Lets the screen's closing animation run; the result it finishes with goes back to the screen that opened it. */
    static void returnResult(Activity screen, Activity opener) throws Exception {
        org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(screen);
        for (int i = 0; i < 10 && shadow.getResultIntent() == null; i++) {
            HubSteps.frames(screen);
        }
        org.robolectric.Shadows.shadowOf(opener).receiveResult(new android.content.Intent(opener, screen.getClass()),
                shadow.getResultCode(), shadow.getResultIntent());
        HubSteps.settle();
    }

    /** The first view of the type in the tree under the view. */
    static <T extends View> T viewOf(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = viewOf(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
