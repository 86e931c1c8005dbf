/*
 * Binds a ConfirmationSheetState onto a message sheet made of an icon, a title, a message line and
 * a primary button that the superclass holds. Four observables each own a registration slot and a
 * dirty bit. setModel, invalidateAll and onFieldChange only set bits and request a rebind.
 * executeBindings then takes and clears the bits, re-reads just the flagged observables and
 * updates the matching views. The views are mapped and untagged before invalidateAll queues the
 * first bind.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.styleguide.confirm.ConfirmationSheetState;
import nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonGo;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class SgMessageBottomSheetBinding extends AbstractPrimaryButtonBinding {

    /**
     * Bits: 0x1 progress, 0x2 title, 0x4 buttonText and 0x8 message (slots 0 to 3), 0x10 a new
     * model, 0x20 a full invalidate. The constructor replaces the -1 start value with 0x20.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final SGTextView titleText;
    @NonNull
    public final SGTextView subtitleText;

    public SgMessageBottomSheetBinding(@NonNull final View rootView, @Nullable final DataBindingComponent bindingComponent) {
        // Five views are mapped here because no statement may come before the super call in the
        // private constructor.
        this(rootView, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, rootView, 5, null, null));
    }

    // Takes the already mapped views so the button can be handed to the superclass constructor
    private SgMessageBottomSheetBinding(@NonNull final View rootView, @Nullable final DataBindingComponent bindingComponent, final Object[] bindings) {
        // By the casts, index 0 is the root LinearLayout, 1 the icon, 2 and 3 the title and
        // subtitle, and 4 the button passed up to the superclass.
        super(bindingComponent, rootView, (SGPrimaryButtonGo) bindings[4]);
        // views
        this.button.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.iconImage = (ImageView) bindings[1];
        this.iconImage.setTag(null);
        this.titleText = (SGTextView) bindings[2];
        this.titleText.setTag(null);
        this.subtitleText = (SGTextView) bindings[3];
        this.subtitleText.setTag(null);
        this.setRootTag(rootView);
        // Runs after all view fields are set; its 0x20 bit is in every mask in executeBindings, so
        // the first pass binds all four values.
        invalidateAll();
    }

    @Override
    public final void setModel(@Nullable final ConfirmationSheetState model) {
        this.model = model;
        synchronized (this) {
            // 0x10 is in every per-field mask, so all four observables are re-read from the new
            // model and their registrations are moved onto it.
            mDirtyFlags |= 0x10L;
        }
        // Reports variable id 5, the id setVariable accepts.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the bits in one locked step keeps a change made during the pass for
        // the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        int modelProgress = 0;
        String modelMessage = null;
        String modelTitle = null;
        String modelButtonText = null;
        final ConfirmationSheetState model = this.model;

        // Example: a message change arrives as slot 3 and sets 0x8, which matches only 0x38, so
        // only the subtitle text is reset. A null model leaves the defaults 0 and null to be
        // pushed.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                // read model.progress
                ObservableInt progress = (model != null) ? model.progress : null;
                updateRegistration(0, progress);
                if (progress != null) {
                    modelProgress = progress.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                // read model.title
                ObservableField<String> title = (model != null) ? model.title : null;
                updateRegistration(1, title);
                if (title != null) {
                    modelTitle = title.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                // read model.buttonText
                ObservableField<String> buttonText = (model != null) ? model.buttonText : null;
                updateRegistration(2, buttonText);
                if (buttonText != null) {
                    modelButtonText = buttonText.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                // read model.message
                ObservableField<String> message = (model != null) ? model.message : null;
                updateRegistration(3, message);
                if (message != null) {
                    modelMessage = message.get();
                }
            }
        }
        // batch bindings
        if ((dirtyFlags & 0x34L) != 0) {
            // The button's text comes from buttonText through the TextView adapter, and the icon
            // takes progress as a drawable resource id.
            TextViewBindingAdapter.setText(this.button, modelButtonText);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.iconImage.setImageResource(modelProgress);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, modelTitle);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, modelMessage);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Only variable id 5 is taken; other ids return false without touching the model.
        if (5 == variableId) {
            setModel((ConfirmationSheetState) variable);
            return variableSet;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, since 0x20 alone selects every update.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Slot n sets bit 1 << n, the bit executeBindings tests for that observable. Only fieldId
        // 0 counts, and returning true asks the framework for a rebind.
        switch (localFieldId) {
            case 0: {
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            }
            case 1: {
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            }
            case 2: {
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
            }
            case 3: {
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }
}
