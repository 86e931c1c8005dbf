/*
 * Binds a header cell model's two observable strings to two text views: headerSubtitle goes to
 * textView and headerTitle to textView2. setModel and the per-field change callbacks set bits in
 * mDirtyFlags and request a rebind. executeBindings takes the bits, rereads only the fields whose
 * own bit, the model bit or the refresh bit is set, moves its observers onto the fields it read
 * and updates the matching text views. Bit 0x1 is the subtitle, 0x2 the title, 0x4 the model and
 * 0x8 a full refresh.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;

import nz.co.belretro.droidbanking.notifications.digitalmessage.logic.DigitalMessageYourNotificationsMandatoryHeaderCellModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class MandatoryHeaderCellBindingImpl extends MandatoryHeaderCellBinding {
    @NonNull
    public final SGTextView textView;
    @NonNull
    public final SGTextView textView2;
    public MandatoryHeaderCellBindingImpl(
        @NonNull android.view.View root
        , @Nullable androidx.databinding.DataBindingComponent bindingComponent
    ) {
        // Three slots are mapped: slot 0 is the root linear layout, and slots 1 and 2 are the two
        // text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private MandatoryHeaderCellBindingImpl(
        androidx.databinding.DataBindingComponent bindingComponent
        , android.view.View root
        , @NonNull Object[] bindings
    ) {
        // Two observable slots: 0 watches headerSubtitle and 1 watches headerTitle, the same ids
        // used by updateRegistration and onFieldChange.
        super(
            bindingComponent, root
            , 2
        );
        ((LinearLayout) bindings[0]).setTag(null);
        this.textView = ((nz.co.belretro.droidbanking.styleguide.text.SGTextView) bindings[1]) ;
        this.textView.setTag(null);
        this.textView2 = ((nz.co.belretro.droidbanking.styleguide.text.SGTextView) bindings[2]) ;
        this.textView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside both the 0xd and 0xe masks, so a full refresh rereads and resets
                // both texts. Called from the constructor, it also replaces the all-ones starting
                // value of mDirtyFlags.
                mDirtyFlags = 0x8L;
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
        // Only variable id 4 sets the model; any other id returns false, and a value of the wrong
        // type fails the cast.
        if (4 == variableId) {
            setModel((DigitalMessageYourNotificationsMandatoryHeaderCellModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setModel(@Nullable DigitalMessageYourNotificationsMandatoryHeaderCellModel model) {
        this.mModel = model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateRegistration, so a change in slot 0
        // marks the subtitle and a change in slot 1 marks the title.
        switch (localFieldId) {
            case 0 :
                return onChangeModelHeaderSubtitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeModelHeaderTitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelHeaderSubtitle(ObservableField<String> ModelHeaderSubtitle, int fieldId) {
        // Field id 0 is the only one treated as a value change; any other id returns false and
        // schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelHeaderTitle(ObservableField<String> ModelHeaderTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping the bits out under the lock keeps a change made during this pass for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelHeaderTitleGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelHeaderSubtitle = null;
        androidx.databinding.ObservableField<java.lang.String> modelHeaderTitle = null;
        java.lang.String modelHeaderSubtitleGet = null;
        nz.co.belretro.droidbanking.notifications.digitalmessage.logic.DigitalMessageYourNotificationsMandatoryHeaderCellModel model = mModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd combines the subtitle, model and refresh bits, so a title-only change (0x2)
            // skips this block and also skips the subtitle setText below.
            if ((dirtyFlags & 0xdL) != 0) {

                        if (model != null) {
                            // read model.headerSubtitle
                            modelHeaderSubtitle = model.headerSubtitle;
                        }
                        // Registering a null field here removes the observer that was left on the
                        // previous model's subtitle.
                        updateRegistration(0, modelHeaderSubtitle);


                        if (modelHeaderSubtitle != null) {
                            // read model.headerSubtitle.get()
                            modelHeaderSubtitleGet = modelHeaderSubtitle.get();
                        }
            }
            // 0xe combines the title, model and refresh bits; after setModel sets 0x4, both 0x4 &
            // 0xd and 0x4 & 0xe are nonzero, so both fields are reread.
            if ((dirtyFlags & 0xeL) != 0) {


                        if (model != null) {
                            // read model.headerTitle
                            modelHeaderTitle = model.headerTitle;
                        }
                        updateRegistration(1, modelHeaderTitle);


                        if (modelHeaderTitle != null) {
                            // read model.headerTitle.get()
                            modelHeaderTitleGet = modelHeaderTitle.get();
                        }
            }
        }
        // A null model or null field reaches setText as null text. Each setText runs under the
        // same mask as its read, so an unread null never overwrites the other view.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, modelHeaderSubtitleGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView2, modelHeaderTitleGet);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.headerSubtitle
        flag 1 (0x2L): model.headerTitle
        flag 2 (0x4L): model
        flag 3 (0x8L): null
    flag mapping end*/
}
