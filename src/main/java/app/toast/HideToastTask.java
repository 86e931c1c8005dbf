/*
 * Timer task that hands toast dismissal to the main dispatcher, because TimerTask.run executes on
 * the timer's background thread. It then cancels itself and clears the view's timerScheduled flag.
 */
package app.toast;

import com.torradex.actioncards.feed.ui.views.AACToastActionView;

import java.util.TimerTask;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import app.coroutines2.ErrorLogger;

public final class HideToastTask extends TimerTask {

    public final AACToastActionView view;

    public HideToastTask(AACToastActionView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        try {
            BuildersKt.launch(
                GlobalScope.INSTANCE,
                Dispatchers.getMain(),
                CoroutineStart.DEFAULT,
                new HideToastContinuation(
                        view,
                        null));

            // launch returns without waiting, so cancel and the flag reset happen before the
            // dismissal itself has run on the main thread.
            cancel();
            view.timerScheduled = false;

        } catch (Exception e) {
            String payload = e.getMessage();
            // A null exception message is replaced with text naming the view, so a non-null
            // message is always reported.
            if (payload == null) {
                payload = "Unexpected error while attempting to hide " + view + '.';
            }
            ErrorLogger.DefaultErrorReporter.report(payload, null, 6);
        }
    }
}
