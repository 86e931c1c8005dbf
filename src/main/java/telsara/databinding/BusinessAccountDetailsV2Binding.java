/*
 * Binds a view model's view state to two carousels, a text view and a container under a scrolling
 * root. setViewModel and the five field-change callbacks only set bits in mDirtyFlags and request
 * a rebind. executeBindings takes and clears those bits under a lock, reads viewModel.viewState,
 * then re-reads and re-registers just the fields whose bits are set before updating the matching
 * views. Bit 5 means a new view model and bit 6 a full invalidation; every per-field mask contains
 * both.
 */
package telsara.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.telsara.accountdetailsv2.logic.BusinessAccountDetailsViewModelV2;
import nz.co.belretro.droidbanking.styleguide.cells.carousel.ui.SGCellCarouselDn;

public final class BusinessAccountDetailsV2Binding extends BusinessAccountCarouselBinding {

    // views
    @NonNull
    public final android.widget.LinearLayout mboundView2;
    @NonNull
    public final nz.co.belretro.droidbanking.styleguide.text.SGTextView mboundView3;

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll replaces the value with 0x40.
     */
    public long mDirtyFlags = -1L;

    public BusinessAccountDetailsV2Binding(@NonNull View root,
                                           @Nullable DataBindingComponent bindingComponent) {
        // mapBindings fills a 5-slot array from the layout's binding tags. No separate ID map is
        // passed, so all five slots come from tagged views.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    // Maps the layout's views once so the carousels can be handed to the base binding.
    private BusinessAccountDetailsV2Binding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slots 4 and 3 hold the two carousels and go to the base constructor. The next lines
        // reach them again through firstCarousel and secondCarousel, fields declared in the base
        // class.
        super(bindingComponent, root, (SGCellCarouselDn) bindings[4], (SGCellCarouselDn) bindings[3]);
        this.firstCarousel.setTag(null);
        ((NestedScrollView) bindings[0]).setTag(null);
        // mboundView3 comes from slot 1 and mboundView2 from slot 2. executeBindings sets
        // mboundView3's text and visibility, and only mboundView2's visibility.
        this.mboundView3 = (nz.co.belretro.droidbanking.styleguide.text.SGTextView) bindings[1];
        this.mboundView3.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.secondCarousel.setTag(null);
        // Tags the root with this binding, then schedules a first pass with only 0x40 set, a bit
        // that every mask in executeBindings includes.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR is enough here, because 0x40 alone enables every read and
            // view update in executeBindings.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable ID 6 is viewModel, the same ID setViewModel notifies. Other IDs return false
        // and leave the binding unchanged.
        if (6 == variableId) {
            setViewModel((BusinessAccountDetailsViewModelV2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable BusinessAccountDetailsViewModelV2 ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x20 is in each per-field mask, so a new view model makes the next pass re-read and
            // re-register all five fields. With null, every view gets null or false.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n is the updateRegistration slot in executeBindings and maps to bit 1 << n. For
        // example, loading.set(true) arrives as slot 2 with fieldId 0 and sets 0x4, and the next
        // pass updates only mboundView2's visibility. A true return makes the base class request a
        // rebind, and slots outside 0 to 4 return false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelViewStateRepaymentsCarousel((androidx.databinding.ObservableField<nz.co.belretro.droidbanking.styleguide.cells.carousel.logic.SGCellCarouselDnModel>) object, fieldId);
            case 1:
                return onChangeViewModelViewStateDetailsCarousel((androidx.databinding.ObservableField<nz.co.belretro.droidbanking.styleguide.cells.carousel.logic.SGCellCarouselDnModel>) object, fieldId);
            case 2:
                return onChangeViewModelViewStateLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModelViewStateErrorText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4:
                return onChangeViewModelViewStateShowError((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelViewStateRepaymentsCarousel(androidx.databinding.ObservableField<nz.co.belretro.droidbanking.styleguide.cells.carousel.logic.SGCellCarouselDnModel> ViewModelViewStateRepaymentsCarousel, int fieldId) {
        // Only fieldId 0, the whole-value change, counts. The other four handlers follow the same
        // pattern with their own bit.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelViewStateDetailsCarousel(androidx.databinding.ObservableField<nz.co.belretro.droidbanking.styleguide.cells.carousel.logic.SGCellCarouselDnModel> ViewModelViewStateDetailsCarousel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelViewStateLoading(androidx.databinding.ObservableBoolean ViewModelViewStateLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelViewStateErrorText(androidx.databinding.ObservableField<java.lang.String> ViewModelViewStateErrorText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelViewStateShowError(androidx.databinding.ObservableBoolean ViewModelViewStateShowError, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The bits are snapshotted and cleared under the lock, so a callback racing with this pass
        // sets a new bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelViewStateErrorTextGet = null;
        androidx.databinding.ObservableField<nz.co.belretro.droidbanking.styleguide.cells.carousel.logic.SGCellCarouselDnModel> viewModelViewStateRepaymentsCarousel = null;
        nz.co.belretro.droidbanking.styleguide.cells.carousel.logic.SGCellCarouselDnModel viewModelViewStateRepaymentsCarouselGet = null;
        boolean viewModelViewStateLoadingGet = false;
        BusinessAccountDetailsViewModelV2 viewModel = this.mViewModel;
        boolean viewModelViewStateShowErrorGet = false;
        nz.co.belretro.droidbanking.styleguide.cells.carousel.logic.SGCellCarouselDnModel viewModelViewStateDetailsCarouselGet = null;
        androidx.databinding.ObservableField<nz.co.belretro.droidbanking.styleguide.cells.carousel.logic.SGCellCarouselDnModel> viewModelViewStateDetailsCarousel = null;
        BusinessAccountDetailsViewModelV2.ViewState viewModelViewState = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelViewStateErrorText = null;
        androidx.databinding.ObservableBoolean viewModelViewStateLoading = null;
        androidx.databinding.ObservableBoolean viewModelViewStateShowError = null;

        // 0x7f covers all seven bits. With none set, every view update below is skipped too.
        if ((dirtyFlags & 0x7fL) != 0) {


            // viewState is read directly rather than registered, so only its five observable
            // fields trigger updates. A different viewState object is seen only by the branches
            // whose bits are set in that pass.
            if (viewModel != null) {
                // read viewModel.viewState
                viewModelViewState = viewModel.viewState;
            }


            // With viewModel or viewState null the observable stays null, updateRegistration drops
            // slot 0's previous listener and secondCarousel receives a null data model.
            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModelViewState != null) {
                    // read viewModel.viewState.repaymentsCarousel
                    viewModelViewStateRepaymentsCarousel = viewModelViewState.repaymentsCarousel;
                }
                updateRegistration(0, viewModelViewStateRepaymentsCarousel);


                if (viewModelViewStateRepaymentsCarousel != null) {
                    // read viewModel.viewState.repaymentsCarousel.get()
                    viewModelViewStateRepaymentsCarouselGet = viewModelViewStateRepaymentsCarousel.get();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                if (viewModelViewState != null) {
                    // read viewModel.viewState.detailsCarousel
                    viewModelViewStateDetailsCarousel = viewModelViewState.detailsCarousel;
                }
                updateRegistration(1, viewModelViewStateDetailsCarousel);


                if (viewModelViewStateDetailsCarousel != null) {
                    // read viewModel.viewState.detailsCarousel.get()
                    viewModelViewStateDetailsCarouselGet = viewModelViewStateDetailsCarousel.get();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                if (viewModelViewState != null) {
                    // read viewModel.viewState.loading
                    viewModelViewStateLoading = viewModelViewState.loading;
                }
                updateRegistration(2, viewModelViewStateLoading);


                if (viewModelViewStateLoading != null) {
                    // read viewModel.viewState.loading.get()
                    viewModelViewStateLoadingGet = viewModelViewStateLoading.get();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                if (viewModelViewState != null) {
                    // read viewModel.viewState.errorText
                    viewModelViewStateErrorText = viewModelViewState.errorText;
                }
                updateRegistration(3, viewModelViewStateErrorText);


                if (viewModelViewStateErrorText != null) {
                    // read viewModel.viewState.errorText.get()
                    viewModelViewStateErrorTextGet = viewModelViewStateErrorText.get();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                if (viewModelViewState != null) {
                    // read viewModel.viewState.showError
                    viewModelViewStateShowError = viewModelViewState.showError;
                }
                updateRegistration(4, viewModelViewStateShowError);


                if (viewModelViewStateShowError != null) {
                    // read viewModel.viewState.showError.get()
                    viewModelViewStateShowErrorGet = viewModelViewStateShowError.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x62L) != 0) {
            // firstCarousel shows detailsCarousel, and secondCarousel, below, shows
            // repaymentsCarousel.
            this.firstCarousel.setDataModel(viewModelViewStateDetailsCarouselGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelViewStateErrorTextGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // The same text view shows errorText and is visible only when showError is true. A
            // null or absent showError yields false.
            app.binding2.ViewBindingAdapters.bindVisibility(this.mboundView3, viewModelViewStateShowErrorGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // mboundView2's visibility follows loading, and it is false when the field or the view
            // model is null.
            app.binding2.ViewBindingAdapters.bindVisibility(this.mboundView2, viewModelViewStateLoadingGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.secondCarousel.setDataModel(viewModelViewStateRepaymentsCarouselGet);
        }
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.viewState.repaymentsCarousel
        flag 1 (0x2L): viewModel.viewState.detailsCarousel
        flag 2 (0x4L): viewModel.viewState.loading
        flag 3 (0x8L): viewModel.viewState.errorText
        flag 4 (0x10L): viewModel.viewState.showError
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
