package app.whatsnew2;

import android.view.MotionEvent;
import android.view.View;

public final class MoveTouchListener implements View.OnTouchListener {
    public MoveTouchListener() {
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Action 2 is MotionEvent.ACTION_MOVE, so only move events are consumed and all others
        // pass on.
        return event.getAction() == 2;
    }
}
