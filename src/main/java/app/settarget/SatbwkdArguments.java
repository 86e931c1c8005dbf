/*
 * Typed wrapper, built from either an Intent or a Bundle, that holds one DateFormatter under the
 * key "SATBWKD". The getter casts the stored Serializable back to DateFormatter.
 */
package app.settarget;

import android.content.Intent;
import android.os.Bundle;

import dateperiod.DateFormatter;
import nz.co.belretro.droidbanking.util.BundleWrapper;

public final class SatbwkdArguments extends BundleWrapper {

  public final DateFormatter getSatbwkd() {
    return (DateFormatter) super.getSerializable("SATBWKD");
  }

  public final void setSatbwkd(DateFormatter satbwkd) {
    super.putSerializable("SATBWKD", satbwkd);
  }

  public SatbwkdArguments(Intent intent) {
    super(intent);
  }

  public SatbwkdArguments(Bundle bundle) {
    super(bundle);
  }
}
