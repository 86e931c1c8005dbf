/*
 * Two status kinds for a media tile. Each ties a status icon drawable to the string resource used
 * as that icon's content description, and getImageRes and getIconContentDescriptionRes return the
 * pair.
 */
package nz.co.belretro.droidbanking.styleguidecompose.mediatile;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import nz.co.belretro.droidbanking.R;

public enum ErrorType {
   /**
    * Error reuses the warning icon drawable rather than a separate error icon.
    */
   Error(R.drawable.sg_icon_status_warning_dn, R.string.SGMediaTile_WarningIcon),
   Info(R.drawable.sg_icon_status_info_dn, R.string.SGMediaTile_InfoIcon);

   private final int imageRes;
   private final int iconContentDescriptionRes;
   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

   private ErrorType(@DrawableRes int imageRes, @StringRes int iconContentDescriptionRes) {
      this.imageRes = imageRes;
      this.iconContentDescriptionRes = iconContentDescriptionRes;
   }

   public final int getIconContentDescriptionRes() {
      return this.iconContentDescriptionRes;
   }

   public final int getImageRes() {
      return this.imageRes;
   }
}
