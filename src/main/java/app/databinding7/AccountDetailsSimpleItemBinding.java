/*
 * Keeps the views of an account-details row in step with an AccountDetailsSimpleItemModel.
 * Thirteen observable fields of the model each drive one thing on one of five content views or the
 * root layout: a text, a text type, a colour, an image or a visibility. Setting the model, or a
 * change in any observed field, sets a bit in mDirtyFlags and asks for a rebind. executeBindings
 * later takes and clears those bits under the object lock and refreshes only the views whose
 * inputs changed. Bits 0x1 to 0x1000 stand for the observed fields by local field id 0 to 12,
 * 0x2000 for the model itself and 0x4000 for a full refresh, so every mask below includes 0x6000
 * to fire on those two as well.
 */
package app.databinding7;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.ViewBindingAdapters;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.features.accounts.details.ui.AccountDetailsSimpleItemModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextType;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;
import nz.co.belretro.droidbanking.ui.BNZImageView;
import app.text.TextTypeBindingAdapter;

public final class AccountDetailsSimpleItemBinding extends AccountDetailsItemBinding {

    /**
     * Maps the two container view ids to slots 6 and 7 of the eight-slot array that mapBindings
     * fills. Slots 0 to 5 are the views found by binding tag, which the private constructor casts
     * and untags.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rightContainer, 6);
        sViewsWithIds.put(R.id.leftContainer, 7);
    }

    /**
     * Passes the located views straight to the base class. Unlike the other constructors it clears
     * no tags and does not call invalidateAll, so nothing is bound until a variable is set or a
     * rebind is requested.
     */
    public AccountDetailsSimpleItemBinding(Object bindingComponent, View root, RelativeLayout rootLayout
            , BNZImageView leftImage
            , SGTextView titleText
            , BNZImageView rightImage
            , SGTextView subtitleText
            , SGTextView valueText
            ) {
        super(bindingComponent, root, rootLayout
            , leftImage
            , titleText
            , rightImage
            , subtitleText
            , valueText
            );
    }
    /**
     * Scans the inflated root for eight slots, with sViewsWithIds supplying the two containers.
     * The call resolves to the private constructor because its third argument is the Object[] from
     * mapBindings.
     */
    public AccountDetailsSimpleItemBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    // The views of account_details_simple_item, by slot; those with binding tags have them cleared.
    private AccountDetailsSimpleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is not view order: slot 4 goes in as leftImage, 3 as titleText, 2 as
        // rightImage, 1 as subtitleText and 5 as valueText, with slot 0 as the root
        // RelativeLayout. These casts depend on the numbering of the layout's binding tags.
        this(bindingComponent, root, (RelativeLayout) bindings[0], (BNZImageView) bindings[4], (SGTextView) bindings[3], (BNZImageView) bindings[2], (SGTextView) bindings[1], (SGTextView) bindings[5]);
        // Clears the tag on each slot cast above, so none of those views still carries its binding
        // tag. Slots 6 and 7, the containers found by id, are not touched.
        for (int slot : new int[] {0, 4, 3, 2, 1, 5}) {
            ((View) bindings[slot]).setTag(null);
        }
        // Records this binding on the root view so the library can find the binding again from
        // that view.
        setRootTag(root);
        // Requests the first full bind. Until executeBindings runs, every view keeps the values it
        // was inflated with.
        invalidateAll();
    }
    /**
     * Replaces the flags with 0x4000 rather than OR-ing it in; nothing pending is lost, because
     * every mask in executeBindings contains 0x4000. The next pass therefore re-reads all thirteen
     * fields, re-registers their listeners and rewrites every view.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    /**
     * Looks only at this binding's own dirty bits, read under the same lock that writers use. It
     * is true from construction until the first executeBindings clears them, and again after any
     * later change.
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
     * Accepts only variable id 4, the item model. A value of another type under that id throws
     * ClassCastException at the cast; any other id returns false and leaves the state unchanged.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setSimpleItemModel((AccountDetailsSimpleItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model before flagging 0x2000, so the coming pass reads the new reference. Because
     * every field mask includes 0x2000, a new or null model re-reads all thirteen observables and
     * moves each listener registration onto the new model's fields. notifyPropertyChanged(4) tells
     * callbacks that observe this binding that the variable changed.
     */
    @Override
    public final void setSimpleItemModel(@Nullable AccountDetailsSimpleItemModel simpleItemModel) {
        this.simpleItemModel = simpleItemModel;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * localFieldId is the id that updateRegistration gave each observable in executeBindings; it
     * picks the handler, and each handler sets bit 1 << id. Example: a change to the title field
     * arrives as id 10 and sets 0x400. Unknown ids return false, so no rebind is scheduled.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSimpleItemModelSubtitleType((ObservableField<SGTextType>) object, fieldId);
            case 1 :
                return onChangeSimpleItemModelSubtitle((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeSimpleItemModelValueText((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeSimpleItemModelShowArrow((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeSimpleItemModelTitleTextColor((ObservableField<Integer>) object, fieldId);
            case 5 :
                return onChangeSimpleItemModelIsVisible((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeSimpleItemModelValueTextVisible((ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeSimpleItemModelSubtitleTextColor((ObservableField<Integer>) object, fieldId);
            case 8 :
                return onChangeSimpleItemModelTitleType((ObservableField<SGTextType>) object, fieldId);
            case 9 :
                return onChangeSimpleItemModelArrowRightImage((ObservableInt) object, fieldId);
            case 10 :
                return onChangeSimpleItemModelTitle((ObservableField<String>) object, fieldId);
            case 11 :
                return onChangeSimpleItemModelLeftImage((ObservableInt) object, fieldId);
            case 12 :
                return onChangeSimpleItemModelLeftImageVisible((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-value change that an observable field or primitive sends, counts.
     * Returning true makes the library schedule a rebind. The twelve handlers below follow the
     * same pattern, each with its own bit.
     */
    private boolean onChangeSimpleItemModelSubtitleType(ObservableField<SGTextType> simpleItemModelSubtitleType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSimpleItemModelSubtitle(ObservableField<String> simpleItemModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSimpleItemModelValueText(ObservableField<String> simpleItemModelValueText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSimpleItemModelShowArrow(ObservableBoolean simpleItemModelShowArrow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSimpleItemModelTitleTextColor(ObservableField<Integer> simpleItemModelTitleTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSimpleItemModelIsVisible(ObservableBoolean simpleItemModelIsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSimpleItemModelValueTextVisible(ObservableBoolean simpleItemModelValueTextVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSimpleItemModelSubtitleTextColor(ObservableField<Integer> simpleItemModelSubtitleTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSimpleItemModelTitleType(ObservableField<SGTextType> simpleItemModelTitleType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSimpleItemModelArrowRightImage(ObservableInt simpleItemModelArrowRightImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSimpleItemModelTitle(ObservableField<String> simpleItemModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSimpleItemModelLeftImage(ObservableInt simpleItemModelLeftImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSimpleItemModelLeftImageVisible(ObservableBoolean simpleItemModelLeftImageVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads everything first and then writes views, each step gated by its own mask. Example: only
     * the subtitle field changed, so dirtyFlags is 0x2. The 0x6002 section reads model.subtitle
     * and its value, every other section is skipped, and only subtitleText gets new text.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step. A change that arrives while views are
        // being written then sets a fresh bit and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These are the values written when the model or a field is null: no text, false for every
        // visibility, 0 for colours and image ids, and a null text type.
        int simpleItemModelTitleTextColorGet = 0;
        String simpleItemModelTitleGet = null;
        boolean simpleItemModelIsVisibleGet = false;
        boolean simpleItemModelValueTextVisibleGet = false;
        int simpleItemModelSubtitleTextColorGet = 0;
        SGTextType simpleItemModelTitleTypeGet = null;
        boolean simpleItemModelShowArrowGet = false;
        SGTextType simpleItemModelSubtitleTypeGet = null;
        int simpleItemModelArrowRightImageGet = 0;
        String simpleItemModelSubtitleGet = null;
        String simpleItemModelValueTextGet = null;
        // Reads the model field once, so the whole pass works on a single reference even if
        // setSimpleItemModel runs meanwhile.
        AccountDetailsSimpleItemModel simpleItemModel = this.simpleItemModel;
        int simpleItemModelLeftImageGet = 0;
        boolean simpleItemModelLeftImageVisibleGet = false;
        ObservableField<Integer> simpleItemModelTitleTextColor = null;
        ObservableBoolean        simpleItemModelIsVisible = null;
        ObservableBoolean        simpleItemModelValueTextVisible = null;
        ObservableField<Integer> simpleItemModelSubtitleTextColor = null;
        ObservableField<SGTextType> simpleItemModelTitleType = null;
        ObservableBoolean        simpleItemModelShowArrow = null;
        ObservableField<SGTextType> simpleItemModelSubtitleType = null;
        ObservableInt            simpleItemModelArrowRightImage = null;
        ObservableField<String>  simpleItemModelSubtitle = null;
        ObservableField<String>  simpleItemModelValueText = null;
        ObservableInt            simpleItemModelLeftImage = null;
        ObservableBoolean        simpleItemModelLeftImageVisible = null;
        ObservableField<String>  simpleItemModelTitle = null;

        // 0x7fff covers all fifteen bits, so the reads are skipped only when nothing is dirty.
        if ((dirtyFlags & 0x7fffL) != 0) {


            // Each section works the same way. It reads the observable from the model (null when
            // there is no model), registers it under its local id even when null, and then reads
            // its current value. Registering a null or different observable drops the listener on
            // the one held before, so a replaced field stops triggering rebinds.
            if ((dirtyFlags & 0x6001L) != 0) {
                        if (simpleItemModel != null) {
                            // read simpleItemModel.subtitleType
                            simpleItemModelSubtitleType = simpleItemModel.subtitleType;
                        }
                        updateRegistration(0, simpleItemModelSubtitleType);


                        if (simpleItemModelSubtitleType != null) {
                            // read simpleItemModel.subtitleType.get()
                            simpleItemModelSubtitleTypeGet = simpleItemModelSubtitleType.get();
                        }
            }
            if ((dirtyFlags & 0x6002L) != 0) {
                        if (simpleItemModel != null) {
                            // read simpleItemModel.subtitle
                            simpleItemModelSubtitle = simpleItemModel.subtitle;
                        }
                        updateRegistration(1, simpleItemModelSubtitle);


                        if (simpleItemModelSubtitle != null) {
                            // read simpleItemModel.subtitle.get()
                            simpleItemModelSubtitleGet = simpleItemModelSubtitle.get();
                        }
            }
            if ((dirtyFlags & 0x6004L) != 0) {
                        if (simpleItemModel != null) {
                            // read simpleItemModel.valueText
                            simpleItemModelValueText = simpleItemModel.value;
                        }
                        updateRegistration(2, simpleItemModelValueText);


                        if (simpleItemModelValueText != null) {
                            // read simpleItemModel.valueText.get()
                            simpleItemModelValueTextGet = simpleItemModelValueText.get();
                        }
            }
            if ((dirtyFlags & 0x6008L) != 0) {
                        if (simpleItemModel != null) {
                            // read simpleItemModel.showArrow
                            simpleItemModelShowArrow = simpleItemModel.showArrow;
                        }
                        updateRegistration(3, simpleItemModelShowArrow);


                        if (simpleItemModelShowArrow != null) {
                            // read simpleItemModel.showArrow.get()
                            simpleItemModelShowArrowGet = simpleItemModelShowArrow.get();
                        }
            }
            if ((dirtyFlags & 0x6010L) != 0) {
                        if (simpleItemModel != null) {
                            // read simpleItemModel.titleTextColor
                            simpleItemModelTitleTextColor = simpleItemModel.titleTextColor;
                        }
                        // Colour fields hold Integer. safeUnbox turns a missing field or a null
                        // value into 0 instead of throwing on unboxing.
                        updateRegistration(4, simpleItemModelTitleTextColor);


                        // read simpleItemModel.titleTextColor.get()
                        simpleItemModelTitleTextColorGet = ViewDataBinding.safeUnbox(simpleItemModelTitleTextColor != null ? simpleItemModelTitleTextColor.get() : null);
            }
            if ((dirtyFlags & 0x6020L) != 0) {
                        if (simpleItemModel != null) {
                            // read simpleItemModel.isVisible
                            simpleItemModelIsVisible = simpleItemModel.visible;
                        }
                        updateRegistration(5, simpleItemModelIsVisible);


                        if (simpleItemModelIsVisible != null) {
                            // read simpleItemModel.isVisible.get()
                            simpleItemModelIsVisibleGet = simpleItemModelIsVisible.get();
                        }
            }
            if ((dirtyFlags & 0x6040L) != 0) {
                        if (simpleItemModel != null) {
                            // read simpleItemModel.valueTextVisible
                            simpleItemModelValueTextVisible = simpleItemModel.valueTextVisible;
                        }
                        updateRegistration(6, simpleItemModelValueTextVisible);


                        if (simpleItemModelValueTextVisible != null) {
                            // read simpleItemModel.valueTextVisible.get()
                            simpleItemModelValueTextVisibleGet = simpleItemModelValueTextVisible.get();
                        }
            }
            if ((dirtyFlags & 0x6080L) != 0) {
                        if (simpleItemModel != null) {
                            // read simpleItemModel.subtitleTextColor
                            simpleItemModelSubtitleTextColor = simpleItemModel.subtitleTextColor;
                        }
                        updateRegistration(7, simpleItemModelSubtitleTextColor);


                        // read simpleItemModel.subtitleTextColor.get()
                        simpleItemModelSubtitleTextColorGet = ViewDataBinding.safeUnbox(simpleItemModelSubtitleTextColor != null ? simpleItemModelSubtitleTextColor.get() : null);
            }
            if ((dirtyFlags & 0x6100L) != 0) {
                        if (simpleItemModel != null) {
                            // read simpleItemModel.titleType
                            simpleItemModelTitleType = simpleItemModel.titleType;
                        }
                        updateRegistration(8, simpleItemModelTitleType);


                        if (simpleItemModelTitleType != null) {
                            // read simpleItemModel.titleType.get()
                            simpleItemModelTitleTypeGet = simpleItemModelTitleType.get();
                        }
            }
            if ((dirtyFlags & 0x6200L) != 0) {
                        if (simpleItemModel != null) {
                            // read simpleItemModel.arrowRightImage
                            simpleItemModelArrowRightImage = simpleItemModel.arrowRightImage;
                        }
                        updateRegistration(9, simpleItemModelArrowRightImage);


                        if (simpleItemModelArrowRightImage != null) {
                            // read simpleItemModel.arrowRightImage.get()
                            simpleItemModelArrowRightImageGet = simpleItemModelArrowRightImage.get();
                        }
            }
            if ((dirtyFlags & 0x6400L) != 0) {
                        if (simpleItemModel != null) {
                            // read simpleItemModel.title
                            simpleItemModelTitle = simpleItemModel.title;
                        }
                        updateRegistration(10, simpleItemModelTitle);


                        if (simpleItemModelTitle != null) {
                            // read simpleItemModel.title.get()
                            simpleItemModelTitleGet = simpleItemModelTitle.get();
                        }
            }
            if ((dirtyFlags & 0x6800L) != 0) {
                        if (simpleItemModel != null) {
                            // read simpleItemModel.leftImage
                            simpleItemModelLeftImage = simpleItemModel.iconResId;
                        }
                        updateRegistration(11, simpleItemModelLeftImage);


                        if (simpleItemModelLeftImage != null) {
                            // read simpleItemModel.leftImage.get()
                            simpleItemModelLeftImageGet = simpleItemModelLeftImage.get();
                        }
            }
            // 0x7000 is leftImageVisible's bit 0x1000 plus the model and full-refresh bits.
            if ((dirtyFlags & 0x7000L) != 0) {
                        if (simpleItemModel != null) {
                            // read simpleItemModel.leftImageVisible
                            simpleItemModelLeftImageVisible = simpleItemModel.leftImageVisible;
                        }
                        updateRegistration(12, simpleItemModelLeftImageVisible);


                        if (simpleItemModelLeftImageVisible != null) {
                            // read simpleItemModel.leftImageVisible.get()
                            simpleItemModelLeftImageVisibleGet = simpleItemModelLeftImageVisible.get();
                        }
            }
        }
        // View writes start here. Each write uses the same mask as the read that produced its
        // value, so a view is written only in a pass that actually read its input; the others keep
        // what they show.
        if ((dirtyFlags & 0x6020L) != 0) {

            // The whole row's root layout follows the model's visible field. A null model or field
            // passes false.
            ViewBindingAdapters.setVisible(this.rootLayout, simpleItemModelIsVisibleGet);
        }
        if ((dirtyFlags & 0x7000L) != 0) {

            ViewBindingAdapters.setVisible(this.leftImage, simpleItemModelLeftImageVisibleGet);
        }



        // The icon's drawable and its visibility sit under separate bits (0x800 and 0x1000), so
        // changing one does not rewrite the other.
        if ((dirtyFlags & 0x6800L) != 0) {

            this.leftImage.setImageResource(simpleItemModelLeftImageGet);
        }

        if ((dirtyFlags & 0x6400L) != 0) {

            // Title text, text type and colour each have their own bit. A change to only the
            // colour, for example 0x10, reapplies the colour without resetting the text or type.
            TextViewBindingAdapter.setText(this.titleText, simpleItemModelTitleGet);
        }
        if ((dirtyFlags & 0x6100L) != 0) {

            TextTypeBindingAdapter.bindTextType(this.titleText, simpleItemModelTitleTypeGet);
        }
        if ((dirtyFlags & 0x6010L) != 0) {

            // The colour value goes in as a resource id; a missing colour field arrives here as 0
            // through safeUnbox.
            this.titleText.setTextColourResource(simpleItemModelTitleTextColorGet);
        }

        if ((dirtyFlags & 0x6008L) != 0) {

            // The right image's visibility comes from showArrow and its drawable from
            // arrowRightImage, under bits 0x8 and 0x200.
            ViewBindingAdapters.setVisible(this.rightImage, simpleItemModelShowArrowGet);
        }
        if ((dirtyFlags & 0x6200L) != 0) {

            this.rightImage.setImageResource(simpleItemModelArrowRightImageGet);
        }

        if ((dirtyFlags & 0x6002L) != 0) {

            // The subtitle follows the same text, type and colour scheme as the title, using bits
            // 0x2, 0x1 and 0x80.
            TextViewBindingAdapter.setText(this.subtitleText, simpleItemModelSubtitleGet);
        }
        if ((dirtyFlags & 0x6001L) != 0) {

            TextTypeBindingAdapter.bindTextType(this.subtitleText, simpleItemModelSubtitleTypeGet);
        }
        if ((dirtyFlags & 0x6080L) != 0) {

            this.subtitleText.setTextColourResource(simpleItemModelSubtitleTextColorGet);
        }

        if ((dirtyFlags & 0x6004L) != 0) {

            // The value text shows whatever string the model's value field holds, or nothing when
            // that field is null.
            TextViewBindingAdapter.setText(this.valueText, simpleItemModelValueTextGet);
        }
        if ((dirtyFlags & 0x6040L) != 0) {

            // The value text's visibility is driven separately by valueTextVisible (bit 0x40), so
            // hiding it leaves its text in place.
            ViewBindingAdapters.setVisible(this.valueText, simpleItemModelValueTextVisibleGet);
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
