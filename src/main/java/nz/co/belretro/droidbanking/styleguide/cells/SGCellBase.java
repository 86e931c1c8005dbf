package nz.co.belretro.droidbanking.styleguide.cells;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import nz.co.belretro.droidbanking.styleguide.cells.sectiongap.SGCellSectionGapDn;

/**
 * Base for list cells. Each cell saves its children's state into its own SavedState, so child ids
 * only need to be unique within one cell.
 */
public abstract class SGCellBase<T extends SGCellModel> extends RelativeLayout {

    /**
     * Whenever layouts restore their state we need to request focus for them if needed. This flag
     * is used to indicate we should do that on the next attach.
     */
    public boolean needsFocus;

    /**
     * The parcel holds the super state, then viewState, then the focus byte. Both createFromParcel
     * variants must read them back in that order.
     */
    public static class SavedState extends View.BaseSavedState {
        public SparseArray viewState;
        public boolean hasFocusedChild;

        public SavedState(Parcel source) {
            super(source);
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public final void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeSparseArray(viewState);
            out.writeByte((byte) (hasFocusedChild ? 1 : 0));
        }

        public static final ClassLoaderCreator<SavedState> CREATOR
                = new ClassLoaderCreator<SavedState>() {
            @NonNull
            @Override
            public SavedState createFromParcel(Parcel source) {
                SavedState saved = new SavedState(source);
                // A null loader uses the default class loader. The loader variant below is used
                // when the system supplies a class loader.
                saved.viewState = source.readSparseArray(null);
                saved.hasFocusedChild = source.readByte() != 0;
                return saved;
            }

            @NonNull
            @Override
            public SavedState createFromParcel(Parcel source, ClassLoader loader) {
                SavedState saved = new SavedState(source);
                saved.viewState = source.readSparseArray(loader);
                saved.hasFocusedChild = source.readByte() != 0;
                return saved;
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

    }

    public SGCellBase(Context context) {
        super(context);
        setSaveEnabled(true);

        // Every constructor repeats this so the cell fills the RecyclerView's width and wraps its
        // content height.
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
        setLayoutParams(lp);
    }

    /**
     * Binds the passed in model to the view
     *
     * @param model The model to bind
     */
    @SuppressWarnings("unused")
    public void bindModel(T model) {
    }

    /**
     * Executes any pending data bindings of the view.
     */
    public void executePendingBindings() {
        executeBindings();
    }

    /**
     * The same step under the name some cells override.
     */
    public void executeBindings() {
    }

    /**
     * What style of divider to use for the cell
     *
     * @return The divider style
     */
    public abstract SGCellDividerType getDividerType();

    /**
     * Helper method that indicates this view is a section gap
     *
     * @return Whether the view is a section gap
     */
    public boolean isSectionGap() {
        // True only for SGCellSectionGapDn and its subclasses.
        return this instanceof SGCellSectionGapDn;
    }

    /**
     * Provides an optional offset for the top and bottom of the divider.
     *
     * @return An offset to add to both the top and bottom of the divider.
     */
    public int getDividerTopBottomOffset() {
        return 0;
    }

    /**
     * Only this view's own entry is thawed from the shared container. Children are restored from
     * the cell's private array in onRestoreInstanceState, so several cells with the same child ids
     * don't overwrite each other.
     */
    @Override
    public final void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        dispatchThawSelfOnly(container);
    }

    /**
     * Only this view's own entry is frozen. Children are saved into the cell's private array in
     * onSaveInstanceState.
     */
    @Override
    public final void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        dispatchFreezeSelfOnly(container);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Restore may run before the view is attached, so focus is requested on the next attach.
        // The flag is then cleared so it fires once.
        if (needsFocus) {
            requestFocus();
            needsFocus = false;
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Assumes the state came from onSaveInstanceState. Any other Parcelable throws
        // ClassCastException.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());

        for (int i = 0; i < getChildCount(); i++) {
            // Restoring child state explicitly
            getChildAt(i).restoreHierarchyState(savedState.viewState);
        }

        if (savedState.hasFocusedChild) {
            needsFocus = true;
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.viewState = new SparseArray();

        for (int i = 0; i < getChildCount(); i++) {
            // Saving child state explicitly
            getChildAt(i).saveHierarchyState(savedState.viewState);

            // Records only that some child had focus, not which one. On restore the cell itself
            // requests focus.
            if (getChildAt(i).hasFocus()) {
                savedState.hasFocusedChild = true;
            }
        }

        return savedState;
    }

    public SGCellBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSaveEnabled(true);

        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
        setLayoutParams(lp);
    }

    public SGCellBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setSaveEnabled(true);

        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
        setLayoutParams(lp);
    }
}
