package nz.co.belretro.droidbanking.styleguide.cells;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base for the models that SGRecyclerView.CellAdapter binds to its cells. getViewType picks the
 * cell: a model names it by its layout (layoutResId / layoutRes / layoutId, or by overriding their
 * getters) or by a number (viewType / cellType, or the needsFocus / mMaxId / variableId fields
 * some models set).
 * The base writes nothing to a Parcel; subclasses write and read their own fields.
 */
public abstract class SGCellModel implements Parcelable, Cloneable {

    public enum DragState {
        DRAG_FROM_VALID_ACCOUNT,
        DRAG_FROM_INVALID_ACCOUNT,
        DRAG_TO_VALID,
        DRAG_TO_INVALID,
        RESET
    }

    public int viewType;
    public int needsFocus;
    public int variableId;
    public int mMaxId;
    public int layoutRes;
    public int layoutId;
    public long itemId;
    /** The cell's place in its list, or another number the screen sets to tell its cells apart. */
    public int position;
    @Nullable
    protected DragState dragState;

    protected SGCellModel() {
    }

    protected SGCellModel(@NonNull Parcel in) {
    }

    /**
     * The adapter's view type: the layout if one is named, else the first number set.
     */
    public int getViewType() {
        int layout = getLayoutResId();
        if (layout != 0) {
            return layout;
        }
        if (viewType != 0) {
            return viewType;
        }
        if (needsFocus != 0) {
            return needsFocus;
        }
        return mMaxId != 0 ? mMaxId : variableId;
    }

    /** The view type, read under this name by the cell pickers. */
    public int getType() {
        return getViewType();
    }

    public int getCellType() {
        return getViewType();
    }

    public void setCellType(int cellType) {
        viewType = cellType;
    }

    public int getLayoutResId() {
        return getLayoutRes();
    }

    public int getLayoutRes() {
        return layoutRes != 0 ? layoutRes : getLayoutId();
    }

    public int getLayoutId() {
        return layoutId;
    }

    public long getItemId() {
        return itemId;
    }

    /** Whether the cell always draws its divider; models that do override this. */
    public boolean hasDivider() {
        return false;
    }

    /**
     * Null leaves the choice to the cell's own divider type.
     */
    @Nullable
    public SGCellDividerType getDividerType() {
        return null;
    }

    public boolean isClickable() {
        return true;
    }

    public boolean isEnabled() {
        return true;
    }

    public boolean isVisible() {
        return true;
    }

    public boolean isSelectable() {
        return true;
    }

    public boolean isCentered() {
        return false;
    }

    public boolean isLoading() {
        return false;
    }

    public boolean hasImage() {
        return false;
    }

    @Nullable
    public DragState getDragState() {
        return dragState;
    }

    /** Assigning the state shows it, as updateDragState(state) does. */
    public void setDragState(@Nullable DragState state) {
        updateDragState(state);
    }

    /**
     * Stores the state of a drag over this cell and lets the model show it.
     */
    public void updateDragState(@Nullable DragState state) {
        dragState = state;
        updateDragState();
    }

    /**
     * Shows the current dragState; models that highlight during a drag override this.
     */
    public void updateDragState() {
    }

    @NonNull
    @Override
    public SGCellModel clone() {
        try {
            return (SGCellModel) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
    }
}
