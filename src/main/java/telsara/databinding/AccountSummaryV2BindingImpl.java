/*
 * Binds a BusinessAccountSummaryViewModelV2 to the account summary layout: header, two icon
 * buttons and their container, a progress bar, a tab pager and a carousel. Each observable in the
 * view model's summaryState owns one bit of mDirtyFlags (0x1 to 0x20), the view model owns 0x40
 * and a full invalidation owns 0x80. Setting the view model, or a change event from a registered
 * observable, marks bits and requests a rebind. executeBindings later takes and clears the bits
 * under the lock, rereads only the values whose masks intersect them, re-registers those
 * observables and pushes the values to the views.
 */
package telsara.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.binding2.ViewBindingAdapters;
import nz.co.belretro.droidbanking.telsaRa.R;
import nz.co.belretro.droidbanking.telsara.accountdetailsv2.logic.BusinessAccountSummaryViewModelV2;
import nz.co.belretro.droidbanking.features.accounts.summary.v2.ui.AccountSummaryHeaderV2Dn;
import nz.co.belretro.droidbanking.styleguide.cells.carousel.logic.SGCellCarouselDnModel;
import nz.co.belretro.droidbanking.styleguide.cells.carousel.ui.SGCellCarouselDn;
import nz.co.belretro.droidbanking.styleguide.cells.iconbutton.logic.SGIconButtonModel;
import nz.co.belretro.droidbanking.styleguide.cells.iconbutton.ui.SGIconButton;
import nz.co.belretro.droidbanking.styleguide.progressindeterminate.SGProgressBarIndeterminate;
import nz.co.belretro.droidbanking.styleguide.tabbedviewpager.SGTabbedViewPagerDn;
import dorrotix.viewmodel.PaymentFormState;

public final class AccountSummaryV2BindingImpl extends BusinessAccountSummaryV2Binding {
    @NonNull
    public final LinearLayout mboundView6;
    @NonNull
    public final SGIconButton mboundView7;
    @NonNull
    public final SGIconButton mboundView8;
    @NonNull
    public final SGProgressBarIndeterminate progressBar;
    /**
     * Starts with every bit set, but the constructor's invalidateAll immediately replaces this
     * with 0x80, which every mask in executeBindings includes.
     */
    public long mDirtyFlags = -1L;

    /**
     * Maps the toolbar-area view ids to binding-array slots 8 to 10 so mapBindings records those
     * views by id; this class reads nothing from those slots.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.AccountSummaryActivityV2_appBarLayout, 8);
        sViewsWithIds.put(R.id.AccountSummaryActivityV2_collapsingToolbarLayout, 9);
        sViewsWithIds.put(R.id.AccountSummaryActivityV2_toolbar, 10);
    }

    public AccountSummaryV2BindingImpl(@NonNull final View root, @Nullable final DataBindingComponent bindingComponent) {
        // mapBindings walks the view tree under root into an 11-slot array, and the private
        // constructor casts fixed slots to view types, so the layout and these indices must stay
        // in step.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private AccountSummaryV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1, 7 and 5 become the header, tabPager and carousel fields held by the parent
        // binding class.
        super(bindingComponent, root,
                ((AccountSummaryHeaderV2Dn) bindings[1]),
                ((SGTabbedViewPagerDn) bindings[7]),
                ((SGCellCarouselDn) bindings[5])
        );
        // Clearing a view's tag removes the layout's binding marker once the view has been
        // captured.
        this.mboundView6 = (LinearLayout) bindings[2];
        this.mboundView6.setTag(null);
        this.mboundView7 = (SGIconButton) bindings[3];
        this.mboundView7.setTag(null);
        this.mboundView8 = (SGIconButton) bindings[4];
        this.mboundView8.setTag(null);
        this.header.setTag(null);
        this.progressBar = (SGProgressBarIndeterminate) bindings[6];
        this.progressBar.setTag(null);
        this.tabPager.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.carousel.setTag(null);
        // invalidateAll comes after every field is assigned so the first pass can reach each view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // Replaces the flags with 0x80 rather than ORing it in; because every mask includes 0x80,
        // the next pass refreshes every view.
        synchronized(this) {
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
        // Only variable id 6 is accepted and the value is cast unchecked, so a non-null object of
        // another type throws ClassCastException; any other id returns false.
        if (6 == variableId) {
            setViewModel((BusinessAccountSummaryViewModelV2) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable BusinessAccountSummaryViewModelV2 ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Every read mask includes 0x40, so a new view model rereads all summaryState values
            // and re-registers all six observables against the new state.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 loading, 1 tabsVisible, 2
        // buttonsVisible, 3 carouselModel, 4 secondButtonVisible, 5 firstButtonVisible; an unknown
        // slot returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSummaryStateS0(((ObservableBoolean) object), fieldId);
            case 1 :
                return onChangeViewModelSummaryStateS1(((ObservableBoolean) object), fieldId);
            case 2 :
                return onChangeViewModelSummaryStateS2(((ObservableBoolean) object), fieldId);
            case 3 :
                return onChangeViewModelSummaryStateC3(((ObservableField<SGCellCarouselDnModel>) object), fieldId);
            case 4 :
                return onChangeViewModelSummaryStateC4(((ObservableBoolean) object), fieldId);
            case 5 :
                return onChangeViewModelSummaryStateC5(((ObservableBoolean) object), fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSummaryStateS0(ObservableBoolean ViewModelSummaryStateS0, int fieldId) {
        // Only fieldId 0, the whole-value change sent when an observable is set, marks the bit and
        // returns true so a rebind follows; the five handlers below repeat this with bits 0x2 to
        // 0x20.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSummaryStateS1(ObservableBoolean ViewModelSummaryStateS1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSummaryStateS2(ObservableBoolean ViewModelSummaryStateS2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSummaryStateC3(ObservableField<SGCellCarouselDnModel> ViewModelSummaryStateC3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSummaryStateC4(ObservableBoolean ViewModelSummaryStateC4, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSummaryStateC5(ObservableBoolean ViewModelSummaryStateC5, int fieldId) {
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
        // Copying and clearing the flags inside the lock means a change that lands during the view
        // updates sets fresh bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults reach the views whenever the view model, its summaryState or an
        // observable is null.
        boolean viewModelSummaryStateLoading = false;
        boolean viewModelSummaryStateTabsVisible = false;
        boolean viewModelSummaryStateButtonsVisible = false;
        SGCellCarouselDnModel viewModelSummaryStateCarouselModel = null;
        boolean viewModelSummaryStateSecondButtonVisible = false;
        boolean viewModelSummaryStateFirstButtonVisible = false;
        SGIconButtonModel viewModelSummaryStateSecondButtonModel = null;
        SGIconButtonModel viewModelSummaryStateFirstButtonModel = null;
        PaymentFormState viewModelHeader = null;
        BusinessAccountSummaryViewModelV2 viewModel = this.mViewModel;

        // Each nested block tests its own bit together with 0xc0; for example, a tabsVisible
        // change alone (flags 0x2) enters only the 0xc2 block and touches only the tab pager.
        if ((dirtyFlags & 0xffL) != 0) {
            BusinessAccountSummaryViewModelV2.SummaryState viewModelSummaryState = null;
            if (viewModel != null) {
                // read viewModel.summaryState
                viewModelSummaryState = viewModel.summaryState;
            }
            // The header and button models are plain fields with no listener, so they are reread
            // only on a new view model or a full invalidation.
            if ((dirtyFlags & 0xc0L) != 0) {
                if (viewModelSummaryState != null) {
                    viewModelHeader = viewModelSummaryState.headerModel;
                    viewModelSummaryStateFirstButtonModel = viewModelSummaryState.firstButtonModel;
                    viewModelSummaryStateSecondButtonModel = viewModelSummaryState.secondButtonModel;
                }
            }
            if ((dirtyFlags & 0xc1L) != 0) {
                ObservableBoolean loading = null;
                if (viewModelSummaryState != null) {
                    // read viewModel.summaryState.loading
                    loading = viewModelSummaryState.loading;
                }
                // Points slot 0 at the current loading observable, dropping the listener on any
                // earlier one; a null value unregisters the slot.
                updateRegistration(0, loading);
                if (loading != null) {
                    viewModelSummaryStateLoading = loading.get();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                ObservableBoolean tabsVisible = null;
                if (viewModelSummaryState != null) {
                    // read viewModel.summaryState.tabsVisible
                    tabsVisible = viewModelSummaryState.tabsVisible;
                }
                updateRegistration(1, tabsVisible);
                if (tabsVisible != null) {
                    viewModelSummaryStateTabsVisible = tabsVisible.get();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                ObservableBoolean buttonsVisible = null;
                if (viewModelSummaryState != null) {
                    // read viewModel.summaryState.buttonsVisible
                    buttonsVisible = viewModelSummaryState.buttonsVisible;
                }
                updateRegistration(2, buttonsVisible);
                if (buttonsVisible != null) {
                    viewModelSummaryStateButtonsVisible = buttonsVisible.get();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                ObservableField<SGCellCarouselDnModel> carouselModel = null;
                if (viewModelSummaryState != null) {
                    // read viewModel.summaryState.carouselModel
                    carouselModel = viewModelSummaryState.carouselModel;
                }
                // Slot 3 watches the ObservableField itself, so placing a new carousel model in it
                // marks 0x8 and rebinds only the carousel.
                updateRegistration(3, carouselModel);
                if (carouselModel != null) {
                    viewModelSummaryStateCarouselModel = carouselModel.get();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                ObservableBoolean secondButtonVisible = null;
                if (viewModelSummaryState != null) {
                    // read viewModel.summaryState.secondButtonVisible
                    secondButtonVisible = viewModelSummaryState.secondButtonVisible;
                }
                updateRegistration(4, secondButtonVisible);
                if (secondButtonVisible != null) {
                    viewModelSummaryStateSecondButtonVisible = secondButtonVisible.get();
                }
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                ObservableBoolean firstButtonVisible = null;
                if (viewModelSummaryState != null) {
                    // read viewModel.summaryState.firstButtonVisible
                    firstButtonVisible = viewModelSummaryState.firstButtonVisible;
                }
                updateRegistration(5, firstButtonVisible);
                if (firstButtonVisible != null) {
                    viewModelSummaryStateFirstButtonVisible = firstButtonVisible.get();
                }
            }
        }

        // The write masks mirror the read masks, so each view is set only when the value it shows
        // was reread above.
        if ((dirtyFlags & 0xc0L) != 0) {
            this.header.setModel(viewModelHeader);
            this.mboundView7.setDataModel(viewModelSummaryStateFirstButtonModel);
            this.mboundView8.setDataModel(viewModelSummaryStateSecondButtonModel);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            ViewBindingAdapters.setVisibility(this.tabPager, viewModelSummaryStateTabsVisible);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            ViewBindingAdapters.setVisibility(this.mboundView6, viewModelSummaryStateButtonsVisible);
        }
        // Bit 0x20 (slot 5) drives visibility of the first button, mboundView7, and 0x10 (slot 4)
        // the second, mboundView8; their models arrive separately through the 0xc0 block.
        if ((dirtyFlags & 0xe0L) != 0) {
            ViewBindingAdapters.setVisibility(this.mboundView7, viewModelSummaryStateFirstButtonVisible);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            ViewBindingAdapters.setVisibility(this.mboundView8, viewModelSummaryStateSecondButtonVisible);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            ViewBindingAdapters.setVisibility(this.progressBar, viewModelSummaryStateLoading);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            this.carousel.setDataModel(viewModelSummaryStateCarouselModel);
        }
    }
}
