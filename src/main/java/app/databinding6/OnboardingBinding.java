/*
 * Abstract base for an onboarding cell binding: it holds the bindable onboarding model and leaves
 * setOnboardingModel and the listener slot count to a subclass.
 */
package app.databinding6;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.activity.cashflow.logic.OnboardingCellModel;

public abstract class OnboardingBinding extends ViewDataBinding {
    public final static int DEFAULT_VALUE = 0;
    @Bindable
    public OnboardingCellModel onboardingModel;

    /**
     * The subclass passes in the number of observable slots it needs.
     */
    public OnboardingBinding(Object _bindingComponent, View _root, int localFieldCount) {
        super(_bindingComponent, _root, localFieldCount);
    }

    public abstract void setOnboardingModel(@Nullable OnboardingCellModel onboardingModel);
}
