/*
 * Binds a footer model to two buttons, a progress bar and a row of step dots. Calling setModel, or
 * a change in any of the model's observable fields, sets a bit in mDirtyFlags. The next
 * executeBindings takes and clears those bits, re-reads only the flagged fields and pushes their
 * values to the views. Bits 0 to 10 stand for the eleven observable fields, 0x800 for the model
 * reference and 0x1000 for a full refresh. Button clicks come back through onClick, which forwards
 * them to the model's buttonClickListener.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.List;

import app.binding2.ViewBindingAdapters;
import app.callback.BindingClickListener;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.buttons.SGBorderlessButtonAction;
import nz.co.belretro.droidbanking.styleguide.cells.progressstep.SGCellProgressStepperFooterModel;

public final class SgCellProgressStepperFooterBindingImpl extends ProgressStepperFooterBinding implements BindingClickListener.Listener {
  /**
   * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x1000
   * before any bind runs. Reads and writes hold the instance lock, so setters and field callbacks
   * can mark bits while a bind is taking them.
   */
  public long mDirtyFlags = -1L;
  @Nullable
  public final BindingClickListener mCallback2;
  @Nullable
  public final BindingClickListener mCallback1;

  public SgCellProgressStepperFooterBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // mapBindings walks the root and returns its five tagged views, indexed by binding index, for
    // the private constructor to unpack.
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
  }

  // Receives the tagged views of the layout, mapped once.
  private SgCellProgressStepperFooterBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root
        , (SGBorderlessButtonAction) bindings[1]
        , (SGBorderlessButtonAction) bindings[4]
        , (ProgressBar) bindings[3]
        , (LinearLayout) bindings[2]
        );
    // The views are now held in fields, so their binding tags are cleared and not seen again as
    // binding markers.
    this.backButton.setTag(null);
    this.nextButton.setTag(null);
    this.progressBar.setTag(null);
    this.container.setTag(null);
    ((RelativeLayout) bindings[0]).setTag(null);
    // Links this binding to the root view so it can be looked up from that view later.
    setRootTag(root);
    // Both relays call back into onClick with their own id.
    mCallback2 = new BindingClickListener(this, 2);
    mCallback1 = new BindingClickListener(this, 1);
    // Schedules the first bind with only the full-refresh bit set, which every mask in
    // executeBindings contains.
    invalidateAll();
  }

  @Override
  public final void onClick(int variable) {
    // Id 2 runs onNextClick and id 1 runs onBackClick; any other id does nothing. A null model or
    // listener makes the click a no-op, and because the listener is read at click time, replacing
    // it on the model needs no rebind.
    switch(variable) {
      case (2): {
        SGCellProgressStepperFooterModel model = this.model;
        if (model != null) {
          SGCellProgressStepperFooterModel.ButtonClickListener buttonClickListener = model.buttonClickListener;
          if (buttonClickListener != null) {
            buttonClickListener.onNextClick();
          }
        }
        break;
      }
      case (1): {
        SGCellProgressStepperFooterModel model = this.model;
        if (model != null) {
          SGCellProgressStepperFooterModel.ButtonClickListener buttonClickListener = model.buttonClickListener;
          if (buttonClickListener != null) {
            buttonClickListener.onBackClick();
          }
        }
        break;
      }
    }
  }

  @Override
  public final void setModel(@Nullable SGCellProgressStepperFooterModel Model) {
    // Marks 0x800, which is in every read mask, so all eleven fields are re-read from the new
    // model and their registrations move to it; notifyPropertyChanged(4) reports the change under
    // the same id that setVariable accepts.
    this.model = Model;
    synchronized(this) {
      mDirtyFlags |= 0x800L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the bits in one locked step means a change flagged during this bind
    // stays set and gets its own rebind.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // These defaults are what the views receive when the model or a field is null: false, zero or
    // null text.
    boolean modelNextButtonVisible = false;
    boolean modelBackVisible = false;
    List modelStepStates = null;
    boolean modelBackEnabled = false;
    int modelButtonLabelsSize = 0;
    boolean modelStepsVisible = false;
    java.lang.String modelNextLabelGet = null;
    boolean modelNextEnabled = false;
    boolean modelBackButtonVisible = false;
    java.lang.String modelBackLabelGet1 = null;
    SGCellProgressStepperFooterModel model = this.model;
    int modelCurrentStepGet = 0;

    // Each inner mask is one field bit plus 0x1800, so a new model or a full refresh re-reads
    // every field, while a single field change re-reads only its own. Example: currentStep
    // changes, its handler sets 0x20, and only the two 0x1820 blocks read and apply it.
    if ((dirtyFlags & 0x1fffL) != 0) {
      if ((dirtyFlags & 0x1801L) != 0) {
          ObservableBoolean nextButtonVisible = model != null ? model.nextButtonVisible : null;
          // updateRegistration listens on this observable under slot 0 and drops the listener from
          // whatever observable held that slot before; a null value only unregisters.
          updateRegistration(0, nextButtonVisible);
          if (nextButtonVisible != null) {
            modelNextButtonVisible = nextButtonVisible.get();
          }
      }
      if ((dirtyFlags & 0x1802L) != 0) {
          ObservableBoolean backVisible = model != null ? model.backVisible : null;
          updateRegistration(1, backVisible);
          if (backVisible != null) {
            modelBackVisible = backVisible.get();
          }
      }
      if ((dirtyFlags & 0x1804L) != 0) {
          // The list itself is kept rather than copied, and it is walked later when the dots are
          // rebuilt.
          ObservableArrayList stepStates = model != null ? model.stepStates : null;
          updateRegistration(2, stepStates);
          modelStepStates = stepStates;
      }
      if ((dirtyFlags & 0x1808L) != 0) {
          ObservableArrayList buttonLabels = model != null ? model.buttonLabels : null;
          updateRegistration(3, buttonLabels);
          // The label count becomes the progress bar's maximum; a null list gives 0.
          if (buttonLabels != null) {
            modelButtonLabelsSize = buttonLabels.size();
          }
      }
      if ((dirtyFlags & 0x1810L) != 0) {
          ObservableBoolean backEnabled = model != null ? model.backEnabled : null;
          updateRegistration(4, backEnabled);
          if (backEnabled != null) {
            modelBackEnabled = backEnabled.get();
          }
      }
      if ((dirtyFlags & 0x1820L) != 0) {
          ObservableInt currentStep = model != null ? model.currentStep : null;
          updateRegistration(5, currentStep);
          if (currentStep != null) {
            modelCurrentStepGet = currentStep.get();
          }
      }
      if ((dirtyFlags & 0x1840L) != 0) {
          ObservableField<String> backLabel = model != null ? model.backLabel : null;
          updateRegistration(6, backLabel);
          if (backLabel != null) {
            modelBackLabelGet1 = backLabel.get();
          }
      }
      if ((dirtyFlags & 0x1880L) != 0) {
          ObservableBoolean stepsVisible = model != null ? model.stepsVisible : null;
          updateRegistration(7, stepsVisible);
          if (stepsVisible != null) {
            modelStepsVisible = stepsVisible.get();
          }
      }
      if ((dirtyFlags & 0x1900L) != 0) {
          ObservableField<String> nextLabel = model != null ? model.nextLabel : null;
          updateRegistration(8, nextLabel);
          if (nextLabel != null) {
            modelNextLabelGet = nextLabel.get();
          }
      }
      if ((dirtyFlags & 0x1A00L) != 0) {
          ObservableBoolean nextEnabled = model != null ? model.nextEnabled : null;
          updateRegistration(9, nextEnabled);
          if (nextEnabled != null) {
            modelNextEnabled = nextEnabled.get();
          }
      }
      if ((dirtyFlags & 0x1C00L) != 0) {
          ObservableBoolean backButtonVisible = model != null ? model.backButtonVisible : null;
          updateRegistration(10, backButtonVisible);
          if (backButtonVisible != null) {
            modelBackButtonVisible = backButtonVisible.get();
          }
      }
    }
    // Each setter runs under the same mask as the read that produced its value, so a setter never
    // applies a default that was not computed in this pass.
    if ((dirtyFlags & 0x1810L) != 0) {
        this.backButton.setEnabled(modelBackEnabled);
    }
    if ((dirtyFlags & 0x1840L) != 0) {
        TextViewBindingAdapter.setText(this.backButton, modelBackLabelGet1);
    }
    if ((dirtyFlags & 0x1C00L) != 0) {
        ViewBindingAdapters.bindVisibility(this.backButton, modelBackButtonVisible);
    }
    // The relays are attached only on a full refresh; a new model keeps the existing relays, which
    // read this.model when clicked.
    if ((dirtyFlags & 0x1000L) != 0) {
        this.backButton.setOnClickListener(mCallback1);
        this.nextButton.setOnClickListener(mCallback2);
    }
    if ((dirtyFlags & 0x1A00L) != 0) {
        this.nextButton.setEnabled(modelNextEnabled);
    }
    if ((dirtyFlags & 0x1900L) != 0) {
        TextViewBindingAdapter.setText(this.nextButton, modelNextLabelGet);
    }
    if ((dirtyFlags & 0x1801L) != 0) {
        ViewBindingAdapters.bindVisibility(this.nextButton, modelNextButtonVisible);
    }
    if ((dirtyFlags & 0x1808L) != 0) {
        this.progressBar.setMax(modelButtonLabelsSize);
    }
    if ((dirtyFlags & 0x1820L) != 0) {
        this.progressBar.setProgress(modelCurrentStepGet);
    }
    if ((dirtyFlags & 0x1802L) != 0) {
        // The progress bar's visibility follows backVisible, while the dot container's follows
        // stepsVisible.
        ViewBindingAdapters.bindVisibility(this.progressBar, modelBackVisible);
    }
    if ((dirtyFlags & 0x1880L) != 0) {
        ViewBindingAdapters.bindVisibility(this.container, modelStepsVisible);
    }
    if ((dirtyFlags & 0x1804L) != 0) {
      LinearLayout _container = this.container;
      // Removes the old dots first, so a rebuild does not append a second set.
      _container.removeAllViewsInLayout();
      LayoutInflater inflater = LayoutInflater.from(_container.getContext());
      // one dot per step, shown only for fewer than six steps
      if (modelStepStates != null && modelStepStates.size() < 6) {
        // With a null list, or six or more states, the container is left empty.
        int _currentRowIndex = 0;
        for (Boolean state : (List<Boolean>) modelStepStates) {
            // Inflating with a root attaches the dot and returns that root, so _container still
            // points at the container and the new dot sits at child index _currentRowIndex.
            // Example: states [true, false, true] add three dots at 0, 1 and 2, and only the
            // middle one is disabled.
            _container = (LinearLayout) inflater.inflate(R.layout.sg_cell_progress_stepper_footer_dot, _container);
            _container.getChildAt(_currentRowIndex).setEnabled(state);
            _currentRowIndex++;
        }
      }
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    // Any set bit, including the constructor's full-refresh bit, counts as pending.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Assigns instead of ORing; 0x1000 matches every read mask and the click-listener block,
        // so dropping the other bits loses nothing.
        mDirtyFlags = 0x1000L;
    }
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Only variable id 4 is known, and it goes through setModel; other ids return false. A value
      // of another type throws ClassCastException at the cast.
      if (4 == variableId) {
                setModel((SGCellProgressStepperFooterModel) variable);
      }
      else  {
        variableSet = false;
      }

    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration in executeBindings, and the numbers
    // here must match those slots, 0 for nextButtonVisible through 10 for backButtonVisible.
    // Returning true tells the framework to schedule a rebind.
    switch (localFieldId) {
        case 0 :
            return onChangeModelNextButtonVisible((ObservableBoolean) object, fieldId);
        case 1 :
            return onChangeModelBackVisible((ObservableBoolean) object, fieldId);
        case 2 :
            return onChangeModelStepStates((ObservableList) object, fieldId);
        case 3 :
            return onChangeModelButtonLabels((ObservableList) object, fieldId);
        case 4 :
            return onChangeModelBackEnabled((ObservableBoolean) object, fieldId);
        case 5 :
            return onChangeModelCurrentStep((ObservableInt) object, fieldId);
        case 6 :
            return onChangeModelBackLabel((ObservableField) object, fieldId);
        case 7 :
            return onChangeModelStepsVisible((ObservableBoolean) object, fieldId);
        case 8 :
            return onChangeModelNextLabel((ObservableField) object, fieldId);
        case 9 :
            return onChangeModelNextEnabled((ObservableBoolean) object, fieldId);
        case 10 :
            return onChangeModelBackButtonVisible((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  /**
   * Each handler reacts only to field id 0, the whole-value change that these observables and list
   * callbacks report. It ORs in its slot's bit, 1 shifted left by the slot number, and returns
   * true; any other id returns false.
   */
  private boolean onChangeModelNextButtonVisible(ObservableBoolean ModelNextButtonVisible, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
        return false;
  }
  private boolean onChangeModelBackVisible(ObservableBoolean ModelBackVisible, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
        return false;
  }
  private boolean onChangeModelStepStates(ObservableList ModelStepStates, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
        return false;
  }
  private boolean onChangeModelButtonLabels(ObservableList ModelButtonLabels, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
        return false;
  }
  private boolean onChangeModelBackEnabled(ObservableBoolean ModelBackEnabled, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
        return false;
  }
  private boolean onChangeModelCurrentStep(ObservableInt ModelCurrentStep, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
        return false;
  }
  private boolean onChangeModelBackLabel(ObservableField<String> ModelBackLabel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
        return false;
  }
  private boolean onChangeModelStepsVisible(ObservableBoolean ModelStepsVisible, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x80L;
      }
      return true;
    }
        return false;
  }
  private boolean onChangeModelNextLabel(ObservableField<String> ModelNextLabel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x100L;
      }
      return true;
    }
        return false;
  }
  private boolean onChangeModelNextEnabled(ObservableBoolean ModelNextEnabled, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x200L;
      }
      return true;
    }
        return false;
  }
  private boolean onChangeModelBackButtonVisible(ObservableBoolean ModelBackButtonVisible, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x400L;
      }
      return true;
    }
        return false;
  }
}
