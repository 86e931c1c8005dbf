/*
 * Binds the account-summary screen's views to a view model. The summary header gets the view
 * state's header model, the tab pager's visibility follows isNotLoading, and the progress bar's
 * visibility follows isLoading. setViewModel and changes to the two observed booleans only set
 * bits in mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits and
 * pushes only the affected values to the views. The booleans are watched in updateRegistration
 * slots 0 and 1, and their changes come back through onFieldChange.
 */
package app.databinding8;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import app.binding2.ViewBindingAdapters;
import dorrotix.viewmodel.PaymentFormState;
import nz.co.belretro.droidbanking.seldeTec.R;
import nz.co.belretro.droidbanking.seldetec.youwealthv2.logic.YouWealthAccountSummaryViewModelV2;
import nz.co.belretro.droidbanking.features.accounts.summary.v2.ui.AccountSummaryHeaderV2Dn;
import nz.co.belretro.droidbanking.styleguide.header.SGCollapsingToolbarLayout;
import nz.co.belretro.droidbanking.styleguide.progressindeterminate.SGProgressBarIndeterminate;
import nz.co.belretro.droidbanking.styleguide.tabbedviewpager.SGTabbedViewPagerDn;
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView;

public final class YouWealthAccountSummaryV2Binding extends YouWealthAccountSummaryActivityV2Binding {

    /**
     * Maps the ids of views that have no binding expression to slots 4 to 7 of the array that
     * mapBindings fills, so the constructor can fetch them by index.
     */
    public static final @Nullable SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.YouWealthAccountSummaryActivityV2_appbar, 4);
        sViewsWithIds.put(R.id.YouWealthAccountSummaryActivityV2_collapsingToolbar, 5);
        sViewsWithIds.put(R.id.YouWealthAccountSummaryActivityV2_toolbar, 6);
        sViewsWithIds.put(R.id.YouWealthAccountSummaryActivityV2_StatusMessageView, 7);
    }
    // dirty flags: 0x1 viewState.isLoading, 0x2 viewState.isNotLoading, 0x4 viewModel, 0x8 invalidate all
    public long mDirtyFlags = -1L;
    // views
    public final @NonNull SGProgressBarIndeterminate mboundView2;

    public YouWealthAccountSummaryV2Binding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Fills an 8-slot array from the view tree: slot 0 is the root, slots 1 to 3 hold the
        // bound views, and slots 4 to 7 hold the views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private YouWealthAccountSummaryV2Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, ((AccountSummaryHeaderV2Dn) bindings[ /* summaryHeader */1]), ((StatusMessageView) bindings[ /* statusMessageView */7]), ((SGTabbedViewPagerDn) bindings[ /* tabPager */3]));
        AppBarLayout appBar = (AppBarLayout) bindings[4];
        SGCollapsingToolbarLayout collapsingToolbar = (SGCollapsingToolbarLayout) bindings[5];
        MaterialToolbar toolbar = (MaterialToolbar) bindings[6];

        this.summaryHeader.setTag(null);
        this.tabPager.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.mboundView2 = ((SGProgressBarIndeterminate) bindings[ /* progressBar */2]);
        this.mboundView2.setTag(null);

        setRootTag(root);
        // Replaces the initial all-ones flags with the invalidate-all bit, so the first
        // executeBindings reads and applies every value.
        invalidateAll();
    }

    @Override
    public final void setViewModel(@Nullable YouWealthAccountSummaryViewModelV2 viewModel) {
        // The field is stored before bit 0x4 is raised, so a pass that sees the bit also reads
        // this instance from mViewModel.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // 6 is the variable id of the view model
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 6 is accepted; any other id changes nothing and returns false, so the
        // caller knows the value was not applied.
        if (6 == variableId) {
            setViewModel((YouWealthAccountSummaryViewModelV2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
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
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since every mask tested in executeBindings includes 0x8, so
            // this bit alone covers all the others.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local ids match the updateRegistration slots: 0 is viewState.isLoading and 1 is
        // viewState.isNotLoading; any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelViewStateIsLoading((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelViewStateIsNotLoading((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelViewStateIsLoading(ObservableBoolean viewModelViewStateIsLoading, int fieldId) {
        // Only field id 0, the id an ObservableBoolean reports when its whole value is set, marks
        // the loading bit; other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelViewStateIsNotLoading(ObservableBoolean viewModelViewStateIsNotLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are copied and zeroed inside the lock, so a change that arrives while the
            // views are updating raises fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelViewStateIsLoading = false;
        boolean viewModelViewStateIsNotLoading = false;
        PaymentFormState headerState = null;
        YouWealthAccountSummaryViewModelV2 viewModel = mViewModel;
        YouWealthAccountSummaryViewModelV2.ViewState viewModelViewState = null;

        if ((dirtyFlags & 0xfL) != 0) {

                if (viewModel != null) {
                    // read viewModel.viewState
                    viewModelViewState = viewModel.viewState;
                }

                // 0xd is invalidate-all, view model or isLoading; a change to isNotLoading alone
                // (0x2) skips this block and leaves the progress bar untouched.
                if ((dirtyFlags & 0xdL) != 0) {
                    ObservableBoolean viewModelViewStateIsLoading1 = null;
                    if (viewModelViewState != null) {
                        // read viewModel.viewState.isLoading
                        viewModelViewStateIsLoading1 = viewModelViewState.isLoading;
                    }
                    // Moves the slot-0 listener to the current isLoading observable; with a null
                    // view model or view state, null is registered and the value falls back to
                    // false.
                    updateRegistration(0, viewModelViewStateIsLoading1);

                    viewModelViewStateIsLoading = viewModelViewStateIsLoading1 != null ? viewModelViewStateIsLoading1.get() : false;
                }

                if ((dirtyFlags & 0xeL) != 0) {
                    ObservableBoolean viewModelViewStateIsNotLoading1 = null;
                    if (viewModelViewState != null) {
                        // read viewModel.viewState.isNotLoading
                        viewModelViewStateIsNotLoading1 = viewModelViewState.isNotLoading;
                    }
                    updateRegistration(1, viewModelViewStateIsNotLoading1);

                    viewModelViewStateIsNotLoading = viewModelViewStateIsNotLoading1 != null ? viewModelViewStateIsNotLoading1.get() : false;
                }

                // headerState is a plain field with no listener, so it is re-read only when the
                // view model is replaced or everything is invalidated (0xc), not when either
                // boolean changes.
                if ((dirtyFlags & 0xcL) != 0) {
                        if (viewModelViewState != null) {
                            // read viewModel.viewState.headerState
                            headerState = viewModelViewState.headerState;
                        }
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.summaryHeader.setModel(headerState);
        }
        // Example: only isNotLoading fired, so dirtyFlags is 0x2; 0x2 & 0xe is nonzero while 0x2 &
        // 0xd and 0x2 & 0xc are zero, so only the tab pager's visibility is rebound.
        if ((dirtyFlags & 0xeL) != 0) {
            ViewBindingAdapters.bindVisibility(this.tabPager, viewModelViewStateIsNotLoading);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            ViewBindingAdapters.bindVisibility(this.mboundView2, viewModelViewStateIsLoading);
        }
    }
}
