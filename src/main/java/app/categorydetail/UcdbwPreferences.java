/*
 * Boolean flag wrapper over an Intent's extras, kept under the fixed key "UCDBW".
 */
package app.categorydetail;

import android.content.Intent;

import nz.co.belretro.droidbanking.util.BundleWrapper;

public final class UcdbwPreferences extends BundleWrapper {
   public UcdbwPreferences(Intent intent) {
      super(intent);
   }

   public final boolean getUcdbwFlag() {
      return super.getBoolean("UCDBW");
   }

   public final void setUcdbwFlag(boolean flag) {
      super.putBoolean("UCDBW", flag);
   }
}
