/*
 * Keeps the home screen's views in step with an ActivityHomeViewModel. setViewModel and the
 * observable callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later
 * reads the flagged values from the view state, re-registers for their changes and pushes them to
 * the views. Text, highlight and container visibility go to the included status binding, the
 * loading flag goes to statusPanel, and the summaries list goes to recycler. The included binding
 * is invalidated, checked for pending work and bound from within this binding, so it refreshes in
 * the same pass. Each method here touches mDirtyFlags under the binding's own lock.
 */
package app.databinding6;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.binding2.ViewBindingAdapters;
import ui.click.IndexClickListener;
import nz.co.belretro.droidbanking.activity.R;
import nz.co.belretro.droidbanking.activity.home.logic.ActivityHomeViewModel;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;

/**
 * Binds the home layout: a root RelativeLayout, a recycler, a status panel and an included
 * status-text layout, all fed from one ActivityHomeViewModel. The ItemSelectedListener method receives the
 * click that mCallback1 reports.
 */
public final class ActivityHomeBinding extends HomeActivityBinding implements IndexClickListener.ItemSelectedListener {

    /**
     * Declares that the view in slot 0 (the root) contains the activity_common_error_state_dn
     * layout. Its binding is placed in slot 3 of the four-slot array, which the constructor passes
     * on as statusBinding.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    // Bits 0-7 track the observed fields, 0x100 the view model, 0x200 a full rebind
    public long mDirtyFlags = -1;
    /**
     * Mapped from slot 2; both its visibility and its loading indicator follow the view state's
     * loadingIndicatorVisible.
     */
    @NonNull
    public final SGStatusPanel statusPanel;
    /**
     * Created once in the constructor with this binding as listener and 1 as its index. It is
     * handed to the status binding only when the full-rebind bit 0x200 is set.
     */
    @Nullable
    public final View.OnClickListener mCallback1;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"activity_common_error_state_dn"}, new int[]{3}, new int[]{R.layout.activity_common_error_state_dn});
    }

    /**
     * Maps the inflated tree into four slots: 0 the root RelativeLayout, 1 the recycler, 2 the
     * status panel and 3 the included status binding built from sIncludes.
     */
    public ActivityHomeBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, null));
    }

    private ActivityHomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, (StatusTextBinding) bindings[3], (SGRecyclerView) bindings[1]);
        // Makes this binding the container of the included one, so a rebind the included binding
        // requests is forwarded here.
        setContainedBinding(this.statusBinding);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.statusPanel = (SGStatusPanel) bindings[2];
        // Tags are cleared on the root and on every mapped view because mapBindings has already
        // used them to find the views.
        this.statusPanel.setTag(null);
        this.recycler.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        this.mCallback1 = new IndexClickListener(this, 1);
        // Leaves only the full-rebind bit set, so the first executeBindings writes every view,
        // including the fixed icon flag and click listener.
        invalidateAll();
    }

    /**
     * position is ignored. With no view model the click is dropped; otherwise retryEvent is set to
     * null. The field is copied to a local first so the null check and the call see the same
     * object.
     */
    @Override
    public final void onItemSelected(int position) {
        ActivityHomeViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.retryEvent.setValue(null);
        }
    }

    /**
     * Bit 0x100 is part of every read mask in executeBindings, so a new view model, or null, makes
     * all seven view-state values be re-read and re-registered. Property id 6 is the id
     * setVariable accepts.
     */
    @Override
    public final void setViewModel(@Nullable ActivityHomeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        ObservableBoolean observableBoolean;
        boolean statePanelContainerVisible;
        ObservableField<String> observableField;
        boolean loadingIndicatorVisible;
        boolean primaryHighlighted;
        String secondaryText;
        ObservableArrayList summaries;
        String primaryText;
        ObservableField<String> observableField3;
        String tertiaryText;
        // Takes and clears the bits in one locked step, so a change reported during the pass sets
        // a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ActivityHomeViewModel viewModel = this.viewModel;
        ActivityHomeViewModel.ViewState viewState;
        // Mask 1019 holds every bit except 0x4, the included binding's own change. When only 0x4
        // is set, the view state is not read and only executeBindingsOn at the end runs.
        if ((1019 & dirtyFlags) != 0) {
            // With no view model, viewState is null. Each flagged observable below is then null,
            // its registration is dropped, and its value falls back to false or null.
            if (viewModel != null) {
                viewState = viewModel.viewState;
            } else {
                viewState = null;
            }
            if ((dirtyFlags & 769) != 0) {
                if (viewState != null) {
                    observableBoolean = viewState.containerVisible;
                } else {
                    observableBoolean = null;
                }
                // Points local id 0 at the current observable and releases any listener on an
                // older one. Later changes to it then reach onFieldChange as id 0 and set bit 0x1.
                updateRegistration(0, observableBoolean);
                if (observableBoolean != null) {
                    statePanelContainerVisible = observableBoolean.get();
                } else {
                    statePanelContainerVisible = false;
                }
            } else {
                statePanelContainerVisible = false;
            }
            // Example: only loadingIndicatorVisible changes, so dirtyFlags is 2. Only this 770
            // test passes, so the status panel is updated and every status-binding setter below is
            // skipped.
            if ((dirtyFlags & 770) != 0) {
                if (viewState != null) {
                    observableBoolean = viewState.loadingIndicatorVisible;
                } else {
                    observableBoolean = null;
                }
                updateRegistration(1, observableBoolean);
                if (observableBoolean != null) {
                    loadingIndicatorVisible = observableBoolean.get();
                } else {
                    loadingIndicatorVisible = false;
                }
            } else {
                loadingIndicatorVisible = false;
            }
            if ((dirtyFlags & 776) != 0) {
                if (viewState != null) {
                    observableBoolean = viewState.primaryHighlighted;
                } else {
                    observableBoolean = null;
                }
                updateRegistration(3, observableBoolean);
                if (observableBoolean != null) {
                    primaryHighlighted = observableBoolean.get();
                } else {
                    primaryHighlighted = false;
                }
            } else {
                primaryHighlighted = false;
            }
            if ((dirtyFlags & 784) != 0) {
                if (viewState != null) {
                    observableField = viewState.secondaryText;
                } else {
                    observableField = null;
                }
                updateRegistration(4, observableField);
                if (observableField != null) {
                    secondaryText = observableField.get();
                } else {
                    secondaryText = null;
                }
            } else {
                secondaryText = null;
            }
            if ((dirtyFlags & 800) != 0) {
                if (viewState != null) {
                    summaries = viewState.summaries;
                } else {
                    summaries = null;
                }
                // The list itself is passed on rather than read. Registering it as id 5 means list
                // changes set bit 0x20 and rebind the recycler.
                updateRegistration(5, summaries);
            } else {
                summaries = null;
            }
            if ((dirtyFlags & 832) != 0) {
                if (viewState != null) {
                    observableField = viewState.primaryText;
                } else {
                    observableField = null;
                }
                updateRegistration(6, observableField);
                if (observableField != null) {
                    primaryText = observableField.get();
                } else {
                    primaryText = null;
                }
            } else {
                primaryText = null;
            }
            if ((dirtyFlags & 896) != 0) {
                if (viewState != null) {
                    observableField3 = viewState.tertiaryText;
                } else {
                    observableField3 = null;
                }
                updateRegistration(7, observableField3);
                if (observableField3 != null) {
                    tertiaryText = observableField3.get();
                } else {
                    tertiaryText = null;
                }
            } else {
                tertiaryText = null;
            }
        } else {
            tertiaryText = null;
            statePanelContainerVisible = false;
            primaryHighlighted = false;
            loadingIndicatorVisible = false;
            secondaryText = null;
            primaryText = null;
            summaries = null;
        }
        // The icon flag and click listener do not depend on the view model, so they are set only
        // on a full rebind, not when the model or a field changes.
        if ((dirtyFlags & 512) != 0) {
            this.statusBinding.setIconVisible(Boolean.valueOf(true));
            this.statusBinding.setClickListener(this.mCallback1);
        }
        if ((dirtyFlags & 832) != 0) {
            this.statusBinding.setPrimaryText(primaryText);
        }
        if ((dirtyFlags & 776) != 0) {
            this.statusBinding.setPrimaryHighlighted(primaryHighlighted);
        }
        if ((dirtyFlags & 784) != 0) {
            this.statusBinding.setSecondaryText(secondaryText);
        }
        if ((dirtyFlags & 769) != 0) {
            this.statusBinding.setContainerVisible(statePanelContainerVisible);
        }
        if ((dirtyFlags & 896) != 0) {
            this.statusBinding.setTertiaryText(tertiaryText);
        }
        if ((dirtyFlags & 770) != 0) {
            // One flag drives both the panel's visibility and its loading indicator; with no view
            // model both receive false.
            ViewBindingAdapters.bindVisibility(this.statusPanel, loadingIndicatorVisible);
            this.statusPanel.setLoadingIndicatorVisible(loadingIndicatorVisible);
        }
        if ((dirtyFlags & 800) != 0) {
            ViewBindingAdapters.bindFlexiDataSource(this.recycler, summaries, null);
        }
        // Runs the included binding's pending work after its setters above, so its views update in
        // this same pass.
        executeBindingsOn(this.statusBinding);
    }

    /**
     * Reports work if this binding has any dirty bit, including 0x4 alone, or if the included
     * binding has its own. The lock is released before the child is asked.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.statusBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Replaces any existing bits rather than adding to them. 0x200 is in every write mask, so the
     * next pass rewrites every view anyway. The included binding is invalidated too, so
     * executeBindingsOn redoes its views as well.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 512;
        }
        this.statusBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Local id n sets bit 1 << n: ids 0-1 and 3-7 are the view-state observables registered in
     * executeBindings, and id 2 is the included binding. Each handler marks only whole-object
     * notifications (fieldId 0) and returns false for other property ids, so no rebind is
     * requested for them.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelViewStateCreateFieldStatePanelContainerVisibility((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelViewStateFieldLoadingIndicatorVisibility((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeStatusBinding((StatusTextBinding) object, fieldId);
            case 3:
                return onChangeViewModelViewStateFieldPrimaryHighlighted((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeViewModelViewStateFieldSecondaryText((ObservableField) object, fieldId);
            case 5:
                return onChangeViewModelViewStateFieldSummaries((ObservableList) object, fieldId);
            case 6:
                return onChangeViewModelViewStateFieldPrimaryText((ObservableField) object, fieldId);
            case 7:
                return onChangeViewModelViewStateFieldTertiaryText((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelViewStateCreateFieldStatePanelContainerVisibility(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelViewStateFieldLoadingIndicatorVisibility(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Bit 0x4 is in no read or write mask. It only keeps hasPendingBindings true until
     * executeBindings clears it; the child's own work runs through executeBindingsOn.
     */
    private boolean onChangeStatusBinding(StatusTextBinding statusTextBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeViewModelViewStateFieldPrimaryHighlighted(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeViewModelViewStateFieldSecondaryText(ObservableField<String> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeViewModelViewStateFieldSummaries(ObservableList observableList, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangeViewModelViewStateFieldPrimaryText(ObservableField<String> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    private boolean onChangeViewModelViewStateFieldTertiaryText(ObservableField<String> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    /**
     * Passes the owner on so the included binding follows the same lifecycle.
     */
    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.statusBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only variable id 6 is taken; other ids return false. A value of the wrong type fails the
     * cast with a ClassCastException.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        if (6 != variableId) {
            return false;
        }
        setViewModel((ActivityHomeViewModel) variable);
        return true;
    }
}
