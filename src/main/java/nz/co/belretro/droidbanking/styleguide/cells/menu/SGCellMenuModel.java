package nz.co.belretro.droidbanking.styleguide.cells.menu;

import androidx.annotation.DrawableRes;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;

/**
 * Model of a menu row (view type 8): icon, title (label), subtitle, an optional badge and a
 * "what's new" dot whose colour is badgeColor.
 */
public class SGCellMenuModel extends SGCellModel {

    /** Colour of the "what's new" dot, with the drawable that shows it. */
    public enum WhatsNewColor {
        ORANGE(R.drawable.circle_ripple_background_orange_dn),
        BLUE(R.drawable.sg_info_blue_dot);

        @DrawableRes
        private final int menuItemDrawableResId;

        WhatsNewColor(@DrawableRes int menuItemDrawableResId) {
            this.menuItemDrawableResId = menuItemDrawableResId;
        }

        @DrawableRes
        public int getMenuItemDrawableResId() {
            return menuItemDrawableResId;
        }
    }

    public final ObservableField<String> label = new ObservableField<>();
    public final ObservableField<String> subtitle = new ObservableField<>();
    public final ObservableInt textColor = new ObservableInt(R.color.SG_DN_TextColor_Light);
    public final ObservableInt titleColor = new ObservableInt();
    public final ObservableInt bulletColor = new ObservableInt(R.color.SG_DN_TextColor_Light);
    public final ObservableBoolean dividerVisible = new ObservableBoolean(false);
    public final ObservableBoolean checked = new ObservableBoolean(false);
    public final ObservableField<WhatsNewColor> badgeColor = new ObservableField<>();
    public final ObservableInt badgeResId = new ObservableInt();
    public final ObservableBoolean badgeVisible = new ObservableBoolean(false);
    public final ObservableInt iconResId = new ObservableInt();
    public final ObservableBoolean iconVisible = new ObservableBoolean(false);
    public final ObservableInt imageMarginStart = new ObservableInt();
    public final ObservableInt imageMarginEnd = new ObservableInt();
    public final ObservableInt verticalPadding = new ObservableInt();

    public SGCellMenuModel() {
        viewType = 8;
    }

    @DrawableRes
    public int getBadgeIcon() {
        return badgeResId.get();
    }

    /** Shows the icon at the start of the row (the binding's icon image is badgeResId, shown while badgeVisible). */
    public void setBadgeIcon(@DrawableRes int iconRes) {
        badgeResId.set(iconRes);
        badgeVisible.set(iconRes != 0);
    }
}
