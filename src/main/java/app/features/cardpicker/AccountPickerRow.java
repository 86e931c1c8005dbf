package app.features.cardpicker;

import accountpicker.AccountPickerListItem;

@SuppressWarnings("ALL")
public final class AccountPickerRow extends AccountPickerListItem {
    /**
     * Checked by the click listener for non-account rows only.
     */
    public boolean selectable;
}
