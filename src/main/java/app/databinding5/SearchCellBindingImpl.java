/*
 * Binds one search-cell model to a root LinearLayout and a search EditText, and feeds the user's
 * typing back into the model's label. Each change source sets bits in one shared dirty mask under
 * the object's lock: setModel, invalidateAll, and the per-field callbacks reached through
 * onFieldChange. executeBindings, run after a rebind is requested, takes and clears that mask. For
 * each model field whose own bit or the model or full-rebind bit is set, it re-registers a
 * listener on the field, reads it and writes it to the views. Edits come back through the
 * SearchTextWatcher, which calls onSearchTextChanged.
 */
package app.databinding5;

import android.text.InputFilter;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.ViewBindingAdapters;
import app.textwatch.SearchTextWatcher;
import nz.co.belretro.droidbanking.styleguide.cells.search.SGCellSearchModel;
import nz.co.belretro.droidbanking.ui.widgets.EditTextWithClipboardPasteMonitoring;

/**
 * Implementing the watcher's listener interface lets the watcher built in the constructor report
 * edits straight to this binding.
 */
public final class SearchCellBindingImpl extends CellSearchBinding implements SearchTextWatcher.SearchTextWatcherListener {

    /**
     * Built once in the constructor with this binding as its listener, and attached to the input
     * only when executeBindings sees the full-rebind bit.
     */
    @Nullable
    public final SearchTextWatcher textWatcher;
    // Bits 0-8: the model's observable fields, bit 9: the model, bit 10: full rebind
    private long mDirtyFlags = -1L;

    public SearchCellBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Collects the 2 views for this layout; the private constructor casts index 0 to the root
        // layout and index 1 to the search input.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private SearchCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (android.widget.LinearLayout) bindings[0]
                , (EditTextWithClipboardPasteMonitoring) bindings[1]
        );
        // Clears the tags that mapBindings used to find these views, then setRootTag tags the root
        // with this binding.
        this.rootView.setTag(null);
        this.searchInput.setTag(null);
        setRootTag(root);
        // Assigned before invalidateAll schedules the first rebind, because that full rebind
        // passes this watcher to the input.
        textWatcher = new SearchTextWatcher(this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: every test in executeBindings includes bit 0x400, so this
            // value alone refreshes all views and reattaches the watcher.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /** Writes each edit of the search input back into the model's label (two-way binding). */
    @Override
    public final void onSearchTextChanged(CharSequence text) {
        SGCellSearchModel model = this.model;
        // With no model the edit is dropped. Setting the label raises its change callback (bit
        // 0x10), so the next pass writes the same text back through
        // TextViewBindingAdapter.setText, which leaves the view alone when the text is unchanged.
        if (model != null) {
            model.label.set(text == null ? null : text.toString());
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, including the model and full-rebind bits, so a freshly
            // constructed binding reports pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 4, the model, is handled; any other id changes nothing and returns
        // false.
        if (4 == variableId) {
            setModel((SGCellSearchModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setModel(@Nullable SGCellSearchModel Model) {
        // The model is stored before the flag is set, so the pass this schedules reads the new
        // model; bit 0x200 makes every field section re-read its field and move its listener to
        // it.
        this.model = Model;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings, and slot n sets
        // dirty bit 1 << n; for example, slot 4 (label) sets 0x10. Slots outside 0 to 8 return
        // false.
        switch (localFieldId) {
            case 0:
                return onChangeModelBackgroundColor((ObservableInt) object, fieldId);
            case 1:
                return onChangeModelRightDrawableRes((ObservableInt) object, fieldId);
            case 2:
                return onChangeModelInputFilters((ObservableField) object, fieldId);
            case 3:
                return onChangeModelStartDrawableRes((ObservableInt) object, fieldId);
            case 4:
                return onChangeModelLabel((ObservableField) object, fieldId);
            case 5:
                return onChangeModelHintColor((ObservableInt) object, fieldId);
            case 6:
                return onChangeModelVisible((ObservableBoolean) object, fieldId);
            case 7:
                return onChangeModelTextColor((ObservableInt) object, fieldId);
            case 8:
                return onChangeModelHint((ObservableField) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModelBackgroundColor(ObservableInt modelBackgroundColor, int fieldId) {
        // fieldId 0 means the observable as a whole changed; any other property id is ignored.
        // Returning true tells the base class to request a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelRightDrawableRes(ObservableInt modelRightDrawableRes, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelInputFilters(ObservableField modelInputFilters, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelStartDrawableRes(ObservableInt modelStartDrawableRes, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelLabel(ObservableField modelLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelHintColor(ObservableInt modelHintColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelVisible(ObservableBoolean modelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelTextColor(ObservableInt modelTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 8 holds the highest field bit, 0x100; the two bits above it belong to the model and the
     * full rebind.
     */
    private boolean onChangeModelHint(ObservableField modelHint, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing happen in one locked step, so a change flagged while the views
            // are being written sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelBackgroundColorGet = 0;
        int modelRightDrawableResGet = 0;
        InputFilter[] modelInputFiltersGet = null;
        int modelStartDrawableResGet = 0;
        String modelLabelGet = null;
        int modelHintColorGet = 0;
        boolean modelVisibleGet = false;
        int modelTextColorGet = 0;
        String modelHintGet = null;

        final SGCellSearchModel model = this.model;
        // With no model every section below keeps its default and registers null, which removes
        // any listener left on the previous model's field.
        boolean modelIsNotNull = (model) != (null);

        // 0x7ff covers all eleven bits, so this block is skipped only when nothing is dirty.
        if ((dirtyFlags & 0x7ffL) != 0) {
            // Each section runs when its own bit or either of 0x200 and 0x400 is set. For example,
            // a hint-colour change leaves only 0x20; 0x20 & 0x620 is non-zero, while the other
            // masks give zero, so only that read and the hint-colour write below run.
            if ((dirtyFlags & 0x601L) != 0) {
                ObservableInt modelBackgroundColor1 = null;
                if (modelIsNotNull) {
                    modelBackgroundColor1 = model.backgroundColor;
                }
                // Called even when the field is null, so the listener in slot 0 always follows the
                // field of the current model.
                updateRegistration(0, modelBackgroundColor1);
                if (modelBackgroundColor1 != null) {
                    // With no model or a null field the defaults stay: 0 for ints, null for text
                    // and filters, false for visible.
                    modelBackgroundColorGet = modelBackgroundColor1.get();
                }
            }
            if ((dirtyFlags & 0x602L) != 0) {
                ObservableInt modelRightDrawableRes1 = null;
                if (modelIsNotNull) {
                    modelRightDrawableRes1 = model.rightDrawableRes;
                }
                updateRegistration(1, modelRightDrawableRes1);
                if (modelRightDrawableRes1 != null) {
                    modelRightDrawableResGet = modelRightDrawableRes1.get();
                }
            }
            if ((dirtyFlags & 0x604L) != 0) {
                ObservableField modelInputFilters1 = null;
                if (modelIsNotNull) {
                    modelInputFilters1 = model.inputFilters;
                }
                updateRegistration(2, modelInputFilters1);
                if (modelInputFilters1 != null) {
                    modelInputFiltersGet = (InputFilter[]) modelInputFilters1.get();
                }
            }
            if ((dirtyFlags & 0x608L) != 0) {
                ObservableInt modelStartDrawableRes1 = null;
                if (modelIsNotNull) {
                    modelStartDrawableRes1 = model.startDrawableRes;
                }
                updateRegistration(3, modelStartDrawableRes1);
                if (modelStartDrawableRes1 != null) {
                    modelStartDrawableResGet = modelStartDrawableRes1.get();
                }
            }
            if ((dirtyFlags & 0x610L) != 0) {
                ObservableField<String> modelLabel1 = null;
                if (modelIsNotNull) {
                    modelLabel1 = model.label;
                }
                updateRegistration(4, modelLabel1);
                if (modelLabel1 != null) {
                    modelLabelGet = modelLabel1.get();
                }
            }
            if ((dirtyFlags & 0x620L) != 0) {
                ObservableInt modelHintColor1 = null;
                if (modelIsNotNull) {
                    modelHintColor1 = model.hintColor;
                }
                updateRegistration(5, modelHintColor1);
                if (modelHintColor1 != null) {
                    modelHintColorGet = modelHintColor1.get();
                }
            }
            if ((dirtyFlags & 0x640L) != 0) {
                ObservableBoolean modelVisible1 = null;
                if (modelIsNotNull) {
                    modelVisible1 = model.visible;
                }
                updateRegistration(6, modelVisible1);
                if (modelVisible1 != null) {
                    modelVisibleGet = modelVisible1.get();
                }
            }
            if ((dirtyFlags & 0x680L) != 0) {
                ObservableInt modelTextColor1 = null;
                if (modelIsNotNull) {
                    modelTextColor1 = model.textColor;
                }
                updateRegistration(7, modelTextColor1);
                if (modelTextColor1 != null) {
                    modelTextColorGet = modelTextColor1.get();
                }
            }
            if ((dirtyFlags & 0x700L) != 0) {
                ObservableField<String> modelHint1 = null;
                if (modelIsNotNull) {
                    modelHint1 = model.hint;
                }
                updateRegistration(8, modelHint1);
                if (modelHint1 != null) {
                    modelHintGet = modelHint1.get();
                }
            }
        }
        // Writes use the same masks as the reads above, so a view is set only from a value that
        // was read in this pass.
        if ((dirtyFlags & 0x601L) != 0) {
            // With no model or field the value is 0, and setBackgroundResource(0) removes the
            // background.
            this.rootView.setBackgroundResource(modelBackgroundColorGet);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            ViewBindingAdapters.setVisibility(this.rootView, modelVisibleGet);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            ViewBindingAdapters.bindTextColourResource(this.searchInput, modelTextColorGet);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            ViewBindingAdapters.setCompoundDrawablesRelativeWithIntrinsicBounds(this.searchInput, modelStartDrawableResGet);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            // A positive value is a drawable resource shown at the end of the field
            if (modelRightDrawableResGet > 0) {
                // The three zero arguments also set the left, top and bottom drawables to none. A
                // value of 0 or below skips the call and leaves the existing drawables in place.
                this.searchInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, modelRightDrawableResGet, 0);
            }
        }
        if ((dirtyFlags & 0x700L) != 0) {
            this.searchInput.setHint(modelHintGet);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            // A positive value is a colour resource
            if (modelHintColorGet > 0) {
                // The int is resolved as a colour resource against the input's context; 0 or below
                // leaves the current hint colour.
                this.searchInput.setHintTextColor(ContextCompat.getColor(this.searchInput.getContext(), modelHintColorGet));
            }
        }
        if ((dirtyFlags & 0x610L) != 0) {
            // This adapter compares the new text with the current text, so the label written back
            // by onSearchTextChanged does not replace the text again.
            TextViewBindingAdapter.setText(this.searchInput, modelLabelGet);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            ViewBindingAdapters.bindFilters(this.searchInput, modelInputFiltersGet);
        }
        if ((dirtyFlags & 0x400L) != 0) {
            // The watcher is passed as the on-text-changed callback. setTextWatcher swaps out the
            // watcher it attached before, so repeated full rebinds do not stack watchers on the
            // input.
            TextViewBindingAdapter.setTextWatcher(this.searchInput, null, this.textWatcher, null, null);
        }
    }
}
