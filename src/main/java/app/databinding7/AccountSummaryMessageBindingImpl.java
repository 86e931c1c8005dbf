/*
 * Binds an account summary message model to a banner layout made of three text views, a banner
 * image, an image view with two companion views, an action button and a close button. Model
 * setters and observable callbacks only set bits in mDirtyFlags and ask for a rebind.
 * executeBindings later takes those bits and re-reads just the affected observables. It then
 * re-registers observers on them and pushes the values into the views. Clicks on the two buttons
 * come back through select with a fixed position, and the model's actions are looked up at that
 * moment.
 */
package app.databinding7;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import accountsummary.DialogActions;
import accountopening.ui.PositionClickListener;
import nz.co.belretro.droidbanking.features.accounts.summary.logic.models.AccountSummaryMessageModel;

/**
 * Implements PositionCallback so that the two PositionClickListener instances built in the
 * constructor route button clicks back into select with the position each one was given.
 */
public final class AccountSummaryMessageBindingImpl extends AccountSummaryMessageBinding implements PositionClickListener.PositionCallback {

    /**
     * Pending-change bits: 0x1 to 0x800 stand for observable slots 0 to 11 in the order
     * onFieldChange lists them, 0x1000 for a replaced model and 0x2000 for a full invalidate. The
     * field starts with every bit set, but the constructor's invalidateAll overwrites it with
     * 0x2000. Reads and writes go through synchronized(this).
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.view.View mboundView1;
    /**
     * Taken from bindings[2]; like mboundView1, its only input is model.imageVisible, so
     * imageView, mboundView1 and this layout always switch together.
     */
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    // listeners
    @Nullable
    public final PositionClickListener callback1;
    /**
     * callback1 is attached to closeButton and callback2 to actionButton during the first full
     * rebind. Both are created once and never replaced, which works because they read the model
     * only when clicked.
     */
    @Nullable
    public final PositionClickListener callback2;

    /**
     * Collects the 10 tagged views under root into an array indexed by their binding positions and
     * hands it to the private constructor.
     */
    public AccountSummaryMessageBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, null));
    }
    /**
     * The indices must agree with the positions mapBindings assigned; a mismatch binds the wrong
     * view to a base-class field or throws ClassCastException at the cast.
     */
    private AccountSummaryMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[9]
            , (nz.co.belretro.droidbanking.styleguide.text.SGTextView) bindings[8]
            , (nz.co.belretro.droidbanking.ui.BNZImageView) bindings[3]
            , (nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonAction) bindings[7]
            , (nz.co.belretro.droidbanking.styleguide.text.SGTextView) bindings[6]
            , (android.widget.ImageButton) bindings[5]
            , (nz.co.belretro.droidbanking.styleguide.text.SGTextView) bindings[4]
            );
        // Each mapped view's tag is cleared once mapBindings has used it to find the views,
        // leaving the tag free for other code.
        this.bannerImage.setTag(null);
        this.actionButton.setTag(null);
        this.closeButton.setTag(null);
        this.imageView.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.messageText.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[2];
        this.rootLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        // Links root to this binding so the binding can be found again from the view.
        setRootTag(root);
        // listeners
        callback1 = new PositionClickListener(this, 1);
        callback2 = new PositionClickListener(this, 2);
        // Runs last so the first bind is requested only after every view field and both listeners
        // are assigned.
        invalidateAll();
    }

    /**
     * Replaces all pending bits with 0x2000 rather than adding to them. Every mask in
     * executeBindings includes that bit, so the next pass re-reads all twelve observables,
     * re-registers them and reattaches the click listeners, which makes any earlier bits
     * redundant.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    /**
     * Reports work outstanding while any dirty bit is set, which holds from construction until the
     * first executeBindings clears the flags.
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
        if (3 == variableId) {
            setModel((nz.co.belretro.droidbanking.features.accounts.summary.logic.models.AccountSummaryMessageModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1000, which every field mask in executeBindings contains, so the next pass
     * re-reads all fields from the new model and moves the observers off the old one. The listener
     * bit 0x2000 is not set, which is enough because select reads this.model at click time. A null
     * model leaves each view at its default: null text, false flags and 0 for the integers.
     */
    @Override
    public final void setModel(@Nullable nz.co.belretro.droidbanking.features.accounts.summary.logic.models.AccountSummaryMessageModel Model) {
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        // Tells listeners registered on this binding that property 3 changed before the rebind is
        // requested.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Called when a registered observable reports a change. localFieldId is the slot given to
     * updateRegistration and maps to bit 1 << slot; for example, slot 9, bannerResId, sets 0x200.
     * Only fieldId 0 is acted on, and any other id or unknown slot returns false with the flags
     * untouched. Returning true tells the base class the change matters, so it schedules a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // model.message
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1 :
                // model.imageVisible
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            case 2 :
                // model.bottomPadding
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
            case 3 :
                // model.subtitle
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
                return false;
            case 4 :
                // model.actionVisible
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x10L;
                    }
                    return true;
                }
                return false;
            case 5 :
                // model.closeVisible
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x20L;
                    }
                    return true;
                }
                return false;
            case 6 :
                // model.title
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x40L;
                    }
                    return true;
                }
                return false;
            case 7 :
                // model.actionMarginBottom
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x80L;
                    }
                    return true;
                }
                return false;
            case 8 :
                // model.actionText
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x100L;
                    }
                    return true;
                }
                return false;
            case 9 :
                // model.bannerResId
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x200L;
                    }
                    return true;
                }
                return false;
            case 10 :
                // model.messageColour
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x400L;
                    }
                    return true;
                }
                return false;
            case 11 :
                // model.titleVisible
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x800L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // The flags are copied and zeroed in one locked step. A change that lands while the views
        // are being updated then sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local so that a concurrent setModel cannot mix two models
        // within one pass.
        AccountSummaryMessageModel model = this.model;
        // These defaults apply when the model or an observable is null: null text, false for flags
        // and 0 for the integer values.
        java.lang.CharSequence modelMessageGet = null;
        boolean modelImageVisibleGet = false;
        int modelBottomPaddingGet = 0;
        java.lang.CharSequence modelSubtitleGet = null;
        boolean modelActionVisibleGet = false;
        boolean modelCloseVisibleGet = false;
        java.lang.CharSequence modelTitleGet = null;
        int modelActionMarginBottomGet = 0;
        java.lang.CharSequence modelActionTextGet = null;
        int modelBannerResIdGet = 0;
        int modelMessageColourGet = 0;
        boolean modelTitleVisibleGet = false;

        // 0x3fff covers all fourteen bits; with none set, nothing is read or written.
        if ((dirtyFlags & 0x3fffL) != 0) {


                // Each block's mask is the field's own bit plus 0x3000, so it runs when that
                // observable fired, when the model was replaced or when everything was
                // invalidated. For a lone title change, dirtyFlags is 0x40 and only the 0x3040
                // blocks run.
                if ((dirtyFlags & 0x3001L) != 0) {
                        // read model.message
                        androidx.databinding.ObservableField<java.lang.CharSequence> modelMessage = null;
                    // With no model, modelMessage stays null, the old observer is dropped below
                    // and the message text becomes null.
                    if (model != null) {
                        // read model.message
                        modelMessage = model.message;
                    }
                    // Registering the current observable, or null when there is no model, moves
                    // slot 0's observer off whatever it watched before, so changes on a replaced
                    // model stop reaching this binding.
                    updateRegistration(0, modelMessage);


                    if (modelMessage != null) {
                        // read model.message.get()
                        modelMessageGet = modelMessage.get();
                    }
                }
                if ((dirtyFlags & 0x3002L) != 0) {
                        // read model.imageVisible
                        androidx.databinding.ObservableBoolean modelImageVisible = null;
                    if (model != null) {
                        // read model.imageVisible
                        modelImageVisible = model.imageVisible;
                    }
                    updateRegistration(1, modelImageVisible);


                    if (modelImageVisible != null) {
                        // read model.imageVisible.get()
                        modelImageVisibleGet = modelImageVisible.get();
                    }
                }
                if ((dirtyFlags & 0x3004L) != 0) {
                        // read model.bottomPadding
                        androidx.databinding.ObservableInt modelBottomPadding = null;
                    if (model != null) {
                        // read model.bottomPadding
                        modelBottomPadding = model.bottomPadding;
                    }
                    updateRegistration(2, modelBottomPadding);


                    if (modelBottomPadding != null) {
                        // read model.bottomPadding.get()
                        modelBottomPaddingGet = modelBottomPadding.get();
                    }
                }
                if ((dirtyFlags & 0x3008L) != 0) {
                        // read model.subtitle
                        androidx.databinding.ObservableField<java.lang.CharSequence> modelSubtitle = null;
                    if (model != null) {
                        // read model.subtitle
                        modelSubtitle = model.subtitle;
                    }
                    updateRegistration(3, modelSubtitle);


                    if (modelSubtitle != null) {
                        // read model.subtitle.get()
                        modelSubtitleGet = modelSubtitle.get();
                    }
                }
                if ((dirtyFlags & 0x3010L) != 0) {
                        // read model.actionVisible
                        androidx.databinding.ObservableBoolean modelActionVisible = null;
                    if (model != null) {
                        // read model.actionVisible
                        modelActionVisible = model.actionVisible;
                    }
                    updateRegistration(4, modelActionVisible);


                    if (modelActionVisible != null) {
                        // read model.actionVisible.get()
                        modelActionVisibleGet = modelActionVisible.get();
                    }
                }
                if ((dirtyFlags & 0x3020L) != 0) {
                        // read model.closeVisible
                        androidx.databinding.ObservableBoolean modelCloseVisible = null;
                    if (model != null) {
                        // read model.closeVisible
                        modelCloseVisible = model.closeVisible;
                    }
                    updateRegistration(5, modelCloseVisible);


                    if (modelCloseVisible != null) {
                        // read model.closeVisible.get()
                        modelCloseVisibleGet = modelCloseVisible.get();
                    }
                }
                if ((dirtyFlags & 0x3040L) != 0) {
                        // read model.title
                        androidx.databinding.ObservableField<java.lang.CharSequence> modelTitle = null;
                    if (model != null) {
                        // read model.title
                        modelTitle = model.title;
                    }
                    updateRegistration(6, modelTitle);


                    if (modelTitle != null) {
                        // read model.title.get()
                        modelTitleGet = modelTitle.get();
                    }
                }
                if ((dirtyFlags & 0x3080L) != 0) {
                        // read model.actionMarginBottom
                        androidx.databinding.ObservableInt modelActionMarginBottom = null;
                    if (model != null) {
                        // read model.actionMarginBottom
                        modelActionMarginBottom = model.actionMarginBottom;
                    }
                    updateRegistration(7, modelActionMarginBottom);


                    if (modelActionMarginBottom != null) {
                        // read model.actionMarginBottom.get()
                        modelActionMarginBottomGet = modelActionMarginBottom.get();
                    }
                }
                if ((dirtyFlags & 0x3100L) != 0) {
                        // read model.actionText
                        androidx.databinding.ObservableField<java.lang.CharSequence> modelActionText = null;
                    if (model != null) {
                        // read model.actionText
                        modelActionText = model.actionText;
                    }
                    updateRegistration(8, modelActionText);


                    if (modelActionText != null) {
                        // read model.actionText.get()
                        modelActionTextGet = modelActionText.get();
                    }
                }
                if ((dirtyFlags & 0x3200L) != 0) {
                        // read model.bannerResId
                        androidx.databinding.ObservableInt modelBannerResId = null;
                    if (model != null) {
                        // read model.bannerResId
                        modelBannerResId = model.bannerResId;
                    }
                    updateRegistration(9, modelBannerResId);


                    if (modelBannerResId != null) {
                        // read model.bannerResId.get()
                        modelBannerResIdGet = modelBannerResId.get();
                    }
                }
                if ((dirtyFlags & 0x3400L) != 0) {
                        // read model.messageColour
                        androidx.databinding.ObservableInt modelMessageColour = null;
                    if (model != null) {
                        // read model.messageColour
                        modelMessageColour = model.messageColour;
                    }
                    updateRegistration(10, modelMessageColour);


                    if (modelMessageColour != null) {
                        // read model.messageColour.get()
                        modelMessageColourGet = modelMessageColour.get();
                    }
                }
                // titleVisible and title use separate slots, so the title's visibility and its
                // text refresh independently of each other.
                if ((dirtyFlags & 0x3800L) != 0) {
                        // read model.titleVisible
                        androidx.databinding.ObservableBoolean modelTitleVisible = null;
                    if (model != null) {
                        // read model.titleVisible
                        modelTitleVisible = model.titleVisible;
                    }
                    updateRegistration(11, modelTitleVisible);


                    if (modelTitleVisible != null) {
                        // read model.titleVisible.get()
                        modelTitleVisibleGet = modelTitleVisible.get();
                    }
                }
        }
        // The view-update masks repeat those of the read blocks, so each view write uses a value
        // fetched in this same pass and views whose inputs did not change are left alone.
        if ((dirtyFlags & 0x3002L) != 0) {
            // imageVisible is the only input for imageView, mboundView1 and rootLayout, so the
            // three change together.
            app.binding2.ViewBindingAdapters.bindVisibility(this.imageView, modelImageVisibleGet);
            app.binding2.ViewBindingAdapters.bindVisibility(this.mboundView1, modelImageVisibleGet);
            app.binding2.ViewBindingAdapters.bindVisibility(this.rootLayout, modelImageVisibleGet);
        }
        if ((dirtyFlags & 0x3040L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, modelTitleGet);
        }
        if ((dirtyFlags & 0x3800L) != 0) {
            app.binding2.ViewBindingAdapters.bindVisibility(this.titleText, modelTitleVisibleGet);
        }
        if ((dirtyFlags & 0x3200L) != 0) {
            // The resource id goes straight to the image view and is 0 when the model or
            // observable is null.
            this.bannerImage.setImageResource(modelBannerResIdGet);
        }
        // Only bit 0x2000 attaches the listeners, so they are set on the first pass and after any
        // later invalidateAll, never on a model change alone.
        if ((dirtyFlags & 0x2000L) != 0) {
            this.actionButton.setOnClickListener(callback2);
            this.closeButton.setOnClickListener(callback1);
        }
        if ((dirtyFlags & 0x3100L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, modelActionTextGet);
        }
        if ((dirtyFlags & 0x3010L) != 0) {
            app.binding2.ViewBindingAdapters.bindVisibility(this.actionButton, modelActionVisibleGet);
        }
        if ((dirtyFlags & 0x3080L) != 0) {
            // The margin adapter takes the value first and the view second, the reverse of the
            // visibility adapter's order.
            app.binding2.ViewBindingAdapters.bindLayoutMarginBottom(modelActionMarginBottomGet, this.actionButton);
        }
        if ((dirtyFlags & 0x3008L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, modelSubtitleGet);
        }
        if ((dirtyFlags & 0x3004L) != 0) {
            app.binding2.ViewBindingAdapters.bindPaddingBottom(modelBottomPaddingGet, this.subtitleText);
        }
        if ((dirtyFlags & 0x3020L) != 0) {
            app.binding2.ViewBindingAdapters.bindVisibility(this.closeButton, modelCloseVisibleGet);
        }
        if ((dirtyFlags & 0x3001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, modelMessageGet);
        }
        if ((dirtyFlags & 0x3400L) != 0) {
            // The colour value is handed to the text view's own setTextColourResource and is 0
            // when the model or observable is null.
            this.messageText.setTextColourResource(modelMessageColourGet);
        }
    }

    // callback impls
    @Override
    public final void select(int position) {
        // Position 1 is closeButton's listener and calls onCancel. Position 2 is actionButton's
        // and calls onConfirm. The model is read at click time; a null model or null actions
        // makes the click do nothing.
        switch (position) {
            case 1: {
                // Reading this.model once keeps the null check and the call on the same object
                // even if setModel runs in between.
                AccountSummaryMessageModel model = this.model;
                if (model != null) {
                    DialogActions actions = model.actions;
                    if (actions != null) {
                        actions.onCancel();
                    }
                }
                break;
            }
            case 2: {
                AccountSummaryMessageModel model = this.model;
                if (model != null) {
                    DialogActions actions = model.actions;
                    if (actions != null) {
                        actions.onConfirm();
                    }
                }
                break;
            }
        }
    }
}
