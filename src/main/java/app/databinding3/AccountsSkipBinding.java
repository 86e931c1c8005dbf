/*
 * Keeps a layout of a title, a subtitle, an item list and two tappable views in step with a
 * subtopic view model. Setting the view model, or a change in one of its observed values, sets a
 * bit in mDirtyFlags and schedules a rebind. executeBindings then takes and clears the bits under
 * the lock and refreshes only the views whose bits are set. Both tappable views report through
 * onClick, which calls skipStep on the current view model.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.ViewBindingAdapters;
import app.callback.BindingClickListener;
import app.services.AlroLiaSubtopicViewModel;
import nz.co.belretro.droidbanking.contact.R;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

/**
 * Binds the title, subtitle and items of a AlroLiaSubtopicViewModel. Both click targets are
 * routed through ActionHandler callbacks to skipStep.
 */
public final class AccountsSkipBinding extends AbstractRecyclerTextBinding implements BindingClickListener.ClickHandler {

    @Nullable
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // Views without a binding tag are found by id and placed at slots 6 and 7 of the array
        // that mapBindings returns.
        viewsWithIds.put(R.id.AlroLiaAccounts_Skip, 6);
        viewsWithIds.put(R.id.skip2, 7);
    }
    // views
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final SGTextView skipText;
    @NonNull
    public final SGTextView titleText;
    // listeners
    @Nullable
    public final View.OnClickListener skipListener;
    @Nullable
    public final View.OnClickListener continueListener;

    public AccountsSkipBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings walks the layout once and returns eight slots, with tagged views at their
        // tag index and the two id views at 6 and 7; the private constructor then unpacks them by
        // index.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewsWithIds));
    }

    private AccountsSkipBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slot 3 is the recycler and slot 5 the text view kept by the base class; the remaining
        // slots become this class's own fields below.
        super(bindingComponent, root, (SGRecyclerView) bindings[3], (SGTextView) bindings[5]);
        final ImageView skipIcon = (ImageView) bindings[6];
        final SGTextView skip2 = (SGTextView) bindings[7];
        final LinearLayout titleContainer;
        titleContainer = (LinearLayout) bindings[0];
        // Clearing each view's tag removes the marker that mapBindings matched on, and setRootTag
        // then attaches this binding to the root view.
        titleContainer.setTag(null);
        this.titleText = (SGTextView) bindings[1];
        this.titleText.setTag(null);
        this.skipText = (SGTextView) bindings[2];
        this.skipText.setTag(null);
        this.container = (RelativeLayout) bindings[4];
        this.container.setTag(null);
        this.recyclerView.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // listeners
        skipListener = new BindingClickListener(this, 2);
        continueListener = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                // Assigning bit 4 instead of OR-ing it still reaches every branch of
                // executeBindings, because every mask there includes 0x10.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including one left by a field change that has not
            // been bound yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 6 is handled; any other id returns false, so the caller learns the
        // value was not applied.
        if (6 == variableId) {
            setViewModel((AlroLiaSubtopicViewModel) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable AlroLiaSubtopicViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 3 is part of the items, subtitle and title masks, so a new view model makes the
            // next pass re-read and re-register all three observed values.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            // The slot number here is the one given to updateRegistration in executeBindings: 0
            // for items, 1 for subtitle and 2 for title.
            return onChangeViewModelItems((ObservableList) object, fieldId);
        case 1 :
            return onChangeViewModelSubtitle((ObservableField) object, fieldId);
        case 2 :
            return onChangeViewModelTitle((ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItems(ObservableList ViewModelItems, int fieldId) {
        // Only fieldId 0 sets the dirty bit; other property ids return false and request no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(ObservableField ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(ObservableField ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared in one locked step, so a change that arrives during
            // binding sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelSubtitleGet = null;
        AlroLiaSubtopicViewModel viewModel = mViewModel;
        ObservableArrayList viewModelItems = null;
        String viewModelTitleGet = null;

        if ((dirtyFlags & 0x1fL) != 0) {


                // 0x19 covers the items bit, the view model bit and the full-rebind bit. For
                // example, a title change alone sets 0x4, which fails this test and leaves the
                // list untouched.
                if ((dirtyFlags & 0x19L) != 0) {
                        // read viewModel.items
                        viewModelItems = viewModel == null ? null : viewModel.getItems();
                        // updateRegistration moves the listener to the current list, or drops it
                        // when the view model is null, so later list changes reach onFieldChange
                        // as slot 0.
                        updateRegistration(0, viewModelItems);
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                        // read viewModel.subtitle
                        ObservableField<String> subtitleField = viewModel == null ? null : viewModel.getSubtitle();
                        updateRegistration(1, subtitleField);
                        // With no view model or no field, viewModelSubtitleGet stays null, and
                        // that null is what setText receives.
                        if (subtitleField != null) {
                            viewModelSubtitleGet = subtitleField.get();
                        }
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                        // read viewModel.title
                        ObservableField<String> titleField = viewModel == null ? null : viewModel.getTitle();
                        updateRegistration(2, titleField);
                        if (titleField != null) {
                            viewModelTitleGet = titleField.get();
                        }
                }
        }
        // Listeners are attached only on a full rebind, which invalidateAll triggers from the
        // constructor; a new view model does not reattach them.
        if ((dirtyFlags & 0x10L) != 0) {

            this.container.setOnClickListener(continueListener);
            this.textView.setOnClickListener(skipListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            TextViewBindingAdapter.setText(this.titleText, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindingAdapter.setText(this.skipText, viewModelSubtitleGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            ViewBindingAdapters.bindFlexiDataSource(this.recyclerView, viewModelItems, null);
        }
    }

    @Override
    public final void onClick(int sourceId) {
        // the row and the skip button both skip this step
        if (sourceId == 1 || sourceId == 2) {
            AlroLiaSubtopicViewModel viewModel = mViewModel;
            // Reading mViewModel once into a local keeps the null check and the skipStep call on
            // the same instance; with no view model the tap does nothing.
            if (viewModel != null) {
                viewModel.skipStep();
            }
        }
    }
    // bits 0-2 mark the observed fields, bit 3 the view model, bit 4 a full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
