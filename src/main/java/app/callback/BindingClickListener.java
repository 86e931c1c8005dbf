package app.callback;

import android.view.View;

/**
 * The click listener that data-binding classes set on their views: it hands the view's source id
 * to the binding, which decides what the click does.
 */
public final class BindingClickListener implements View.OnClickListener {
    public final ClickHandler handler;
    public final int sourceId;

    public BindingClickListener(ClickHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        handler.onClick(sourceId);
    }

    /** A binding that handles the clicks of its views by source id. */
    public interface ClickHandler {
        void onClick(int sourceId);
    }

    /** The name some bindings use for the same handler. */
    public interface Listener extends ClickHandler {
    }

    /** The name the payment and transfer bindings use for the same handler. */
    public interface OnClickCallback extends ClickHandler {
    }
}
