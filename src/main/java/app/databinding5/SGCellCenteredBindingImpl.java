/*
 * Binds a centered cell layout of six views to a cell model whose parts are observable fields,
 * booleans and ints, some of them nested in a primary and a secondary extras object. One long
 * bitmask, mDirtyFlags, records which parts changed. setModel, invalidateAll and the
 * per-observable change handlers set its bits under a lock, and setModel and invalidateAll then
 * request a rebind. executeBindings takes and clears the mask, re-reads and re-registers only the
 * observables whose bits are set, and then pushes the values into the title, subtitle, value, icon
 * and badge views. The slot number passed to updateRegistration for each observable equals the bit
 * its change handler sets, which keeps onFieldChange dispatch and the read masks in step.
 */
package app.databinding5;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Concrete binding for the centered cell. It owns the dirty mask and writes to the view fields
 * that the CenteredCellBinding superclass receives from the constructor below.
 */
public final class SGCellCenteredBindingImpl extends CenteredCellBinding  {

    // dirty flag
    public long mDirtyFlags = -1;

    /**
     * Public entry point used when the layout is inflated. It maps the six tagged views of the
     * root into an array and passes that array to the private constructor.
     */
    public SGCellCenteredBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // 6 is the number of slots in the bindings array, and indices 0 to 5 are read by the
        // private constructor. The two null arguments mean that no include layouts and no views
        // found by id are mapped.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 6, null ,null ));
    }

    /**
     * Takes the view array produced by mapBindings. Index 0 is the root ConstraintLayout, and
     * indices 1 to 5 are the views handed to the superclass in the order it expects.
     */
    private SGCellCenteredBindingImpl(View root, androidx.databinding.DataBindingComponent bindingComponent, Object[] bindings) {
        // Array positions and superclass parameters do not line up one to one: bindings[4] comes
        // first as a text view and bindings[1] second as an image view. Reordering these casts
        // changes which view each field refers to.
        super(bindingComponent, root, (nz.co.belretro.droidbanking.styleguide.text.SGTextView) bindings[4], (android.widget.ImageView) bindings[1], (android.widget.ImageView) bindings[5], (nz.co.belretro.droidbanking.styleguide.text.SGTextView) bindings[3], (nz.co.belretro.droidbanking.styleguide.text.SGTextView) bindings[2]);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.iconView.setTag(null);
        this.badgeView.setTag(null);
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        this.valueView.setTag(null);
        // Links the root view to this binding so the binding can be looked up from the root later.
        setRootTag(root);
        // Sets bit 18, which is part of every read and write mask in executeBindings, so the first
        // binding pass fills every view.
        invalidateAll();
    }

    @Override
    public final void setModel(@Nullable nz.co.belretro.droidbanking.styleguide.cells.centeredcell.SGCellCenteredModel locModel) {
        // The model is stored before the flag is raised. A pass that sees bit 17 therefore always
        // reads the new model.
        this.model = locModel;
        synchronized(this) {
            // Bit 17 (0x20000) is part of every mask in executeBindings, so a new model forces all
            // observables to be re-read and re-registered against it.
            mDirtyFlags |= 0x20000L;
        }
        // 4 is the same variable id that setVariable accepts for the model, so property listeners
        // on this binding see the model change under that id.
        notifyPropertyChanged(4);
        // Schedules executeBindings rather than running it here, so several setModel calls made
        // before the next frame bind only once.
        super.requestRebind();
    }

    /**
     * Reads the observables whose flags are dirty, re-registers them and pushes their values to the views.
     */
    @Override
    public final void executeBindings() {
        // The mask is copied and zeroed in one locked step. Any change that arrives while this
        // pass runs sets fresh bits and triggers a further pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals hold the values read in the first phase. They default to null, false or 0,
        // and those defaults are what the views receive when the model or an observable is null.
        android.graphics.Bitmap modelPrimaryExtrasImageGet = null;
        boolean modelPrimaryExtrasHasContentGet = false;
        int modelColorResGet = 0;
        boolean modelSecondaryExtrasHasContentGet = false;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxModelSubtitleGet = null;
        boolean modelHasTitleGet = false;
        boolean modelHasDescriptionGet = false;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxModelTitleGet = null;
        int modelSecondaryExtrasCountGet = 0;
        app.binding2.ContentStateModel modelPrimaryExtras = null;
        android.graphics.Bitmap modelSecondaryExtrasImageGet = null;
        int modelPrimaryExtrasCountGet = 0;
        nz.co.belretro.droidbanking.styleguide.text.SGTextType androidxDatabindingViewDataBindingSafeUnboxModelHeaderStyleGet = null;
        nz.co.belretro.droidbanking.styleguide.text.SGTextType modelNameStyleGet = null;
        nz.co.belretro.droidbanking.styleguide.text.SGTextType modelBodyStyleGet = null;
        java.lang.CharSequence androidxDatabindingViewDataBindingSafeUnboxModelDescriptionGet = null;
        app.binding2.ContentStateModel modelSecondaryExtras = null;
        androidx.databinding.ObservableBoolean modelHasDescription = null;
        androidx.databinding.ObservableField<java.lang.CharSequence> modelDescription = null;
        androidx.databinding.ObservableField<nz.co.belretro.droidbanking.styleguide.text.SGTextType> modelHeaderStyle = null;
        androidx.databinding.ObservableField<nz.co.belretro.droidbanking.styleguide.text.SGTextType> modelNameStyle = null;
        androidx.databinding.ObservableInt modelColorRes = null;
        androidx.databinding.ObservableField<java.lang.String> modelSecondaryExtrasLabel = null;
        androidx.databinding.ObservableField<android.graphics.Bitmap> modelSecondaryExtrasImage = null;
        androidx.databinding.ObservableInt modelSecondaryExtrasCount = null;
        androidx.databinding.ObservableBoolean modelSecondaryExtrasHasContent = null;
        androidx.databinding.ObservableField<java.lang.String> modelSubtitle = null;
        androidx.databinding.ObservableField<android.graphics.Bitmap> modelPrimaryExtrasImage = null;
        androidx.databinding.ObservableBoolean modelPrimaryExtrasHasContent = null;
        androidx.databinding.ObservableInt modelPrimaryExtrasCount = null;
        androidx.databinding.ObservableField<java.lang.String> modelPrimaryExtrasLabel = null;
        androidx.databinding.ObservableBoolean modelHasTitle = null;
        androidx.databinding.ObservableField<java.lang.String> modelTitle = null;
        androidx.databinding.ObservableField<nz.co.belretro.droidbanking.styleguide.text.SGTextType> modelBodyStyle = null;
        // The model is read from the field only once, so a setModel that runs during this pass
        // does not mix old and new model parts within one pass.
        nz.co.belretro.droidbanking.styleguide.cells.centeredcell.SGCellCenteredModel model = this.model;

        // 0x7ffff covers bits 0 to 18, which are all the flags. When none is set there is nothing
        // to read, and every write check below also fails.
        if ((dirtyFlags & 0x7ffffL) != 0) {

            // Each read block tests its own bit together with 0x60000, which holds bits 17 and 18.
            // Example: 0x60001 is 0x40000 | 0x20000 | 0x1, so hasDescription is re-read when it
            // changed, when the model was replaced or when everything was invalidated.
            if (((dirtyFlags & 0x60001L) != 0)) {
                    if (model != null) {
                        // read model.hasDescription
                        modelHasDescription = model.hasDescription;
                    }
                    // Registers this binding as the listener of the current observable in slot 0
                    // and drops the one held before. With a null model the observable is null,
                    // which leaves the slot without a listener.
                    updateRegistration(0, modelHasDescription);
                    if (modelHasDescription != null) {
                        modelHasDescriptionGet = modelHasDescription.get();
                    }
            }
            if (((dirtyFlags & 0x60004L) != 0)) {
                    if (model != null) {
                        // read model.description
                        modelDescription = model.description;
                    }
                    updateRegistration(2, modelDescription);
                    if (modelDescription != null) {
                        androidxDatabindingViewDataBindingSafeUnboxModelDescriptionGet = modelDescription.get();
                    }
            }
            if (((dirtyFlags & 0x60008L) != 0)) {
                    if (model != null) {
                        // read model.headerStyle
                        modelHeaderStyle = model.headerStyle;
                    }
                    updateRegistration(3, modelHeaderStyle);
                    if (modelHeaderStyle != null) {
                        androidxDatabindingViewDataBindingSafeUnboxModelHeaderStyleGet = modelHeaderStyle.get();
                    }
            }
            if (((dirtyFlags & 0x60040L) != 0)) {
                    if (model != null) {
                        // read model.nameStyle
                        modelNameStyle = model.nameStyle;
                    }
                    updateRegistration(6, modelNameStyle);
                    if (modelNameStyle != null) {
                        modelNameStyleGet = modelNameStyle.get();
                    }
            }
            if (((dirtyFlags & 0x60100L) != 0)) {
                    if (model != null) {
                        // read model.colorRes
                        modelColorRes = model.colorRes;
                    }
                    updateRegistration(8, modelColorRes);
                    if (modelColorRes != null) {
                        modelColorResGet = modelColorRes.get();
                    }
            }
            // 0x61222 is 0x60000 plus bits 1, 5, 9 and 12, the four secondary-extras flags. The
            // secondaryExtras object is fetched when any of its parts needs reading, and each
            // inner block then tests its own bit.
            if (((dirtyFlags & 0x61222L) != 0)) {
                    if (model != null) {
                        // read model.secondaryExtras
                        modelSecondaryExtras = model.secondaryExtras;
                    }


                    // If secondaryExtras is null, every inner observable stays null, so its slot
                    // is registered as empty and its value keeps the default.
                    if (((dirtyFlags & 0x60002L) != 0)) {

                            if (modelSecondaryExtras != null) {
                                // read model.secondaryExtras.label
                                modelSecondaryExtrasLabel = modelSecondaryExtras.label;
                            }
                            updateRegistration(1, modelSecondaryExtrasLabel);
                            if (modelSecondaryExtrasLabel != null) {
                                java.lang.String modelSecondaryExtrasLabelGet = modelSecondaryExtrasLabel.get();
                            }
                    }
                    if (((dirtyFlags & 0x60020L) != 0)) {

                            if (modelSecondaryExtras != null) {
                                // read model.secondaryExtras.image
                                modelSecondaryExtrasImage = modelSecondaryExtras.image;
                            }
                            updateRegistration(5, modelSecondaryExtrasImage);
                            if (modelSecondaryExtrasImage != null) {
                                modelSecondaryExtrasImageGet = modelSecondaryExtrasImage.get();
                            }
                    }
                    if (((dirtyFlags & 0x60200L) != 0)) {

                            if (modelSecondaryExtras != null) {
                                // read model.secondaryExtras.count
                                modelSecondaryExtrasCount = modelSecondaryExtras.count;
                            }
                            updateRegistration(9, modelSecondaryExtrasCount);
                            if (modelSecondaryExtrasCount != null) {
                                modelSecondaryExtrasCountGet = modelSecondaryExtrasCount.get();
                            }
                    }
                    if (((dirtyFlags & 0x61000L) != 0)) {

                            if (modelSecondaryExtras != null) {
                                // read model.secondaryExtras.hasContent
                                modelSecondaryExtrasHasContent = modelSecondaryExtras.hasContent;
                            }
                            updateRegistration(12, modelSecondaryExtrasHasContent);
                            if (modelSecondaryExtrasHasContent != null) {
                                modelSecondaryExtrasHasContentGet = modelSecondaryExtrasHasContent.get();
                            }
                    }
            }
            if (((dirtyFlags & 0x60400L) != 0)) {
                    if (model != null) {
                        // read model.subtitle
                        modelSubtitle = model.subtitle;
                    }
                    updateRegistration(10, modelSubtitle);
                    if (modelSubtitle != null) {
                        androidxDatabindingViewDataBindingSafeUnboxModelSubtitleGet = modelSubtitle.get();
                    }
            }
            // 0x68890 is 0x60000 plus bits 4, 7, 11 and 15, the four primary-extras flags, and it
            // works the same way as the secondary-extras block above.
            if (((dirtyFlags & 0x68890L) != 0)) {
                    if (model != null) {
                        // read model.primaryExtras
                        modelPrimaryExtras = model.primaryExtras;
                    }


                    if (((dirtyFlags & 0x60010L) != 0)) {

                            if (modelPrimaryExtras != null) {
                                // read model.primaryExtras.image
                                modelPrimaryExtrasImage = modelPrimaryExtras.image;
                            }
                            updateRegistration(4, modelPrimaryExtrasImage);
                            if (modelPrimaryExtrasImage != null) {
                                modelPrimaryExtrasImageGet = modelPrimaryExtrasImage.get();
                            }
                    }
                    if (((dirtyFlags & 0x60080L) != 0)) {

                            if (modelPrimaryExtras != null) {
                                // read model.primaryExtras.hasContent
                                modelPrimaryExtrasHasContent = modelPrimaryExtras.hasContent;
                            }
                            updateRegistration(7, modelPrimaryExtrasHasContent);
                            if (modelPrimaryExtrasHasContent != null) {
                                modelPrimaryExtrasHasContentGet = modelPrimaryExtrasHasContent.get();
                            }
                    }
                    if (((dirtyFlags & 0x60800L) != 0)) {

                            if (modelPrimaryExtras != null) {
                                // read model.primaryExtras.count
                                modelPrimaryExtrasCount = modelPrimaryExtras.count;
                            }
                            updateRegistration(11, modelPrimaryExtrasCount);
                            if (modelPrimaryExtrasCount != null) {
                                modelPrimaryExtrasCountGet = modelPrimaryExtrasCount.get();
                            }
                    }
                    if (((dirtyFlags & 0x68000L) != 0)) {

                            if (modelPrimaryExtras != null) {
                                // read model.primaryExtras.label
                                modelPrimaryExtrasLabel = modelPrimaryExtras.label;
                            }
                            updateRegistration(15, modelPrimaryExtrasLabel);
                            if (modelPrimaryExtrasLabel != null) {
                                java.lang.String modelPrimaryExtrasLabelGet = modelPrimaryExtrasLabel.get();
                            }
                    }
            }
            if (((dirtyFlags & 0x62000L) != 0)) {
                    if (model != null) {
                        // read model.hasTitle
                        modelHasTitle = model.hasTitle;
                    }
                    updateRegistration(13, modelHasTitle);
                    if (modelHasTitle != null) {
                        modelHasTitleGet = modelHasTitle.get();
                    }
            }
            if (((dirtyFlags & 0x64000L) != 0)) {
                    if (model != null) {
                        // read model.title
                        modelTitle = model.title;
                    }
                    updateRegistration(14, modelTitle);
                    if (modelTitle != null) {
                        androidxDatabindingViewDataBindingSafeUnboxModelTitleGet = modelTitle.get();
                    }
            }
            // Example trace: a change to bodyStyle calls onChangeModelBodyStyle, which sets
            // 0x10000. Here 0x10000 & 0x70000 is nonzero, so only this read block runs, and the
            // write check for setTextType on titleView below is the only one that passes.
            if (((dirtyFlags & 0x70000L) != 0)) {
                    if (model != null) {
                        // read model.bodyStyle
                        modelBodyStyle = model.bodyStyle;
                    }
                    updateRegistration(16, modelBodyStyle);
                    if (modelBodyStyle != null) {
                        modelBodyStyleGet = modelBodyStyle.get();
                    }
            }
        }
        // Second phase: each view update uses the same mask as the read block that produced its
        // value. A view is therefore only written when its value was just re-read.
        if ((dirtyFlags & 0x60004L) != 0) {

            // titleView is given the model's description text, not its title. The description's
            // own flag, bit 2, controls this write.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, androidxDatabindingViewDataBindingSafeUnboxModelDescriptionGet);
        }
        if ((dirtyFlags & 0x60001L) != 0) {

            // titleView's visibility follows hasDescription. When the model is null it receives
            // false, the default.
            app.binding2.ViewBindingAdapters.bindVisibility(this.titleView, modelHasDescriptionGet);
        }
        if ((dirtyFlags & 0x70000L) != 0) {

            app.text.TextTypeBindingAdapter.setTextType(this.titleView, modelBodyStyleGet);
        }
        if ((dirtyFlags & 0x60010L) != 0) {

            // The icon first receives the primary-extras bitmap, which is null when that part or
            // the model is absent. The image-resource call further down can then also act on the
            // same view when its own bit is set.
            this.iconView.setImageBitmap(modelPrimaryExtrasImageGet);
        }
        if ((dirtyFlags & 0x60080L) != 0) {

            app.binding2.ViewBindingAdapters.bindVisibility(this.iconView, modelPrimaryExtrasHasContentGet);
        }
        if ((dirtyFlags & 0x60800L) != 0) {

            // The primary-extras count integer is passed as the image-resource argument, and it
            // defaults to 0 when unread.
            app.binding2.ViewBindingAdapters.bindImageResource(this.iconView, modelPrimaryExtrasCountGet);
        }
        if ((dirtyFlags & 0x60020L) != 0) {

            this.badgeView.setImageBitmap(modelSecondaryExtrasImageGet);
        }
        if ((dirtyFlags & 0x61000L) != 0) {

            app.binding2.ViewBindingAdapters.bindVisibility(this.badgeView, modelSecondaryExtrasHasContentGet);
        }
        if ((dirtyFlags & 0x60200L) != 0) {

            app.binding2.ViewBindingAdapters.bindImageResource(this.badgeView, modelSecondaryExtrasCountGet);
        }
        if ((dirtyFlags & 0x60400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, androidxDatabindingViewDataBindingSafeUnboxModelSubtitleGet);
        }
        if ((dirtyFlags & 0x60008L) != 0) {

            app.text.TextTypeBindingAdapter.setTextType(this.subtitleView, androidxDatabindingViewDataBindingSafeUnboxModelHeaderStyleGet);
        }
        if ((dirtyFlags & 0x60100L) != 0) {

            // The colour resource id from colorRes goes to the custom text view's own setter, and
            // it is 0 when the model or the observable is null.
            this.subtitleView.setTextColourResource(modelColorResGet);
        }
        if ((dirtyFlags & 0x64000L) != 0) {

            // valueView shows the model's title text, with visibility set from hasTitle and text
            // type from nameStyle in the two writes that follow.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueView, androidxDatabindingViewDataBindingSafeUnboxModelTitleGet);
        }
        if ((dirtyFlags & 0x62000L) != 0) {

            app.binding2.ViewBindingAdapters.bindVisibility(this.valueView, modelHasTitleGet);
        }
        if ((dirtyFlags & 0x60040L) != 0) {

            app.text.TextTypeBindingAdapter.setTextType(this.valueView, modelNameStyleGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): model.hasDescription
        flag 1 (0x2L): model.secondaryExtras.label
        flag 2 (0x4L): model.description
        flag 3 (0x8L): model.headerStyle
        flag 4 (0x10L): model.primaryExtras.image
        flag 5 (0x20L): model.secondaryExtras.image
        flag 6 (0x40L): model.nameStyle
        flag 7 (0x80L): model.primaryExtras.hasContent
        flag 8 (0x100L): model.colorRes
        flag 9 (0x200L): model.secondaryExtras.count
        flag 10 (0x400L): model.subtitle
        flag 11 (0x800L): model.primaryExtras.count
        flag 12 (0x1000L): model.secondaryExtras.hasContent
        flag 13 (0x2000L): model.hasTitle
        flag 14 (0x4000L): model.title
        flag 15 (0x8000L): model.primaryExtras.label
        flag 16 (0x10000L): model.bodyStyle
        flag 17 (0x20000L): model
        flag 18 (0x40000L): null
    flag mapping end*/

    /**
     * Marks the flag of the registered observable as dirty when all of its properties changed.
     *
     * @return true if the change was recorded, false otherwise
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {

            // localFieldId is the slot passed to updateRegistration in executeBindings, and each
            // case casts obj to the type registered in that slot. A cast mismatch would throw
            // ClassCastException. Slots 17 and 18 have no observable and fall through to false.
            switch (localFieldId) {
                case 0: {
                    return onChangeModelHasDescription((androidx.databinding.ObservableBoolean) obj, fieldId);

                }
                case 1: {
                    return onChangeModelSecondaryExtrasLabel((androidx.databinding.ObservableField<java.lang.String>) obj, fieldId);

                }
                case 2: {
                    return onChangeModelDescription((androidx.databinding.ObservableField<java.lang.CharSequence>) obj, fieldId);

                }
                case 3: {
                    return onChangeModelHeaderStyle((androidx.databinding.ObservableField<nz.co.belretro.droidbanking.styleguide.text.SGTextType>) obj, fieldId);

                }
                case 4: {
                    return onChangeModelPrimaryExtrasImage((androidx.databinding.ObservableField<android.graphics.Bitmap>) obj, fieldId);

                }
                case 5: {
                    return onChangeModelSecondaryExtrasImage((androidx.databinding.ObservableField<android.graphics.Bitmap>) obj, fieldId);

                }
                case 6: {
                    return onChangeModelNameStyle((androidx.databinding.ObservableField<nz.co.belretro.droidbanking.styleguide.text.SGTextType>) obj, fieldId);

                }
                case 7: {
                    return onChangeModelPrimaryExtrasHasContent((androidx.databinding.ObservableBoolean) obj, fieldId);

                }
                case 8: {
                    return onChangeModelColorRes((androidx.databinding.ObservableInt) obj, fieldId);

                }
                case 9: {
                    return onChangeModelSecondaryExtrasCount((androidx.databinding.ObservableInt) obj, fieldId);

                }
                case 10: {
                    return onChangeModelSubtitle((androidx.databinding.ObservableField<java.lang.String>) obj, fieldId);

                }
                case 11: {
                    return onChangeModelPrimaryExtrasCount((androidx.databinding.ObservableInt) obj, fieldId);

                }
                case 12: {
                    return onChangeModelSecondaryExtrasHasContent((androidx.databinding.ObservableBoolean) obj, fieldId);

                }
                case 13: {
                    return onChangeModelHasTitle((androidx.databinding.ObservableBoolean) obj, fieldId);

                }
                case 14: {
                    return onChangeModelTitle((androidx.databinding.ObservableField<java.lang.String>) obj, fieldId);

                }
                case 15: {
                    return onChangeModelPrimaryExtrasLabel((androidx.databinding.ObservableField<java.lang.String>) obj, fieldId);

                }
                case 16: {
                    return onChangeModelBodyStyle((androidx.databinding.ObservableField<nz.co.belretro.droidbanking.styleguide.text.SGTextType>) obj, fieldId);

                }
            }
            // Returning false tells the caller that nothing was marked dirty, so no rebind follows
            // from this call.
            return false;

        }


    /**
     * Each of the seventeen handlers below sets only its own bit, matching its slot number: slot 0
     * sets 0x1, slot 16 sets 0x10000. Example: slot 9 sets 0x200, which executeBindings picks up
     * through the masks 0x61222 and 0x60200.
     */
    private boolean onChangeModelHasDescription(androidx.databinding.ObservableBoolean modelHasDescription, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is the data binding id for all properties. Here it is the only id treated
            // as a change, and any other id leaves the mask untouched.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }

                return true;

            }
        }
        // No bit is set for other field ids, so the caller does not schedule a rebind.
        return false;

    }

    private boolean onChangeModelSecondaryExtrasLabel(androidx.databinding.ObservableField<java.lang.String> modelSecondaryExtrasLabel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }

                return true;

            }
        }
        return false;

    }

    private boolean onChangeModelDescription(androidx.databinding.ObservableField<java.lang.CharSequence> modelDescription, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }

                return true;

            }
        }
        return false;

    }

    private boolean onChangeModelHeaderStyle(androidx.databinding.ObservableField<nz.co.belretro.droidbanking.styleguide.text.SGTextType> modelHeaderStyle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }

                return true;

            }
        }
        return false;

    }

    private boolean onChangeModelPrimaryExtrasImage(androidx.databinding.ObservableField<android.graphics.Bitmap> modelPrimaryExtrasImage, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }

                return true;

            }
        }
        return false;

    }

    private boolean onChangeModelSecondaryExtrasImage(androidx.databinding.ObservableField<android.graphics.Bitmap> modelSecondaryExtrasImage, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }

                return true;

            }
        }
        return false;

    }

    private boolean onChangeModelNameStyle(androidx.databinding.ObservableField<nz.co.belretro.droidbanking.styleguide.text.SGTextType> modelNameStyle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }

                return true;

            }
        }
        return false;

    }

    private boolean onChangeModelPrimaryExtrasHasContent(androidx.databinding.ObservableBoolean modelPrimaryExtrasHasContent, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }

                return true;

            }
        }
        return false;

    }

    private boolean onChangeModelColorRes(androidx.databinding.ObservableInt modelColorRes, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }

                return true;

            }
        }
        return false;

    }

    private boolean onChangeModelSecondaryExtrasCount(androidx.databinding.ObservableInt modelSecondaryExtrasCount, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }

                return true;

            }
        }
        return false;

    }

    private boolean onChangeModelSubtitle(androidx.databinding.ObservableField<java.lang.String> modelSubtitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x400L;
                }

                return true;

            }
        }
        return false;

    }

    private boolean onChangeModelPrimaryExtrasCount(androidx.databinding.ObservableInt modelPrimaryExtrasCount, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x800L;
                }

                return true;

            }
        }
        return false;

    }

    private boolean onChangeModelSecondaryExtrasHasContent(androidx.databinding.ObservableBoolean modelSecondaryExtrasHasContent, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1000L;
                }

                return true;

            }
        }
        return false;

    }

    private boolean onChangeModelHasTitle(androidx.databinding.ObservableBoolean modelHasTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2000L;
                }

                return true;

            }
        }
        return false;

    }

    private boolean onChangeModelTitle(androidx.databinding.ObservableField<java.lang.String> modelTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4000L;
                }

                return true;

            }
        }
        return false;

    }

    private boolean onChangeModelPrimaryExtrasLabel(androidx.databinding.ObservableField<java.lang.String> modelPrimaryExtrasLabel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8000L;
                }

                return true;

            }
        }
        return false;

    }

    private boolean onChangeModelBodyStyle(androidx.databinding.ObservableField<nz.co.belretro.droidbanking.styleguide.text.SGTextType> modelBodyStyle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10000L;
                }

                return true;

            }
        }
        return false;

    }

    /**
     * @return true if any dirty flag is set
     */
    @Override
    public final boolean hasPendingBindings() {
        // The lock matches the writers of mDirtyFlags, so a bit set on another thread is seen
        // here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;

    }

    /**
     * Sets the invalidate-all flag and requests a rebind.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // The mask is overwritten rather than ORed. Single bits are not lost, because bit 18
            // is part of every read and write mask in executeBindings.
            mDirtyFlags = 0x40000L;
        }

        // Binding is deferred to the next scheduled pass, not run inline.
        requestRebind();
    }

    /**
     * Sets the model when the variable id is the model's.
     *
     * @param variableId id of variable used in Xml
     * @param variableValue value to set
     * @return true if the variable was set
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variableValue)  {
        // 4 is the only variable id this layout handles. A value of another type than the model
        // causes a ClassCastException in the cast, and null clears the model.
        if (4 == variableId) {
            setModel((nz.co.belretro.droidbanking.styleguide.cells.centeredcell.SGCellCenteredModel) variableValue);

            return true;
        }
        // Unknown ids leave the model and the dirty mask unchanged.
        return false;
    }

}
