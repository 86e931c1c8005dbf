/*
 * Binds a transaction list cell model to a row of two text views and an icon. setModel and
 * observable callbacks only set bits in mDirtyFlags and request a rebind. executeBindings then
 * snapshots the bits, re-reads just the changed observables and re-registers observers on them. It
 * applies text, text types, the icon resource and the icon's visibility. There are no click
 * handlers, so the model is used only while binding.
 */
package app.databinding7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class TransactionListItemBindingImpl extends TransactionListItemBinding {

    /**
     * Bits 0x1 to 0x20 stand for observable slots 0 to 5 in onFieldChange order, 0x40 for a
     * replaced model and 0x80 for a full invalidate. The initial all-ones value is overwritten
     * with 0x80 by the constructor; access goes through synchronized(this).
     */
    public long mDirtyFlags = -1L;

    /**
     * Maps the 4 tagged views under root: bindings[0] is the root layout and the rest go to the
     * base class.
     */
    public TransactionListItemBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }
    /**
     * Positions 1 to 3 go to the base constructor in its parameter order; an index that disagrees
     * with the layout's positions binds the wrong view or fails the cast.
     */
    private TransactionListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (nz.co.belretro.droidbanking.styleguide.text.SGTextView) bindings[1]
            , (nz.co.belretro.droidbanking.ui.BNZImageView) bindings[2]
            , (nz.co.belretro.droidbanking.styleguide.text.SGTextView) bindings[3]
            );
        // Tags are cleared after mapping has used them, and the root is then linked to this
        // binding.
        this.iconImage.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Called last so the first full bind is requested only once every field exists.
        invalidateAll();
    }

    /**
     * Overwrites pending bits with 0x80. Every read mask includes that bit, so the next pass
     * refreshes all six observables regardless of what was pending before.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * True from construction until executeBindings has cleared every bit.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 is accepted, the same id setModel passes to notifyPropertyChanged.
        // Other ids return false, and a wrongly typed variable throws ClassCastException.
        if (4 == variableId) {
            setModel((nz.co.belretro.droidbanking.features.accounts.transactions.list.v2.logic.models.TransactionListItemCellModelV2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x40 is part of every field mask, so the next pass re-reads all six observables from the
     * new model and drops the observers on the old one. A null model binds null text and text
     * types, 0 for count and false for highlighted.
     */
    @Override
    public final void setModel(@Nullable nz.co.belretro.droidbanking.features.accounts.transactions.list.v2.logic.models.TransactionListItemCellModelV2 Model) {
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * localFieldId is the updateRegistration slot and maps to bit 1 << slot; for example, slot 3,
     * count, sets 0x8. Only fieldId 0 marks a change, and other ids or slots return false without
     * touching the flags; true lets the base class schedule a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // model.highlighted
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1 :
                // model.primaryText
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            case 2 :
                // model.secondaryText
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
            case 3 :
                // model.count
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
                return false;
            case 4 :
                // model.secondaryTextType
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x10L;
                    }
                    return true;
                }
                return false;
            case 5 :
                // model.primaryTextType
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x20L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Flags are taken and cleared under the lock, so changes arriving mid-pass are queued for
        // the next pass rather than lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A single read of this.model keeps one pass on one model even if setModel runs
        // concurrently.
        nz.co.belretro.droidbanking.features.accounts.transactions.list.v2.logic.models.TransactionListItemCellModelV2 model = this.model;
        // Defaults used when the model or an observable is null: null text and types, 0 and false.
        java.lang.CharSequence modelPrimaryTextGet = null;
        nz.co.belretro.droidbanking.styleguide.text.SGTextType modelPrimaryTextTypeGet = null;
        java.lang.CharSequence modelSecondaryTextGet = null;
        int modelCountGet = 0;
        boolean modelHighlightedGet = false;
        nz.co.belretro.droidbanking.styleguide.text.SGTextType modelSecondaryTextTypeGet = null;

        // 0xff spans all eight bits; if none is set, the pass does nothing.
        if ((dirtyFlags & 0xffL) != 0) {


                // Each mask is the field's bit plus 0xc0, meaning the model was replaced or
                // everything was invalidated. Example: a secondaryTextType change gives 0x10, so
                // only the 0xd0 blocks run and just the subtitle's text type is reapplied.
                if ((dirtyFlags & 0xc1L) != 0) {
                        // read model.highlighted
                        androidx.databinding.ObservableBoolean modelHighlighted = null;
                    if (model != null) {
                        // read model.highlighted
                        modelHighlighted = model.highlighted;
                    }
                    // Registers slot 0 on the current observable, or clears it when the model is
                    // null, so changes from a replaced model stop arriving.
                    updateRegistration(0, modelHighlighted);


                    if (modelHighlighted != null) {
                        // read model.highlighted.get()
                        modelHighlightedGet = modelHighlighted.get();
                    }
                }
                if ((dirtyFlags & 0xc2L) != 0) {
                        // read model.primaryText
                        androidx.databinding.ObservableField<java.lang.CharSequence> modelPrimaryText = null;
                    if (model != null) {
                        // read model.primaryText
                        modelPrimaryText = model.primaryText;
                    }
                    updateRegistration(1, modelPrimaryText);


                    if (modelPrimaryText != null) {
                        // read model.primaryText.get()
                        modelPrimaryTextGet = modelPrimaryText.get();
                    }
                }
                if ((dirtyFlags & 0xc4L) != 0) {
                        // read model.secondaryText
                        androidx.databinding.ObservableField<java.lang.CharSequence> modelSecondaryText = null;
                    if (model != null) {
                        // read model.secondaryText
                        modelSecondaryText = model.secondaryText;
                    }
                    updateRegistration(2, modelSecondaryText);


                    if (modelSecondaryText != null) {
                        // read model.secondaryText.get()
                        modelSecondaryTextGet = modelSecondaryText.get();
                    }
                }
                if ((dirtyFlags & 0xc8L) != 0) {
                        // read model.count
                        androidx.databinding.ObservableInt modelCount = null;
                    if (model != null) {
                        // read model.count
                        modelCount = model.count;
                    }
                    updateRegistration(3, modelCount);


                    if (modelCount != null) {
                        // read model.count.get()
                        modelCountGet = modelCount.get();
                    }
                }
                if ((dirtyFlags & 0xd0L) != 0) {
                        // read model.secondaryTextType
                        androidx.databinding.ObservableField<nz.co.belretro.droidbanking.styleguide.text.SGTextType> modelSecondaryTextType = null;
                    if (model != null) {
                        // read model.secondaryTextType
                        modelSecondaryTextType = model.secondaryTextType;
                    }
                    updateRegistration(4, modelSecondaryTextType);


                    if (modelSecondaryTextType != null) {
                        // read model.secondaryTextType.get()
                        modelSecondaryTextTypeGet = modelSecondaryTextType.get();
                    }
                }
                if ((dirtyFlags & 0xe0L) != 0) {
                        // read model.primaryTextType
                        androidx.databinding.ObservableField<nz.co.belretro.droidbanking.styleguide.text.SGTextType> modelPrimaryTextType = null;
                    if (model != null) {
                        // read model.primaryTextType
                        modelPrimaryTextType = model.primaryTextType;
                    }
                    updateRegistration(5, modelPrimaryTextType);


                    if (modelPrimaryTextType != null) {
                        // read model.primaryTextType.get()
                        modelPrimaryTextTypeGet = modelPrimaryTextType.get();
                    }
                }
        }
        // View writes reuse the read masks, so each view is set only from values fetched in this
        // pass and unchanged views are skipped.
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, modelSecondaryTextGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // The text type is passed to the adapter even when null, which happens when the model
            // or observable is absent.
            app.text.TextTypeBindingAdapter.setTextType(this.subtitleText, modelSecondaryTextTypeGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // model.count is used as the image resource id and is 0 when the model or observable
            // is null.
            this.iconImage.setImageResource(modelCountGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // model.highlighted controls the icon's visibility separately from the image it shows.
            app.binding2.ViewBindingAdapters.bindVisibility(this.iconImage, modelHighlightedGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, modelPrimaryTextGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // primaryTextType and primaryText use separate slots, so the title's style and its
            // text refresh independently.
            app.text.TextTypeBindingAdapter.setTextType(this.titleText, modelPrimaryTextTypeGet);
        }
    }
}
