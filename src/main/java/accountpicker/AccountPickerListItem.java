/*
 * Holds the display state of one account picker row as public fields, with no methods or checks,
 * so callers set and read them directly. The nested ViewHolder groups the views a row is drawn
 * with, alongside a StatusSource item.
 */
package accountpicker;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import nz.co.belretro.droidbanking.features.accountpicker.ui.AccountPickerListItemType;
import nz.co.belretro.droidbanking.ui.BNZImageView;

import app.util.status.StatusSource;

public abstract class AccountPickerListItem {
    public AccountPickerListItemType type;
    public String title;
    public int iconRes;
    public boolean enabled;
    public String subtitle;
    public boolean selected;
    public String accountNumber;
    public int position;

    public static final class ViewHolder {
        public StatusSource item;
        public View container;
        public View divider;
        public BNZImageView icon;
        public TextView label;
        public ImageView arrow;
    }
}
