/*
 * Holds the celebration screen's Lottie animation view and primary button with a bindable
 * MaturityCelebrationViewModel, leaving setViewModel to a concrete subclass.
 */
package telsara.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import nz.co.belretro.droidbanking.telsara.lumpsum.logic.MaturityCelebrationViewModel;
import nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonAction;

public abstract class MaturityCelebrationBinding extends ViewDataBinding {
    @NonNull
    public final LottieAnimationView celebrationAnimation;
    @NonNull
    public final SGPrimaryButtonAction primaryButton;
    @Bindable
    public MaturityCelebrationViewModel viewModel;

    public MaturityCelebrationBinding(Object bindingComponent, View root, LottieAnimationView celebrationAnimation, SGPrimaryButtonAction primaryButton) {
        // Reserves two local observable slots for the subclass's change tracking.
        super(bindingComponent, root, 2);
        this.celebrationAnimation = celebrationAnimation;
        this.primaryButton = primaryButton;
    }

    public abstract void setViewModel(@Nullable MaturityCelebrationViewModel viewModel);
}
