/*
 * Abstract data-binding holder for a progress-stepper footer. It exposes back and next buttons, a
 * progress bar and a container, plus a bindable SGCellProgressStepperFooterModel that a subclass
 * applies through setModel.
 */
package app.databinding5;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.styleguide.buttons.SGBorderlessButtonAction;
import nz.co.belretro.droidbanking.styleguide.cells.progressstep.SGCellProgressStepperFooterModel;

public abstract class ProgressStepperFooterBinding extends ViewDataBinding {
    public static final int sViewCount = 0;
    @NonNull
    public final SGBorderlessButtonAction backButton;
    @NonNull
    public final SGBorderlessButtonAction nextButton;
    @Bindable
    public SGCellProgressStepperFooterModel model;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final LinearLayout container;

    public abstract void setModel(@Nullable SGCellProgressStepperFooterModel model);

    public ProgressStepperFooterBinding(Object bindingComponent, View root, SGBorderlessButtonAction backButton, SGBorderlessButtonAction nextButton, ProgressBar progressBar, LinearLayout container) {
        // Eleven observable slots are reserved for the subclass's updateRegistration calls. The
        // final view fields are assigned only here.
        super(bindingComponent, root, 11);
        this.backButton = backButton;
        this.nextButton = nextButton;
        this.progressBar = progressBar;
        this.container = container;
    }
}
