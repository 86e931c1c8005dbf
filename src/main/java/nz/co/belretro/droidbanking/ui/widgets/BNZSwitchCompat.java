/*
 * Switch that can change its checked state without telling its listener.
 */
package nz.co.belretro.droidbanking.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

public class BNZSwitchCompat extends SwitchCompat {
    /**
     * CompoundButton offers no getter for its listener, so a copy is kept here for
     * setValueSilently to put back.
     */
    public OnCheckedChangeListener checkedChangeListener;

    public BNZSwitchCompat(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BNZSwitchCompat(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setOnCheckedChangeListener(@Nullable OnCheckedChangeListener listener) {
        this.checkedChangeListener = listener;
        // The listener is also installed normally, so ordinary checks still reach it.
        super.setOnCheckedChangeListener(listener);
    }

    /**
     * Sets the check state directly, raising no callbacks.
     * @param checked the new check state
     */
    public void setValueSilently(boolean checked) {
        // Removing the listener before setChecked is what keeps the change silent; it is
        // reinstalled right after.
        super.setOnCheckedChangeListener(null);
        super.setChecked(checked);
        super.setOnCheckedChangeListener(checkedChangeListener);
    }
}
