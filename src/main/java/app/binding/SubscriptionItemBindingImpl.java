/*
 * Binds a subscription item model to one row made of two icons, a title and a subtitle. Six
 * observable model fields (the email and SMS flags, the toggle count and image, the title and the
 * description) each get their own slot and dirty bit, 0x1 through 0x20, with 0x40 for a new model
 * and 0x80 for a full refresh. setModel and the field callbacks set bits and request a rebind.
 * executeBindings takes the bits, rereads only the fields whose own bit, the model bit or the
 * refresh bit is set, moves observers onto what it read and pushes the values to the views.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.binding2.ContentStateModel;
import app.binding2.ViewBindingAdapters;
import nz.co.belretro.droidbanking.notifications.R;
import nz.co.belretro.droidbanking.notifications.digitalmessage.settings.logic.DigitalMessageSubscriptionItemModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class SubscriptionItemBindingImpl extends SubscriptionItemBinding {
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Maps the cellContainer view into slot 5 by its view id rather than by a binding tag.
        sViewsWithIds.put(R.id.cellContainer, 5);
    }
    @NonNull
    public final SGTextView subtitle;
    public SubscriptionItemBindingImpl(
        @NonNull android.view.View root
        , @Nullable androidx.databinding.DataBindingComponent bindingComponent
    ) {
        // Six slots are mapped: slots 0 to 4 come from binding tags and slot 5 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private SubscriptionItemBindingImpl(
        androidx.databinding.DataBindingComponent bindingComponent
        , android.view.View root
        , @NonNull Object[] bindings
    ) {
        // Slots 2, 1 and 3 go to the base constructor as the two image views and the title text
        // view; the subtitle at slot 4 is held here.
        super(
            bindingComponent, root
            , (ImageView) bindings[2]
            , (ImageView) bindings[1]
            , (SGTextView) bindings[3]
        );
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.subtitle = (SGTextView) bindings[4];
        this.subtitle.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The constructor's call overwrites the all-ones starting value with 0x80. Every
                // mask tested in executeBindings includes 0x80, so the first pass reads and binds
                // every field.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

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
        // Only variable id 4 is accepted; other ids return false, and a value that is not the
        // subscription item model fails the cast.
        if (4 == variableId) {
            setModel((DigitalMessageSubscriptionItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setModel(@Nullable DigitalMessageSubscriptionItemModel model) {
        // The model is stored before its bit is set under the lock; 0x40 is in every mask, so a
        // new model rereads all six fields.
        this.model = model;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot number matches the updateRegistration call for one field, so slot n sets bit 1
        // << n; for example, a change in slot 3 sets 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeModelIsEmailEnabled((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeModelIsSmsEnabled((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeModelTogglesCount((ObservableInt) object, fieldId);
            case 3 :
                return onChangeModelTogglesImage((ObservableField<android.graphics.Bitmap>) object, fieldId);
            case 4 :
                return onChangeModelTitle((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeModelDescription((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelIsEmailEnabled(ObservableBoolean ModelIsEmailEnabled, int fieldId) {
        // The six handlers below react only to field id 0, set their own bit and return true so
        // the base binding schedules a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsSmsEnabled(ObservableBoolean ModelIsSmsEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTogglesCount(ObservableInt ModelTogglesCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTogglesImage(ObservableField<android.graphics.Bitmap> ModelTogglesImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTitle(ObservableField<String> ModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDescription(ObservableField<String> ModelDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Bits are copied and cleared under the lock, so a change made while the views are
            // updated starts another pass.
            mDirtyFlags = 0;
        }
        java.lang.String modelTitleGet = null;
        android.graphics.Bitmap modelTogglesImageGet = null;
        java.lang.String modelDescriptionGet = null;
        androidx.databinding.ObservableBoolean modelIsSmsEnabled = null;
        int modelTogglesCountGet = 0;
        androidx.databinding.ObservableInt modelTogglesCount = null;
        androidx.databinding.ObservableField<android.graphics.Bitmap> modelTogglesImage = null;
        androidx.databinding.ObservableField<java.lang.String> modelTitle = null;
        androidx.databinding.ObservableBoolean modelIsEmailEnabled = null;
        nz.co.belretro.droidbanking.notifications.digitalmessage.settings.logic.DigitalMessageSubscriptionItemModel model = this.model;
        androidx.databinding.ObservableField<java.lang.String> modelDescription = null;
        boolean modelIsEmailEnabledGet = false;
        boolean modelIsSmsEnabledGet = false;
        ContentStateModel modelToggles = null;

        // With a null model every read below is skipped, leaving null text, a null bitmap, false
        // flags and a count of 0.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 is the email bit plus the model and refresh bits, so unrelated field changes
            // leave the email read and the leftIcon binding alone.
            if ((dirtyFlags & 0xc1L) != 0) {
                        if (model != null) {
                            // read model.isEmailEnabled
                            modelIsEmailEnabled = model.isEmailEnabled;
                        }
                        // Registering the field just read, or null, moves the slot 0 observer away
                        // from the previous model's flag.
                        updateRegistration(0, modelIsEmailEnabled);


                        if (modelIsEmailEnabled != null) {
                            // read model.isEmailEnabled.get()
                            modelIsEmailEnabledGet = modelIsEmailEnabled.get();
                        }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                        if (model != null) {
                            // read model.isSmsEnabled
                            modelIsSmsEnabled = model.isSmsEnabled;
                        }
                        updateRegistration(1, modelIsSmsEnabled);


                        if (modelIsSmsEnabled != null) {
                            // read model.isSmsEnabled.get()
                            modelIsSmsEnabledGet = modelIsSmsEnabled.get();
                        }
            }
            // 0xcc holds the count, image, model and refresh bits; model.toggles is read as a
            // plain field and is not itself registered, only its count and image are.
            if ((dirtyFlags & 0xccL) != 0) {


                        if (model != null) {
                            // read model.toggles
                            modelToggles = model.toggles;
                        }


                // 0xc4 limits the count read to count, model or refresh changes; an image-only
                // change (0x8) skips it.
                if ((dirtyFlags & 0xc4L) != 0) {

                            if (modelToggles != null) {
                                // read model.toggles.count
                                modelTogglesCount = modelToggles.count;
                            }
                            updateRegistration(2, modelTogglesCount);


                            if (modelTogglesCount != null) {
                                // read model.toggles.count.get()
                                modelTogglesCountGet = modelTogglesCount.get();
                            }
                }
                // 0xc8 limits the image read; for example, a count-only change (0x4) gives 0x4 &
                // 0xc8 = 0, so the bitmap is neither reread nor reset.
                if ((dirtyFlags & 0xc8L) != 0) {

                            if (modelToggles != null) {
                                // read model.toggles.image
                                modelTogglesImage = modelToggles.image;
                            }
                            updateRegistration(3, modelTogglesImage);


                            if (modelTogglesImage != null) {
                                // read model.toggles.image.get()
                                modelTogglesImageGet = modelTogglesImage.get();
                            }
                }
            }
            // 0xd0 is the title bit with the model and refresh bits, so the title is reread only
            // when it or the model changes.
            if ((dirtyFlags & 0xd0L) != 0) {


                        if (model != null) {
                            // read model.title
                            modelTitle = model.title;
                        }
                        updateRegistration(4, modelTitle);


                        if (modelTitle != null) {
                            // read model.title.get()
                            modelTitleGet = modelTitle.get();
                        }
            }
            // A description change sets 0x20; 0x20 & 0xe0 is nonzero while 0x20 & 0xcc and 0x20 &
            // 0xd0 are 0, so only the subtitle is reread and rebound.
            if ((dirtyFlags & 0xe0L) != 0) {


                        if (model != null) {
                            // read model.description
                            modelDescription = model.description;
                        }
                        updateRegistration(5, modelDescription);


                        if (modelDescription != null) {
                            // read model.description.get()
                            modelDescriptionGet = modelDescription.get();
                        }
            }
        }
        // Each view update below uses the same mask as the read that feeds it, so a value left at
        // its default because its block was skipped is never written.
        if ((dirtyFlags & 0xc1L) != 0) {

            ViewBindingAdapters.bindVisibility(this.leftIcon, modelIsEmailEnabledGet);
        }
        // When both the image and count bits apply, as after setModel, the bitmap is set first and
        // bindImageResource then runs on the same view.
        if ((dirtyFlags & 0xc8L) != 0) {

            this.rightIcon.setImageBitmap(modelTogglesImageGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            ViewBindingAdapters.bindImageResource(this.rightIcon, modelTogglesCountGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, modelDescriptionGet);
        }
        // The title text and the vertical centring both go to titleView, but under different
        // masks, so each can change without redoing the other.
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, modelTitleGet);
        }
        // The SMS flag, or false when the model or field is null, drives bindLayoutCenterVertical
        // for titleView.
        if ((dirtyFlags & 0xc2L) != 0) {

            ViewBindingAdapters.bindLayoutCenterVertical(this.titleView, modelIsSmsEnabledGet);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.isEmailEnabled
        flag 1 (0x2L): model.isSmsEnabled
        flag 2 (0x4L): model.toggles.count
        flag 3 (0x8L): model.toggles.image
        flag 4 (0x10L): model.title
        flag 5 (0x20L): model.description
        flag 6 (0x40L): model
        flag 7 (0x80L): null
    flag mapping end*/
}
