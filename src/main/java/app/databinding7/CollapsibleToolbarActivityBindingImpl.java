/*
 * Binds a CollapsibleToolbarActivity to its collapsing-toolbar layout, feeding the activity's
 * cellModel to simpleCell and its toolbarVisible observable to the visibility of extraFrameLayout.
 * setActivity and invalidateAll set bits in mDirtyFlags, a change to toolbarVisible sets its own
 * bit through onFieldChange, and executeBindings snapshots the bits and updates only what they
 * cover. cellModel is read as a plain field and never registered, so it is re-read only when the
 * activity is replaced or everything is invalidated.
 */
package app.databinding7;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.binding2.ViewBindingAdapters;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.CollapsibleToolbarActivity;
import nz.co.belretro.droidbanking.styleguide.cells.simple.SGCellSimple;
import nz.co.belretro.droidbanking.styleguide.cells.simple.SGCellSimpleModel;
import nz.co.belretro.droidbanking.ui.BNZImageView;
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView;

public final class CollapsibleToolbarActivityBindingImpl extends CollapsibleToolbarBinding  {
    /**
     * Slots 3 to 12 are located by view id; slots 0 to 2 come from binding tags, giving the 13
     * views mapBindings is asked for.
     */
    @Nullable public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.CollapsibleToolbarActivity_ContentContainer, 3);
        sViewsWithIds.put(R.id.CollapsibleToolbarActivity_AppBarLayout, 4);
        sViewsWithIds.put(R.id.CollapsibleToolbarActivity_CollapsingToolbarLayout, 5);
        sViewsWithIds.put(R.id.CollapsibleToolbarActivity_BackgroundContainer, 6);
        sViewsWithIds.put(R.id.CollapsibleToolbarActivity_BackgroundImage, 7);
        sViewsWithIds.put(R.id.CollapsibleToolbarActivity_ImageMask, 8);
        sViewsWithIds.put(R.id.CollapsibleToolbarActivity_ToolbarContentContainer, 9);
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.toolbarTitle, 11);
        sViewsWithIds.put(R.id.statusMessage, 12);
    }

    /* flag mapping
        flag 0 (0x1L): activity.toolbarVisible
        flag 1 (0x2L): activity
        flag 2 (0x4L): full rebind
    */
    public long mDirtyFlags = -1;
    @NonNull public final SGCellSimple simpleCell;
    public CollapsibleToolbarActivityBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private CollapsibleToolbarActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 0, 1, 3, 7, 9, 10, 11 and 12 are handed to the superclass, and slot 2 is kept here
        // as simpleCell.
        super(bindingComponent, root, (BNZImageView) bindings[7], (FrameLayout) bindings[3], (CoordinatorLayout) bindings[0], (FrameLayout) bindings[9], (FrameLayout) bindings[1], (StatusMessageView) bindings[12], (Toolbar) bindings[10], (TextView) bindings[11]);
        final AppBarLayout appBarLayout = (AppBarLayout) bindings[4];
        final RelativeLayout backgroundContainer = (RelativeLayout) bindings[6];
        final CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) bindings[5];
        final View imageMask = (View) bindings[8];
        this.coordinatorLayout.setTag(null);
        this.simpleCell = (SGCellSimple) bindings[2];
        this.simpleCell.setTag(null);
        this.extraFrameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Full-rebind bit 0x4 passes both masks used in executeBindings, so the first pass
                // sets both the cell model and the frame visibility.
                mDirtyFlags = 0x4L;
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
            // Only variable id 1 is accepted, matching notifyPropertyChanged(1) in setActivity;
            // other ids return false.
            if (1 == variableId) {
                setActivity((CollapsibleToolbarActivity) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public final void setActivity(@Nullable CollapsibleToolbarActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x2 makes executeBindings re-read cellModel and re-register toolbarVisible from
            // the new activity.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActivityToolbarVisible((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityToolbarVisible(ObservableBoolean ActivityToolbarVisible, int fieldId) {
        // Field id 0 is the whole-value change an ObservableBoolean reports on set; returning true
        // asks the library for a rebind with only bit 0x1 dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CollapsibleToolbarActivity activity = this.mActivity;
        // 0x7 covers all three bits, so toolbarVisible is re-read and re-registered on any change,
        // while cellModel needs bit 0x2 or 0x4. Example: toggling toolbarVisible leaves dirtyFlags
        // at 0x1, so toolbarVisibleFlags is 1, the cellModel read and setSimpleModel are skipped,
        // and only the visibility is updated.
        long toolbarVisibleFlags = dirtyFlags & 0x7L;
        boolean activityToolbarVisibleGet = false;
        ObservableBoolean activityToolbarVisible = null;
        SGCellSimpleModel activityCellModel = null;

        if (toolbarVisibleFlags != 0) {


            if ((dirtyFlags & 0x6L) != 0 && activity != null) {
                // read activity.cellModel
                activityCellModel = activity.cellModel;
            }

            if (activity != null) {
                // read activity.toolbarVisible
                activityToolbarVisible = activity.toolbarVisible;
            }
            // Registering slot 0 attaches the listener to the current activity's observable and
            // drops any from a previous activity; with a null activity it only unregisters, and
            // false is passed to bindVisibility.
            updateRegistration(0, activityToolbarVisible);


            if (activityToolbarVisible != null) {
                // read activity.toolbarVisible.get()
                activityToolbarVisibleGet = activityToolbarVisible.get();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Runs under the same 0x6 mask as the read, so a null here means the activity or its
            // cellModel is null, not that the read was skipped.
            this.simpleCell.setSimpleModel(activityCellModel);
        }
        if (toolbarVisibleFlags != 0) {

            ViewBindingAdapters.bindVisibility(this.extraFrameLayout, activityToolbarVisibleGet);
        }
    }
}
