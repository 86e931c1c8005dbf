/*
 * Shows a model's styled about text in the single text view inside a scroll view. The model's
 * aboutText field is observed through listener slot 0. Setting a model, invalidating, or a change
 * to that field all lead to executeBindings, which re-registers the field and copies its current
 * value into the text view.
 */
package app.databinding7;

import android.text.Spanned;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import nz.co.belretro.droidbanking.features.mobiletopups.logic.providers.MisaRexAboutViewModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

/**
 * Binds MisaRexAboutViewModel.aboutText to one text view. Bits: 0x1 aboutText, 0x2 new model,
 * 0x4 full rebind.
 */
public final class TermsTextBinding extends ProviderBinding  {

    /**
     * Starts as all ones and is replaced by 0x4 in the constructor. In this class it is only
     * touched inside synchronized(this).
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final SGTextView contentText;

    public TermsTextBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Two views are mapped: index 0 is the root ScrollView and index 1 the text view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private TermsTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot, which aboutText uses.
        super(bindingComponent, root, 1);
        ((ScrollView) bindings[0]).setTag(null);
        contentText = (SGTextView) bindings[1];
        contentText.setTag(null);
        setRootTag(root);
        // The full-rebind bit makes the first pass set the text, to null when no model exists yet.
        invalidateAll();
    }

    /**
     * Bit 0x2 forces aboutText to be reread from the new model; 6 is the same id that setVariable
     * accepts.
     */
    @Override public final void setModel(@Nullable MisaRexAboutViewModel model) {
        this.model = model;
        synchronized(this) {
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change made while binding schedules another
            // pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Spanned aboutTextGet = null;
        MisaRexAboutViewModel model = this.model;
        ObservableField<Spanned> aboutText = null;

        // Mask 7 covers all three bits, so any dirty state rereads the single tracked field.
        if ((dirtyFlags & 7L) != 0) {

            if (model != null) {
                // read model.aboutText
                aboutText = model.aboutText;
            }
            // Moves the slot-0 listener to the current model's field, or clears the slot when
            // there is no model.
            updateRegistration(0, aboutText);


            if (aboutText != null) {
                // read model.aboutText.get()
                aboutTextGet = aboutText.get();
            }
        }
        // Uses the same mask as the read step, so the text view always receives the value just
        // read, or null.
        if ((dirtyFlags & 7L) != 0) {
            TextViewBindingAdapter.setText(this.contentText, aboutTextGet);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, since 0x4 alone already matches mask 7.
            dirtyFlags = 0x4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists; any other slot returns false and requests no rebind.
        switch(localFieldId) {
            case 0 :
                return onChangeModelAboutText((ObservableField<Spanned>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelAboutText(ObservableField<Spanned> ModelAboutText, int fieldId) {
        // Reacts only to whole-field changes (fieldId 0), setting bit 0x1 and returning true.
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 6 is rejected with false.
        if (6 == variableId) {
            setModel((MisaRexAboutViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

}
