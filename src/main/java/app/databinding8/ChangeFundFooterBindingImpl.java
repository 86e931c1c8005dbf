/*
 * Binds the change-fund footer to its view model. While the view state's loading flag is true the
 * progress bar shows and the footer container hides, and the reverse holds otherwise; the footer
 * cell receives the view state's footer model. setModel, invalidateAll and the loading-flag
 * listener only set dirty bits and request a rebind. executeBindings then reads the bits once,
 * re-registers the listener on the current loading field and writes the views. Bit 0x1 is the
 * loading flag, 0x2 a new model and 0x4 a full invalidate.
 */
package app.databinding8;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.binding2.ViewBindingAdapters;
import nz.co.belretro.droidbanking.seldeTec.R;
import nz.co.belretro.droidbanking.seldetec.zensazo.changefundkiwisaver.logic.ChangeFundZensaZoViewModel;
import nz.co.belretro.droidbanking.styleguide.cells.progressstep.SGCellProgressStepperFooter;
import nz.co.belretro.droidbanking.styleguide.cells.progressstep.SGCellProgressStepperFooterModel;
import nz.co.belretro.droidbanking.styleguide.progressindeterminate.SGProgressBarIndeterminate;

public final class ChangeFundFooterBindingImpl extends ChangeFundFooterBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Gives the progress footer view a slot at index 4 in the bindings array, which is why
        // mapBindings is asked for five slots.
        sViewsWithIds.put(R.id.ChangeFundZensaZoActivity_progress_footer, 4);
    }

    @NonNull
    public final SGProgressBarIndeterminate progressBar;

    public long dirtyFlags = -1;

    public ChangeFundFooterBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    /**
     * Index 2 is the container, 3 the footer, 0 the root ConstraintLayout and 1 the progress bar.
     */
    private ChangeFundFooterBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (FrameLayout) bindings[2],
            (SGCellProgressStepperFooter) bindings[3]);
        LinearLayout progressFooterLayout = (LinearLayout) bindings[4];
        this.container.setTag(null);
        this.footer.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.progressBar = (SGProgressBarIndeterminate) bindings[1];
        this.progressBar.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    /**
     * Reports id 6, the same id that setVariable routes here, so observers of the binding hear of
     * the change before the rebind is scheduled.
     */
    @Override
    public final void setModel(@Nullable ChangeFundZensaZoViewModel model) {
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (6 == variableId) {
            setModel((ChangeFundZensaZoViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModelViewStateLoading((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only field id 0 sets bit 0x1 and returns true, which tells the library a rebind is needed;
     * any other id changes nothing.
     */
    private boolean onChangeModelViewStateLoading(ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean modelViewStateNotLoading = false;
        ChangeFundZensaZoViewModel.ViewState modelViewState = null;
        SGCellProgressStepperFooterModel modelViewStateFooterModel = null;
        ChangeFundZensaZoViewModel model = this.model;
        boolean modelViewStateLoadingGet = false;

        // Mask 0x7 matches any bit. Registering slot 0 on every pass moves the listener when the
        // model or view state is replaced, and registering null drops it. With no model, loading
        // reads as false, so the container shows and the progress bar hides.
        if ((dirtyFlags & 0x7) != 0) {
            if (model != null) {
                modelViewState = model.viewState;
            }
            ObservableBoolean modelViewStateLoading = null;
            if (modelViewState != null) {
                modelViewStateLoading = modelViewState.loading;
            }
            updateRegistration(0, modelViewStateLoading);
            if (modelViewStateLoading != null) {
                modelViewStateLoadingGet = modelViewStateLoading.get();
            }
            modelViewStateNotLoading = !modelViewStateLoadingGet;

            // The footer model is read only for a new model or a full invalidate (bits 0x6); a
            // loading change alone (0x1) leaves the footer cell untouched. Example: flags 0x1 with
            // loading now true hide the container and show the bar but skip setDataModel.
            if ((dirtyFlags & 0x6) != 0 && modelViewState != null) {
                modelViewStateFooterModel = modelViewState.footerModel;
            }
        }

        if ((dirtyFlags & 0x7) != 0) {
            ViewBindingAdapters.setVisibility(this.container, modelViewStateNotLoading);
            ViewBindingAdapters.setVisibility(this.progressBar, modelViewStateLoadingGet);
        }
        if ((dirtyFlags & 0x6) != 0) {
            this.footer.setDataModel(modelViewStateFooterModel);
        }
    }

}
