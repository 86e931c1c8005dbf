/*
 * Header row model for the account list in a settings bottom sheet: its observable title, subtitle
 * and balance texts start empty, its selected, divider and arrow flags start false, and its click
 * listener is held in an observable field.
 */
package nz.co.belretro.droidbanking.activity.settings.logic;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;

public final class SettingsBottomSheetAccountListHeaderModel extends SGCellModel {
    {
        // Set to -1 in an instance initializer, so every instance starts with that value.
        layoutRes = -1;
    }

    public final ObservableField<String> title = new ObservableField<>("");
    public final ObservableBoolean selected = new ObservableBoolean();
    public final ObservableField<String> subtitle = new ObservableField<>("");
    public final ObservableField<String> balance = new ObservableField<>("");
    public final ObservableBoolean showDivider = new ObservableBoolean();
    public final ObservableBoolean showArrow = new ObservableBoolean();
    public final ObservableField<View.OnClickListener> clickListener = new ObservableField<>();

    @Override public final boolean isClickable() {
        return false;
    }
}
