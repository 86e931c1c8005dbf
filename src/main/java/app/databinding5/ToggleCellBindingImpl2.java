/*
 * Keeps the six views of a toggle cell layout in step with a toggle-cell model whose fields are
 * observable values. Setting a model, a change in one of its registered observables, or
 * invalidateAll sets bits in mDirtyFlags, and requestRebind later leads to executeBindings, which
 * takes and clears those bits under the lock. executeBindings then re-reads only the observables
 * whose own bit, or the shared model and full-refresh bits 20 and 21, is set. It re-registers each
 * one in its numbered slot so the next change comes back through onFieldChange, and then pushes
 * the values to the icon, secondary icon, status icon, title and subtitle views. Slot numbers in
 * updateRegistration, the cases in onFieldChange and the bit positions must stay aligned.
 */
package app.databinding5;

import androidx.databinding.DataBindingComponent;

import android.graphics.Bitmap;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import nz.co.belretro.droidbanking.styleguide.cells.toggle.SGCellToggleModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

/**
 * Concrete binding for the toggle cell: the view fields and the model field are inherited from
 * ToggleCellBinding, and the dirty-bit bookkeeping lives here.
 */
public final class ToggleCellBindingImpl2 extends ToggleCellBinding {

    /**
     * Hands the six views straight to the superclass. Unlike the mapping path below, this path
     * does not clear view tags, set the root tag or call invalidateAll, so nothing is marked dirty
     * until setModel or invalidateAll is called.
     */
    public ToggleCellBindingImpl2(Object bindingComponent, View root, ImageView icon, ImageView secondaryIcon,
            SGTextView title, ImageView statusIcon, RelativeLayout toggleCellContainer, SGTextView subtitle) {
        super(bindingComponent, root, icon, secondaryIcon, title, statusIcon, toggleCellContainer, subtitle);
    }
    /**
     * Takes root before the component, the reverse of the other constructors. mapBindings collects
     * the 6 tagged views of the layout into an array by slot, with no include or view-id tables
     * given, and the private constructor unpacks that array.
     */
    public ToggleCellBindingImpl2(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }

    // The views of sg_cell_toggle_dn, by slot; the binding tags on them are cleared.
    private ToggleCellBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array slots do not follow the parameter order: slot 0 is the container, 1 the icon, 2
        // the status icon, 3 the secondary icon, 4 the subtitle and 5 the title. A cast to the
        // wrong view type here fails with ClassCastException.
        this(bindingComponent, root, (ImageView) bindings[1], (ImageView) bindings[3], (SGTextView) bindings[5], (ImageView) bindings[2], (RelativeLayout) bindings[0], (SGTextView) bindings[4]);
        for (Object mapped : bindings) {
            // String.valueOf turns a null tag into the text "null", so untagged views are skipped
            // rather than throwing. Non-View entries fail the instanceof check, and only tags
            // starting with binding_ are removed, so any other tag a view carries stays.
            if (mapped instanceof View && String.valueOf(((View) mapped).getTag()).startsWith("binding_")) {
                ((View) mapped).setTag(null);
            }
        }
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings pushes every model value, or the
        // defaults if no model is set yet.
        invalidateAll();
    }

    /**
     * Replaces the flags with bit 21 alone rather than ORing it in. That is enough because every
     * mask tested in executeBindings includes 0x300000, so bit 21 makes every read and every view
     * write run. The lock keeps this write from interleaving with the copy-and-clear in
     * executeBindings.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200000L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is set, that is from a setModel, an observable change or
     * invalidateAll until executeBindings takes the bits.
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
     * Id 4 is the model's variable id, the same one setModel announces. Any other id is ignored
     * and reported as false, and a value of the wrong type for id 4 throws ClassCastException.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id 4: model
        if (4 == variableId) {
            setModel((SGCellToggleModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model before setting bit 20, so a pass that sees the bit also sees the new model.
     * Bit 20 is in every mask, so swapping the model re-reads and re-registers all observables. A
     * null model makes every read yield null, which drops the registrations and pushes 0, false or
     * null to the views.
     */
    @Override
    public final void setModel(@Nullable SGCellToggleModel Model) {
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        // Notifies listeners on this binding itself under id 4, the id setVariable accepts.
        notifyPropertyChanged(4);
        // requestRebind schedules executeBindings rather than running it now, so several changes
        // made before the pass are handled by that one pass.
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number given to updateRegistration in executeBindings, and each
     * case sets the bit at the same position; for example, slot 7 (model.imageWidth) sets 0x80.
     * The casts assume each slot holds the observable type it was registered with. A false result,
     * including for any slot outside 0 to 19, means nothing was marked dirty.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelSubtitleLang((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeModelTitleTextSize((ObservableInt) object, fieldId);
            case 2 :
                return onChangeModelSecondaryTintColor((ObservableInt) object, fieldId);
            case 3 :
                return onChangeModelSubtitleLangColor((ObservableInt) object, fieldId);
            case 4 :
                return onChangeModelHasStatus((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeModelModelHasContentHasContent((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeModelTitleLang((ObservableField<Spanned>) object, fieldId);
            case 7 :
                return onChangeModelIconWidth((ObservableInt) object, fieldId);
            case 8 :
                return onChangeModelTitleLangStyle((ObservableInt) object, fieldId);
            case 9 :
                return onChangeModelTitleLangColor((ObservableInt) object, fieldId);
            case 10 :
                return onChangeModelStatusTint((ObservableInt) object, fieldId);
            case 11 :
                return onChangeModelSubtitleLangStyle((ObservableInt) object, fieldId);
            case 12 :
                return onChangeModelCenterIcon((ObservableBoolean) object, fieldId);
            case 13 :
                return onChangeModelModelImageBitmap((ObservableField<Bitmap>) object, fieldId);
            case 14 :
                return onChangeModelHasSecondaryIcon((ObservableBoolean) object, fieldId);
            case 15 :
                return onChangeModelModelSubtitleTextSize((ObservableInt) object, fieldId);
            case 16 :
                return onChangeModelAllowWrapping((ObservableBoolean) object, fieldId);
            case 17 :
                return onChangeModelModelImageId((ObservableInt) object, fieldId);
            case 18 :
                return onChangeModelModelContent((ObservableField<String>) object, fieldId);
            case 19 :
                return onChangeModelIconHeight((ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below follows this pattern. Only fieldId 0 counts; it is the id an observable
     * reports when its whole value changes. The bit is ORed in under the lock, so bits set earlier
     * by other slots are kept until executeBindings takes them all.
     */
    private boolean onChangeModelSubtitleLang(ObservableField<String> ModelSubtitleLang, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTitleTextSize(ObservableInt ModelTitleTextSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSecondaryTintColor(ObservableInt ModelSecondaryTintColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSubtitleLangColor(ObservableInt ModelSubtitleLangColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelHasStatus(ObservableBoolean ModelHasStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 drives the icon's visibility. Its read sits inside the image block, so setting it
     * also re-reads model.image.
     */
    private boolean onChangeModelModelHasContentHasContent(ObservableBoolean ModelModelHasContentHasContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTitleLang(ObservableField<Spanned> ModelTitleLang, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIconWidth(ObservableInt ModelIconWidth, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTitleLangStyle(ObservableInt ModelTitleLangStyle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTitleLangColor(ObservableInt ModelTitleLangColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelStatusTint(ObservableInt ModelStatusTint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSubtitleLangStyle(ObservableInt ModelSubtitleLangStyle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCenterIcon(ObservableBoolean ModelCenterIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000 leads to setImageBitmap on the icon with the bitmap held inside model.image.
     */
    private boolean onChangeModelModelImageBitmap(ObservableField<Bitmap> ModelModelImageBitmap, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelHasSecondaryIcon(ObservableBoolean ModelHasSecondaryIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelModelSubtitleTextSize(ObservableInt ModelModelSubtitleTextSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAllowWrapping(ObservableBoolean ModelAllowWrapping, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20000 leads to bindImageResource on the icon with the id held inside model.image.
     */
    private boolean onChangeModelModelImageId(ObservableInt ModelModelImageId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 18 holds model.title while model.image is non-null. Setting this bit re-reads
     * model.image and model.title in executeBindings, but no write mask contains 0x40000, so no
     * view changes because of it.
     */
    private boolean onChangeModelModelContent(ObservableField<String> ModelModelContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80000 is the highest per-slot bit. Bits 20 and 21 are taken by setModel and
     * invalidateAll, so no observable slot may use them.
     */
    private boolean onChangeModelIconHeight(ObservableInt ModelIconHeight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two phases: first it reads every dirty observable into locals, then it writes those
     * locals to views, with each step guarded by its own bit ORed with 0x300000. Example: a change
     * to model.textSize sets only 0x2. Since 0x2 & 0x300002 is non-zero, the textSize read and the
     * bindOptionalTextSize call on the title run, and every other mask ANDs to zero and is
     * skipped.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear happen in one locked step. A change that arrives during this pass sets a
        // fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults of 0, false or null are what reach the views when the model, or one of
        // its observables, is null.
        java.lang.String modelSubtitleLangGet = null;
        int modelTitleTextSizeGet = 0;
        binding.ImageModel modelModelHasContent = null;
        int modelSecondaryTintColorGet = 0;
        int modelSubtitleLangColorGet = 0;
        boolean modelHasStatusGet = false;
        // The model is read once into a local, so every read in this pass uses the same model even
        // if setModel runs meanwhile. That later setModel sets bit 20 and gets its own pass.
        nz.co.belretro.droidbanking.styleguide.cells.toggle.SGCellToggleModel model = this.model;
        int modelTitleLangStyleGet = 0;
        boolean modelCenterIconGet = false;
        int modelIconHeightGet = 0;
        CharSequence modelTitleLangGet = null;
        int modelSubtitleLangStyleGet = 0;
        int modelIconWidthGet = 0;
        int modelTitleLangColorGet = 0;
        int modelStatusTintGet = 0;
        boolean modelAllowWrappingGet = false;
        int modelSubtitleTextSizeGet = 0;
        boolean modelHasSecondaryIconGet = false;
        android.graphics.Bitmap modelModelImageBitmapGet = null;
        boolean modelModelHasContentHasContentGet = false;
        androidx.databinding.ObservableField<java.lang.String> modelSubtitleLang = null;
        androidx.databinding.ObservableInt modelTitleTextSize = null;
        androidx.databinding.ObservableInt modelSecondaryTintColor = null;
        androidx.databinding.ObservableInt modelSubtitleLangColor = null;
        androidx.databinding.ObservableBoolean modelHasStatus = null;
        androidx.databinding.ObservableBoolean modelModelHasContentHasContent = null;
        androidx.databinding.ObservableField<String> modelTitleLang = null;
        androidx.databinding.ObservableInt modelIconHeight = null;
        androidx.databinding.ObservableInt modelTitleLangStyle = null;
        androidx.databinding.ObservableInt modelStatusTint = null;
        androidx.databinding.ObservableInt modelTitleLangColor = null;
        androidx.databinding.ObservableInt modelSubtitleLangStyle = null;
        androidx.databinding.ObservableBoolean modelCenterIcon = null;
        int modelModelImageIdGet = 0;
        androidx.databinding.ObservableField<android.graphics.Bitmap> modelModelImageBitmap = null;
        androidx.databinding.ObservableBoolean modelHasSecondaryIcon = null;
        androidx.databinding.ObservableInt modelSubtitleTextSize = null;
        androidx.databinding.ObservableBoolean modelAllowWrapping = null;
        androidx.databinding.ObservableInt modelModelImageId = null;
        androidx.databinding.ObservableField<java.lang.String> modelModelContent = null;
        androidx.databinding.ObservableInt modelIconWidth = null;

        // 0x3fffff covers all 22 bits, so any set bit enters the read phase, and inside it each
        // block still checks its own mask.
        if ((dirtyFlags & 0x3fffffL) != 0) {


            // Each read block fetches the observable from the model, or null without one. It then
            // re-registers the observable in its slot, which moves the change listener to the new
            // object or drops it for null, and reads the value only if the observable exists. Here
            // slot 0 and bit 0x1 hold model.subtitle, the subtitle's text.
            if ((dirtyFlags & 0x300001L) != 0) {
                        // read model.subtitleLang
                        modelSubtitleLang = (model != null) ? model.subtitle : null;
                        // Slot 0 here must match case 0 in onFieldChange and bit 0x1, or a
                        // subtitle change would dirty a different view.
                        updateRegistration(0, modelSubtitleLang);


                        if (modelSubtitleLang != null) {
                            // read model.subtitleLang.get()
                            modelSubtitleLangGet = modelSubtitleLang.get();
                        }
            }
            // Slot 1, bit 0x2: model.textSize, later used as the title's optional text size.
            if ((dirtyFlags & 0x300002L) != 0) {
                        // read model.titleTextSize
                        modelTitleTextSize = (model != null) ? model.textSize : null;
                        updateRegistration(1, modelTitleTextSize);


                        if (modelTitleTextSize != null) {
                            // read model.titleTextSize.get()
                            modelTitleTextSizeGet = modelTitleTextSize.get();
                        }
            }
            // Slot 2, bit 0x4: model.iconEndRes, which later goes to the secondary icon as an
            // image resource.
            if ((dirtyFlags & 0x300004L) != 0) {
                        // read model.secondaryTintColor
                        modelSecondaryTintColor = (model != null) ? model.iconEndRes : null;
                        updateRegistration(2, modelSecondaryTintColor);


                        if (modelSecondaryTintColor != null) {
                            // read model.secondaryTintColor.get()
                            modelSecondaryTintColorGet = modelSecondaryTintColor.get();
                        }
            }
            // Slot 3, bit 0x8: model.subLabelColour, the subtitle's colour resource.
            if ((dirtyFlags & 0x300008L) != 0) {
                        // read model.subtitleLangColor
                        modelSubtitleLangColor = (model != null) ? model.subLabelColour : null;
                        updateRegistration(3, modelSubtitleLangColor);


                        if (modelSubtitleLangColor != null) {
                            // read model.subtitleLangColor.get()
                            modelSubtitleLangColorGet = modelSubtitleLangColor.get();
                        }
            }
            // Slot 4, bit 0x10: model.toggleVisible, which sets the status icon's visibility.
            if ((dirtyFlags & 0x300010L) != 0) {
                        // read model.hasStatus
                        modelHasStatus = (model != null) ? model.toggleVisible : null;
                        updateRegistration(4, modelHasStatus);


                        if (modelHasStatus != null) {
                            // read model.hasStatus.get()
                            modelHasStatusGet = modelHasStatus.get();
                        }
            }
            // Slot 6, bit 0x40: model.title, read as a CharSequence and set as the title's text.
            // Slot 5 is read in the image block below because it depends on model.image.
            if ((dirtyFlags & 0x300040L) != 0) {
                        // read model.titleLang
                        modelTitleLang = (model != null) ? model.title : null;
                        updateRegistration(6, modelTitleLang);


                        if (modelTitleLang != null) {
                            // read model.titleLang.get()
                            modelTitleLangGet = modelTitleLang.get();
                        }
            }
            // Slot 7, bit 0x80: model.imageWidth, the icon's layout width.
            if ((dirtyFlags & 0x300080L) != 0) {
                        // read model.iconWidth
                        modelIconWidth = (model != null) ? model.imageWidth : null;
                        updateRegistration(7, modelIconWidth);


                        if (modelIconWidth != null) {
                            // read model.iconWidth.get()
                            modelIconWidthGet = modelIconWidth.get();
                        }
            }
            // Slot 8, bit 0x100: model.labelStyle, the title's text style.
            if ((dirtyFlags & 0x300100L) != 0) {
                        // read model.titleLangStyle
                        modelTitleLangStyle = (model != null) ? model.labelStyle : null;
                        updateRegistration(8, modelTitleLangStyle);


                        if (modelTitleLangStyle != null) {
                            // read model.titleLangStyle.get()
                            modelTitleLangStyleGet = modelTitleLangStyle.get();
                        }
            }
            // Slot 9, bit 0x200: model.textColorRes, the title's colour resource.
            if ((dirtyFlags & 0x300200L) != 0) {
                        // read model.titleLangColor
                        modelTitleLangColor = (model != null) ? model.textColorRes : null;
                        updateRegistration(9, modelTitleLangColor);


                        if (modelTitleLangColor != null) {
                            // read model.titleLangColor.get()
                            modelTitleLangColorGet = modelTitleLangColor.get();
                        }
            }
            // Slot 10, bit 0x400: model.toggleImageRes, the status icon's image resource.
            if ((dirtyFlags & 0x300400L) != 0) {
                        // read model.statusTint
                        modelStatusTint = (model != null) ? model.toggleImageRes : null;
                        updateRegistration(10, modelStatusTint);


                        if (modelStatusTint != null) {
                            // read model.statusTint.get()
                            modelStatusTintGet = modelStatusTint.get();
                        }
            }
            // Slot 11, bit 0x800: model.subLabelStyle, the subtitle's text style.
            if ((dirtyFlags & 0x300800L) != 0) {
                        // read model.subtitleLangStyle
                        modelSubtitleLangStyle = (model != null) ? model.subLabelStyle : null;
                        updateRegistration(11, modelSubtitleLangStyle);


                        if (modelSubtitleLangStyle != null) {
                            // read model.subtitleLangStyle.get()
                            modelSubtitleLangStyleGet = modelSubtitleLangStyle.get();
                        }
            }
            // Slot 12, bit 0x1000: model.centerIcon, whether the icon is centred vertically.
            if ((dirtyFlags & 0x301000L) != 0) {
                        // read model.centerIcon
                        modelCenterIcon = (model != null) ? model.centerIcon : null;
                        updateRegistration(12, modelCenterIcon);


                        if (modelCenterIcon != null) {
                            // read model.centerIcon.get()
                            modelCenterIconGet = modelCenterIcon.get();
                        }
            }
            // Slot 14, bit 0x4000: model.iconEndVisible, the secondary icon's visibility. Slot 13
            // is read in the image block.
            if ((dirtyFlags & 0x304000L) != 0) {
                        // read model.hasSecondaryIcon
                        modelHasSecondaryIcon = (model != null) ? model.iconEndVisible : null;
                        updateRegistration(14, modelHasSecondaryIcon);


                        if (modelHasSecondaryIcon != null) {
                            // read model.hasSecondaryIcon.get()
                            modelHasSecondaryIconGet = modelHasSecondaryIcon.get();
                        }
            }
            // Slot 15, bit 0x8000: model.subLabelTextSize, the subtitle's optional text size.
            if ((dirtyFlags & 0x308000L) != 0) {
                        // read model.subtitleTextSize
                        modelSubtitleTextSize = (model != null) ? model.subLabelTextSize : null;
                        updateRegistration(15, modelSubtitleTextSize);


                        if (modelSubtitleTextSize != null) {
                            // read model.subtitleTextSize.get()
                            modelSubtitleTextSizeGet = modelSubtitleTextSize.get();
                        }
            }
            // Slot 16, bit 0x10000: model.labelAllowWrapping, whether the title may wrap.
            if ((dirtyFlags & 0x310000L) != 0) {
                        // read model.allowWrapping
                        modelAllowWrapping = (model != null) ? model.labelAllowWrapping : null;
                        updateRegistration(16, modelAllowWrapping);


                        if (modelAllowWrapping != null) {
                            // read model.allowWrapping.get()
                            modelAllowWrappingGet = modelAllowWrapping.get();
                        }
            }

            // 0x362020 is the model bits plus bits 5, 13, 17 and 18, the four slots that depend on
            // model.image, so model.image is re-read when any of them changes. model.image itself
            // is never registered, so replacing that object on the same model is picked up only
            // when one of these bits is set.
            if ((dirtyFlags & 0x362020L) != 0) {
                        // read model.modelHasContent
                        modelModelHasContent = (model != null) ? model.image : null;



                // Although it is guarded by model.image, this block reads model.imageVisible from
                // the model. When model.image is null, slot 5 is registered to null and false is
                // passed to bindVisibility for the icon.
                if ((dirtyFlags & 0x300020L) != 0) {
                        // read model.modelHasContent.hasContent
                        modelModelHasContentHasContent = (modelModelHasContent != null) ? model.imageVisible : null;
                        updateRegistration(5, modelModelHasContentHasContent);


                        if (modelModelHasContentHasContent != null) {
                            // read model.modelHasContent.hasContent.get()
                            modelModelHasContentHasContentGet = modelModelHasContentHasContent.get();
                        }
                }
                // Slot 13, bit 0x2000: the bitmap inside model.image.
                if ((dirtyFlags & 0x302000L) != 0) {
                        // read model.modelHasContent.imageBitmap
                        modelModelImageBitmap = (modelModelHasContent != null) ? modelModelHasContent.image : null;
                        updateRegistration(13, modelModelImageBitmap);


                        if (modelModelImageBitmap != null) {
                            // read model.modelHasContent.imageBitmap.get()
                            modelModelImageBitmapGet = modelModelImageBitmap.get();
                        }
                }
                // Slot 17, bit 0x20000: the resource id inside model.image, later passed to
                // bindImageResource on the icon.
                if ((dirtyFlags & 0x320000L) != 0) {
                        // read model.modelHasContent.imageId
                        modelModelImageId = (modelModelHasContent != null) ? modelModelHasContent.imageResId : null;
                        updateRegistration(17, modelModelImageId);


                        if (modelModelImageId != null) {
                            // read model.modelHasContent.imageId.get()
                            modelModelImageIdGet = modelModelImageId.get();
                        }
                }
                // While model.image is non-null, model.title is registered a second time here, so
                // it sits in both slot 6 and slot 18.
                if ((dirtyFlags & 0x340000L) != 0) {
                        // read model.modelHasContent.content
                        modelModelContent = (modelModelHasContent != null) ? model.title : null;
                        updateRegistration(18, modelModelContent);


                        if (modelModelContent != null) {
                            // read model.modelHasContent.content.get(); the value is not bound to any view
                            modelModelContent.get();
                        }
                }
            }
            // Slot 19, bit 0x80000: model.imageHeight, the icon's layout height. It sits outside
            // the image block and does not depend on model.image.
            if ((dirtyFlags & 0x380000L) != 0) {
                        // read model.iconHeight
                        modelIconHeight = (model != null) ? model.imageHeight : null;
                        updateRegistration(19, modelIconHeight);


                        if (modelIconHeight != null) {
                            // read model.iconHeight.get()
                            modelIconHeightGet = modelIconHeight.get();
                        }
            }
        }
        // The write phase uses the same masks as the reads, so a view is touched only when the
        // value feeding it was just read. Writing with an unread local would push its default
        // instead.
        if ((dirtyFlags & 0x300020L) != 0) {

            app.binding2.ViewBindingAdapters.bindVisibility(this.icon, modelModelHasContentHasContentGet);
        }
        // When both this bit and 0x20000 are dirty, as after setModel or invalidateAll,
        // setImageBitmap runs before bindImageResource, so the resource call comes last on the
        // icon. Keep this order in mind when moving either call.
        if ((dirtyFlags & 0x302000L) != 0) {

            this.icon.setImageBitmap(modelModelImageBitmapGet);
        }
        if ((dirtyFlags & 0x320000L) != 0) {

            app.binding2.ViewBindingAdapters.bindImageResource(this.icon, modelModelImageIdGet);
        }
        if ((dirtyFlags & 0x301000L) != 0) {

            // Centring, height and width change the icon's layout, not its image.
            app.binding2.ViewBindingAdapters.bindLayoutCenterVertical(this.icon, modelCenterIconGet);
        }
        if ((dirtyFlags & 0x380000L) != 0) {

            // This adapter takes the value before the view, the reverse of the other adapters
            // here. Height and width come from separate slots, so each can change alone.
            app.binding2.ViewBindingAdapters.bindLayoutHeight(modelIconHeightGet, this.icon);
        }
        if ((dirtyFlags & 0x300080L) != 0) {

            app.binding2.ViewBindingAdapters.bindLayoutWidth(modelIconWidthGet, this.icon);
        }
        if ((dirtyFlags & 0x304000L) != 0) {

            app.binding2.ViewBindingAdapters.bindVisibility(this.secondaryIcon, modelHasSecondaryIconGet);
        }
        // The secondary icon gets its visibility from model.iconEndVisible and its image from
        // model.iconEndRes, each on its own bit.
        if ((dirtyFlags & 0x300004L) != 0) {

            app.binding2.ViewBindingAdapters.bindImageResource(this.secondaryIcon, modelSecondaryTintColorGet);
        }
        // The title's style, text, colour, wrapping and size come from five slots and are written
        // in that order when several are dirty.
        if ((dirtyFlags & 0x300100L) != 0) {

            this.title.setTextStyle(modelTitleLangStyleGet);
        }
        if ((dirtyFlags & 0x300040L) != 0) {

            // Title and subtitle text are plain Strings from the model.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, modelTitleLangGet);
        }
        // setTextColourResource and setTextStyle are SGTextView methods called directly, not
        // through an adapter.
        if ((dirtyFlags & 0x300200L) != 0) {

            this.title.setTextColourResource(modelTitleLangColorGet);
        }
        if ((dirtyFlags & 0x310000L) != 0) {

            this.title.setAllowWrapping(modelAllowWrappingGet);
        }
        // bindOptionalTextSize receives 0 when the model or model.textSize is null.
        if ((dirtyFlags & 0x300002L) != 0) {

            app.binding2.ViewBindingAdapters.bindOptionalTextSize(this.title, modelTitleTextSizeGet);
        }
        // The status icon's visibility and image come from model.toggleVisible and
        // model.toggleImageRes.
        if ((dirtyFlags & 0x300010L) != 0) {

            app.binding2.ViewBindingAdapters.bindVisibility(this.statusIcon, modelHasStatusGet);
        }
        if ((dirtyFlags & 0x300400L) != 0) {

            app.binding2.ViewBindingAdapters.bindImageResource(this.statusIcon, modelStatusTintGet);
        }
        // The subtitle gets the same style, text, colour and size writes as the title, but no
        // wrapping call.
        if ((dirtyFlags & 0x300800L) != 0) {

            this.subtitle.setTextStyle(modelSubtitleLangStyleGet);
        }
        if ((dirtyFlags & 0x300001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, modelSubtitleLangGet);
        }
        if ((dirtyFlags & 0x300008L) != 0) {

            this.subtitle.setTextColourResource(modelSubtitleLangColorGet);
        }
        // Last write of the pass; any bit set meanwhile stays in mDirtyFlags for the next pass.
        if ((dirtyFlags & 0x308000L) != 0) {

            app.binding2.ViewBindingAdapters.bindOptionalTextSize(this.subtitle, modelSubtitleTextSizeGet);
        }
    }
    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): model.subtitleLang
        flag 1 (0x2L): model.titleTextSize
        flag 2 (0x4L): model.secondaryTintColor
        flag 3 (0x8L): model.subtitleLangColor
        flag 4 (0x10L): model.hasStatus
        flag 5 (0x20L): model.modelHasContent.hasContent
        flag 6 (0x40L): model.titleLang
        flag 7 (0x80L): model.iconWidth
        flag 8 (0x100L): model.titleLangStyle
        flag 9 (0x200L): model.titleLangColor
        flag 10 (0x400L): model.statusTint
        flag 11 (0x800L): model.subtitleLangStyle
        flag 12 (0x1000L): model.centerIcon
        flag 13 (0x2000L): model.modelHasContent.imageBitmap
        flag 14 (0x4000L): model.hasSecondaryIcon
        flag 15 (0x8000L): model.subtitleTextSize
        flag 16 (0x10000L): model.allowWrapping
        flag 17 (0x20000L): model.modelHasContent.imageId
        flag 18 (0x40000L): model.modelHasContent.content
        flag 19 (0x80000L): model.iconHeight
        flag 20 (0x100000L): model
        flag 21 (0x200000L): null
    flag mapping end*/
}
