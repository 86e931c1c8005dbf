/*
 * Mutable holder for a button's label, enabled and busy flags, and click listener.
 */
package app.model3;

import android.view.View;

public final class ActionButtonState {
    public String label;
    public boolean enabled;
    public boolean busy;
    public View.OnClickListener clickListener;
}
