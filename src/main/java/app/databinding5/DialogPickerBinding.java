/*
 * Binds a dialog picker layout to the observable state of a DialogPickerViewLogic model:
 * titleText, a header line, a footer line, and a recycler view's height, visibility and items.
 * setModel, invalidateAll and onFieldChange only set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes those bits under the lock, reads only the state fields whose bits are
 * set, re-registers listeners on those observables, and pushes the values into the views. Bits 0x1
 * to 0x100 each stand for one observable of model.state, 0x200 for a new model and 0x400 for a
 * full invalidation. Every field's test mask includes 0x600, so a new model or invalidateAll
 * refreshes every view.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.ViewBindingAdapters;
import app.cells.DialogPickerViewLogic;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class DialogPickerBinding extends RecyclerWithHeaderBinding {

    /**
     * Extra id-to-slot map for mapBindings: it places the divider view at index 5 of the bindings
     * array, next to the tagged views at indices 0 to 4. Nothing in this class reads index 5.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.SGDialogPicker_divider, 5);
    }
    // views
    @NonNull
    public final SGTextView titleView;
    /**
     * subtitleView receives model.state.footerText and footerVisible, while titleView above
     * receives headerText and headerVisible, not titleText.
     */
    @NonNull
    public final SGTextView subtitleView;

    /**
     * mapBindings walks the inflated root and collects 6 views into an array by index, which the
     * private constructor unpacks.
     */
    public DialogPickerBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    /**
     * Index 1 is titleText, 2 the recycler view, 0 the root LinearLayout, 3 titleView and 4
     * subtitleView; the casts throw if the layout puts a different view type at an index. Tags are
     * cleared once the views are found.
     */
    private DialogPickerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, (SGTextView) bindings[1], (SGRecyclerView) bindings[2]);
        this.titleText.setTag(null);
        this.recyclerView.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.titleView = (SGTextView) bindings[3];
        this.titleView.setTag(null);
        this.subtitleView = (SGTextView) bindings[4];
        this.subtitleView.setTag(null);
        // Records this binding on the root view so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones; it replaces them with
        // 0x400 and schedules the first full bind.
        invalidateAll();
    }

    /**
     * The model is stored before the dirty bit and the rebind request, because executeBindings
     * reads mModel when it runs. Passing null makes the next pass unregister every listener and
     * bind defaults: false for visibility, null text and the normal recycler height.
     */
    @Override
    public final void setModel(@Nullable DialogPickerViewLogic model2) {
        mModel = model2 ;

        synchronized(this) {
            // 0x200 falls inside every mask in executeBindings, so all nine state fields are
            // re-read from the new model.
            mDirtyFlags |= 0x200L;
        }
        // Property id 5 is the same id setVariable accepts for the model.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * The flags are copied and cleared in one locked step, so a change reported while binding is
     * running sets fresh bits for the next pass instead of being wiped.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // model.state.headerVisible
        boolean modelStateHeaderVisible = false;
        // model
        DialogPickerViewLogic model = mModel;
        // model.state.titleTextVisible
        boolean modelStateTitleTextVisible = false;
        // model.state.titleText
        String modelStateTitleText = null;
        // model.state.items
        ObservableArrayList<SGCellModel> modelStateItems = null;
        // model.state
        DialogPickerViewLogic.DialogPickerState modelState = null;
        // model.state.headerText
        String modelStateHeaderText = null;
        // model.state.footerVisible
        boolean modelStateFooterVisible = false;
        // model.state.recyclerViewVisible
        boolean modelStateRecyclerViewVisible = false;
        // model.state.isLarge
        boolean modelStateIsLarge = false;
        // model.state.footerText
        String modelStateFooterText = null;
        // Pixel height for the recycler view, taken from one of two dimension resources depending
        // on model.state.isLarge.
        float recyclerViewResourcesGetDimensionModelStateIsLargeRecyclerViewResourcesGetDimensionModelStateIsLargeR = 0;

        // 0x7ff is the union of every bit from 0x1 to 0x400; with none set, no state is read.
        // Example: only 0x20 set (titleText changed) makes just the titleText block run and only
        // titleText's text get updated.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // With a null model, modelState stays null, each block below registers null for its
            // slot and leaves its default value.
            if (model != null) {
                // read model.state
                modelState = model.state;
            }

            // isLarge chooses between the large and normal recycler height resources. The
            // dimension is fetched here so the height can be applied after all reads are done.
            if ((dirtyFlags & 0x601L) != 0) {
                ObservableBoolean isLarge = null;
                if (modelState != null) {
                    // read model.state.isLarge
                    isLarge = modelState.isLarge;
                }
                // Slot numbers passed to updateRegistration must match the cases in onFieldChange,
                // since a change to the observable in slot n sets bit 1 << n.
                updateRegistration(0, isLarge);
                if (isLarge != null) {
                    modelStateIsLarge = isLarge.get();
                }
                if((dirtyFlags & 0x601L) != 0) {
                    if(modelStateIsLarge) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }

                // read model.state.isLarge ? @dimen/SGDialogPicker_recyclerHeightLarge : @dimen/SGDialogPicker_recyclerHeight
                recyclerViewResourcesGetDimensionModelStateIsLargeRecyclerViewResourcesGetDimensionModelStateIsLargeR = recyclerView.getResources()
                        .getDimension(modelStateIsLarge ? R.dimen.SGDialogPicker_recyclerHeightLarge
                        : R.dimen.SGDialogPicker_recyclerHeight);
            }
            if ((dirtyFlags & 0x602L) != 0) {
                ObservableBoolean headerVisible = null;
                if (modelState != null) {
                    // read model.state.headerVisible
                    headerVisible = modelState.headerVisible;
                }
                updateRegistration(1, headerVisible);
                if (headerVisible != null) {
                    modelStateHeaderVisible = headerVisible.get();
                }
            }
            if ((dirtyFlags & 0x604L) != 0) {
                ObservableBoolean footerVisible = null;
                if (modelState != null) {
                    // read model.state.footerVisible
                    footerVisible = modelState.footerVisible;
                }
                updateRegistration(2, footerVisible);
                if (footerVisible != null) {
                    modelStateFooterVisible = footerVisible.get();
                }
            }
            // Items are registered in slot 3 even when null and are handed on to the recycler view
            // as the observable list itself, not as a copy made here.
            if ((dirtyFlags & 0x608L) != 0) {

                    if (modelState != null) {
                        // read model.state.items
                        modelStateItems = modelState.items;
                    }
                updateRegistration(3, modelStateItems);
            }
            if ((dirtyFlags & 0x610L) != 0) {
                ObservableBoolean titleTextVisible = null;
                if (modelState != null) {
                    // read model.state.titleTextVisible
                    titleTextVisible = modelState.titleTextVisible;
                }
                updateRegistration(4, titleTextVisible);
                if (titleTextVisible != null) {
                    modelStateTitleTextVisible = titleTextVisible.get();
                }
            }
            if ((dirtyFlags & 0x620L) != 0) {
                ObservableField<String> titleText = null;
                if (modelState != null) {
                    // read model.state.titleText
                    titleText = modelState.titleText;
                }
                updateRegistration(5, titleText);
                if (titleText != null) {
                    modelStateTitleText = titleText.get();
                }
            }
            if ((dirtyFlags & 0x640L) != 0) {
                ObservableBoolean recyclerViewVisible = null;
                if (modelState != null) {
                    // read model.state.recyclerViewVisible
                    recyclerViewVisible = modelState.recyclerViewVisible;
                }
                updateRegistration(6, recyclerViewVisible);
                if (recyclerViewVisible != null) {
                    modelStateRecyclerViewVisible = recyclerViewVisible.get();
                }
            }
            if ((dirtyFlags & 0x680L) != 0) {
                ObservableField<String> headerText = null;
                if (modelState != null) {
                    // read model.state.headerText
                    headerText = modelState.headerText;
                }
                updateRegistration(7, headerText);
                if (headerText != null) {
                    modelStateHeaderText = headerText.get();
                }
            }
            if ((dirtyFlags & 0x700L) != 0) {
                ObservableField<String> footerText = null;
                if (modelState != null) {
                    // read model.state.footerText
                    footerText = modelState.footerText;
                }
                updateRegistration(8, footerText);
                if (footerText != null) {
                    modelStateFooterText = footerText.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x620L) != 0) {
            // Each view update below is guarded by the same mask used to read its value, so a view
            // is only touched when its own observable, the model or the whole binding changed.
            TextViewBindingAdapter.setText(this.titleText, modelStateTitleText);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            ViewBindingAdapters.bindVisibility(this.titleText, modelStateTitleTextVisible);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            // The float pixel value is truncated to int and written into the existing layout
            // params; requestLayout is needed because changing params in place does not trigger a
            // new layout by itself.
            recyclerView.getLayoutParams().height = (int) recyclerViewResourcesGetDimensionModelStateIsLargeRecyclerViewResourcesGetDimensionModelStateIsLargeR;
            recyclerView.requestLayout();
        }
        if ((dirtyFlags & 0x640L) != 0) {
            ViewBindingAdapters.bindVisibility(this.recyclerView, modelStateRecyclerViewVisible);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            // The recycler view receives the items list with a null third argument.
            ViewBindingAdapters.bindFlexiDataSource(this.recyclerView, modelStateItems, null);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            // Header text and visibility drive titleView; footer text and visibility drive
            // subtitleView.
            TextViewBindingAdapter.setText(this.titleView, modelStateHeaderText);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            ViewBindingAdapters.bindVisibility(this.titleView, modelStateHeaderVisible);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, modelStateFooterText);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            ViewBindingAdapters.bindVisibility(this.subtitleView, modelStateFooterVisible);
        }
    }

    /**
     * Any set bit counts, including the all-ones value the flag holds before the first
     * invalidateAll.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Assigns rather than ORs: 0x400 alone matches every mask, so any older bits add nothing to
     * the next pass.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    // marks the dirty bit of the observable at localFieldId when it reports a change
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field id maps to bit 1 << id. Example: id 5 (titleText) sets 0x20, and the
        // next pass re-reads and re-sets only titleText's text under mask 0x620.
        switch (localFieldId) {
            case 0: {
                ObservableBoolean observable = (ObservableBoolean) object;
                return markDirty(fieldId, 0x1L);
            }
            case 1: {
                ObservableBoolean observable = (ObservableBoolean) object;
                return markDirty(fieldId, 0x2L);
            }
            case 2: {
                ObservableBoolean observable = (ObservableBoolean) object;
                return markDirty(fieldId, 0x4L);
            }
            case 3: {
                ObservableArrayList<?> observable = (ObservableArrayList<?>) object;
                return markDirty(fieldId, 0x8L);
            }
            case 4: {
                ObservableBoolean observable = (ObservableBoolean) object;
                return markDirty(fieldId, 0x10L);
            }
            case 5: {
                ObservableField<?> observable = (ObservableField<?>) object;
                return markDirty(fieldId, 0x20L);
            }
            case 6: {
                ObservableBoolean observable = (ObservableBoolean) object;
                return markDirty(fieldId, 0x40L);
            }
            case 7: {
                ObservableField<?> observable = (ObservableField<?>) object;
                return markDirty(fieldId, 0x80L);
            }
            case 8: {
                ObservableField<?> observable = (ObservableField<?>) object;
                return markDirty(fieldId, 0x100L);
            }
            default:
                // Unknown slots are reported as unhandled and leave the flags unchanged.
                return false;
        }
    }

    // only a change of the whole observable (fieldId 0) dirties its flag
    private boolean markDirty(int fieldId, long flag) {
        // A change with a nonzero fieldId is ignored and reported as false; only fieldId 0 sets
        // the bit and returns true.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= flag;
            }
            return true;
        }
        return false;
    }

    /**
     * Only variable id 5 is accepted, and the object is cast to DialogPickerViewLogic, so a wrong
     * type throws ClassCastException. Any other id returns false and leaves the model unchanged.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled;
        if (5 == variableId) {
            setModel((DialogPickerViewLogic) variable);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
