/*
 * Holds the state of a progress stepper header: step titles, a per-step flag list and a 1-based
 * current step, plus subLabel, title and icon values derived from them. updateDisplay derives
 * those values from the current step and the two lists. The constructor registers callback
 * objects, each given this model, on currentStep and both lists, then runs updateDisplay once.
 * equals and hashCode compare the observables' current contents rather than the observable
 * objects, and leave context out.
 */
package nz.co.belretro.droidbanking.styleguide.cells.progressstep;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.progressstep.HeaderPropertyChangedCallback;
import app.progressstep.HeaderListChangedCallback;
import app.progressstep.HeaderBooleanListCallback;

import java.util.Objects;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;

@SuppressWarnings({"WeakerAccess", "unused"})
public class SGCellProgressStepperHeaderModel extends SGCellModel {
    
    public final ObservableArrayList<String> stepTitles = new ObservableArrayList<>();
    public final ObservableArrayList<Boolean> stepFlags = new ObservableArrayList<>();
    // Starts at this class's private initialValue, which is 1, not the header cell's field of the
    // same name.
    public final ObservableInt currentStep = new ObservableInt(initialValue);
    
    public final ObservableField<String> subLabel = new ObservableField<>();
    public final ObservableField<String> title = new ObservableField<>();
    
    public final ObservableInt iconResId = new ObservableInt();
    public final ObservableBoolean hasIcon = new ObservableBoolean();
    
    // Used to format the sub label's string resource.
    public final Context context;
    
    private static final int initialValue = 1;
    
    public SGCellProgressStepperHeaderModel(@NonNull Context context) {
        this.context = context;
        
        // Sets the inherited viewType to 15; the radio group model uses 14.
        viewType = 15;
        
        currentStep.addOnPropertyChangedCallback(new HeaderPropertyChangedCallback(this));
        
        stepTitles.addOnListChangedCallback(new HeaderListChangedCallback(this));
        
        stepFlags.addOnListChangedCallback(new HeaderBooleanListCallback(this));
        
        updateDisplay();
    }
    
    @Override
    public final boolean equals(Object o) {
        
        if (this == o) return true;
        
        if (o == null || getClass() != o.getClass()) return false;
        
        SGCellProgressStepperHeaderModel m = (SGCellProgressStepperHeaderModel) o;
        
        if (stepTitles != null ? !stepTitles.equals(m.stepTitles) : m.stepTitles != null) {
            return false;
        }
        
        if (stepFlags != null ? !stepFlags.equals(m.stepFlags) : m.stepFlags != null) {
            return false;
        }
        
        if (currentStep != null ? currentStep.get() != m.currentStep.get() : m.currentStep != null) {
            return false;
        }
        
        if (subLabel != null ? !Objects.equals(subLabel.get(), m.subLabel.get()) : m.subLabel != null) {
            return false;
        }
        
        if (title != null ? !Objects.equals(title.get(), m.title.get()) : m.title != null) {
            return false;
        }
        
        if (iconResId != null ? iconResId.get() != m.iconResId.get() : m.iconResId != null) {
            return false;
        }
        
        if (hasIcon != null ? hasIcon.get() != m.hasIcon.get() : m.hasIcon != null) {
            return false;
        }
        
        return true;
    }
    
    @Override
    public final int hashCode() {
        int result = stepTitles != null ? stepTitles.hashCode() : 0;
        result = 31 * result + (stepFlags != null ? stepFlags.hashCode() : 0);
        result = 31 * result + (currentStep != null ? currentStep.get() : 0);
        result = 31 * result + (subLabel != null ? Objects.hashCode(subLabel.get()) : 0);
        result = 31 * result + (title != null ? Objects.hashCode(title.get()) : 0);
        result = 31 * result + (iconResId != null ? iconResId.get() : 0);
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false, keeping hashCode
        // in step with equals.
        result = 31 * result + (hasIcon != null ? (hasIcon.get() ? 1231 : 1237) : 0);
        return result;
    }
    
    // Pulls currentStep into the range 1 to the number of titles, checking the upper bound first.
    // With 3 titles, 5 becomes 3 and 0 becomes 1; with no titles, the first check sets 0 and the
    // second raises it to 1.
    public static void clampCurrentStep(SGCellProgressStepperHeaderModel model) {
        
        if (model.currentStep.get() > model.stepTitles.size()) {
            model.currentStep.set(model.stepTitles.size());
        }
        
        if (model.currentStep.get() < 1) {
            model.currentStep.set(1);
        }
    }
    
    // Recomputes subLabel, title and the info icon from currentStep and the two lists. The sub
    // label formats a string resource with the step number and the title count, e.g. arguments (2,
    // 4).
    public final void updateDisplay() {
        
        // Sub label update
        final String subLabelString = context.getString(R.string.SGProgressStepper_StepNumberOf, currentStep.get(), stepTitles.size());
        subLabel.set(subLabelString);
        
        // Title label update
        int titleIndex = currentStep.get() - 1;
        // The index is capped at the last title. With 3 titles, step 4 gives index 3, capped to 2,
        // and the guard below passes (3 >= 3), so the last title shows.
        if (titleIndex >= stepTitles.size()) {
            titleIndex = stepTitles.size() - 1;
        }
        
        // When this guard fails, title keeps its previous value: with 3 titles, step 5 fails 3 >=
        // 4, and step 0 fails the last check.
        if (stepTitles.size() > 0 && stepTitles.size() >= currentStep.get() - 1 && currentStep.get() - 1 >= 0) {
            title.set(stepTitles.get(titleIndex));
        }
        
        // Info Icon update
        int flagIndex = currentStep.get() - 1;
        // Capped the same way as the title index: with flags [false, true] and step 3, index 2
        // becomes 1, so the icon is shown.
        if (flagIndex >= stepFlags.size()) {
            flagIndex = stepFlags.size() - 1;
        }
        
        // An empty flag list or a false flag clears the icon and resets iconResId to 0.
        if (stepFlags.size() > 0 && stepFlags.get(flagIndex)) {
            iconResId.set(R.drawable.icon_info_darkblue);
            hasIcon.set(true);
        } else {
            iconResId.set(0);
            hasIcon.set(false);
        }
    }
}
