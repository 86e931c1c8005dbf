/*
 * Typed accessor over a BundleWrapper built from an Intent or a Bundle. It stores one
 * CurrentAndPreviousMonthCategorySpendData under the fixed key "CAPMCSDBW".
 */
package app.categorydetail;

import android.content.Intent;
import android.os.Bundle;

import nz.co.belretro.droidbanking.util.BundleWrapper;

public final class SerializedPreferences extends BundleWrapper {
   public SerializedPreferences(Intent intent) {
      super(intent);
   }

   public SerializedPreferences(Bundle bundle) {
      super(bundle);
   }

   public final CurrentAndPreviousMonthCategorySpendData getCapmcSettings() {
      // Another Serializable stored under this key makes the cast throw ClassCastException.
      return (CurrentAndPreviousMonthCategorySpendData)super.getSerializable("CAPMCSDBW");
   }

   public final void setCapmcSettings(CurrentAndPreviousMonthCategorySpendData capmcSettings) {
      super.putSerializable("CAPMCSDBW", capmcSettings);
   }
}
