/*
 * Keeps the account summary screen in step with a ZensaZoAccountSummaryViewModelV2. Inflation maps
 * eight views, the last three by id through viewIdToIndex. setViewModel, invalidateAll and the
 * three ObservableBoolean listeners set bits in mDirtyFlags, and executeBindings consumes them
 * under the object lock. Visibility of the progress bar, tabbed pager and notification action
 * follows observables. The header state and notification model are plain fields, read only when
 * the view model is set or everything is invalidated.
 */
package app.databinding8;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import nz.co.belretro.droidbanking.seldeTec.R;
import nz.co.belretro.droidbanking.seldetec.zensazo.account.v2.logic.ZensaZoAccountSummaryViewModelV2;
import nz.co.belretro.droidbanking.features.accounts.summary.v2.ui.AccountSummaryHeaderV2Dn;
import nz.co.belretro.droidbanking.styleguide.cells.dismissiblenotification.SGNotificationActionDn;
import nz.co.belretro.droidbanking.styleguide.cells.dismissiblenotification.SGNotificationActionModel;
import nz.co.belretro.droidbanking.styleguide.header.SGCollapsingToolbarLayout;
import nz.co.belretro.droidbanking.styleguide.progressindeterminate.SGProgressBarIndeterminate;
import nz.co.belretro.droidbanking.styleguide.tabbedviewpager.SGTabbedViewPagerDn;

/**
 * Binds the ui state of a ZensaZoAccountSummaryViewModelV2 to the header, notification action,
 * tabbed pager and progress bar, using bits 0x1 to 0x10.
 */
public final class AccountSummaryV2BindingImpl extends AccountSummaryV2Binding {

    /**
     * Views that have an id but no binding expression carry no binding tag, so mapBindings finds
     * them by resource id and stores them at the listed indices 5 to 7.
     */
    @Nullable
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    static {
        viewIdToIndex.put(R.id.AccountSummaryActivityV2_appbar, 5);
        viewIdToIndex.put(R.id.AccountSummaryActivityV2_collapsingToolbar, 6);
        viewIdToIndex.put(R.id.AccountSummaryActivityV2_toolbar, 7);
    }

    // views
    @NonNull
    public final SGProgressBarIndeterminate progressBar;
    // 0x1L: progressVisible
    // 0x2L: tabbedPagerVisible
    // 0x4L: notificationActionVisible
    // 0x8L: viewModel
    // 0x10L: invalidate all
    public long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Maps eight views in total: indices 0 to 4 by binding tag and 5 to 7 through viewIdToIndex.
     */
    public AccountSummaryV2BindingImpl(@NonNull final View rootView,
                                       @Nullable final DataBindingComponent bindingComponent) {
        this(bindingComponent, rootView,
                ViewDataBinding.mapBindings(bindingComponent, rootView, 8, null, viewIdToIndex));
    }

    /**
     * Index 1 is the header, 2 the notification action, 3 the progress bar, 4 the tabbed pager and
     * 0 the CoordinatorLayout root. The indices must match the order mapBindings produced.
     */
    private AccountSummaryV2BindingImpl(final DataBindingComponent bindingComponent, final View rootView,
                                        final Object[] bindings) {
        super(bindingComponent, rootView,
                (AccountSummaryHeaderV2Dn) bindings[1],
                (SGTabbedViewPagerDn) bindings[4],
                (SGNotificationActionDn) bindings[2]);
        // views that are only looked up by id
        AppBarLayout appBar = (AppBarLayout) bindings[5];
        SGCollapsingToolbarLayout collapsingToolbar = (SGCollapsingToolbarLayout) bindings[6];
        MaterialToolbar toolbar = (MaterialToolbar) bindings[7];
        // Clears the binding tags once each view is mapped; the id-only views at 5 to 7 are not
        // touched here.
        this.header.setTag(null);
        this.tabbedPager.setTag(null);
        this.notificationAction.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        progressBar = (SGProgressBarIndeterminate) bindings[3];
        progressBar.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view.
        setRootTag(rootView);
        // Sets only the invalidate-all bit 0x10, replacing the all-ones initial value, so the
        // first pass binds every view.
        invalidateAll();
    }

    /**
     * The model is stored before bit 0x8 is set, so the pass that sees the bit reads it. 0x8 is in
     * every mask in executeBindings, so a new model rebinds all views and moves the three
     * listeners onto its observables.
     */
    @Override
    public final void setViewModel(@Nullable ZensaZoAccountSummaryViewModelV2 viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // 6 is the view model's variable id, the same one setVariable accepts.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * 0x10 alone is enough because every mask in executeBindings includes it.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L;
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

    /**
     * Accepts only id 6, and any other id returns false; a model of another type makes the cast
     * throw.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setViewModel((ZensaZoAccountSummaryViewModelV2) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * localFieldId is the slot given to updateRegistration: 0 for progress, 1 for tabbed pager and
     * 2 for notification action visibility. Any other slot marks nothing.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUiStateProgressVisible((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelUiStateTabbedPagerVisible((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelUiStateNotificationActionVisible((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Reacts only to field id 0, the whole-value change an ObservableBoolean reports on set. For
     * example, progressVisible.set(false) sets 0x1, so the next pass matches only 0x19 and
     * rewrites only the progress bar's visibility.
     */
    private boolean onChangeViewModelUiStateProgressVisible(ObservableBoolean ViewModelUiStateProgressVisible, int fieldId) {
        switch (fieldId) {
            // all properties changed
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelUiStateTabbedPagerVisible(ObservableBoolean ViewModelUiStateTabbedPagerVisible, int fieldId) {
        switch (fieldId) {
            // all properties changed
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelUiStateNotificationActionVisible(ObservableBoolean ViewModelUiStateNotificationActionVisible, int fieldId) {
        switch (fieldId) {
            // all properties changed
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Flags are copied and cleared under the lock, so changes arriving during the view updates
        // mark the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            // These null and false defaults are what the views receive when the view model or
            // uiState is null.
            ObservableBoolean ViewModelUiStateProgressVisible = null;
            boolean ViewModelUiStateProgressVisibleGet = false;
            ObservableBoolean ViewModelUiStateTabbedPagerVisible = null;
            boolean ViewModelUiStateTabbedPagerVisibleGet = false;
            SGNotificationActionModel ViewModelUiStateNotificationAction = null;
            ZensaZoAccountSummaryViewModelV2.AccountSummaryUiState ViewModelUiState = null;
            dorrotix.viewmodel.PaymentFormState ViewModelUiStateHeaderState = null;
            ObservableBoolean ViewModelUiStateNotificationActionVisible = null;
            boolean ViewModelUiStateNotificationActionVisibleGet = false;
            ZensaZoAccountSummaryViewModelV2 viewModel = this.mViewModel;

        // 0x1f covers all five bits; with no bit set nothing is read or written.
        if ((dirtyFlags & 0x1fL) != 0) {


            if (viewModel != null) {
                // read viewModel.uiState
                ViewModelUiState = viewModel.uiState;
            }


            // 0x19 is the progress bit 0x1 plus the view model bit 0x8 plus the invalidate-all bit
            // 0x10.
            if ((dirtyFlags & 0x19L) != 0) {

                        if (ViewModelUiState != null) {
                            // read viewModel.uiState.progressVisible
                            ViewModelUiStateProgressVisible = ViewModelUiState.progressVisible;
                        }
                        // Registers slot 0 even with null, which drops any listener on the
                        // previous view model's observable.
                        updateRegistration(0, ViewModelUiStateProgressVisible);


                if (ViewModelUiStateProgressVisible != null) {
                    // read viewModel.uiState.progressVisible.get()
                    ViewModelUiStateProgressVisibleGet = ViewModelUiStateProgressVisible.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                        if (ViewModelUiState != null) {
                            // read viewModel.uiState.tabbedPagerVisible
                            ViewModelUiStateTabbedPagerVisible = ViewModelUiState.tabbedPagerVisible;
                        }
                        updateRegistration(1, ViewModelUiStateTabbedPagerVisible);


                if (ViewModelUiStateTabbedPagerVisible != null) {
                    // read viewModel.uiState.tabbedPagerVisible.get()
                    ViewModelUiStateTabbedPagerVisibleGet = ViewModelUiStateTabbedPagerVisible.get();
                }
            }
            // 0x18 holds only the view model and invalidate-all bits. notificationAction and
            // headerState are not observed, so changing them on an existing uiState does not reach
            // the views until setViewModel or invalidateAll runs.
            if ((dirtyFlags & 0x18L) != 0) {

                        if (ViewModelUiState != null) {
                            // read viewModel.uiState.notificationAction
                            ViewModelUiStateNotificationAction = ViewModelUiState.notificationAction;
                            // read viewModel.uiState.headerState
                            ViewModelUiStateHeaderState = ViewModelUiState.headerState;
                        }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                        if (ViewModelUiState != null) {
                            // read viewModel.uiState.notificationActionVisible
                            ViewModelUiStateNotificationActionVisible = ViewModelUiState.notificationActionVisible;
                        }
                        updateRegistration(2, ViewModelUiStateNotificationActionVisible);


                if (ViewModelUiStateNotificationActionVisible != null) {
                    // read viewModel.uiState.notificationActionVisible.get()
                    ViewModelUiStateNotificationActionVisibleGet = ViewModelUiStateNotificationActionVisible.get();
                }
            }
        }
        // The header and notification models are written together, under the same mask as their
        // unobserved reads.
        if ((dirtyFlags & 0x18L) != 0) {

            this.header.setModel(ViewModelUiStateHeaderState);
            this.notificationAction.setDataModel(ViewModelUiStateNotificationAction);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            app.binding2.ViewBindingAdapters.setVisibility(this.tabbedPager, ViewModelUiStateTabbedPagerVisibleGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            app.binding2.ViewBindingAdapters.setVisibility(this.notificationAction, ViewModelUiStateNotificationActionVisibleGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            app.binding2.ViewBindingAdapters.setVisibility(this.progressBar, ViewModelUiStateProgressVisibleGet);
        }
    }
}
