/*
 * Shows a status banner. show fills in the text and picks a green or blue background by type. It
 * asks presenter how long the banner stays, makes the view visible, starts the fade-in through a
 * posted starter, and schedules hideMessage to set the view GONE after that time. A new show
 * cancels the pending hide first, so the timer restarts instead of stacking; detaching from the
 * window cancels it too.
 */
package nz.co.belretro.droidbanking.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.banking.ui.StatusMessageAnimationStarter;
import nz.co.belretro.droidbanking.R;

/**
 * Banner at the top of a screen that shows a short status message on a coloured background, fades
 * in, stays for the presenter's display duration and hides again.
 */
public class StatusMessageView extends FrameLayout implements StatusMessagePresenter.StatusMessageDisplay {

    /**
     * SUCCESS gives a green background; any other type gives blue.
     */
    public enum StatusType {
        SUCCESS,
        INFORMATION
    }

    private static final long FADE_MS = 250L;

    /** The fade-in started by StatusMessageAnimationStarter. */
    public Animation animation;
    public final StatusMessagePresenter presenter = new StatusMessagePresenter(StatusMessagePresenter.StatusMessageDisplay.class);
    public int displayDuration;
    private final TextView messageText;
    /**
     * Kept as a single instance so that removeCallbacks can find and cancel the same pending hide.
     */
    private final Runnable hideMessage = new Runnable() {
        @Override
        public void run() {
            setVisibility(View.GONE);
        }
    };

    public StatusMessageView(Context context) {
        this(context, null);
    }

    public StatusMessageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        presenter.context = context;
        messageText = new TextView(context);
        messageText.setGravity(Gravity.CENTER);
        messageText.setTextColor(ContextCompat.getColor(context, R.color.SG_White));
        // Twelve density-independent pixels on each side; at density 2.0 that is 24 px.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        messageText.setPadding(padding, padding, padding, padding);
        addView(messageText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(FADE_MS);
        // Starts hidden until the first show.
        setVisibility(View.GONE);
    }

    /**
     * Shows the message for the type's display duration.
     */
    public void show(@NonNull StatusType statusType, @Nullable String message) {
        messageText.setText(message);
        messageText.setContentDescription(message);
        setStatusBackgroundColor(statusType == StatusType.SUCCESS ? R.color.SG_Green : R.color.SG_Blue);
        setDisplayDuration(presenter.getDisplayDuration(statusType));
        removeCallbacks(hideMessage);
        setVisibility(View.VISIBLE);
        // The starter is posted rather than run directly, so it runs on a later pass of the UI
        // thread, after the visibility change.
        post(new StatusMessageAnimationStarter(this));
        // displayDuration is taken in milliseconds here, as postDelayed expects.
        postDelayed(hideMessage, displayDuration);
    }

    public void showStatus(@NonNull StatusType statusType, @Nullable String message) {
        show(statusType, message);
    }

    @Override
    public void setDisplayDuration(int displayDuration) {
        this.displayDuration = displayDuration;
    }

    @Override
    public void setStatusBackgroundColor(int backgroundColorResource) {
        setBackgroundColor(ContextCompat.getColor(getContext(), backgroundColorResource));
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending hide so that it never runs on a detached view.
        removeCallbacks(hideMessage);
        super.onDetachedFromWindow();
    }
}
