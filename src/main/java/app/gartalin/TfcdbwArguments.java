/*
 * Typed Bundle wrapper holding one Top5CategoriesData under the key "TFCDBW". The getter casts
 * whatever was stored under that key back to that type.
 */
package app.gartalin;

import android.os.Bundle;

import nz.co.belretro.droidbanking.util.BundleWrapper;

public final class TfcdbwArguments extends BundleWrapper {

  public final Top5CategoriesData getTfcdbw() {
    return (Top5CategoriesData) super.getSerializable("TFCDBW");
  }

  public final void setTfcdbw(Top5CategoriesData tfcdbw) {
    super.putSerializable("TFCDBW", tfcdbw);
  }

  public TfcdbwArguments(Bundle arguments) {
    super(arguments);
  }
}
