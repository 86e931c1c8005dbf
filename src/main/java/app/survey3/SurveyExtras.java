/*
 * BundleWrapper for survey extras, constructed around either an Intent or a Bundle.
 */
package app.survey3;

import android.content.Intent;
import android.os.Bundle;

import nz.co.belretro.droidbanking.util.BundleWrapper;

public final class SurveyExtras extends BundleWrapper {
    public SurveyExtras(Intent intent) {
        super(intent);
    }

    public SurveyExtras(Bundle bundle) {
        super(bundle);
    }
}
