/*
 * Binds an image view and four text views to five observables in the view model's viewState. A
 * change to an observable sets one bit in dirtyFlags, setViewModel sets bit 5 and invalidateAll
 * sets bit 6. executeBindings rereads and applies only the values whose masks match. The masks for
 * all five fields include bits 5 and 6, so a new view model or a full refresh updates every view.
 * The root scroll view is passed to the parent constructor and later reached through scrollView.
 */
package app.databinding8;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.seldetec.zensazo.changefundkiwisaver.logic.ChangeFundZensaZoViewModel;

public final class ChangeFundZensaZoBinding  extends ChangeFundScrollBinding  {

    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView;
    @NonNull
    public final nz.co.belretro.droidbanking.styleguide.text.SGTextView firstText;
    @NonNull
    public final nz.co.belretro.droidbanking.styleguide.text.SGTextView secondText;
    @NonNull
    public final nz.co.belretro.droidbanking.styleguide.text.SGTextView thirdText;
    @NonNull
    public final nz.co.belretro.droidbanking.styleguide.text.SGTextView fourthText;
    /**
     * Holds -1 until the constructor's invalidateAll sets it to 0x40. Afterwards, bits 0 to 4
     * track the five observables, bit 5 the view model and bit 6 a full refresh.
     */
    public long dirtyFlags = -1L;

    public ChangeFundZensaZoBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings returns six slots: the scroll view root at 0, and the image and four texts
        // at 1 to 5. No view is located by id here, so the last argument is null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }

    private ChangeFundZensaZoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each view's binding tag is cleared right after the view is stored, so the tags are free
        // for other use. The scroll view's tag is cleared through the field that the parent
        // constructor set.
        super(bindingComponent, root, (androidx.core.widget.NestedScrollView) bindings[0]);
        this.imageView = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.imageView.setTag(null);
        this.firstText = (nz.co.belretro.droidbanking.styleguide.text.SGTextView) bindings[2];
        this.firstText.setTag(null);
        this.secondText = (nz.co.belretro.droidbanking.styleguide.text.SGTextView) bindings[3];
        this.secondText.setTag(null);
        this.thirdText = (nz.co.belretro.droidbanking.styleguide.text.SGTextView) bindings[4];
        this.thirdText.setTag(null);
        this.fourthText = (nz.co.belretro.droidbanking.styleguide.text.SGTextView) bindings[5];
        this.fourthText.setTag(null);
        this.scrollView.setTag(null);
        // The binding is attached to the root before the first full bind is queued.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 6 alone drives a full pass because every mask in executeBindings includes
                // 0x40, from the outer 0x7f down to 0x61 through 0x70.
                dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Any set bit, including the initial -1, counts as pending work.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for id 6. A caller setting any other variable gets false, and nothing
        // changes.
        boolean variableSet = false;
        // 6 is the binding id of the view model variable
        if (6 == variableId) {
            setViewModel((ChangeFundZensaZoViewModel) variable);
            variableSet = true;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable ChangeFundZensaZoViewModel viewModel) {
        // Null is accepted. Every observable read then yields its default, so the image gets 0 and
        // the four texts get null on the next pass.
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 5 is in all five field masks (0x61 to 0x70), so each observable is reread and
            // re-registered against the new view model's viewState.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateRegistration calls in executeBindings: 0 step, 1
        // firstBullet, 2 thirdBullet, 3 secondBullet, 4 subtitle. Slots 2 and 3 are not in name
        // order, so edits must keep both places aligned.
        switch (localFieldId) {
            case 0 :
                return onChangeViewStateStep((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewStateFirstBullet((androidx.databinding.ObservableField<android.text.SpannableString>) object, fieldId);
            case 2 :
                return onChangeViewStateThirdBullet((androidx.databinding.ObservableField<android.text.SpannableString>) object, fieldId);
            case 3 :
                return onChangeViewStateSecondBullet((androidx.databinding.ObservableField<android.text.SpannableString>) object, fieldId);
            case 4 :
                return onChangeViewStateSubtitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    // a field id of 0 means the whole observable changed
    private boolean onChangeViewStateStep(androidx.databinding.ObservableInt ViewStateStep, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 1 (0x2) drives mask 0x62, which sets secondText.
     */
    private boolean onChangeViewStateFirstBullet(androidx.databinding.ObservableField<android.text.SpannableString> ViewStateFirstBullet, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 2 (0x4) drives mask 0x64, which sets fourthText, the view that shows the third bullet.
     */
    private boolean onChangeViewStateThirdBullet(androidx.databinding.ObservableField<android.text.SpannableString> ViewStateThirdBullet, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 3 (0x8) drives mask 0x68, which sets thirdText.
     */
    private boolean onChangeViewStateSecondBullet(androidx.databinding.ObservableField<android.text.SpannableString> ViewStateSecondBullet, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 4 (0x10) drives mask 0x70, which sets firstText, so the subtitle goes to the first text
     * view.
     */
    private boolean onChangeViewStateSubtitle(androidx.databinding.ObservableField<java.lang.String> ViewStateSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Copying and zeroing under the lock means a change during this pass sets bits for another
        // pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The step defaults to 0, and that 0 is the resource id given to the image when the view
        // model, its viewState or step is null.
        int javaLangIntegerViewStateStep = 0;
        java.lang.String androidXDatabindingViewDataBindingViewModelViewStateSubtitleGet = null;
        android.text.SpannableString androidXDatabindingViewDataBindingViewModelViewStateThirdBulletGet = null;
        android.text.SpannableString androidXDatabindingViewDataBindingViewModelViewStateFirstBulletGet = null;
        androidx.databinding.ObservableField<java.lang.String> androidXDatabindingViewDataBindingViewModelViewStateSubtitle = null;
        nz.co.belretro.droidbanking.seldetec.zensazo.changefundkiwisaver.logic.ChangeFundZensaZoViewModel.ViewState androidXDatabindingViewDataBindingViewModelViewState = null;
        androidx.databinding.ObservableField<android.text.SpannableString> androidXDatabindingViewDataBindingViewModelViewStateThirdBullet = null;
        androidx.databinding.ObservableField<android.text.SpannableString> androidXDatabindingViewDataBindingViewModelViewStateSecondBullet = null;
        androidx.databinding.ObservableField<android.text.SpannableString> androidXDatabindingViewDataBindingViewModelViewStateFirstBullet = null;
        androidx.databinding.ObservableInt androidXDatabindingViewDataBindingViewModelViewStateStep = null;
        // The view model is read once, so all branches of this pass use the same instance.
        nz.co.belretro.droidbanking.seldetec.zensazo.changefundkiwisaver.logic.ChangeFundZensaZoViewModel viewModel = this.mViewModel;
        android.text.SpannableString androidXDatabindingViewDataBindingViewModelViewStateSecondBulletGet = null;

        // 0x7f covers bits 0 to 6. Every later mask is a subset of it, so a zero result here skips
        // both reading and applying.
        if ((dirtyFlags & 0x7fL) != 0) {


            if (viewModel != null) {
                // read viewModel.viewState
                androidXDatabindingViewDataBindingViewModelViewState = viewModel.viewState;
            }


            // Example: step changes and dirtyFlags is 0x1. Since 0x1 & 0x61 is nonzero, step is
            // reread, while the four text masks (0x62, 0x64, 0x68, 0x70) give zero and the texts
            // stay untouched.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (androidXDatabindingViewDataBindingViewModelViewState != null) {
                        // read viewModel.viewState.step
                        androidXDatabindingViewDataBindingViewModelViewStateStep = androidXDatabindingViewDataBindingViewModelViewState.step;
                    }
                    // Passing a null observable still matters, because it removes any listener
                    // left on slot 0 from an earlier viewState.
                    updateRegistration(0, androidXDatabindingViewDataBindingViewModelViewStateStep);


                    if (androidXDatabindingViewDataBindingViewModelViewStateStep != null) {
                        // read viewModel.viewState.step.get()
                        javaLangIntegerViewStateStep = androidXDatabindingViewDataBindingViewModelViewStateStep.get();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (androidXDatabindingViewDataBindingViewModelViewState != null) {
                        // read viewModel.viewState.firstBullet
                        androidXDatabindingViewDataBindingViewModelViewStateFirstBullet = androidXDatabindingViewDataBindingViewModelViewState.firstBullet;
                    }
                    // Slot 1 must stay paired with case 1 in onFieldChange, which casts to an
                    // ObservableField of SpannableString.
                    updateRegistration(1, androidXDatabindingViewDataBindingViewModelViewStateFirstBullet);


                    if (androidXDatabindingViewDataBindingViewModelViewStateFirstBullet != null) {
                        // read viewModel.viewState.firstBullet.get()
                        androidXDatabindingViewDataBindingViewModelViewStateFirstBulletGet = androidXDatabindingViewDataBindingViewModelViewStateFirstBullet.get();
                    }
            }
            // thirdBullet uses slot 2 and bit 0x4 even though it is the last bullet; the slot
            // number follows registration order, not the name.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (androidXDatabindingViewDataBindingViewModelViewState != null) {
                        // read viewModel.viewState.thirdBullet
                        androidXDatabindingViewDataBindingViewModelViewStateThirdBullet = androidXDatabindingViewDataBindingViewModelViewState.thirdBullet;
                    }
                    updateRegistration(2, androidXDatabindingViewDataBindingViewModelViewStateThirdBullet);


                    if (androidXDatabindingViewDataBindingViewModelViewStateThirdBullet != null) {
                        // read viewModel.viewState.thirdBullet.get()
                        androidXDatabindingViewDataBindingViewModelViewStateThirdBulletGet = androidXDatabindingViewDataBindingViewModelViewStateThirdBullet.get();
                    }
            }
            // secondBullet uses slot 3 and bit 0x8, and its text ends up in thirdText.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (androidXDatabindingViewDataBindingViewModelViewState != null) {
                        // read viewModel.viewState.secondBullet
                        androidXDatabindingViewDataBindingViewModelViewStateSecondBullet = androidXDatabindingViewDataBindingViewModelViewState.secondBullet;
                    }
                    updateRegistration(3, androidXDatabindingViewDataBindingViewModelViewStateSecondBullet);


                    if (androidXDatabindingViewDataBindingViewModelViewStateSecondBullet != null) {
                        // read viewModel.viewState.secondBullet.get()
                        androidXDatabindingViewDataBindingViewModelViewStateSecondBulletGet = androidXDatabindingViewDataBindingViewModelViewStateSecondBullet.get();
                    }
            }
            // subtitle uses slot 4 and bit 0x10, and only its mask includes 0x10.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (androidXDatabindingViewDataBindingViewModelViewState != null) {
                        // read viewModel.viewState.subtitle
                        androidXDatabindingViewDataBindingViewModelViewStateSubtitle = androidXDatabindingViewDataBindingViewModelViewState.subtitle;
                    }
                    updateRegistration(4, androidXDatabindingViewDataBindingViewModelViewStateSubtitle);


                    if (androidXDatabindingViewDataBindingViewModelViewStateSubtitle != null) {
                        // read viewModel.viewState.subtitle.get()
                        androidXDatabindingViewDataBindingViewModelViewStateSubtitleGet = androidXDatabindingViewDataBindingViewModelViewStateSubtitle.get();
                    }
            }
        }
        // From here on, the apply phase runs. Each view update uses the same mask as its read, so
        // only views whose sources changed are set.
        if ((dirtyFlags & 0x61L) != 0) {

            // The int from step is used directly as a drawable resource id.
            this.imageView.setImageResource(javaLangIntegerViewStateStep);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // The texts shift by one: firstText shows the subtitle, and secondText to fourthText
            // show the first to third bullets.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstText, androidXDatabindingViewDataBindingViewModelViewStateSubtitleGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondText, androidXDatabindingViewDataBindingViewModelViewStateFirstBulletGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdText, androidXDatabindingViewDataBindingViewModelViewStateSecondBulletGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fourthText, androidXDatabindingViewDataBindingViewModelViewStateThirdBulletGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.viewState.step
        flag 1 (0x2L): viewModel.viewState.firstBullet
        flag 2 (0x4L): viewModel.viewState.thirdBullet
        flag 3 (0x8L): viewModel.viewState.secondBullet
        flag 4 (0x10L): viewModel.viewState.subtitle
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
