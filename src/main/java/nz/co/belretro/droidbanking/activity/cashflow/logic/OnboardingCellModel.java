/*
 * Cell model for an onboarding card in the cashflow list: its step, texts, dismissed flag and two
 * click listeners are observables that a bound layout can read and watch, and getLayoutRes always
 * returns the cashflow onboarding layout.
 */
package nz.co.belretro.droidbanking.activity.cashflow.logic;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import nz.co.belretro.droidbanking.activity.R;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;

public final class OnboardingCellModel extends SGCellModel {
    public final ObservableInt step = new ObservableInt();
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> subtitle = new ObservableField<>();
    public final ObservableField<String> buttonText = new ObservableField<>();
    /**
     * Starts false, and like the other observables it notifies bound views when it is set.
     */
    public final ObservableBoolean dismissed = new ObservableBoolean(false);
    public final ObservableField<View.OnClickListener> primaryClickListener = new ObservableField<>();
    public final ObservableField<View.OnClickListener> secondaryClickListener = new ObservableField<>();

    @Override public final int getLayoutRes() {
        return R.layout.cashflow_onboarding_cell;
    }

}
