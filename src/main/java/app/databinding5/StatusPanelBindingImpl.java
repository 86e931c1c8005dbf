/*
 * Binds a status panel model to six child views: a heading, a result image, a loading spinner, a
 * message, a detail line and a success animation. setModel and the per-field change callbacks only
 * set bits in mDirtyFlags and request a rebind. executeBindings later snapshots and clears those
 * bits, then reads the model's observable fields for each dirty bit and registers listeners on
 * them through updateRegistration. It then pushes the values into the views. onFieldChange routes
 * listener events back to the bit of the field that changed, so only that field's views are
 * refreshed.
 */
package app.databinding5;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.airbnb.lottie.LottieAnimationView;

import app.binding2.ViewBindingAdapters;
import nz.co.belretro.droidbanking.styleguide.progressindeterminate.SGProgressBarIndeterminate;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class StatusPanelBindingImpl extends StatusPanelBinding {

    /**
     * Bit layout: 0x1 through 0x200 mark the ten observable fields in slot order 0 to 9, 0x400
     * marks a new model, and 0x800 marks a full invalidation. The initial -1 is overwritten with
     * 0x800 by the constructor's invalidateAll. Every access is guarded by synchronized(this)
     * because change callbacks and the rebind pass can run on different threads.
     */
    public long mDirtyFlags = -1L;

    /**
     * mapBindings scans the root for seven tagged views and returns them in an array indexed by
     * tag number, which the private constructor then consumes.
     */
    public StatusPanelBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }

    // The view bindings are looked up once and shared by the super constructor and the tag reset
    private StatusPanelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Array indices follow the layout tags, not the argument order; index 0 is the root
        // container, which is not passed to the superclass.
        super(
                bindingComponent,
                root,
                (SGTextView) bindings[5],
                (AppCompatImageView) bindings[2],
                (SGProgressBarIndeterminate) bindings[3],
                (SGTextView) bindings[4],
                (SGTextView) bindings[6],
                (LottieAnimationView) bindings[1]
        );

        // Clearing the tags mapBindings used to locate each view keeps them from being matched
        // again; the fields are read here only after the superclass has stored them.
        heading.setTag(null);

        // Entire container for Status panel
        LinearLayout llStatusPanelContainer = (LinearLayout) bindings[0];
        llStatusPanelContainer.setTag(null);

        image.setTag(null);
        spinner.setTag(null);
        message.setTag(null);
        detail.setTag(null);
        animation.setTag(null);
        // Attaches this binding to the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Sets the 0x800 bit and schedules the first full bind, so every view is filled even
        // before a model is set.
        invalidateAll();
    }

    /**
     * Stores the model first, then marks bit 0x400. Every read mask in executeBindings includes
     * 0x400, so the next pass re-reads all ten fields from the new model.
     */
    @Override
    public final void setModel(@Nullable SGStatusPanel model) {
        this.statusPanel = model;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }

        // Id 1 is the same variable id that setVariable accepts, so observers of that property
        // learn the model changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Runs on a rebind after any dirty bit is set. Each field is read and each view written only
     * if its own bit, 0x400 or 0x800 is present.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags together under the lock means a change that arrives during
        // the pass sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        SGStatusPanel sgStatusPanel = statusPanel;
        ObservableField<CharSequence> statusTextField = null;
        ObservableField<String> confirmationTextField = null;
        ObservableField<String> subMessageTextField = null;
        ObservableField<Drawable> resultIconDrawableField = null;
        ObservableInt subTextVisibilityField = null;
        ObservableInt loadingIndicatorVisibilityField = null;
        ObservableBoolean confirmationTextVisibilityField = null;
        ObservableBoolean successIconVisibilityField = null;
        ObservableBoolean statusTextVisibilityField = null;
        ObservableBoolean resultIconVisibilityField = null;

        // Defaults apply when the model or a field is null: views receive null text and drawables,
        // false visibilities, and 0 for the int visibilities.
        CharSequence statusText = null;
        String confirmationText = null;
        String subMessageText = null;
        Drawable resultIconDrawable = null;
        int subTextVisibility = 0;
        int loadingIndicatorVisibility = 0;
        boolean confirmationTextVisibility = false;
        boolean successIconVisibility = false;
        boolean statusTextVisibility = false;
        boolean resultIconVisibility = false;

        // 0xfff covers all twelve bits, so the whole read phase is skipped when nothing is dirty.
        if (((dirtyFlags & 0xfffL ) != 0L)){

            // Each mask ORs one field bit with 0x400 and 0x800. For example, 0xc01 = 0x800 | 0x400
            // | 0x1, so the sub-message is re-read on a full invalidation, a new model, or a
            // change to that field alone.
            if ((dirtyFlags & 0xc01L) != 0L) {
                if (sgStatusPanel != null) {
                    // read model.subMessageText
                    subMessageTextField = sgStatusPanel.getSubMessageText();
                }
                // Moves the slot-0 listener to the current field, dropping the one on the previous
                // model's field. A null field just unregisters, so a null model leaves no stale
                // listeners.
                updateRegistration(0, subMessageTextField);

                if (subMessageTextField != null) {
                    // read model.subMessageText.get()
                    subMessageText = subMessageTextField.get();
                }
            }

            if ((dirtyFlags & 0xc02L) != 0L) {
                if (sgStatusPanel != null) {
                    // read model.successIconVisible
                    successIconVisibilityField = sgStatusPanel.getSuccessIconVisible();
                }
                updateRegistration(1, successIconVisibilityField);

                if (successIconVisibilityField != null) {
                    // read model.successIconVisible.get()
                    successIconVisibility = successIconVisibilityField.get();
                }
            }

            if ((dirtyFlags & 0xc04L) != 0L) {
                if (sgStatusPanel != null) {
                    // read model.confirmationTextVisible
                    confirmationTextVisibilityField = sgStatusPanel.getConfirmationTextVisible();
                }
                updateRegistration(2, confirmationTextVisibilityField);

                if (confirmationTextVisibilityField != null) {
                    // read model.confirmationTextVisible.get()
                    confirmationTextVisibility = confirmationTextVisibilityField.get();
                }
            }

            if ((dirtyFlags & 0xc08L) != 0L) {
                if (sgStatusPanel != null) {
                    // read model.statusText
                    statusTextField = sgStatusPanel.getStatusText();
                }
                updateRegistration(3, statusTextField);

                if (statusTextField != null) {
                    // read model.statusText.get()
                    statusText = statusTextField.get();
                }
            }

            if ((dirtyFlags & 0xc10L) != 0L) {
                if (sgStatusPanel != null) {
                    // read model.loadingIndicatorVisible
                    loadingIndicatorVisibilityField = sgStatusPanel.getLoadingIndicatorVisible();
                }
                updateRegistration(4, loadingIndicatorVisibilityField);

                if (loadingIndicatorVisibilityField != null) {
                    // read model.loadingIndicatorVisible.get()
                    loadingIndicatorVisibility = loadingIndicatorVisibilityField.get();
                }
            }

            if ((dirtyFlags & 0xc20L) != 0L) {
                if (sgStatusPanel != null) {
                    // read model.subMessageTextVisible
                    subTextVisibilityField = sgStatusPanel.getSubMessageTextVisible();
                }
                updateRegistration(5, subTextVisibilityField);

                if (subTextVisibilityField != null) {
                    // read model.subMessageTextVisible.get()
                    subTextVisibility = subTextVisibilityField.get();
                }
            }

            if ((dirtyFlags & 0xc40L) != 0L) {
                if (sgStatusPanel != null) {
                    // read model.resultIconVisible
                    resultIconVisibilityField = sgStatusPanel.getResultIconVisible();
                }
                updateRegistration(6, resultIconVisibilityField);

                if (resultIconVisibilityField != null) {
                    // read model.resultIconVisible.get()
                    resultIconVisibility = resultIconVisibilityField.get();
                }
            }

            if ((dirtyFlags & 0xc80L) != 0L) {
                if (sgStatusPanel != null) {
                    // read model.confirmationText
                    confirmationTextField = sgStatusPanel.getConfirmationText();
                }
                updateRegistration(7, confirmationTextField);

                if (confirmationTextField != null) {
                    // read model.confirmationText.get()
                    confirmationText = confirmationTextField.get();
                }
            }

            // The last two masks jump to 0xd00 and 0xe00 because their field bits 0x100 and 0x200
            // share hex digits with 0xc00; they are 0xc00 | 0x100 and 0xc00 | 0x200.
            if ((dirtyFlags & 0xd00L) != 0L) {
                if (sgStatusPanel != null) {
                    // read model.resultIconDrawable
                    resultIconDrawableField = sgStatusPanel.getResultIconDrawable();
                }
                updateRegistration(8, resultIconDrawableField);

                if (resultIconDrawableField != null) {
                    // read model.resultIconDrawable.get()
                    resultIconDrawable = resultIconDrawableField.get();
                }
            }

            if ((dirtyFlags & 0xe00L) != 0L) {
                if (sgStatusPanel != null) {
                    // read model.statusTextVisible
                    statusTextVisibilityField = sgStatusPanel.getStatusTextVisible();
                }
                updateRegistration(9, statusTextVisibilityField);

                if (statusTextVisibilityField != null) {
                    // read model.statusTextVisible.get()
                    statusTextVisibility = statusTextVisibilityField.get();
                }
            }
        }

        /*
            Start setting values to UI
         */

        // Confirmation Text
        if ((dirtyFlags & 0xc80L) != 0L) {
            // Uses the same mask as the read, so the heading text is written only when
            // confirmationText was actually re-read.
            TextViewBindingAdapter.setText(this.heading, confirmationText);
        }

        // Confirmation Text Visibility
        if ((dirtyFlags & 0xc04L) != 0L) {
            ViewBindingAdapters.bindVisibility(this.heading, confirmationTextVisibility);
        }

        // Allow Wrapping
        if ((dirtyFlags & 0x800L) != 0L) {
            // Only 0x800 gates this, so wrapping is enabled once per full invalidation such as the
            // constructor's, not on each model or field change.
            heading.setAllowWrapping(true);
            message.setAllowWrapping(true);
            detail.setAllowWrapping(true);
        }

        // Result Icon Drawable
        if ((dirtyFlags & 0xd00L) != 0L) {
            image.setImageDrawable(resultIconDrawable);
        }

        // Result Icon Visibility
        if ((dirtyFlags & 0xc40L) != 0L) {
            ViewBindingAdapters.bindVisibility(this.image, resultIconVisibility);
        }

        // Loading Indicator Visibility
        if ((dirtyFlags & 0xc10L) != 0L) {
            // The int is passed straight to setVisibility, so a null model or field yields 0,
            // which is View.VISIBLE.
            spinner.setVisibility(loadingIndicatorVisibility);
        }

        // Status Text
        if ((dirtyFlags & 0xc08L) != 0L) {
            TextViewBindingAdapter.setText(this.message, statusText);
        }

        // Status Text Visibility
        if ((dirtyFlags & 0xe00L) != 0L) {
            ViewBindingAdapters.bindVisibility(this.message, statusTextVisibility);
        }

        // Sub Message Text
        if ((dirtyFlags & 0xc01L) != 0L) {
            TextViewBindingAdapter.setText(this.detail, subMessageText);
        }

        // Sub Text Visibility
        if ((dirtyFlags & 0xc20L) != 0L) {
            // Like the spinner, the detail view takes the raw int, while the other visibilities
            // are booleans routed through bindVisibility.
            detail.setVisibility(subTextVisibility);
        }

        // Success Icon Visibility
        if ((dirtyFlags & 0xc02L) != 0L) {
            ViewBindingAdapters.bindVisibility(this.animation, successIconVisibility);
        }
    }

    /**
     * Any set bit counts, including 0x800 and 0x400, so this reports true from construction until
     * the first executeBindings clears the flags.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return (mDirtyFlags != 0);
        }
    }

    /**
     * Replaces rather than ORs the flags. This is enough because every mask includes 0x800, so all
     * fields are re-read and all views rewritten.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    /**
     * Slot numbers match the updateRegistration calls in executeBindings. Each handler marks one
     * bit, and a true return tells ViewDataBinding to schedule a rebind; unknown slots return
     * false.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId)  {
        switch (localFieldId) {
            case 0: 
            {
                return(onChangeModelSubMessageText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId));
            }
            case 1: 
            {
                return(onChangeModelSuccessIconVisible((androidx.databinding.ObservableBoolean) object, fieldId));
            }
            case 2: 
            {
                return(onChangeModelConfirmationTextVisible((androidx.databinding.ObservableBoolean) object, fieldId));
            }
            case 3: 
            {
                return(onChangeModelStatusText((androidx.databinding.ObservableField<java.lang.CharSequence>) object, fieldId));
            }
            case 4: 
            {
                return(onChangeModelLoadingIndicatorVisible((androidx.databinding.ObservableInt) object, fieldId));
            }
            case 5: 
            {
                return(onChangeModelSubMessageTextVisible((androidx.databinding.ObservableInt) object, fieldId));
            }
            case 6: 
            {
                return(onChangeModelResultIconVisible((androidx.databinding.ObservableBoolean) object, fieldId));
            }
            case 7: 
            {
                return(onChangeModelConfirmationText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId));
            }
            case 8: 
            {
                return(onChangeModelResultIconDrawable((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId));
            }
            case 9: 
            {
                return(onChangeModelStatusTextVisible((androidx.databinding.ObservableBoolean) object, fieldId));
            }
        }
        return false;
    }

    private boolean onChangeModelSubMessageText(ObservableField<String> model, int fieldId) {
        // Observable fields report a set() with field id 0, meaning the whole value changed; any
        // other id is ignored and no rebind follows.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // 0x1 matches slot 0, and each later handler uses the next power of two up to 0x200
            // for slot 9.
            mDirtyFlags |= 0x1L;
        }

        return true;
    }

    private boolean onChangeModelSuccessIconVisible(ObservableBoolean model, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }

        return true;
    }

    private boolean onChangeModelConfirmationTextVisible(ObservableBoolean model, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }

        return true;
    }

    private boolean onChangeModelStatusText(ObservableField<CharSequence> model, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }

        return true;
    }

    private boolean onChangeModelLoadingIndicatorVisible(ObservableInt model, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }

        return true;
    }

    private boolean onChangeModelSubMessageTextVisible(ObservableInt model, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }

        return true;
    }

    private boolean onChangeModelResultIconVisible(ObservableBoolean model, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }

        return true;
    }

    private boolean onChangeModelConfirmationText(ObservableField<String> model, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }

        return true;
    }

    private boolean onChangeModelResultIconDrawable(ObservableField<Drawable> model, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }

        return true;
    }

    private boolean onChangeModelStatusTextVisible(ObservableBoolean model, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }

        return true;
    }

    /**
     * Only variable id 1 is recognised and routed to setModel. Any other id returns false without
     * storing anything.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setModel((SGStatusPanel) variable);
        }
        else {
            variableSet = false;
        }

        return variableSet;
    }
}
