/*
 * Builds a material alert dialog fragment from a title, a message and two button labels.
 */
package app.android;

import nz.co.belretro.droidbanking.ui.widgets.BNZMaterialAlertDialogFragment;

public interface AlertDialogFactory {
    BNZMaterialAlertDialogFragment create(String title, String message, String positiveText, String negativeText);
}
