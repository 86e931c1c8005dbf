/*
 * Binds the cards overview screen. A presenter set as variable 5 supplies an observable cell list,
 * which executeBindings registers in observable slot 0 and passes to the recycler view. A new
 * presenter, a list change or invalidateAll each set a dirty bit, and any of the three bits makes
 * the next pass rebind. The status message view is mapped by id but is not bound here.
 */
package app.databinding7;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;

import app.binding2.ViewBindingAdapters;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.features.cardmanagement.summary.logic.CardsOverviewPresenter;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView;

/**
 * Binding of cards_overview_fragment: the presenter's cell list feeds the recycler view. Dirty
 * bits: 0x1 cell items, 0x2 view model replaced, 0x4 full invalidation.
 */
public final class CardsOverviewFragmentBindingImpl extends CardSummaryBinding {
    /**
     * Puts the statusMessage id at binding slot 2; the other slots come from binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.statusMessage, 2);
    }

    /**
     * Starts at -1, so all bits are set until the constructor's invalidateAll stores 0x4.
     */
    public long dirtyFlags = -1;

    public CardsOverviewFragmentBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 3 views: root frame layout at 0, recycler view (binding_1) at 1, status message at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private CardsOverviewFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (SGRecyclerView) bindings[1], (StatusMessageView) bindings[2]);
        ((FrameLayout) bindings[0]).setTag(null);
        recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 5 is the view model; any other id returns false, leaving it unclaimed.
        if (5 == variableId) {
            setViewModel((CardsOverviewPresenter) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable CardsOverviewPresenter viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the cell list registered in executeBindings, and field id 0 is a change to the
        // whole object, so any list change sets bit 0x1. Returning true makes the base class
        // schedule the rebind.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CardsOverviewPresenter viewModel = mViewModel;
        ObservableArrayList<?> cellItems = null;
        // Mask 0x7 covers all three bits. With a null presenter, slot 0 is registered with null,
        // which drops the old list's listener, and the recycler view gets a null list.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                cellItems = viewModel.getState().getCellItems();
            }
            updateRegistration(0, cellItems);
            ViewBindingAdapters.bindFlexiDataSource(recyclerView, cellItems, null);
        }
    }
}
