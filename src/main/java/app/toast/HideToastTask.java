package app.toast;

import com.torradex.actioncards.feed.ui.views.AACToastActionView;

import java.util.TimerTask;

import kotlinx.coroutines.i_2;
import kotlinx.coroutines.internal.p_2;
import kotlinx.coroutines.j1_2;
import kotlinx.coroutines.w0_2;

import app.coroutines2.ErrorLogger;

/**
 * Timer task that hands the hiding of the toast view to a HideToastContinuation.
 */
public final class HideToastTask extends TimerTask {

    public final AACToastActionView view;

    public HideToastTask(AACToastActionView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        try {
            j1_2 scope = j1_2.n;
            kotlinx.coroutines.scheduling.c_2 defaultScheduler = w0_2.a;
            i_2.c(
                scope,
                p_2.a,
                null,
                new HideToastContinuation(
                        view,
                        null),
                2);

            // Cancels itself after this run so the timer never fires it again.
            cancel();
            view.s = false;

        } catch (Exception e) {
            // Failures are reported rather than rethrown, which keeps the timer thread alive. A
            // null message gets a fallback text.
            String payload = e.getMessage();
            if (payload == null) {
                payload = "Unexpected error while attempting to hide " + view.r + '.';
            }
            ErrorLogger.DefaultErrorReporter.report(payload, null, 6);
        }
    }
}
