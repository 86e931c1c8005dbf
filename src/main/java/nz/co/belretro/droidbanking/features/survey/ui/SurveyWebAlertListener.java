/*
 * Dialog listener that keeps the SurveyWebViewCallbacks which attached it in showDialog; it
 * overrides no listener methods of its own.
 */
package nz.co.belretro.droidbanking.features.survey.ui;

import nz.co.belretro.droidbanking.ui.widgets.BNZAlertDialogFragment;

public final class SurveyWebAlertListener implements BNZAlertDialogFragment.Listener {

    public final SurveyWebViewCallbacks callbacks;

    public SurveyWebAlertListener(final SurveyWebViewCallbacks callbacks) {
        this.callbacks = callbacks;
    }

}
