/*
 * Typed wrapper built from an Intent that stores one TargetDetailsDTO under the key "SATRBWD". The
 * getter and setter share that key, so a value written with setTargetDetails is read back by
 * getTargetDetails.
 */
package app.settarget;

import android.content.Intent;

import nz.co.belretro.droidbanking.features.activity.models.TargetDetailsDTO;
import nz.co.belretro.droidbanking.util.BundleWrapper;

public final class TargetDetailsArguments extends BundleWrapper {

  public final TargetDetailsDTO getTargetDetails() {
    return (TargetDetailsDTO) super.getSerializable("SATRBWD");
  }

  public final void setTargetDetails(TargetDetailsDTO targetDetails) {
    super.putSerializable("SATRBWD", targetDetails);
  }

  public TargetDetailsArguments(Intent intent) {
    super(intent);
  }

}
