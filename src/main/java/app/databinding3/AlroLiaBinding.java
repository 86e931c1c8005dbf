/*
 * Binds an AlroLiaViewModel's UI state to a status panel. The view model's title, loading and
 * empty observables are watched, and each change is recorded as a bit in dirtyFlags. Field-change
 * callbacks and setViewModel only set bits and request a rebind. executeBindings then snapshots
 * the bits, re-registers the affected observables and pushes their current values to the panel.
 */
package app.databinding3;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.binding2.ViewBindingAdapters;
import nz.co.belretro.droidbanking.contact.alrolia.list.logic.AlroLiaViewModel;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;
import nz.co.belretro.droidbanking.styleguide.tabbedviewpager.SGTabbedViewPagerLight;
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView;

public final class AlroLiaBinding extends AbstractAlroLiaBinding {

    /**
     * Bit set of pending updates: 0x1 title changed, 0x2 loading flag changed, 0x4 empty flag
     * changed, 0x8 view model replaced, 0x10 full rebind. The -1 start value is overwritten by
     * invalidateAll in the constructor.
     */
    public long dirtyFlags = -1L;

    public @NonNull
    final SGStatusPanel statusPanel;


    public AlroLiaBinding(@NonNull View rootView, @Nullable DataBindingComponent component) {
        this(rootView, component, ViewDataBinding.mapBindings(component, rootView, 4, null, null));
    }

    // mapped views: [0] root frame, [1] tabbed pager, [2] status panel, [3] status message view
    private AlroLiaBinding(View rootView, DataBindingComponent component, Object[] mapped) {
        super(component, rootView,
                (StatusMessageView) mapped[3],
                (SGTabbedViewPagerLight) mapped[1]);

        FrameLayout rootFrame = (FrameLayout) mapped[0];

        statusPanel = (SGStatusPanel) mapped[2];
        statusPanel.setTag(null);

        // Clearing the tags after mapping leaves no binding markers on the views, and setRootTag
        // then links this binding to the root view.
        rootFrame.setTag(null);
        statusMessageView.setTag(null);
        tabbedPager.setTag(null);
        setRootTag(rootView);

        // Marks a full rebind (0x10) so the first executeBindings reads every field, even before a
        // view model is set.
        invalidateAll();

    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 is title, 1
        // is loading and 2 is empty; any other slot reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelUiStateTitle((androidx.databinding.ObservableField<java.lang.String>) observable, fieldId);
            case 1:
                return onChangeViewModelUiStateIsLoading((androidx.databinding.ObservableBoolean) observable, fieldId);
            case 2:
                return onChangeViewModelUiStateIsEmpty((androidx.databinding.ObservableBoolean) observable, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelUiStateTitle(ObservableField<String> observable, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // Only bit 0x1 is set, so the next pass refreshes just the status text;
                    // returning true tells the framework a rebind is needed.
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeViewModelUiStateIsLoading(ObservableBoolean observable, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeViewModelUiStateIsEmpty(ObservableBoolean observable, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable AlroLiaViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x8 falls in every mask of executeBindings, so a new view model rereads title,
            // loading and empty and moves all three registrations to the new observables.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;

        // Copying and zeroing under the lock means a change that arrives while binding sets fresh
        // bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;

            this.dirtyFlags = 0;
        }
        AlroLiaViewModel viewModel = this.mViewModel;
        String statusMessageString = null;
        AlroLiaViewModel.UiState viewModelUiState = null;
        ObservableBoolean viewModelUiStateIsLoading = null;
        boolean viewModelUiStateIsLoadingGet = false;
        ObservableBoolean viewModelUiStateIsEmpty = null;
        boolean viewModelUiStateIsEmptyGet = false;
        ObservableField<String> viewModelUiStateTitle = null;


        if ((dirtyFlags & 0x1fL) != 0) {


            if (viewModel != null) {
                viewModelUiState = viewModel.getUiState();
            }

            // 0x19 covers a full rebind, a new view model or a title change. Example: a title
            // change alone leaves dirtyFlags at 0x1, which matches this mask but not 0x1a or 0x1c,
            // so only setStatusText runs.
            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModelUiState != null) {
                    viewModelUiStateTitle = viewModelUiState.getTitle();
                }
                // Registering under slot 0 routes later changes back to onFieldChange; passing
                // null drops the previous listener.
                updateRegistration(0, viewModelUiStateTitle);
                if (viewModelUiStateTitle != null) {
                    statusMessageString = viewModelUiStateTitle.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModelUiState != null) {
                    viewModelUiStateIsLoading = viewModelUiState.isLoading();
                }
                updateRegistration(1, viewModelUiStateIsLoading);
                if (viewModelUiStateIsLoading != null) {
                    viewModelUiStateIsLoadingGet = viewModelUiStateIsLoading.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModelUiState != null) {
                    viewModelUiStateIsEmpty = viewModelUiState.isEmpty();
                }
                updateRegistration(2, viewModelUiStateIsEmpty);

                if (viewModelUiStateIsEmpty != null) {
                    viewModelUiStateIsEmptyGet = viewModelUiStateIsEmpty.get();
                }
            }
        }


        // The loading value sets the panel's visibility through the shared adapter, and the empty
        // value toggles the loading indicator.
        if ((dirtyFlags & 0x1aL) != 0) {
            ViewBindingAdapters.bindVisibility(this.statusPanel, viewModelUiStateIsLoadingGet);
        }

        if ((dirtyFlags & 0x1cL) != 0) {
            statusPanel.setLoadingIndicatorVisible(viewModelUiStateIsEmptyGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            statusPanel.setStatusText(statusMessageString);
        }
        // Only a full invalidation reaches here; the two views handed to the parent constructor
        // get their tags cleared again.
        if ((dirtyFlags & 0x10L) != 0) {
            this.statusMessageView.setTag(null);
            this.tabbedPager.setTag(null);

        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending bits are replaced by the full-rebind bit,
            // which every mask covers.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;

        // 6 is the only variable id accepted, and it matches the id passed to
        // notifyPropertyChanged in setViewModel; other ids return false.
        if (6 == variableId) {
            setViewModel((AlroLiaViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
