/*
 * Binds an AlroLiaListViewModel's list state to a title SGTextView and the message SGRecyclerView.
 * Setters and observable callbacks only set bits in dirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits and updates just the views whose inputs
 * changed. Bits 1, 2 and 4 stand for the subtitle, has-items and items observables, 8 for a new
 * view model and 16 for a full invalidation.
 */
package app.databinding3;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.ViewBindingAdapters;
import nz.co.belretro.droidbanking.contact.alrolia.list.logic.AlroLiaListViewModel;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class AlroLiaListBindingImpl extends AlroLiaListBinding {

    /**
     * Pending-change bits; setters, callbacks and executeBindings read and write them inside
     * synchronized (this).
     */
    public long dirtyFlags;

    @NonNull
    public final SGTextView titleText;

    public AlroLiaListBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings collects three views in order: index 0 is the root FrameLayout, 1 is the
        // SGRecyclerView handed to the base class, and 2 is the title text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private AlroLiaListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindingID) {
        super(bindingComponent, root, (SGRecyclerView) bindingID[1]);
        FrameLayout frameLayout;
        SGTextView textSb;

        // This value is replaced with 16 by the invalidateAll call at the end of the constructor.
        dirtyFlags = -1l;
        frameLayout = (FrameLayout) bindingID[0];
        frameLayout.setTag(null);
        textSb = (SGTextView) bindingID[2];
        titleText = textSb;
        titleText.setTag(null);
        this.messageList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setViewModel(@Nullable AlroLiaListViewModel alroLiaListViewModel) {
        {
            this.viewModel = alroLiaListViewModel;
            synchronized (this) {
                // Bit 8 matches all three masks in executeBindings, so a new view model refreshes
                // every view.
                dirtyFlags |= 8;
            }
            // 6 is the same variable id that setVariable routes to this method.
            notifyPropertyChanged(6);
            super.requestRebind();
        }
    }

    @Override
    public final void executeBindings() {
        {
            long dirtyFlags;
            String textSb;
            boolean hasItems;

            ObservableArrayList uiState;
            synchronized (this) {
                dirtyFlags = this.dirtyFlags;
                // Clearing under the lock means a change that lands during binding sets a fresh
                // bit and causes another pass instead of being lost.
                this.dirtyFlags = 0;
            }
            AlroLiaListViewModel alroLiaButtonModel = this.viewModel;
            // 31 covers every bit from 1 to 16, so the view model is only read when something is
            // pending.
            if ((dirtyFlags & 31) != 0) {
                AlroLiaListViewModel.ListUiState uiState1 = alroLiaButtonModel != null ? alroLiaButtonModel.getUiState() : null;
                // 25 = 16 | 8 | 1: a full invalidation, a new view model, or a change to the
                // subtitle itself. Re-registering slot 0 makes the binding listen to the current
                // subtitle observable rather than an earlier one.
                if ((dirtyFlags & 25) != 0) {
                    ObservableField<String> subtitle = uiState1 != null ? uiState1.getSubtitle() : null;
                    updateRegistration(0, subtitle);
                    textSb = subtitle != null ? subtitle.get() : null;
                } else {
                    textSb = null;
                }
                // 26 = 16 | 8 | 2; a missing view model or state gives hasItems false.
                if ((dirtyFlags & 26) != 0) {
                    ObservableBoolean hasItems1 = uiState1 != null ? uiState1.getHasItems() : null;
                    updateRegistration(1, hasItems1);
                    hasItems = hasItems1 != null ? hasItems1.get() : false;
                } else {
                    hasItems = false;
                }
                // 28 = 16 | 8 | 4, for the item list held in slot 2.
                if ((dirtyFlags & 28) != 0) {
                    uiState = uiState1 != null ? uiState1.getItems() : null;
                    updateRegistration(2, uiState);
                } else {
                    uiState = null;
                }
            } else {
                uiState = null;
                textSb = null;
                hasItems = false;
            }
            if ((dirtyFlags & 25) != 0) {
                TextViewBindingAdapter.setText(titleText, textSb);
            }
            if ((dirtyFlags & 26) != 0) {
                // The title's visibility is driven by hasItems rather than by whether the subtitle
                // text is empty.
                ViewBindingAdapters.bindVisibility(titleText, hasItems);
            }
            if ((dirtyFlags & 28) != 0) {
                // A null list is passed through when there is no view model or state.
                ViewBindingAdapters.bindFlexiDataSource(messageList, uiState, null);
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        {
            synchronized (this) {
                if (dirtyFlags != 0) {
                    return true;
                }
                return false;
            }
        }
    }

    @Override
    public final void invalidateAll() {
        {
            synchronized (this) {
                // Only bit 16 is set, and it is part of masks 25, 26 and 28, so every view is
                // rebound.
                dirtyFlags = 16;
            }
            requestRebind();
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        ObservableList observableList;
        ObservableBoolean observableBoolean;
        ObservableField observableField;

        // Slots 0, 1 and 2 map to bits 1, 2 and 4. Only fieldId 0 marks a slot dirty; returning
        // false for anything else asks for no rebind.
        if (localFieldId == 0) {
            observableField = (ObservableField) object;
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags = dirtyFlags | 1l;
                }
                return true;
            }
            return false;
        } else if (localFieldId == 1) {
            observableBoolean = (ObservableBoolean) object;
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags = dirtyFlags | 2l;
                }
                return  true;
            }
            return false;
        } else if (localFieldId != 2) {
            return false;
        } else
            observableList = (ObservableList) object;
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags = dirtyFlags | 4l;
                }
                return  true;
            }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled;
        // Any variable id other than 6 is left unhandled and reported as false.
        if (6 == variableId) {
            setViewModel((AlroLiaListViewModel) variable);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }
}
