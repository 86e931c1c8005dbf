/*
 * Default AlertDialogFactory that forwards the four texts unchanged to the dialog fragment's
 * static l builder.
 */
package app.android;

import androidx.compose.runtime.internal.StabilityInferred;

import nz.co.belretro.droidbanking.ui.widgets.BNZMaterialAlertDialogFragment;

@StabilityInferred(parameters = 0)
public final class DefaultAlertDialogFactory implements AlertDialogFactory {
    @Override
    public final BNZMaterialAlertDialogFragment create(String title, String message, String positiveText, String negativeText) {
        // The two trailing true flags are fixed, so every dialog this factory creates gets them.
        return BNZMaterialAlertDialogFragment.l(title, message, positiveText, negativeText, true, true);
    }
}
