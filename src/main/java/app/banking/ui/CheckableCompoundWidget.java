/*
 * A Checkable widget that also accepts a CompoundButton checked-change listener and exposes its
 * view id.
 */
package app.banking.ui;

import android.widget.Checkable;
import android.widget.CompoundButton;

public interface CheckableCompoundWidget extends Checkable {
    void setOnCheckedChangeWidgetListener(CompoundButton.OnCheckedChangeListener listener);

    int getId();
}
