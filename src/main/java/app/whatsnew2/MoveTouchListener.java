package app.whatsnew2;

import android.view.MotionEvent;
import android.view.View;

public final class MoveTouchListener implements View.OnTouchListener {
    public MoveTouchListener() {
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Only move events are consumed; all others pass on.
        return event.getAction() == MotionEvent.ACTION_MOVE;
    }
}
