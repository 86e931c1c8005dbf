/*
 * Reacts to a send-money intervention notification. The primary button logs a fixed
 * send-money-online alternative as a native feature diversion and posts an intent for the
 * international payment warm-up screen for a for-result launch, while dismissal does nothing.
 */
package app.alrolia.model;

import android.content.Intent;

import kotlin.Pair;
import nz.co.belretro.droidbanking.contact.alrolia.common.AlroLiaAnalyticConstant;
import nz.co.belretro.droidbanking.features.international.ui.InternationalPaymentWarmupActivity;
import nz.co.belretro.droidbanking.styleguide.cells.dismissiblenotification.SGNotificationActionModel;

public final class AlroLiaInternationalPaymentAction implements SGNotificationActionModel.ActionListener {
    /**
     * Supplies the logging, the application, the intent creation and the startActivityForResult
     * holder.
     */
    public final SendMoneyIntervention intervention;

    public AlroLiaInternationalPaymentAction(SendMoneyIntervention intervention) {
        this.intervention = intervention;
    }

    @Override
    public final void onPrimary() {
        SendMoneyIntervention intervention = this.intervention;
        // The logged label and diversion type are constants, so each tap reports the same
        // alternative whatever the state.
        intervention.logTryAlternative("Send money online", AlroLiaAnalyticConstant.DiversionType.NATIVE_FEATURE);
        Intent intent = intervention.getAndroidFrameworkClassFactory().newIntentForClass(intervention.getApp(), InternationalPaymentWarmupActivity.class);
        // The intent is paired with 908 and posted for a for-result launch; the observer of
        // startActivityForResult starts it.
        Pair pair = new Pair<>(intent, 908);
        intervention.getStartActivityForResult().setValue(pair);
    }

    @Override
    public final void onDismiss() {}
}
