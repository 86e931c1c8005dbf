/*
 * Binds an OnboardingCellModel onto a cell with an image button, an image, two text views and a
 * primary button, and routes clicks back to the model. Five observable model fields occupy local
 * slots 0 to 4, and a change in one sets its own dirty bit; setOnboardingModel sets 0x20 and
 * invalidateAll sets 0x40. executeBindings snapshots the bits, then re-reads and re-registers only
 * the fields whose mask matches and updates just the affected views. Click listeners are attached
 * once, on full invalidate, and onItemSelected looks up the model's listener at click time.
 */
package app.databinding6;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.binding2.ViewBindingAdapters;
import ui.click.IndexClickListener;
import nz.co.belretro.droidbanking.activity.cashflow.logic.OnboardingCellModel;
import nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonAction;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class OnboardingCellBinding extends OnboardingBinding implements IndexClickListener.ItemSelectedListener {

    /**
     * Carries source id 2, which onItemSelected routes to the model's primary listener; it is
     * attached to mboundView5.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback7;

    /**
     * Carries source id 1, which onItemSelected routes to the secondary listener; it is attached
     * to the image button mboundView1.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback6;

    @NonNull
    public final android.widget.ImageButton mboundView1;

    @NonNull
    public final android.widget.ImageView mboundView2;

    @NonNull
    public final SGTextView mboundView3;

    @NonNull
    public final SGTextView mboundView4;

    @NonNull
    public final SGPrimaryButtonAction mboundView5;

    /**
     * Bits: 0x1 step, 0x2 dismissed, 0x4 subtitle, 0x8 title, 0x10 buttonText, 0x20 new model,
     * 0x40 full invalidate. The field starts at -1, with all bits set, until the constructor's
     * invalidateAll replaces it with 64.
     */
    public long mDirtyFlags = -1L;

    public OnboardingCellBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings gathers six tagged views: slot 0 a FrameLayout, and slots 1 to 5 the bound
        // children cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }

    private OnboardingCellBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5);
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        mboundView1 = (android.widget.ImageButton) bindings[1];
        this.mboundView1.setTag(null);
        mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        mboundView3 = (SGTextView) bindings[3];
        this.mboundView3.setTag(null);
        mboundView4 = (SGTextView) bindings[4];
        this.mboundView4.setTag(null);
        mboundView5 = (SGPrimaryButtonAction) bindings[5];
        this.mboundView5.setTag(null);
        // The tags are cleared once the views are captured, and setRootTag then records this
        // binding on the root so it can be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback7 = new IndexClickListener(this, 2);
        mCallback6 = new IndexClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 64 is 0x40, which every mask in executeBindings includes, so a full invalidate
            // refreshes all views and re-attaches the click listeners.
            mDirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings: 0 step, 1 dismissed,
        // 2 subtitle, 3 title, 4 buttonText.
        switch (localFieldId) {
        case 0 :
            return onChangeOnboardingModelStep((androidx.databinding.ObservableInt) object, fieldId);
        case 1 :
            return onChangeOnboardingModelDismissed((androidx.databinding.ObservableBoolean) object, fieldId);
        case 2 :
            return onChangeOnboardingModelSubtitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        case 3 :
            return onChangeOnboardingModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        case 4 :
            return onChangeOnboardingModelButtonText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOnboardingModelStep(androidx.databinding.ObservableInt OnboardingModelStep, int fieldId) {
        // Only field id 0 marks the step dirty; other ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOnboardingModelDismissed(androidx.databinding.ObservableBoolean OnboardingModelDismissed, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOnboardingModelSubtitle(androidx.databinding.ObservableField<java.lang.String> OnboardingModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOnboardingModelTitle(androidx.databinding.ObservableField<java.lang.String> OnboardingModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOnboardingModelButtonText(androidx.databinding.ObservableField<java.lang.String> OnboardingModelButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the only variable id this binding accepts; any other id returns false.
        if (4 == variableId) {
            setOnboardingModel((OnboardingCellModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOnboardingModel(@Nullable OnboardingCellModel OnboardingModel) {
        this.onboardingModel = OnboardingModel;
        synchronized(this) {
            // 0x20 is part of every field mask, so a new model re-reads all five fields. The click
            // listeners hang only on 0x40 and are left as they are.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.String onboardingModelButtonTextGet = null;
        int onboardingModelStepGet = 0;
        java.lang.String onboardingModelSubtitleGet = null;
        java.lang.String onboardingModelTitleGet = null;
        androidx.databinding.ObservableInt onboardingModelStep = null;
        androidx.databinding.ObservableField<java.lang.String> onboardingModelButtonText = null;
        boolean onboardingModelDismissedGet = false;
        androidx.databinding.ObservableField<java.lang.String> onboardingModelSubtitle = null;
        androidx.databinding.ObservableField<java.lang.String> onboardingModelTitle = null;
        androidx.databinding.ObservableBoolean onboardingModelDismissed = null;
        OnboardingCellModel onboardingModel = this.onboardingModel;

        // 0x7f covers all seven bits; if none is set, no field is read.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Example: a title change sets only 0x8, so among the reads just the 0x68 block runs,
            // and only mboundView4 is updated. The step block here needs 0x1, 0x20 or 0x40.
            if ((dirtyFlags & 0x61L) != 0) {
                    // read onboardingModel.step
                    onboardingModelStep = onboardingModel != null ? onboardingModel.step : null;
                    // Re-registering slot 0 moves the listener to the current step object, or
                    // removes it when the model is null.
                    updateRegistration(0, onboardingModelStep);


                    // Without a model or step object the value stays 0, and that 0 is what
                    // setImageResource receives.
                    if (onboardingModelStep != null) {
                        // read onboardingModel.step.get()
                        onboardingModelStepGet = onboardingModelStep.get();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (onboardingModel != null) {
                        // read onboardingModel.buttonText
                        onboardingModelButtonText = onboardingModel.buttonText;
                    }
                    updateRegistration(4, onboardingModelButtonText);


                    if (onboardingModelButtonText != null) {
                        // read onboardingModel.buttonText.get()
                        onboardingModelButtonTextGet = onboardingModelButtonText.get();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (onboardingModel != null) {
                        // read onboardingModel.dismissed
                        onboardingModelDismissed = onboardingModel.dismissed;
                    }
                    updateRegistration(1, onboardingModelDismissed);


                    if (onboardingModelDismissed != null) {
                        // read onboardingModel.dismissed.get()
                        onboardingModelDismissedGet = onboardingModelDismissed.get();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (onboardingModel != null) {
                        // read onboardingModel.subtitle
                        onboardingModelSubtitle = onboardingModel.subtitle;
                    }
                    updateRegistration(2, onboardingModelSubtitle);


                    if (onboardingModelSubtitle != null) {
                        // read onboardingModel.subtitle.get()
                        onboardingModelSubtitleGet = onboardingModelSubtitle.get();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (onboardingModel != null) {
                        // read onboardingModel.title
                        onboardingModelTitle = onboardingModel.title;
                    }
                    updateRegistration(3, onboardingModelTitle);


                    if (onboardingModelTitle != null) {
                        // read onboardingModel.title.get()
                        onboardingModelTitleGet = onboardingModelTitle.get();
                    }
            }
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Runs only on full invalidate: the listener objects never change, so later passes
            // skip re-attaching them.
            this.mboundView1.setOnClickListener(mCallback6);
            this.mboundView5.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The step value is used directly as a drawable resource id.
            this.mboundView2.setImageResource(onboardingModelStepGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, onboardingModelSubtitleGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, onboardingModelTitleGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // The primary button's text comes from buttonText and shares mask 0x70 with the read
            // above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, onboardingModelButtonTextGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // Visibility of the primary button follows dismissed; false is passed when there is no
            // model or field.
            ViewBindingAdapters.bindVisibility(this.mboundView5, onboardingModelDismissedGet);
        }
    }

	@Override
    public void onItemSelected(int sourceId) {
        // Reads the model at click time, so a model set after binding is honoured; a null model or
        // a null listener makes the click do nothing.
        switch(sourceId) {
            case 1: {

                OnboardingCellModel onboardingModel = this.onboardingModel;

                View.OnClickListener onboardingModelSecondaryClickListener = null;
                if (onboardingModel != null) {
                    // read onboardingModel.secondaryClickListener
                    onboardingModelSecondaryClickListener = onboardingModel.secondaryClickListener.get();
                }

                if (onboardingModelSecondaryClickListener != null) {
                    // The listener receives null instead of the clicked view.
                    onboardingModelSecondaryClickListener.onClick(null);
                }
                break;
            }
            case 2: {

                OnboardingCellModel onboardingModel = this.onboardingModel;

                View.OnClickListener onboardingModelPrimaryClickListener = null;
                if (onboardingModel != null) {
                    // read onboardingModel.primaryClickListener
                    onboardingModelPrimaryClickListener = onboardingModel.primaryClickListener.get();
                }

                if (onboardingModelPrimaryClickListener != null) {
                    onboardingModelPrimaryClickListener.onClick(null);
                }
                break;
            }
        }
	}

}
