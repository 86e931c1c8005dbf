/*
 * Watches ten observable fields of the view model's UI state, each in its own registration slot
 * with the dirty bit 1 << slot. A field change sets its own bit, a new view model sets 0x800 and
 * invalidateAll sets 0x1000; executeBindings then re-reads and re-registers only the fields whose
 * own bit or one of those two is set, and writes only the matching views. The included error-state
 * binding is invalidated, checked for pending work, given the lifecycle owner and executed
 * together with this binding, so the values pushed into it are applied in the same pass.
 */
package app.databinding6;

import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;

import java.util.LinkedHashMap;
import java.util.Map;

import app.binding2.ViewBindingAdapters;
import app.settarget.TargetFinishedViewModel;
import ui.click.IndexClickListener;
import dateperiod.DateFormatter;
import nz.co.belretro.droidbanking.activity.R;
import nz.co.belretro.droidbanking.framework.eventlogger.EventDTO;
import nz.co.belretro.droidbanking.modules.addressables.PaymentsAddressable;
import nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonAction;
import nz.co.belretro.droidbanking.styleguide.buttons.SGSecondaryButtonGo;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

/**
 * Binds TargetFinishedViewModel.uiState to the outcome screen and to the included error state
 * binding. Both buttons are routed through onItemSelected by index.
 */
public final class TargetOutcomeBindingImpl extends TargetOutcomeBinding implements IndexClickListener.ItemSelectedListener {

    public static final @Nullable ViewDataBinding.IncludedLayouts includedLayouts;
    public static final @Nullable SparseIntArray sparseIds;

    static {
        // Thirteen binding slots in all; the error-state layout is included under the view in slot
        // 1, and its binding fills slot 11.
        includedLayouts = new ViewDataBinding.IncludedLayouts(13);
        includedLayouts.setIncludes(1, new String[] {"activity_common_error_state"}, new int[] {11}, new int[] {R.layout.activity_common_error_state});
        sparseIds = new SparseIntArray();
        // The divider is found by its id and placed in slot 12.
        sparseIds.put(R.id.chartDivider, 12);
    }

    // bit flags of the bindings that still have to be rebound
    public long mDirtyFlags = -1L;
    // views
    public final @NonNull LottieAnimationView primaryAnimation;
    public final @NonNull LottieAnimationView secondaryAnimation;
    public final @NonNull SGPrimaryButtonAction primaryButton;
    public final @NonNull SGSecondaryButtonGo secondaryButton;
    public final @NonNull SGStatusPanel statusPanel;
    public final @NonNull SGTextView detailText;
    public final @NonNull SGTextView footerText;
    public final @NonNull SGTextView subtitleText;
    public final @NonNull SGTextView titleText;
    // listeners
    public final @Nullable View.OnClickListener primaryClickListener;
    public final @Nullable View.OnClickListener secondaryClickListener;

    public TargetOutcomeBindingImpl(final @NonNull View root, final @Nullable DataBindingComponent component) {
        // Slot map: 0 scroll view root, 1 relative layout, 2 and 3 animations, 4 to 7 texts, 8 and
        // 9 buttons, 10 status panel, 11 included binding, 12 divider.
        this(component, root, mapBindings(component, root, 13, includedLayouts, sparseIds));
    }

    private TargetOutcomeBindingImpl(final DataBindingComponent component, final View root, final @NonNull Object[] bindings) {
        // The included binding arrives already created in slot 11, so the base class can hold it
        // in a final field.
        super(component, root, (ItemDetailBinding) (bindings[11]));
        final View chartDivider = (View) bindings[12];
        this.primaryAnimation = (LottieAnimationView) bindings[2];
        this.primaryAnimation.setTag(null);
        this.primaryButton = (SGPrimaryButtonAction) bindings[8];
        this.primaryButton.setTag(null);
        this.secondaryAnimation = (LottieAnimationView) bindings[3];
        this.secondaryAnimation.setTag(null);
        this.secondaryButton = (SGSecondaryButtonGo) bindings[9];
        this.secondaryButton.setTag(null);
        this.statusPanel = (SGStatusPanel) bindings[10];
        this.statusPanel.setTag(null);
        this.detailText = (SGTextView) bindings[6];
        this.detailText.setTag(null);
        this.footerText = (SGTextView) bindings[7];
        this.footerText.setTag(null);
        this.subtitleText = (SGTextView) bindings[5];
        this.subtitleText.setTag(null);
        this.titleText = (SGTextView) bindings[4];
        this.titleText.setTag(null);
        // Marks the included binding as contained by this one, so its rebind requests run through
        // this binding.
        setContainedBinding(errorStateBinding);
        ((ScrollView) bindings[0]).setTag(null);
        ((RelativeLayout) bindings[1]).setTag(null);
        setRootTag(root);
        // listeners
        secondaryClickListener = new IndexClickListener(this, 2);
        // The two listeners carry index 2 for the secondary button and index 1 for the primary
        // one, the only cases onItemSelected handles; they are attached in executeBindings on the
        // full-invalidate pass.
        primaryClickListener = new IndexClickListener(this, 1);
        // Called after the listeners are assigned, because the full pass it requests attaches
        // them.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x1000 is part of every mask in executeBindings, so all views and all values passed
            // to the included binding are rewritten.
            mDirtyFlags = 0x1000L;
        }
        // Cascades, so the included binding also rewrites all its own views on its next pass.
        errorStateBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending pass in the included binding also counts, even when this binding has no dirty
        // bits.
        if (errorStateBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, final @Nullable Object variable) {
        boolean variableSet = true;
        // 6 is the view model's id, the same one setViewModel notifies; other ids return false.
        if (6 == variableId) {
            setViewModel((TargetFinishedViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Each slot sets the dirty bit 1 << slot: for example, slot 4 (detail text) sets 0x10 and
        // slot 10 (footer visibility) sets 0x400.
        switch (localFieldId) {
            case 0:
                return onFieldChangeUiStateSecondaryAnimationVisible((ObservableBoolean) object, fieldId);
            case 1:
                return onFieldChangeUiStateTitle((ObservableField<String>) object, fieldId);
            case 2:
                return onFieldChangeUiStateSubtitle((ObservableField<String>) object, fieldId);
            case 3:
                return onFieldChangeUiStateErrorStateBinding((ItemDetailBinding) object, fieldId);
            case 4:
                return onFieldChangeUiStateDetail((ObservableField<String>) object, fieldId);
            case 5:
                return onFieldChangeUiStateErrorBody((ObservableField<String>) object, fieldId);
            case 6:
                return onFieldChangeUiStateErrorVisible((ObservableBoolean) object, fieldId);
            case 7:
                return onFieldChangeUiStatePrimaryAnimationVisible((ObservableBoolean) object, fieldId);
            case 8:
                return onFieldChangeUiStateLoading((ObservableBoolean) object, fieldId);
            case 9:
                return onFieldChangeUiStateErrorSubtitle((ObservableField<String>) object, fieldId);
            case 10:
                return onFieldChangeUiStateFooterVisible((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onFieldChangeUiStateSecondaryAnimationVisible(final ObservableBoolean observable, final int fieldId) {
        // Only field id 0 marks the value dirty; true tells the library to schedule a rebind, and
        // false ignores the event. The handlers below follow the same pattern with their own bits.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onFieldChangeUiStateTitle(final ObservableField<String> observable, final int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onFieldChangeUiStateSubtitle(final ObservableField<String> observable, final int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onFieldChangeUiStateErrorStateBinding(final ItemDetailBinding observable, final int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onFieldChangeUiStateDetail(final ObservableField<String> observable, final int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onFieldChangeUiStateErrorBody(final ObservableField<String> observable, final int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onFieldChangeUiStateErrorVisible(final ObservableBoolean observable, final int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onFieldChangeUiStatePrimaryAnimationVisible(final ObservableBoolean observable, final int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onFieldChangeUiStateLoading(final ObservableBoolean observable, final int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // The loading flag later drives both the status panel's visibility and its loading
                // indicator.
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onFieldChangeUiStateErrorSubtitle(final ObservableField<String> observable, final int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onFieldChangeUiStateFooterVisible(final ObservableBoolean observable, final int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(final @Nullable TargetFinishedViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x800 is part of every read mask, so a new view model causes all ten fields to be
            // fetched from its uiState and re-registered.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(6);
        // Tells the binding's own property listeners that the view model changed, then schedules
        // the rebind instead of running it at once.
        super.requestRebind();
    }

    @Override
    public final void setLifecycleOwner(final @Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded, so the included binding uses the same lifecycle owner as this one.
        errorStateBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and cleared in one locked step, so a change during this pass leaves a new bit
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final boolean uiStateSecondaryAnimationVisible;
        final String uiStateTitle;
        final String uiStateSubtitle;
        final String uiStateDetail;
        final String uiStateErrorSubtitle;
        final String uiStateErrorBody;
        final boolean uiStateFooterVisible;
        final boolean uiStatePrimaryAnimationVisible;
        final boolean uiStateErrorVisible;
        final TargetFinishedViewModel viewModel = this.viewModel;
        final boolean uiStateLoading;
        // 0x1FF7 covers the ten field bits, the view model bit and the invalidate bit; a null view
        // model or uiState makes each field read as null or false.
        if ((dirtyFlags & 0x1FF7L) != 0) {
            final TargetFinishedViewModel.TargetOutcomeState uiState;
            if (viewModel != null) {
                uiState = viewModel.getUiState();
            } else {
                uiState = null;
            }
            // Example: the show-under-target field changes, so the flags are 0x1; 0x1 & 0x1801 is
            // non-zero, the field is re-read and re-registered in slot 0, and only the secondary
            // animation's visibility is rebound further down.
            if ((dirtyFlags & 0x1801L) != 0) {
                final ObservableBoolean secondaryAnimationVisible;
                if (uiState != null) {
                    secondaryAnimationVisible = uiState.getShowUnderTarget();
                } else {
                    secondaryAnimationVisible = null;
                }
                // Moves the slot-0 observer onto the current field object, or drops it when null,
                // so a replaced field is watched instead of the old one.
                updateRegistration(0, secondaryAnimationVisible);
                if (secondaryAnimationVisible != null) {
                    uiStateSecondaryAnimationVisible = secondaryAnimationVisible.get();
                } else {
                    uiStateSecondaryAnimationVisible = false;
                }
            } else {
                // This false is never written, because the view update below uses the same 0x1801
                // mask.
                uiStateSecondaryAnimationVisible = false;
            }
            if ((dirtyFlags & 0x1802L) != 0) {
                final ObservableField<String> title;
                if (uiState != null) {
                    // Slot 1 watches the title field, written to titleText.
                    title = uiState.getTitle();
                } else {
                    title = null;
                }
                updateRegistration(1, title);
                if (title != null) {
                    uiStateTitle = title.get();
                } else {
                    uiStateTitle = null;
                }
            } else {
                uiStateTitle = null;
            }
            if ((dirtyFlags & 0x1804L) != 0) {
                final ObservableField<String> subtitle;
                if (uiState != null) {
                    // Slot 2 watches the getSubTitle field, written to subtitleText.
                    subtitle = uiState.getSubTitle();
                } else {
                    subtitle = null;
                }
                updateRegistration(2, subtitle);
                if (subtitle != null) {
                    uiStateSubtitle = subtitle.get();
                } else {
                    uiStateSubtitle = null;
                }
            } else {
                uiStateSubtitle = null;
            }
            if ((dirtyFlags & 0x1810L) != 0) {
                final ObservableField<String> detail;
                if (uiState != null) {
                    // Slot 4 watches the support text, which is written to detailText.
                    detail = uiState.getSupportText();
                } else {
                    detail = null;
                }
                updateRegistration(4, detail);
                if (detail != null) {
                    uiStateDetail = detail.get();
                } else {
                    uiStateDetail = null;
                }
            } else {
                uiStateDetail = null;
            }
            if ((dirtyFlags & 0x1820L) != 0) {
                final ObservableField<String> errorBody;
                // Slot 5 reads getErrorSubTitle, which becomes the included binding's body.
                if (uiState != null) {
                    errorBody = uiState.getErrorSubTitle();
                } else {
                    errorBody = null;
                }
                updateRegistration(5, errorBody);
                if (errorBody != null) {
                    uiStateErrorBody = errorBody.get();
                } else {
                    uiStateErrorBody = null;
                }
            } else {
                uiStateErrorBody = null;
            }
            if ((dirtyFlags & 0x1840L) != 0) {
                final ObservableBoolean errorVisible;
                if (uiState != null) {
                    // Slot 6 reads getShowError, which becomes the included binding's visible
                    // flag.
                    errorVisible = uiState.getShowError();
                } else {
                    errorVisible = null;
                }
                updateRegistration(6, errorVisible);
                if (errorVisible != null) {
                    uiStateErrorVisible = errorVisible.get();
                } else {
                    uiStateErrorVisible = false;
                }
            } else {
                uiStateErrorVisible = false;
            }
            if ((dirtyFlags & 0x1880L) != 0) {
                final ObservableBoolean primaryAnimationVisible;
                if (uiState != null) {
                    // Slot 7 reads getShowMetTarget, which sets the primary animation's
                    // visibility.
                    primaryAnimationVisible = uiState.getShowMetTarget();
                } else {
                    primaryAnimationVisible = null;
                }
                updateRegistration(7, primaryAnimationVisible);
                if (primaryAnimationVisible != null) {
                    uiStatePrimaryAnimationVisible = primaryAnimationVisible.get();
                } else {
                    uiStatePrimaryAnimationVisible = false;
                }
            } else {
                uiStatePrimaryAnimationVisible = false;
            }
            if ((dirtyFlags & 0x1900L) != 0) {
                final ObservableBoolean loading;
                if (uiState != null) {
                    // Slot 8 watches the loading flag.
                    loading = uiState.getLoading();
                } else {
                    loading = null;
                }
                updateRegistration(8, loading);
                if (loading != null) {
                    uiStateLoading = loading.get();
                } else {
                    uiStateLoading = false;
                }
            } else {
                uiStateLoading = false;
            }
            if ((dirtyFlags & 0x1A00L) != 0) {
                final ObservableField<String> errorSubtitle;
                if (uiState != null) {
                    // Slot 9 reads getErrorTitle, which becomes the included binding's subtitle.
                    errorSubtitle = uiState.getErrorTitle();
                } else {
                    errorSubtitle = null;
                }
                updateRegistration(9, errorSubtitle);
                if (errorSubtitle != null) {
                    uiStateErrorSubtitle = errorSubtitle.get();
                } else {
                    uiStateErrorSubtitle = null;
                }
            } else {
                uiStateErrorSubtitle = null;
            }
            if ((dirtyFlags & 0x1C00L) != 0) {
                final ObservableBoolean footerVisible;
                if (uiState != null) {
                    // Slot 10 reads getShowSurplus, which sets the visibility of both footerText
                    // and primaryButton.
                    footerVisible = uiState.getShowSurplus();
                } else {
                    footerVisible = null;
                }
                updateRegistration(10, footerVisible);
                if (footerVisible != null) {
                    uiStateFooterVisible = footerVisible.get();
                } else {
                    uiStateFooterVisible = false;
                }
            } else {
                uiStateFooterVisible = false;
            }
        } else {
            // Reached only when no bit in 0x1FF7 is set; then no write below fires, because every
            // write mask shares a bit with 0x1FF7. The defaults exist because Java requires every
            // final local to be assigned.
            uiStateSecondaryAnimationVisible = false;
            uiStateTitle = null;
            uiStateSubtitle = null;
            uiStateErrorSubtitle = null;
            uiStateErrorBody = null;
            uiStatePrimaryAnimationVisible = false;
            uiStateErrorVisible = false;
            uiStateFooterVisible = false;
            uiStateDetail = null;
            uiStateLoading = false;
        }
        if ((dirtyFlags & 0x1A00L) != 0) {
            // The included binding's setters only set its dirty bits and request a rebind; its
            // views change when executeBindingsOn runs at the end.
            errorStateBinding.setSubtitle(uiStateErrorSubtitle);
        }
        if ((dirtyFlags & 0x1840L) != 0) {
            // The flag is boxed here, and the included binding's executeBindings unboxes it again,
            // treating null as false.
            errorStateBinding.setVisible(uiStateErrorVisible);
        }
        if ((dirtyFlags & 0x1820L) != 0) {
            errorStateBinding.setBody(uiStateErrorBody);
        }
        if ((dirtyFlags & 0x1900L) != 0) {
            // The one loading flag sets both the panel's visibility and its own loading indicator.
            ViewBindingAdapters.bindVisibility(statusPanel, uiStateLoading);
            statusPanel.setLoadingIndicatorVisible(uiStateLoading);
        }
        if ((dirtyFlags & 0x1880L) != 0) {
            ViewBindingAdapters.bindVisibility(primaryAnimation, uiStatePrimaryAnimationVisible);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            ViewBindingAdapters.bindVisibility(secondaryAnimation, uiStateSecondaryAnimationVisible);
        }
        if ((dirtyFlags & 0x1802L) != 0) {
            TextViewBindingAdapter.setText(titleText, uiStateTitle);
        }
        if ((dirtyFlags & 0x1804L) != 0) {
            TextViewBindingAdapter.setText(subtitleText, uiStateSubtitle);
        }
        if ((dirtyFlags & 0x1810L) != 0) {
            TextViewBindingAdapter.setText(detailText, uiStateDetail);
        }
        if ((dirtyFlags & 0x1C00L) != 0) {
            // One flag feeds both footerText and primaryButton, so the two always get the same
            // visibility binding.
            ViewBindingAdapters.bindVisibility(footerText, uiStateFooterVisible);
            ViewBindingAdapters.bindVisibility(primaryButton, uiStateFooterVisible);
        }
        if ((dirtyFlags & 0x1000L) != 0) {
            // Attached only on a full invalidate. The click handling reads this.viewModel when a
            // click happens, so a later setViewModel needs no reattachment.
            primaryButton.setOnClickListener(primaryClickListener);
            secondaryButton.setOnClickListener(secondaryClickListener);
        }
        // Runs the included binding's pending pass now, so the error values set above reach its
        // views in this same pass.
        executeBindingsOn(errorStateBinding);
    }

    @Override
    public final void onItemSelected(final int itemIndex) {
        final TargetFinishedViewModel viewModel;
        // Index 1 logs the transfer action, builds a transfer intent, publishes it on
        // startActivityEvent and then sets finishActivityEvent. Index 2 logs the new-target action
        // and publishes the resolved frequency on startRenroRixEvent. A null view model, or any
        // other index, does nothing.
        switch (itemIndex) {
            case 1:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    // Each event carries one ActionTaken parameter naming the chosen action.
                    final Map<String, String> parameters = new LinkedHashMap<>();
                    parameters.put("ActionTaken", "transferSurplus");
                    final EventDTO event = new EventDTO("maestroTargetOutcomeActioned", parameters);
                    viewModel.getEventLoggerProvider().logEvent(event);
                    // The intent comes from the view model's feature-module provider, for the
                    // transfer wrapper screen.
                    final Intent intent = viewModel.getFeatureModulesProvider().createIntent(PaymentsAddressable.TransferWrapperActivity.INSTANCE, new PaymentsAddressable.TransferWrapperActivity.Arguments(false, PaymentsAddressable.TransferArguments.Origin.ActivityTab, "", ""));
                    viewModel.startActivityEvent.setValue(intent);
                    viewModel.finishActivityEvent.setValue(null);
                }
                break;
            case 2:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    final Map<String, String> parameters2 = new LinkedHashMap<>();
                    parameters2.put("ActionTaken", "setNewTarget");
                    final EventDTO event2 = new EventDTO("maestroTargetOutcomeActioned", parameters2);
                    viewModel.getEventLoggerProvider().logEvent(event2);
                    // The frequency is resolved at click time from the current view model.
                    final DateFormatter resolveFrequency = viewModel.resolveFrequency();
                    viewModel.startRenroRixEvent.setValue(resolveFrequency);
                }
                break;
        }
    }

}
