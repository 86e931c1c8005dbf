/*
 * Typed wrapper over a Bundle that stores and reads one MonthData value under the key "MBWMD"; the
 * getter and setter must keep the same key.
 */
package app.gartalin;

import android.os.Bundle;

import nz.co.belretro.droidbanking.util.BundleWrapper;

public final class MbwmdArguments extends BundleWrapper {

  public final MonthData getMbwmd() {
    return (MonthData) super.getSerializable("MBWMD");
  }

  public final void setMbwmd(MonthData mbwmd) {
    super.putSerializable("MBWMD", mbwmd);
  }

  public MbwmdArguments(Bundle arguments) {
    super(arguments);
  }
}
