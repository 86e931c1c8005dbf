/*
 * Keeps an account list cell's views in step with its model. setModel, or a change in one of the
 * model's observable fields, sets a bit in dirtyFlags and asks for a rebind. executeBindings later
 * takes and clears those bits. It reads only the model values whose bits are set and writes them
 * to the title and subtitle text, the image, the left, right and status icons and the progress
 * bar. Observables read during binding are registered under slots 0 to 9, and onFieldChange maps
 * slot n back to bit 1 << n. Bit 0x400 marks a new model and 0x800 a full invalidate; every update
 * mask includes both, so either one refreshes every view.
 */
package app.databinding5;

import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.binding2.ContentStateModel;
import app.binding2.ViewBindingAdapters;
import nz.co.belretro.droidbanking.R;

public final class AccountCellBinding extends AccountListCellBinding  {

    /**
     * Maps view ids that carry no binding tag to their slot in the array that mapBindings fills:
     * image goes to slot 8, textContainer to 9 and nameContainer to 10, the last of the 11 slots
     * the constructor asks for.
     */
    @Nullable
    public static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();

    static {
        viewIds.put(R.id.image, 8);
        viewIds.put(R.id.textContainer, 9);
        viewIds.put(R.id.nameContainer, 10);
    }
    /**
     * Set from slot 1 in the constructor; executeBindings writes the content-state bitmap, the
     * content-state image resource and the imageVisible flag to it.
     */
    @NonNull
    public final android.widget.ImageView image;
    /**
     * Set from slot 2; only its visibility is bound, from leftIconVisible.
     */
    @NonNull
    public final android.widget.ImageView leftIcon;
    /**
     * Set from slot 3; its visibility comes from rightIconVisible and its background resource from
     * rightIconBackground.
     */
    @NonNull
    public final android.widget.ImageView rightIcon;
    /**
     * Set from slot 4; its image resource comes from statusIconRes.
     */
    @NonNull
    public final android.widget.ImageView statusIcon;

    /**
     * Lets mapBindings walk the view tree under root into an array of 11 slots, then hands that
     * array to the private constructor, which takes each view out by its slot index.
     */
    public AccountCellBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, viewIds));
    }
    private AccountCellBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Slots 7, 5, 10 and 6 go to the parent as title text, subtitle text, name container and
        // progress bar. The parent constructor runs before any field of this class is assigned.
        super(bindingComponent, root
            , (nz.co.belretro.droidbanking.styleguide.text.SGTextView) bindings[7]
            , (nz.co.belretro.droidbanking.styleguide.text.SGTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            , (nz.co.belretro.droidbanking.styleguide.cells.progressbar.ui.SGProgressBarCell) bindings[6]
            );
        // The views have already been found by slot, so their tags are cleared here; bindings[0]
        // is the root LinearLayout.
        this.titleText.setTag(null);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.image = (android.widget.ImageView) bindings[1];
        this.image.setTag(null);
        this.leftIcon = (android.widget.ImageView) bindings[2];
        this.leftIcon.setTag(null);
        this.rightIcon = (android.widget.ImageView) bindings[3];
        this.rightIcon.setTag(null);
        this.statusIcon = (android.widget.ImageView) bindings[4];
        this.statusIcon.setTag(null);
        this.subtitleText.setTag(null);
        this.progressBar.setTag(null);
        // Attaches this binding to root so it can be found again from the view.
        setRootTag(root);
        // Sets only the full-invalidate bit. This replaces the -1 start value of dirtyFlags, and
        // the first executeBindings pass then writes every view.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, so any earlier bits are dropped. 0x800 alone is enough because each
     * update mask in executeBindings contains it.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x800L;
        }
        requestRebind();
    }

    /**
     * Any set bit, including the -1 start value, means executeBindings still has work to do.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 4 is accepted. Any other id returns false so the caller can tell the value
     * was not taken, and the value is ignored. A non-null object of another type passed for id 4
     * fails the cast with ClassCastException.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the binding variable id of the model
        if (4 == variableId) {
            setModel((nz.co.belretro.droidbanking.styleguide.cells.account.logic.SGAccountListCellModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model before raising bit 0x400, so the next executeBindings reads the new model.
     * A null model is allowed: executeBindings then writes its defaults of false flags, null text
     * and bitmap, and resource id 0.
     */
    @Override
    public final void setModel(@Nullable nz.co.belretro.droidbanking.styleguide.cells.account.logic.SGAccountListCellModel model) {
        this.model = model;
        synchronized(this) {
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Called with the slot an observable was registered under in executeBindings. Each handler
     * sets bit 1 << slot; for example, slot 5 (title) sets 0x20. A true result reports that a
     * rebind is needed, and an unknown slot returns false.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelLeftIconVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeModelRightIconVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeModelContentStateImageBitmap((androidx.databinding.ObservableField<Bitmap>) object, fieldId);
            case 3 :
                return onChangeModelRightIconBackground((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeModelSubtitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeModelImageVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeModelContentStateImageRes((androidx.databinding.ObservableInt) object, fieldId);
            case 8 :
                return onChangeModelStatusIconRes((androidx.databinding.ObservableInt) object, fieldId);
            case 9 :
                return onChangeModelProgressVisible((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    // field id 0 means the whole observable changed
    private boolean onChangeModelLeftIconVisible(androidx.databinding.ObservableBoolean ModelLeftIconVisible, int fieldId) {
        // Only fieldId 0, a change of the whole observable, marks bit 0x1. Any other field id
        // returns false and leaves the views untouched; every handler below follows this pattern
        // with its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelRightIconVisible(androidx.databinding.ObservableBoolean ModelRightIconVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelContentStateImageBitmap(androidx.databinding.ObservableField<Bitmap> ModelContentStateImageBitmap, int fieldId) {
        // Bit 0x4 is tested in the nested content-state block of executeBindings, inside the outer
        // 0xc84 check.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelRightIconBackground(androidx.databinding.ObservableInt ModelRightIconBackground, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSubtitle(androidx.databinding.ObservableField<java.lang.String> ModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTitle(androidx.databinding.ObservableField<java.lang.String> ModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelImageVisible(androidx.databinding.ObservableBoolean ModelImageVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelContentStateImageRes(androidx.databinding.ObservableInt ModelContentStateImageRes, int fieldId) {
        // Bit 0x80 feeds the image resource write, which shares the image view with the bitmap and
        // visibility writes.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelStatusIconRes(androidx.databinding.ObservableInt ModelStatusIconRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelProgressVisible(androidx.databinding.ObservableBoolean ModelProgressVisible, int fieldId) {
        // Bit 0x200 drives only the progress bar's visibility; the progress bar's own model
        // follows the model and invalidate bits alone.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two phases. First it reads from the model only the values whose masks match and
     * registers each observable it touches; then it writes only the matching views. For example,
     * if only the title changed, dirtyFlags is 0x20. Then 0x20 & 0xc20 is non-zero, so the title
     * is read and titleText is set, while 0x20 & 0xc01 and every other mask give zero and those
     * views are skipped.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // These defaults are what reach the views when the model or one of its observables is
        // null.
        boolean modelLeftIconVisible = false;
        boolean modelRightIconVisible = false;
        android.graphics.Bitmap modelContentStateImageBitmap = null;
        int modelRightIconBackground = 0;
        java.lang.String modelSubtitle = null;
        java.lang.String modelTitle = null;
        boolean modelImageVisible = false;
        int modelContentStateImageRes = 0;
        nz.co.belretro.droidbanking.styleguide.cells.progressbar.model.SGProgressBarCellModel modelProgressBarModel = null;
        // Read once into a local. A setModel call during this pass affects only the next pass,
        // which its bit 0x400 schedules.
        nz.co.belretro.droidbanking.styleguide.cells.account.logic.SGAccountCellModel model = this.model;
        boolean modelProgressVisible = false;
        ContentStateModel androidDatabindingViewDatabindingBaseObservableFieldModelContentStateContentStateModel = null;
        androidx.databinding.ObservableBoolean modelLeftIconVisible1 = null;
        int modelStatusIconRes = 0;
        androidx.databinding.ObservableBoolean modelRightIconVisible1 = null;
        androidx.databinding.ObservableField<android.graphics.Bitmap> modelContentStateImageBitmap1 = null;
        androidx.databinding.ObservableInt modelRightIconBackground1 = null;
        androidx.databinding.ObservableField<java.lang.String> modelSubtitle1 = null;
        androidx.databinding.ObservableField<java.lang.String> modelTitle1 = null;
        androidx.databinding.ObservableBoolean modelImageVisible1 = null;
        androidx.databinding.ObservableInt modelContentStateImageRes1 = null;
        androidx.databinding.ObservableInt modelStatusIconRes1 = null;
        androidx.databinding.ObservableBoolean modelProgressVisible1 = null;

        // Takes and clears the bits under the lock. A change reported while views are being
        // written then sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // 0xfff covers all twelve bits from 0x1 to 0x800; with none set, every read is skipped.
        if ((dirtyFlags & 0xfffL) != 0) {


                // 0xc01 is bit 0x1 plus the model bit 0x400 and the invalidate bit 0x800; each
                // read block below uses its own bit joined with those two.
                if ((dirtyFlags & 0xc01L) != 0) {

                        if (model != null) {
                            // read model.leftIconVisible
                            modelLeftIconVisible1 = model.leftIconVisible;
                        }
                        // Called even when the observable is null, so slot 0 drops its listener on
                        // an observable from an earlier model and listens to the current one
                        // instead.
                        updateRegistration(0, modelLeftIconVisible1);

                        if (modelLeftIconVisible1 != null) {
                            // read model.leftIconVisible.get()
                            modelLeftIconVisible = modelLeftIconVisible1.get();
                        }
                }
                if ((dirtyFlags & 0xc02L) != 0) {

                        if (model != null) {
                            // read model.rightIconVisible
                            modelRightIconVisible1 = model.rightIconVisible;
                        }
                        updateRegistration(1, modelRightIconVisible1);

                        if (modelRightIconVisible1 != null) {
                            // read model.rightIconVisible.get()
                            modelRightIconVisible = modelRightIconVisible1.get();
                        }
                }
                if ((dirtyFlags & 0xc08L) != 0) {

                        if (model != null) {
                            // read model.rightIconBackground
                            modelRightIconBackground1 = model.rightIconBackground;
                        }
                        updateRegistration(3, modelRightIconBackground1);

                        if (modelRightIconBackground1 != null) {
                            // read model.rightIconBackground.get()
                            modelRightIconBackground = modelRightIconBackground1.get();
                        }
                }

                // progressBar is a plain field and is never registered, so a new value in it is
                // picked up only when the model is set again or everything is invalidated.
                if ((dirtyFlags & 0xc00L) != 0) {

                        if (model != null) {
                            // read model.progressBar
                            modelProgressBarModel = model.progressBar;
                        }
                }
                if ((dirtyFlags & 0xc10L) != 0) {

                        if (model != null) {
                            // read model.subtitle
                            modelSubtitle1 = model.subtitle;
                        }
                        updateRegistration(4, modelSubtitle1);

                        if (modelSubtitle1 != null) {
                            // read model.subtitle.get()
                            modelSubtitle = modelSubtitle1.get();
                        }
                }
                if ((dirtyFlags & 0xc20L) != 0) {

                        if (model != null) {
                            // read model.title
                            modelTitle1 = model.title;
                        }
                        updateRegistration(5, modelTitle1);

                        if (modelTitle1 != null) {
                            // read model.title.get()
                            modelTitle = modelTitle1.get();
                        }
                }
                if ((dirtyFlags & 0xc40L) != 0) {

                        if (model != null) {
                            // read model.imageVisible
                            modelImageVisible1 = model.imageVisible;
                        }
                        updateRegistration(6, modelImageVisible1);

                        if (modelImageVisible1 != null) {
                            // read model.imageVisible.get()
                            modelImageVisible = modelImageVisible1.get();
                        }
                }


                // 0xc84 joins the bitmap bit 0x4 and the image resource bit 0x80 with the model
                // and invalidate bits. contentState is read once here and shared by both inner
                // blocks. It is not registered itself, so a new contentState object is seen only
                // on a model change or full invalidate.
                if ((dirtyFlags & 0xc84L) != 0) {

                        if (model != null) {
                            // read model.contentState
                            androidDatabindingViewDatabindingBaseObservableFieldModelContentStateContentStateModel = model.contentState;
                        }
                        if ((dirtyFlags & 0xc04L) != 0) {

                                if (androidDatabindingViewDatabindingBaseObservableFieldModelContentStateContentStateModel != null) {
                                    // read model.contentState.imageBitmap
                                    modelContentStateImageBitmap1 = androidDatabindingViewDatabindingBaseObservableFieldModelContentStateContentStateModel.image;
                                }
                                // Slot 2 listens to the image field reached through contentState,
                                // not to contentState itself.
                                updateRegistration(2, modelContentStateImageBitmap1);

                                if (modelContentStateImageBitmap1 != null) {
                                    // read model.contentState.imageBitmap.get()
                                    modelContentStateImageBitmap = modelContentStateImageBitmap1.get();
                                }
                        }
                        if ((dirtyFlags & 0xc80L) != 0) {

                                if (androidDatabindingViewDatabindingBaseObservableFieldModelContentStateContentStateModel != null) {
                                    // read model.contentState.imageRes
                                    modelContentStateImageRes1 = androidDatabindingViewDatabindingBaseObservableFieldModelContentStateContentStateModel.imageRes;
                                }
                                updateRegistration(7, modelContentStateImageRes1);

                                if (modelContentStateImageRes1 != null) {
                                    // read model.contentState.imageRes.get()
                                    modelContentStateImageRes = modelContentStateImageRes1.get();
                                }
                        }
                }
                // 0xd00 is the status icon bit 0x100 plus the model and invalidate bits.
                if ((dirtyFlags & 0xd00L) != 0) {

                        if (model != null) {
                            // read model.statusIconRes
                            modelStatusIconRes1 = model.statusIconRes;
                        }
                        updateRegistration(8, modelStatusIconRes1);

                        if (modelStatusIconRes1 != null) {
                            // read model.statusIconRes.get()
                            modelStatusIconRes = modelStatusIconRes1.get();
                        }
                }
                // 0xe00 is the progress visibility bit 0x200 plus the model and invalidate bits.
                if ((dirtyFlags & 0xe00L) != 0) {

                        if (model != null) {
                            // read model.progressVisible
                            modelProgressVisible1 = model.progressVisible;
                        }
                        updateRegistration(9, modelProgressVisible1);

                        if (modelProgressVisible1 != null) {
                            // read model.progressVisible.get()
                            modelProgressVisible = modelProgressVisible1.get();
                        }
                }
        }
        // Each view write uses the same mask as the read that feeds it, so a view is written only
        // in a pass where its value was just read.
        if ((dirtyFlags & 0xc20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, modelTitle);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            // This write comes before the image resource binding, so when bits 0x4 and 0x80 are
            // both set in one pass, the resource call is the later of the two.
            this.image.setImageBitmap(modelContentStateImageBitmap);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            ViewBindingAdapters.setVisibility(this.image, modelImageVisible);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            ViewBindingAdapters.bindImageResource(this.image, modelContentStateImageRes);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            ViewBindingAdapters.setVisibility(this.leftIcon, modelLeftIconVisible);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            ViewBindingAdapters.setVisibility(this.rightIcon, modelRightIconVisible);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            // With the default of 0, when the model or its observable is null,
            // setBackgroundResource removes the background.
            this.rightIcon.setBackgroundResource(modelRightIconBackground);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            this.statusIcon.setImageResource(modelStatusIconRes);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, modelSubtitle);
        }
        if ((dirtyFlags & 0xe00L) != 0) {

            ViewBindingAdapters.setVisibility(this.progressBar, modelProgressVisible);
        }
        // Hands the progress bar cell its own model. This runs only on a model change or full
        // invalidate, matching the unregistered read above.
        if ((dirtyFlags & 0xc00L) != 0) {

            this.progressBar.setModel(modelProgressBarModel);
        }
    }
    // dirty flag
    public  long dirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): model.leftIconVisible
        flag 1 (0x2L): model.rightIconVisible
        flag 2 (0x4L): model.contentState.imageBitmap
        flag 3 (0x8L): model.rightIconBackground
        flag 4 (0x10L): model.subtitle
        flag 5 (0x20L): model.title
        flag 6 (0x40L): model.imageVisible
        flag 7 (0x80L): model.contentState.imageRes
        flag 8 (0x100L): model.statusIconRes
        flag 9 (0x200L): model.progressVisible
        flag 10 (0x400L): model
        flag 11 (0x800L): null
    flag mapping end*/
}
