/*
 * Fills a settings bottom-sheet header from its model and forwards taps on the action view to a
 * click listener held by the model. Six model observables, a new-model bit and a full-rebind bit
 * share dirtyFlags: 1 title, 2 showArrow, 4 showDivider, 8 subtitle, 16 selected, 32 balance, 64
 * new model, 128 all. setModel and field changes set bits and request a rebind; executeBindings
 * snapshots and clears them, rereads only flagged observables and writes only the views they feed.
 * Taps pass from actionView through an IndexClickListener to onItemSelected, which looks up the
 * model's listener at tap time.
 */
package app.databinding6;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.ViewBindingAdapters;
import ui.click.IndexClickListener;
import nz.co.belretro.droidbanking.activity.settings.logic.SettingsBottomSheetAccountListHeaderModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class SettingsBottomSheetAccountListHeaderBindingImpl extends SettingsBottomSheetAccountListHeaderBinding implements IndexClickListener.ItemSelectedListener {

    /**
     * Starts with all bits set; invalidateAll in the constructor replaces this with 128.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final SGTextView detailText;
    /**
     * Built once in the constructor with this binding and index 1, and attached to actionView only
     * on a full rebind.
     */
    @Nullable
    public final View.OnClickListener clickListener;

    public SettingsBottomSheetAccountListHeaderBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Five views are mapped: 0 the root RelativeLayout, 1 title, 2 subtitle, 3 detail, 4
        // action.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    // bindings holds the layout's views by index
    private SettingsBottomSheetAccountListHeaderBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (SGTextView) bindings[1], (SGTextView) bindings[4], (SGTextView) bindings[2]);
        this.titleText.setTag(null);
        this.actionView.setTag(null);
        RelativeLayout relativeLayout = (RelativeLayout) bindings[0];
        relativeLayout.setTag(null);
        this.detailText = (SGTextView) bindings[3];
        this.detailText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, so it exists by the first full rebind, the only pass that
        // attaches it.
        this.clickListener = new IndexClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onItemSelected(int index) {
        View.OnClickListener clickListener;
        SettingsBottomSheetAccountListHeaderModel model = this.mModel;
        // The listener is read from the model on each tap rather than bound, so replacing
        // model.clickListener needs no rebind. With no model or no listener the tap does nothing,
        // and onClick receives null as its view.
        if (model != null && (clickListener = model.clickListener.get()) != null) {
            clickListener.onClick(null);
        }
    }

    @Override
    public final void setModel(@Nullable SettingsBottomSheetAccountListHeaderModel model) {
        this.mModel = model;
        synchronized (this) {
            // 64 is in every per-observable mask but is not part of the 128 check, so a new model
            // refreshes all six values without reattaching the click listener or resetting
            // wrapping.
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String modelTitle;
        String modelActionText;
        boolean actionTextVisibility;
        boolean actionArrowVisibility;
        String modelDetailText;
        boolean modelDividerVisibility;
        synchronized (this) {
            // Snapshot and clear under the lock, so changes that arrive during the pass set fresh
            // bits for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SettingsBottomSheetAccountListHeaderModel model = this.mModel;
        // 255 covers all eight bits. With none set, every value keeps its default and each gated
        // write below is skipped.
        if ((dirtyFlags & 255) != 0) {
            if ((dirtyFlags & 193) != 0) {
                ObservableField<String> observableTitle = model != null ? model.title : null;
                updateRegistration(0, observableTitle);
                if (observableTitle != null) {
                    modelTitle = observableTitle.get();
                } else {
                    modelTitle = null;
                }
            } else {
                modelTitle = null;
            }
            // Example: a showArrow change sets bit 2, and 194 (2 | 64 | 128) matches here and at
            // actionView's visibility write, while no other observable is reread.
            if ((dirtyFlags & 194) != 0) {
                ObservableBoolean observableActionArrowVisibility = model != null ? model.showArrow : null;
                updateRegistration(1, observableActionArrowVisibility);
                if (observableActionArrowVisibility != null) {
                    actionArrowVisibility = observableActionArrowVisibility.get();
                } else {
                    actionArrowVisibility = false;
                }
            } else {
                actionArrowVisibility = false;
            }
            if ((dirtyFlags & 196) != 0) {
                ObservableBoolean observableDividerVisibility = model != null ? model.showDivider : null;
                updateRegistration(2, observableDividerVisibility);
                if (observableDividerVisibility != null) {
                    modelDividerVisibility = observableDividerVisibility.get();
                } else {
                    modelDividerVisibility = false;
                }
            } else {
                modelDividerVisibility = false;
            }
            if ((dirtyFlags & 200) != 0) {
                ObservableField<String> observableDetailText = model != null ? model.subtitle : null;
                updateRegistration(3, observableDetailText);
                if (observableDetailText != null) {
                    modelDetailText = observableDetailText.get();
                } else {
                    modelDetailText = null;
                }
            } else {
                modelDetailText = null;
            }
            if ((dirtyFlags & 208) != 0) {
                // The selected flag ends up controlling titleText's visibility at the write below.
                ObservableBoolean observableActionTextVisibility = model != null ? model.selected : null;
                updateRegistration(4, observableActionTextVisibility);
                if (observableActionTextVisibility != null) {
                    actionTextVisibility = observableActionTextVisibility.get();
                } else {
                    actionTextVisibility = false;
                }
            } else {
                actionTextVisibility = false;
            }
            if ((dirtyFlags & 224) != 0) {
                // model.balance becomes detailText's text, while showDivider sets detailText's
                // visibility.
                ObservableField<String> observableActionText = model != null ? model.balance : null;
                updateRegistration(5, observableActionText);
                if (observableActionText != null) {
                    modelActionText = observableActionText.get();
                } else {
                    modelActionText = null;
                }
            } else {
                modelActionText = null;
            }
        } else {
            modelActionText = null;
            actionArrowVisibility = false;
            actionTextVisibility = false;
            modelDividerVisibility = false;
            modelTitle = null;
            modelDetailText = null;
        }
        // titleText gets its text under mask 193 and its visibility under 208, so either can
        // change without the other.
        if ((dirtyFlags & 193) != 0) {
            TextViewBindingAdapter.setText(this.titleText, modelTitle);
        }
        if ((dirtyFlags & 208) != 0) {
            ViewBindingAdapters.bindVisibility(this.titleText, actionTextVisibility);
        }
        if ((dirtyFlags & 194) != 0) {
            ViewBindingAdapters.bindVisibility(this.actionView, actionArrowVisibility);
        }
        // Only a full rebind reaches this block, so the listener and wrapping are set once rather
        // than on every model swap.
        if ((dirtyFlags & 128) != 0) {
            this.actionView.setOnClickListener(this.clickListener);
            this.detailText.setAllowWrapping(true);
        }
        if ((224 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.detailText, modelActionText);
        }
        if ((dirtyFlags & 196) != 0) {
            ViewBindingAdapters.bindVisibility(this.detailText, modelDividerVisibility);
        }
        // The subtitle observable feeds subtitleText; it is the only value written to that view.
        if ((dirtyFlags & 200) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, modelDetailText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 128 is enough: it is in every mask and is the only bit that reaches the
            // listener and wrapping block.
            this.dirtyFlags = 128;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids mirror the updateRegistration calls: 0 title, 1 showArrow, 2 showDivider, 3
        // subtitle, 4 selected, 5 balance. Each handler ORs bit 1 << id.
        switch (localFieldId) {
            case 0:
                return onChangeModelTitle((ObservableField) object, fieldId);
            case 1:
                return onChangeModelActionArrowVisibility((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeModelDividerVisibility((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeModelDetailText((ObservableField) object, fieldId);
            case 4:
                return onChangeModelActionTextVisibility((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeModelActionText((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeModelTitle(ObservableField<String> modelTitle, int fieldId) {
        // Only field id 0, the whole-value notification, marks the bit; other ids return false and
        // cause no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelActionArrowVisibility(ObservableBoolean modelActionArrowVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelDividerVisibility(ObservableBoolean modelDividerVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelDetailText(ObservableField<String> modelDetailText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelActionTextVisibility(ObservableBoolean modelActionTextVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelActionText(ObservableField<String> modelActionText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 4, the one setModel announces, is accepted. Null clears the model, and
        // another type fails the cast.
        if (4 != variableId) {
            return false;
        }
        setModel((SettingsBottomSheetAccountListHeaderModel) variable);
        return true;
    }
}
