/*
 * An animator listener that overrides nothing, so each callback keeps the adapter's empty body.
 */
package nz.co.belretro.droidbanking.login.managedevices.ui;

import android.animation.AnimatorListenerAdapter;

public final class ManageDevicesAnimatorListener extends AnimatorListenerAdapter {
}
