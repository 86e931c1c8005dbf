/*
 * Binds an SGCellBaseDataThreeAModel to a constraint-layout cell made of an image view, four
 * SGTextViews, a guideline and two constraint layouts. setModel and invalidateAll set bits in
 * mDirtyFlags and request a rebind, and each observable on the model sets its own bit through
 * onFieldChange when it reports a change. executeBindings takes and clears those bits under the
 * instance lock. It then re-reads and re-registers only the observables whose bits are set and
 * pushes their values into the views. Bit 22 (new model) and bit 23 (invalidate all) are part of
 * every mask, so either one refreshes every view.
 */
package app.databinding5;

import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.ContentStateModel;
import app.binding2.ViewBindingAdapters;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.cells.basedata.three.SGCellBaseDataThreeAModel;
import nz.co.belretro.droidbanking.styleguide.drawable.models.SGImagePlaceholderModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextType;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;
import app.placeholder.PlaceholderDrawable;
import app.text.TextTypeBindingAdapter;

/**
 * The view fields icon, rootLayout, titleText, subtitleText, guideline, valueText and footerText,
 * and the model field, belong to CellBaseDataThreeBinding; this class fills them and keeps them in
 * sync with the model.
 */
public final class CellBaseDataThreeABindingImpl extends CellBaseDataThreeBinding  {

    /**
     * Maps the id of a view that has no binding expression to its slot in the bindings array, so
     * that mapBindings can find it by id.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 8 holds the transition background view. The constructor never reads that slot, so
        // the view is located and stored in the array but gets no field here.
        sViewsWithIds.put(R.id.BaseDataThreeA_ImageTransitionBackground, 8);
    }
    /**
     * Outermost layout, taken from slot 0. Its background resource comes from model.spacing.
     */
    @NonNull
    public final ConstraintLayout mboundView0;

    /**
     * mapBindings walks the inflated tree under root and fills a 9-element array (slots 0 to 8).
     * The private constructor then casts those slots into typed views.
     */
    public CellBaseDataThreeABindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private CellBaseDataThreeABindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast fixes which slot holds which view type: slot 2 the image view, slot 1 a
        // constraint layout, slots 4, 7, 3 and 6 text views, and slot 5 the guideline. If the
        // layout's slot numbering changes, these casts throw ClassCastException.
        super(bindingComponent, root
            , (ImageView) bindings[2]
            , (ConstraintLayout) bindings[1]
            , (SGTextView) bindings[4]
            , (SGTextView) bindings[7]
            , (Guideline) bindings[5]
            , (SGTextView) bindings[3]
            , (SGTextView) bindings[6]
            );
        // Clears the tag that mapBindings used to locate each view, now that every view is held in
        // a field.
        this.icon.setTag(null);
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.guideline.setTag(null);
        // The root layout is stored by this class rather than by the superclass, so its tag is
        // cleared only after it is assigned.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.valueText.setTag(null);
        this.footerText.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks everything dirty and schedules the first pass. Without it, no view would get a
        // value until a model is set or a field changes.
        invalidateAll();
    }

    /**
     * Assigns the flags instead of OR-ing them. Bit 23 alone is enough because every mask in
     * executeBindings includes it, so the whole cell is rebound.
     */
    @Override
    public final void invalidateAll() {
        // executeBindings reads and clears the flags under the same lock, so a bit set here cannot
        // be lost between that read and the clear.
        synchronized(this) {
                mDirtyFlags = 0x800000L;
        }
        // Schedules executeBindings rather than running it, so several changes in a row collapse
        // into one pass.
        requestRebind();
    }

    /**
     * Reports true while any bit is set, meaning a pass is due but has not yet taken the flags.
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

    /**
     * Generic setter keyed by variable id. Only id 4, the model, is known here. Any other id
     * leaves all state untouched and returns false, so the caller can tell that this layout does
     * not use that variable.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // A non-null value of any other type passed with id 4 makes this cast throw
        // ClassCastException.
        if (4 == variableId) {
            setModel((SGCellBaseDataThreeAModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model, which may be null, and sets bit 22 so every block reruns on the next pass.
     * It then notifies property 4, the same id that setVariable accepts.
     */
    @Override
    public final void setModel(@Nullable SGCellBaseDataThreeAModel Model) {
        // The reference is assigned before the flag is set, so the pass requested below already
        // reads the new model. With a null model, every value read in executeBindings falls back
        // to null, 0 or 0f.
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x400000L;
        }
        notifyPropertyChanged(4);
        // Until the requested pass runs, hasPendingBindings returns true because bit 22 is still
        // set.
        super.requestRebind();
    }

    /**
     * Called when a registered observable reports a change. localFieldId is the slot that
     * executeBindings passed to updateRegistration, and each case casts the object to the type
     * registered in that slot. The return value says whether a rebind is needed.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot number matches a bit position: slot k sets bit 1 << k. For example, slot 11
        // (the image) sets 0x800, and slot 21 (tertiary text) sets 0x200000.
        switch (localFieldId) {
            case 0 :
                return onChangeModelAccessibilityLabel((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeModelTertiaryStyle((ObservableField<SGTextType>) object, fieldId);
            case 2 :
                return onChangeModelVisibility((ObservableInt) object, fieldId);
            case 3 :
                return onChangeModelImageModelPlaceholder((ObservableField<SGImagePlaceholderModel>) object, fieldId);
            case 4 :
                return onChangeModelBottomInset((ObservableInt) object, fieldId);
            case 5 :
                return onChangeModelDividerSpacing((ObservableInt) object, fieldId);
            case 6 :
                return onChangeModelEndInset((ObservableInt) object, fieldId);
            case 7 :
                return onChangeModelPrimaryStyle((ObservableField<SGTextType>) object, fieldId);
            case 8 :
                return onChangeModelSpacing((ObservableInt) object, fieldId);
            case 9 :
                return onChangeModelCaptionStyle((ObservableField<SGTextType>) object, fieldId);
            case 10 :
                return onChangeModelPrimaryText((ObservableField<CharSequence>) object, fieldId);
            case 11 :
                return onChangeModelImageModelImage((ObservableField<Bitmap>) object, fieldId);
            case 12 :
                return onChangeModelCaptionText((ObservableField<CharSequence>) object, fieldId);
            case 13 :
                return onChangeModelDividerWeight((ObservableFloat) object, fieldId);
            case 14 :
                return onChangeModelTopPadding((ObservableInt) object, fieldId);
            case 15 :
                return onChangeModelSecondaryStyle((ObservableField<SGTextType>) object, fieldId);
            case 16 :
                return onChangeModelImageModelCount((ObservableInt) object, fieldId);
            case 17 :
                return onChangeModelStartInset((ObservableInt) object, fieldId);
            case 18 :
                return onChangeModelBottomPadding((ObservableInt) object, fieldId);
            case 19 :
                return onChangeModelSecondaryText((ObservableField<CharSequence>) object, fieldId);
            case 20 :
                return onChangeModelTopInset((ObservableInt) object, fieldId);
            case 21 :
                return onChangeModelTertiaryText((ObservableField<CharSequence>) object, fieldId);
        }
        // An unknown slot changes no flags and reports that no rebind is needed.
        return false;
    }
    /**
     * Only fieldId 0 marks the bit; any other field id returns false and leaves the flags alone.
     * Bit 0 (0x1) feeds the transition name of rootLayout. Every handler below follows this same
     * pattern and differs only in its bit and observable type.
     */
    private boolean onChangeModelAccessibilityLabel(ObservableField<String> ModelAccessibilityLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 1 (0x2) feeds the text type of footerText.
     */
    private boolean onChangeModelTertiaryStyle(ObservableField<SGTextType> ModelTertiaryStyle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 2 (0x4) feeds the visibility of rootLayout.
     */
    private boolean onChangeModelVisibility(ObservableInt ModelVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 3 (0x8) feeds the placeholder drawable of icon. Bit 3 is also in mask 0xc10808, so this
     * change makes the pass re-read model.imageModel.
     */
    private boolean onChangeModelImageModelPlaceholder(ObservableField<SGImagePlaceholderModel> ModelImageModelPlaceholder, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 4 (0x10) feeds the right drawable of subtitleText.
     */
    private boolean onChangeModelBottomInset(ObservableInt ModelBottomInset, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 5 (0x20) feeds the guide percent of the guideline.
     */
    private boolean onChangeModelDividerSpacing(ObservableInt ModelDividerSpacing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 6 (0x40) feeds the right drawable of titleText.
     */
    private boolean onChangeModelEndInset(ObservableInt ModelEndInset, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 7 (0x80) feeds the text type of valueText.
     */
    private boolean onChangeModelPrimaryStyle(ObservableField<SGTextType> ModelPrimaryStyle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 8 (0x100) feeds the background resource of the outer layout.
     */
    private boolean onChangeModelSpacing(ObservableInt ModelSpacing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCaptionStyle(ObservableField<SGTextType> ModelCaptionStyle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 10 (0x400) feeds two views: the text of valueText and the content description of icon.
     */
    private boolean onChangeModelPrimaryText(ObservableField<CharSequence> ModelPrimaryText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 11 (0x800) feeds the bitmap of icon and belongs to mask 0xc10808.
     */
    private boolean onChangeModelImageModelImage(ObservableField<Bitmap> ModelImageModelImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCaptionText(ObservableField<CharSequence> ModelCaptionText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 13 (0x2000) feeds the vertical bias of rootLayout.
     */
    private boolean onChangeModelDividerWeight(ObservableFloat ModelDividerWeight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 14 (0x4000) feeds the visibility of titleText.
     */
    private boolean onChangeModelTopPadding(ObservableInt ModelTopPadding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSecondaryStyle(ObservableField<SGTextType> ModelSecondaryStyle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 16 (0x10000) feeds the image resource step of icon and belongs to mask 0xc10808.
     */
    private boolean onChangeModelImageModelCount(ObservableInt ModelImageModelCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelStartInset(ObservableInt ModelStartInset, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 18 (0x40000) feeds the visibility of subtitleText.
     */
    private boolean onChangeModelBottomPadding(ObservableInt ModelBottomPadding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSecondaryText(ObservableField<CharSequence> ModelSecondaryText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 20 (0x100000) feeds the right drawable of footerText.
     */
    private boolean onChangeModelTopInset(ObservableInt ModelTopInset, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 21 (0x200000) feeds the text of footerText, which is the last bit below the two
     * whole-cell bits 22 and 23.
     */
    private boolean onChangeModelTertiaryText(ObservableField<CharSequence> ModelTertiaryText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two phases. The first reads and re-registers each dirty observable into locals. The
     * second writes each local into its view under the same mask. Splitting the phases means every
     * value is read before any view is touched.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step. A change that arrives during the
        // pass therefore sets a fresh bit and schedules another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local. A setModel call during the pass then cannot mix two
        // models in one pass; its bit 22 triggers a later pass instead.
        SGCellBaseDataThreeAModel model = this.model;
        // Value defaults used when the model or an observable is null: null for objects, 0 for
        // ints, and 0f for the float.
        String modelAccessibilityLabelGet = null;
        SGTextType modelTertiaryStyleGet = null;
        int modelVisibilityGet = 0;
        int modelBottomInsetGet = 0;
        int modelDividerSpacingGet = 0;
        int modelEndInsetGet = 0;
        SGTextType modelPrimaryStyleGet = null;
        int modelSpacingGet = 0;
        SGTextType modelCaptionStyleGet = null;
        CharSequence modelPrimaryTextGet = null;
        CharSequence modelCaptionTextGet = null;
        float modelDividerWeightGet = 0f;
        int modelTopPaddingGet = 0;
        SGTextType modelSecondaryStyleGet = null;
        int modelStartInsetGet = 0;
        SGImagePlaceholderModel modelImageModelPlaceholderGet = null;
        Bitmap modelImageModelImageGet = null;
        int modelImageModelCountGet = 0;
        int modelBottomPaddingGet = 0;
        CharSequence modelSecondaryTextGet = null;
        int modelTopInsetGet = 0;
        CharSequence modelTertiaryTextGet = null;
        // Observable holders also start at null, so updateRegistration below receives null when
        // the model or its field is null.
        ObservableField<String> modelAccessibilityLabel = null;
        ObservableField<SGTextType> modelTertiaryStyle = null;
        ObservableInt modelVisibility = null;
        ObservableInt modelBottomInset = null;
        ObservableInt modelDividerSpacing = null;
        ObservableInt modelEndInset = null;
        ObservableField<SGTextType> modelPrimaryStyle = null;
        ObservableInt modelSpacing = null;
        ObservableField<SGTextType> modelCaptionStyle = null;
        ObservableField<CharSequence> modelPrimaryText = null;
        ObservableField<CharSequence> modelCaptionText = null;
        ObservableFloat modelDividerWeight = null;
        ObservableInt modelTopPadding = null;
        ObservableField<SGTextType> modelSecondaryStyle = null;
        ObservableInt modelStartInset = null;
        ContentStateModel modelImageModel = null;
        ObservableField<SGImagePlaceholderModel> modelImageModelPlaceholder = null;
        ObservableField<Bitmap> modelImageModelImage = null;
        ObservableInt modelImageModelCount = null;
        ObservableInt modelBottomPadding = null;
        ObservableField<CharSequence> modelSecondaryText = null;
        ObservableInt modelTopInset = null;
        ObservableField<CharSequence> modelTertiaryText = null;

        // Only bits 0 to 23 matter. When none of them is set, no model reads happen, and each
        // apply step below has its own mask, so no view changes either.
        if ((dirtyFlags & 0xffffffL) != 0) {


            // Example: 0xc00001 is bit 0 OR bit 22 (0x400000) OR bit 23 (0x800000). The block runs
            // when accessibilityLabel changes, when a new model is set or when everything is
            // invalidated.
            if ((dirtyFlags & 0xc00001L) != 0) {

                    if (model != null) {
                        // read model.accessibilityLabel
                        modelAccessibilityLabel = model.accessibilityLabel;
                    }
                    // Slot 0 is registered on the current observable even when only the model
                    // changed. After setModel, this moves the listener from the old model's field
                    // to the new one.
                    updateRegistration(0, modelAccessibilityLabel);


                    // A null observable leaves the value at its null default, which then reaches
                    // the view as null.
                    if (modelAccessibilityLabel != null) {
                        // read model.accessibilityLabel.get()
                        modelAccessibilityLabelGet = modelAccessibilityLabel.get();
                    }
            }
            if ((dirtyFlags & 0xc00002L) != 0) {

                    if (model != null) {
                        // read model.tertiaryStyle
                        modelTertiaryStyle = model.tertiaryStyle;
                    }
                    updateRegistration(1, modelTertiaryStyle);


                    if (modelTertiaryStyle != null) {
                        // read model.tertiaryStyle.get()
                        modelTertiaryStyleGet = modelTertiaryStyle.get();
                    }
            }
            // With a null model or null observable, the value stays 0, which is View.VISIBLE, so
            // rootLayout is shown.
            if ((dirtyFlags & 0xc00004L) != 0) {

                    if (model != null) {
                        // read model.visibility
                        modelVisibility = model.visibility;
                    }
                    updateRegistration(2, modelVisibility);


                    if (modelVisibility != null) {
                        // read model.visibility.get()
                        modelVisibilityGet = modelVisibility.get();
                    }
            }
            // Only slots whose bits are dirty are re-registered. A field whose bit is clean keeps
            // its existing listener from an earlier pass.
            if ((dirtyFlags & 0xc00010L) != 0) {

                    if (model != null) {
                        // read model.bottomInset
                        modelBottomInset = model.bottomInset;
                    }
                    updateRegistration(4, modelBottomInset);


                    if (modelBottomInset != null) {
                        // read model.bottomInset.get()
                        modelBottomInsetGet = modelBottomInset.get();
                    }
            }
            if ((dirtyFlags & 0xc00020L) != 0) {

                    if (model != null) {
                        // read model.dividerSpacing
                        modelDividerSpacing = model.dividerSpacing;
                    }
                    updateRegistration(5, modelDividerSpacing);


                    if (modelDividerSpacing != null) {
                        // read model.dividerSpacing.get()
                        modelDividerSpacingGet = modelDividerSpacing.get();
                    }
            }
            if ((dirtyFlags & 0xc00040L) != 0) {

                    if (model != null) {
                        // read model.endInset
                        modelEndInset = model.endInset;
                    }
                    updateRegistration(6, modelEndInset);


                    if (modelEndInset != null) {
                        // read model.endInset.get()
                        modelEndInsetGet = modelEndInset.get();
                    }
            }
            if ((dirtyFlags & 0xc00080L) != 0) {

                    if (model != null) {
                        // read model.primaryStyle
                        modelPrimaryStyle = model.primaryStyle;
                    }
                    updateRegistration(7, modelPrimaryStyle);


                    if (modelPrimaryStyle != null) {
                        // read model.primaryStyle.get()
                        modelPrimaryStyleGet = modelPrimaryStyle.get();
                    }
            }
            if ((dirtyFlags & 0xc00100L) != 0) {

                    if (model != null) {
                        // read model.spacing
                        modelSpacing = model.spacing;
                    }
                    updateRegistration(8, modelSpacing);


                    if (modelSpacing != null) {
                        // read model.spacing.get()
                        modelSpacingGet = modelSpacing.get();
                    }
            }
            if ((dirtyFlags & 0xc00200L) != 0) {

                    if (model != null) {
                        // read model.captionStyle
                        modelCaptionStyle = model.captionStyle;
                    }
                    updateRegistration(9, modelCaptionStyle);


                    if (modelCaptionStyle != null) {
                        // read model.captionStyle.get()
                        modelCaptionStyleGet = modelCaptionStyle.get();
                    }
            }
            // model.primaryText is read once here, and the apply phase then uses that one value
            // for both the icon description and valueText.
            if ((dirtyFlags & 0xc00400L) != 0) {

                    if (model != null) {
                        // read model.primaryText
                        modelPrimaryText = model.primaryText;
                    }
                    updateRegistration(10, modelPrimaryText);


                    if (modelPrimaryText != null) {
                        // read model.primaryText.get()
                        modelPrimaryTextGet = modelPrimaryText.get();
                    }
            }
            if ((dirtyFlags & 0xc01000L) != 0) {

                    if (model != null) {
                        // read model.captionText
                        modelCaptionText = model.captionText;
                    }
                    updateRegistration(12, modelCaptionText);


                    if (modelCaptionText != null) {
                        // read model.captionText.get()
                        modelCaptionTextGet = modelCaptionText.get();
                    }
            }
            // The value stays 0f when the model is null, and it reaches rootLayout's vertical bias
            // as 0f.
            if ((dirtyFlags & 0xc02000L) != 0) {

                    if (model != null) {
                        // read model.dividerWeight
                        modelDividerWeight = model.dividerWeight;
                    }
                    updateRegistration(13, modelDividerWeight);


                    if (modelDividerWeight != null) {
                        // read model.dividerWeight.get()
                        modelDividerWeightGet = modelDividerWeight.get();
                    }
            }
            if ((dirtyFlags & 0xc04000L) != 0) {

                    if (model != null) {
                        // read model.topPadding
                        modelTopPadding = model.topPadding;
                    }
                    updateRegistration(14, modelTopPadding);


                    if (modelTopPadding != null) {
                        // read model.topPadding.get()
                        modelTopPaddingGet = modelTopPadding.get();
                    }
            }
            if ((dirtyFlags & 0xc08000L) != 0) {

                    if (model != null) {
                        // read model.secondaryStyle
                        modelSecondaryStyle = model.secondaryStyle;
                    }
                    updateRegistration(15, modelSecondaryStyle);


                    if (modelSecondaryStyle != null) {
                        // read model.secondaryStyle.get()
                        modelSecondaryStyleGet = modelSecondaryStyle.get();
                    }
            }
            if ((dirtyFlags & 0xc20000L) != 0) {

                    if (model != null) {
                        // read model.startInset
                        modelStartInset = model.startInset;
                    }
                    updateRegistration(17, modelStartInset);


                    if (modelStartInset != null) {
                        // read model.startInset.get()
                        modelStartInsetGet = modelStartInset.get();
                    }
            }
            // Mask 0xc10808 is bits 3, 11 and 16 plus bits 22 and 23. The image model is fetched
            // only when one of its three fields, or the whole cell, is dirty. model.imageModel
            // itself has no listener slot; only its placeholder, image and count do.
            if ((dirtyFlags & 0xc10808L) != 0) {

                    if (model != null) {
                        // read model.imageModel
                        modelImageModel = model.imageModel;
                    }

                    // Within the image model, each field has its own narrower mask, so a change to
                    // only the image (bit 11) does not re-read the placeholder or the count.
                    if ((dirtyFlags & 0xc00008L) != 0) {

                        if (modelImageModel != null) {
                            // read model.imageModel.placeholder
                            modelImageModelPlaceholder = modelImageModel.placeholder;
                        }
                        updateRegistration(3, modelImageModelPlaceholder);


                        if (modelImageModelPlaceholder != null) {
                            // read model.imageModel.placeholder.get()
                            modelImageModelPlaceholderGet = modelImageModelPlaceholder.get();
                        }
                    }
                    if ((dirtyFlags & 0xc00800L) != 0) {

                        if (modelImageModel != null) {
                            // read model.imageModel.image
                            modelImageModelImage = modelImageModel.image;
                        }
                        updateRegistration(11, modelImageModelImage);


                        if (modelImageModelImage != null) {
                            // read model.imageModel.image.get()
                            modelImageModelImageGet = modelImageModelImage.get();
                        }
                    }
                    // With a null image model, count stays 0, and that 0 is what the image
                    // resource step receives.
                    if ((dirtyFlags & 0xc10000L) != 0) {

                        if (modelImageModel != null) {
                            // read model.imageModel.count
                            modelImageModelCount = modelImageModel.count;
                        }
                        updateRegistration(16, modelImageModelCount);


                        if (modelImageModelCount != null) {
                            // read model.imageModel.count.get()
                            modelImageModelCountGet = modelImageModelCount.get();
                        }
                    }
            }
            if ((dirtyFlags & 0xc40000L) != 0) {

                    if (model != null) {
                        // read model.bottomPadding
                        modelBottomPadding = model.bottomPadding;
                    }
                    updateRegistration(18, modelBottomPadding);


                    if (modelBottomPadding != null) {
                        // read model.bottomPadding.get()
                        modelBottomPaddingGet = modelBottomPadding.get();
                    }
            }
            if ((dirtyFlags & 0xc80000L) != 0) {

                    if (model != null) {
                        // read model.secondaryText
                        modelSecondaryText = model.secondaryText;
                    }
                    updateRegistration(19, modelSecondaryText);


                    if (modelSecondaryText != null) {
                        // read model.secondaryText.get()
                        modelSecondaryTextGet = modelSecondaryText.get();
                    }
            }
            // Mask 0xd00000 is 0xc00000 plus bit 20 (0x100000), so it is the same pattern as the
            // other blocks with the field bit in a higher position.
            if ((dirtyFlags & 0xd00000L) != 0) {

                    if (model != null) {
                        // read model.topInset
                        modelTopInset = model.topInset;
                    }
                    updateRegistration(20, modelTopInset);


                    if (modelTopInset != null) {
                        // read model.topInset.get()
                        modelTopInsetGet = modelTopInset.get();
                    }
            }
            // Mask 0xe00000 is 0xc00000 plus bit 21 (0x200000).
            if ((dirtyFlags & 0xe00000L) != 0) {

                    if (model != null) {
                        // read model.tertiaryText
                        modelTertiaryText = model.tertiaryText;
                    }
                    updateRegistration(21, modelTertiaryText);


                    if (modelTertiaryText != null) {
                        // read model.tertiaryText.get()
                        modelTertiaryTextGet = modelTertiaryText.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc00400L) != 0) {

            // The content description call is gated on API level 4 or higher. The primaryText
            // value serves both as the icon's description and as the text of valueText.
            if (getBuildSdkInt() >= 4) {
                this.icon.setContentDescription(modelPrimaryTextGet);
            }
            TextViewBindingAdapter.setText(this.valueText, modelPrimaryTextGet);
        }
        if ((dirtyFlags & 0xc00800L) != 0) {

            // A null bitmap, for example from a null model, clears the image.
            this.icon.setImageBitmap(modelImageModelImageGet);
        }
        if ((dirtyFlags & 0xc10000L) != 0) {

            // model.imageModel.count is passed as an int to the shared image resource adapter.
            ViewBindingAdapters.bindImageResource(this.icon, modelImageModelCountGet);
        }
        // On a full rebind, the bitmap, the image resource and the placeholder steps all run, in
        // that order. A non-null placeholder is applied last, so it is the drawable left on icon.
        if ((dirtyFlags & 0xc00008L) != 0) {

            // A null placeholder skips this step, so icon keeps whatever the two steps above set.
            if (modelImageModelPlaceholderGet != null) {
                this.icon.setImageDrawable(new PlaceholderDrawable(this.icon.getContext(), modelImageModelPlaceholderGet));
            }
        }
        if ((dirtyFlags & 0xc00001L) != 0) {

            // setTransitionName exists from API level 21, so older devices skip it. The
            // accessibilityLabel value is used as rootLayout's transition name.
            if (getBuildSdkInt() >= 21) {
                this.rootLayout.setTransitionName(modelAccessibilityLabelGet);
            }
        }
        if ((dirtyFlags & 0xc00004L) != 0) {

            // The int is passed straight to setVisibility, so model.visibility must hold
            // View.VISIBLE, INVISIBLE or GONE.
            this.rootLayout.setVisibility(modelVisibilityGet);
        }
        // The float is written directly into rootLayout's existing layout params. The cast
        // requires rootLayout's parent to be a ConstraintLayout; otherwise it throws
        // ClassCastException.
        if ((dirtyFlags & 0xc02000L) != 0) {

            ((ConstraintLayout.LayoutParams) this.rootLayout.getLayoutParams()).verticalBias = modelDividerWeightGet;
        }
        if ((dirtyFlags & 0xc04000L) != 0) {

            // The value read from model.topPadding is applied as titleText's visibility. It must
            // therefore be a View visibility constant, and it is 0 (visible) when the model is
            // null.
            this.titleText.setVisibility(modelTopPaddingGet);
        }
        if ((dirtyFlags & 0xc80000L) != 0) {

            // titleText shows model.secondaryText, and the style and right drawable below also
            // come from the secondary and end fields.
            TextViewBindingAdapter.setText(this.titleText, modelSecondaryTextGet);
        }
        if ((dirtyFlags & 0xc00040L) != 0) {

            // The value read from model.endInset goes to the right drawable adapter of titleText.
            ViewBindingAdapters.bindDrawableRight(this.titleText, modelEndInsetGet);
        }
        if ((dirtyFlags & 0xc08000L) != 0) {

            TextTypeBindingAdapter.setTextType(this.titleText, modelSecondaryStyleGet);
        }
        if ((dirtyFlags & 0xc40000L) != 0) {

            // The value read from model.bottomPadding is applied as subtitleText's visibility,
            // with the same constant range and the same null default of 0 (visible).
            this.subtitleText.setVisibility(modelBottomPaddingGet);
        }
        if ((dirtyFlags & 0xc01000L) != 0) {

            // subtitleText shows model.captionText, styled below by model.captionStyle.
            TextViewBindingAdapter.setText(this.subtitleText, modelCaptionTextGet);
        }
        if ((dirtyFlags & 0xc00010L) != 0) {

            // The value read from model.bottomInset goes to the right drawable adapter of
            // subtitleText.
            ViewBindingAdapters.bindDrawableRight(this.subtitleText, modelBottomInsetGet);
        }
        if ((dirtyFlags & 0xc00200L) != 0) {

            TextTypeBindingAdapter.setTextType(this.subtitleText, modelCaptionStyleGet);
        }
        if ((dirtyFlags & 0xc00020L) != 0) {

            // The int read from model.dividerSpacing is handed to the guideline percent adapter.
            ViewBindingAdapters.bindConstraintGuidePercent(this.guideline, modelDividerSpacingGet);
        }
        if ((dirtyFlags & 0xc00100L) != 0) {

            // model.spacing is used as a resource id. With a null model it is 0, and
            // setBackgroundResource(0) removes the background.
            this.mboundView0.setBackgroundResource(modelSpacingGet);
        }
        if ((dirtyFlags & 0xc20000L) != 0) {

            // The value read from model.startInset goes to the right drawable adapter of
            // valueText.
            ViewBindingAdapters.bindDrawableRight(this.valueText, modelStartInsetGet);
        }
        if ((dirtyFlags & 0xc00080L) != 0) {

            // valueText is styled by model.primaryStyle; a null style is passed on as null.
            TextTypeBindingAdapter.setTextType(this.valueText, modelPrimaryStyleGet);
        }
        if ((dirtyFlags & 0xe00000L) != 0) {

            // footerText shows model.tertiaryText, which bit 21 alone can refresh.
            TextViewBindingAdapter.setText(this.footerText, modelTertiaryTextGet);
        }
        if ((dirtyFlags & 0xd00000L) != 0) {

            // The value read from model.topInset goes to the right drawable adapter of footerText.
            ViewBindingAdapters.bindDrawableRight(this.footerText, modelTopInsetGet);
        }
        // footerText's style comes from model.tertiaryStyle (bit 1), which is the last view write
        // of the pass.
        if ((dirtyFlags & 0xc00002L) != 0) {

            TextTypeBindingAdapter.setTextType(this.footerText, modelTertiaryStyleGet);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.accessibilityLabel
        flag 1 (0x2L): model.tertiaryStyle
        flag 2 (0x4L): model.visibility
        flag 3 (0x8L): model.imageModel.placeholder
        flag 4 (0x10L): model.bottomInset
        flag 5 (0x20L): model.dividerSpacing
        flag 6 (0x40L): model.endInset
        flag 7 (0x80L): model.primaryStyle
        flag 8 (0x100L): model.spacing
        flag 9 (0x200L): model.captionStyle
        flag 10 (0x400L): model.primaryText
        flag 11 (0x800L): model.imageModel.image
        flag 12 (0x1000L): model.captionText
        flag 13 (0x2000L): model.dividerWeight
        flag 14 (0x4000L): model.topPadding
        flag 15 (0x8000L): model.secondaryStyle
        flag 16 (0x10000L): model.imageModel.count
        flag 17 (0x20000L): model.startInset
        flag 18 (0x40000L): model.bottomPadding
        flag 19 (0x80000L): model.secondaryText
        flag 20 (0x100000L): model.topInset
        flag 21 (0x200000L): model.tertiaryText
        flag 22 (0x400000L): model
        flag 23 (0x800000L): null
    flag mapping end*/
}
