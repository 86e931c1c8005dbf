/*
 * Account picker list item extended with selection, warning and image fields; the click listener
 * reads selectable to decide whether non-account rows can be picked.
 */
package app.features.cardpicker;

import accountpicker.AccountPickerListItem;

@SuppressWarnings("ALL")
public final class AccountPickerRow extends AccountPickerListItem {
    public boolean selectable;
    public String accountHash;
    public String warningMessage;
    public boolean showWarning;
    public int iconResId;
    public int imageResId;
    public boolean showImage;
}
