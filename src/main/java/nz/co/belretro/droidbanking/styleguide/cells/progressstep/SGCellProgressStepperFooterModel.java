package nz.co.belretro.droidbanking.styleguide.cells.progressstep;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.progressstep.FooterListChangedCallback;
import app.progressstep.FooterPropertyChangedCallback;
import app.progressstep.FooterSimpleListCallback;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;

/**
 * Stepper footer data (view type 16). currentStep is 1-based; for each step stepLabels holds the
 * next button's label and buttonLabels the back button's. nextLabel, backLabel, the button
 * visibility and stepStates are derived from them by refreshState(). nextLabels/backLabels are the
 * same lists under the names older screens use.
 */
public class SGCellProgressStepperFooterModel extends SGCellModel {

    /**
     * Told when the footer's next or back button is pressed; it is handed the footer's step and
     * step list so it can move between steps.
     */
    public abstract static class ButtonClickListener {
        public final ObservableInt currentStep;
        public final ObservableArrayList<?> steps;

        public ButtonClickListener(@NonNull ObservableInt currentStep, @NonNull ObservableArrayList<?> steps) {
            this.currentStep = currentStep;
            this.steps = steps;
        }

        /** Moves the footer to the next step, up to the last one. */
        public void onNextClick() {
            currentStep.set(Math.min(currentStep.get() + 1, steps.size()));
        }

        /** Moves the footer back a step, down to the first one. */
        public void onBackClick() {
            currentStep.set(Math.max(currentStep.get() - 1, 1));
        }
    }

    public final ObservableArrayList<String> stepLabels = new ObservableArrayList<>();
    public final ObservableArrayList<String> nextLabels = stepLabels;
    public final ObservableArrayList<String> buttonLabels = new ObservableArrayList<>();
    public final ObservableArrayList<String> backLabels = buttonLabels;
    public final ObservableArrayList<Boolean> stepStates = new ObservableArrayList<>();
    public final ObservableInt currentStep = new ObservableInt(1);

    public final ObservableField<String> nextLabel = new ObservableField<>();
    public final ObservableField<String> backLabel = new ObservableField<>();
    public final ObservableBoolean nextEnabled = new ObservableBoolean(true);
    public final ObservableBoolean backEnabled = new ObservableBoolean(true);
    public final ObservableBoolean nextVisible = new ObservableBoolean(true);
    public final ObservableBoolean backVisible = new ObservableBoolean(true);
    public final ObservableBoolean nextButtonVisible = new ObservableBoolean(true);
    public final ObservableBoolean backButtonVisible = new ObservableBoolean(false);
    public final ObservableBoolean stepsVisible = new ObservableBoolean(true);
    public final ObservableBoolean visible = new ObservableBoolean(true);

    @Nullable
    public ButtonClickListener buttonClickListener;

    public SGCellProgressStepperFooterModel() {
        viewType = 16;
        currentStep.addOnPropertyChangedCallback(new FooterPropertyChangedCallback(this));
        nextVisible.addOnPropertyChangedCallback(new FooterPropertyChangedCallback(this));
        stepLabels.addOnListChangedCallback(new FooterListChangedCallback(this));
        buttonLabels.addOnListChangedCallback(new FooterSimpleListCallback(this));
        refreshState();
    }

    @Nullable
    public ButtonClickListener getListener() {
        return buttonClickListener;
    }

    public void setListener(@Nullable ButtonClickListener listener) {
        buttonClickListener = listener;
    }

    /**
     * Keeps currentStep within 1..number of steps (1 when there are none).
     */
    public static void clampCurrentStep(@NonNull SGCellProgressStepperFooterModel model) {
        if (model.currentStep.get() > model.stepLabels.size()) {
            model.currentStep.set(model.stepLabels.size());
        }
        if (model.currentStep.get() < 1) {
            model.currentStep.set(1);
        }
    }

    /**
     * Labels of the current step, back only after the first step, and one state per step that is
     * true up to the current one. The next button stays shown: nextVisible is not its visibility
     * (the maturity wizard clears nextVisible, then enables its next button as its form becomes valid).
     */
    public final void refreshState() {
        final int index = currentStep.get() - 1;
        nextLabel.set(index >= 0 && index < stepLabels.size() ? stepLabels.get(index) : null);
        backLabel.set(index >= 0 && index < buttonLabels.size() ? buttonLabels.get(index) : null);
        backButtonVisible.set(currentStep.get() > 1);
        stepStates.clear();
        for (int i = 0; i < stepLabels.size(); i++) {
            stepStates.add(i <= index);
        }
    }
}
