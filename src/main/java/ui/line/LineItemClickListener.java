/*
 * Click listener that passes the Bundle given at construction to a SnackbarConfig action listener;
 * each click sends that same Bundle instance and ignores the clicked View.
 */
package ui.line;

import android.os.Bundle;
import android.view.View;

import app.snackbar.SnackbarConfig;

public final class LineItemClickListener implements View.OnClickListener {
    public final Bundle extras;
    public final SnackbarConfig.OnActionListener listener;

    public LineItemClickListener(SnackbarConfig.OnActionListener onActionListener, Bundle bundle) {
        this.listener = onActionListener;
        this.extras = bundle;
    }

    @Override
    public final void onClick(View view) {
        this.listener.onAction(this.extras);
    }
}
