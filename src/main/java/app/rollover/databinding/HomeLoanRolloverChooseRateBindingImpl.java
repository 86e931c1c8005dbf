/*
 * Binds the rollover rate-choice screen's views to a RolloverViewModel and handles the action
 * button press. Nine observables in the model's viewState each own one bit of mDirtyFlags, bits 0
 * to 8. A new view model owns bit 512 and a full rebind owns bit 1024. setViewModel and
 * onFieldChange set bits; executeBindings takes and clears them, then rereads and reapplies only
 * the values whose bits are set. The button listener is attached on the first full pass and calls
 * back into onSelect, which either starts the next repayment step or reports that no rate was
 * picked.
 */
package app.rollover.databinding;

import android.content.Intent;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kotlin.Pair;
import app.binding2.ViewBindingAdapters;
import app.eldarex.rollover.RateNotSelectedErrorEvent;
import app.eldarex.rollover.RolloverFormStore;
import app.eldarex.rollover.RolloverViewModel;
import app.rollover.listener.IndexClickListener;
import nz.co.belretro.droidbanking.accountsEldaRex.R;
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.RolloverOption;
import nz.co.belretro.droidbanking.accountshomeloans.rollover.ui.RolloverChangeRepaymentActivity;
import nz.co.belretro.droidbanking.accountshomeloans.rollover.ui.RolloverChooseRepaymentActivity;
import nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonAction;
import nz.co.belretro.droidbanking.styleguide.cells.basedata.three.SGCellBaseDataThreeA;
import nz.co.belretro.droidbanking.styleguide.cells.basedata.three.SGCellBaseDataThreeAModel;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;
import nz.co.belretro.droidbanking.styleguide.tabbedviewpager.SGTabbedMeasuredViewPagerLight;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class HomeLoanRolloverChooseRateBindingImpl extends LoanOverviewBinding implements IndexClickListener.IndexCallback {
    /**
     * Gives binding slots 14 to 18 to views that have ids but no bound expressions, so mapBindings
     * finds them in its 19-slot array; the constructor reads only slots 0 to 13.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Set from slot 6; takes its data model from viewState.cellModel.
     */
    @NonNull
    public final SGCellBaseDataThreeA cellBase;
    /**
     * Set from slot 4; its visibility follows viewState.containerVisible.
     */
    @NonNull
    public final LinearLayout containerLayout;


    /**
     * Pending-change bits, read and written only while holding the lock on this. Bits 0 to 8 match
     * the updateRegistration slots in executeBindings, 512 marks a new view model and 1024 a full
     * rebind.
     */
    public long mDirtyFlags;
    /**
     * Built with this as its callback and index 1; executeBindings attaches it to actionButton
     * only on a full-rebind pass.
     */
    @Nullable
    public final View.OnClickListener callback;

    /**
     * Collects the layout's 19 tagged or id'd views into one array, slots fixed by the layout and
     * sViewsWithIds.
     */
    public HomeLoanRolloverChooseRateBindingImpl(@NonNull View root, @Nullable DataBindingComponent component) {
        this(root, component, ViewDataBinding.mapBindings(component, root, 19, null, sViewsWithIds));
    }

    // The views are looked up once and handed on as an array
    private HomeLoanRolloverChooseRateBindingImpl(View root, DataBindingComponent component, Object[] bindings) {
        // Slots 0 to 13 are cast in the order the parent constructor takes them; a slot holding
        // another widget type fails here with ClassCastException.
        super(component, root, (RelativeLayout) bindings[2], (SGTextView) bindings[3], (SGTextView) bindings[7], (SGTextView) bindings[10], (SGTextView) bindings[11], (SGTextView) bindings[9], (SGPrimaryButtonAction) bindings[13], (SGTextView) bindings[12], (SGTabbedMeasuredViewPagerLight) bindings[8], (NestedScrollView) bindings[5], (SGStatusPanel) bindings[1]);
        // All bits set; invalidateAll below replaces this with the single full-rebind bit.
        this.mDirtyFlags = -1;
        // The tags only let mapBindings locate each view, so they are cleared once the views are
        // found.
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.labelText.setTag(null);
        this.valueText.setTag(null);
        this.noteText.setTag(null);
        this.actionButton.setTag(null);
        this.footerText.setTag(null);
        this.tabPager.setTag(null);
        this.scrollView.setTag(null);
        this.statusPanel.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        LinearLayout linearLayout = (LinearLayout) bindings[4];
        this.containerLayout = linearLayout;
        linearLayout.setTag(null);
        SGCellBaseDataThreeA sGCellBaseDataThreeA = (SGCellBaseDataThreeA) bindings[6];
        this.cellBase = sGCellBaseDataThreeA;
        sGCellBaseDataThreeA.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Created before invalidateAll so the first full pass has a listener to attach.
        this.callback = new IndexClickListener(this, 1);
        // Queues the first full pass, which fills every view from whatever view model is set by
        // then.
        invalidateAll();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // These slots follow the bound views 0 to 13, giving the 19 slots passed to mapBindings.
        sparseIntArray.put(R.id.HomeLoanRolloverChooseRate_AppBarLayout, 14);
        sViewsWithIds.put(R.id.HomeLoanRolloverChooseRate_CollapsingLayout, 15);
        sViewsWithIds.put(R.id.HomeLoanRolloverChooseRate_AccountImageContainer, 16);
        sViewsWithIds.put(R.id.HomeLoanRolloverChooseRate_LegalChangeOfConditionsHeading, 17);
        sViewsWithIds.put(R.id.HomeLoanRolloverChooseRate_LegalDiscussYourOptionsHeading, 18);
    }

    /**
     * Runs on the action button press and does nothing without a view model. booleanEvent is set
     * to true whether or not a rate is picked. With a step-1 option chosen, the finalise step is
     * tracked with "next" and the next screen's intent is built and emitted; with none, an error
     * event is posted and retryEvent is set to null.
     */
    @Override // app.rollover.listener.IndexClickListener.IndexCallback
    public final void onSelect(int idx) {
        RolloverViewModel rolloverViewModel = this.viewModel;
        if (rolloverViewModel != null) {
            rolloverViewModel.booleanEvent.setValue(Boolean.TRUE);
            RolloverOption option = rolloverViewModel.formState.getSelectedRolloverOptionStep1();
            if (option != null) {
                rolloverViewModel.trackFinaliseProduct("next");
                // The change-repayment screen is chosen only when the release-control flag is on
                // and the option's interest-only payments value is null; every other case,
                // including the flag being off, goes to the choose-repayment screen.
                Intent intent = rolloverViewModel.releaseControlProvider.isHomeLoanRolloverMeldaVex() && option.getInterestOnlyPayments() == null ? rolloverViewModel.frameworkClassFactory.newIntentForClass(rolloverViewModel.application, RolloverChangeRepaymentActivity.class) : rolloverViewModel.frameworkClassFactory.newIntentForClass(rolloverViewModel.application, RolloverChooseRepaymentActivity.class);
                // The form state is written into the intent before the intent is emitted, so the
                // screen it starts gets the current choices with it.
                new RolloverFormStore(intent, rolloverViewModel.frameworkClassFactory).setState(rolloverViewModel.formState);
                // The intent is paired with 101, and observers of intentRequestEvent receive both
                // together.
                rolloverViewModel.intentRequestEvent.setValue(new Pair<>(intent, 101));
                // Returning here keeps the not-selected error path below from running after a
                // successful step.
                return;
            }
            // Reached only when no step-1 option is selected.
            rolloverViewModel.eventBus.post(new RateNotSelectedErrorEvent(true));
            rolloverViewModel.retryEvent.setValue(null);
        }
    }

    /**
     * Bit 512 is in every mask of executeBindings, so the next pass rereads every value and moves
     * each registration onto the new model's observables; 6 is the same variable id that
     * setVariable accepts.
     */
    @Override // app.rollover.databinding.LoanOverviewBinding
    public final void setViewModel(@Nullable RolloverViewModel rolloverViewModel) {
        this.viewModel = rolloverViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        notifyPropertyChanged(6);
        // requestRebind queues a pass instead of binding at once, so several changes made before
        // it runs are handled in one executeBindings call.
        super.requestRebind();
    }

    /**
     * Called when an observable registered under slot localFieldId changes. Slot n sets bit 1 <<
     * n, so slot 3 sets 8 and slot 8 sets 256. Only fieldId 0, a change to the whole observable,
     * marks the binding dirty. Any other fieldId, and any slot above 8, returns false, which tells
     * the framework that no rebind is needed.
     */
    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        if (localFieldId != 4) {
                            if (localFieldId != 5) {
                                if (localFieldId != 6) {
                                    if (localFieldId == 7) {
                                        if (fieldId != 0) {
                                            return false;
                                        }
                                        synchronized (this) {
                                            this.mDirtyFlags |= 128;
                                        }
                                        return true;
                                    } else if (localFieldId != 8) {
                                        return false;
                                    } else {
                                        if (fieldId != 0) {
                                            return false;
                                        }
                                        synchronized (this) {
                                            this.mDirtyFlags |= 256;
                                        }
                                        return true;
                                    }
                                } else if (fieldId != 0) {
                                    return false;
                                } else {
                                    synchronized (this) {
                                        this.mDirtyFlags |= 64;
                                    }
                                    return true;
                                }
                            } else if (fieldId != 0) {
                                return false;
                            } else {
                                synchronized (this) {
                                    this.mDirtyFlags |= 32;
                                }
                                return true;
                            }
                        } else if (fieldId != 0) {
                            return false;
                        } else {
                            synchronized (this) {
                                this.mDirtyFlags |= 16;
                            }
                            return true;
                        }
                    } else if (fieldId != 0) {
                        return false;
                    } else {
                        synchronized (this) {
                            this.mDirtyFlags |= 8;
                        }
                        return true;
                    }
                } else if (fieldId != 0) {
                    return false;
                } else {
                    synchronized (this) {
                        this.mDirtyFlags |= 4;
                    }
                    return true;
                }
            } else if (fieldId != 0) {
                return false;
            } else {
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            }
        } else if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
    }

    /**
     * The flags are copied and zeroed inside one lock, so a change arriving during the pass sets
     * fresh bits for the next pass and is not lost. Each mask joins one value's bit with 0x600,
     * the view-model and full-rebind bits. For example, 0x604 is bit 4 plus 0x600, so labelText is
     * reread when its observable changes, when a new model is set, or after invalidateAll.
     */
    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        RolloverViewModel rolloverViewModel = this.viewModel;
        boolean loadingVisible;
        boolean statusPanelVisible;
        SpannableString labelValue;
        String footerValue;
        SpannableString valueValue;
        SGCellBaseDataThreeAModel sGCellBaseDataThreeAModel;
        SpannableString titleValue;
        SpannableString noteValue;
        boolean containerVisible;
        boolean rootLayoutVisible;
        // 0x7ff covers every bit in use; when none is set, every later mask is zero too, so the
        // defaults below are never applied to a view.
        if ((0x7ffL & j) != 0) {
            // A null view model gives a null state, and every value below then falls back to false
            // or null.
            RolloverViewModel.RolloverViewState rolloverViewState = rolloverViewModel != null ? rolloverViewModel.viewState : null;
            if ((j & 0x601L) != 0) {
                ObservableBoolean optionsLoadingVisibleField = rolloverViewState != null ? rolloverViewState.optionsLoadingVisible : null;
                // Ties slot 0 to this observable and drops any listener on the one held before, so
                // later changes reach onFieldChange as localFieldId 0.
                updateRegistration(0, optionsLoadingVisibleField);
                loadingVisible = optionsLoadingVisibleField != null ? optionsLoadingVisibleField.get() : false;
            } else {
                loadingVisible = false;
            }
            if ((j & 0x602L) != 0) {
                ObservableBoolean statusPanelVisibleField = rolloverViewState != null ? rolloverViewState.statusPanelVisible : null;
                updateRegistration(1, statusPanelVisibleField);
                statusPanelVisible = statusPanelVisibleField != null ? statusPanelVisibleField.get() : false;
            } else {
                statusPanelVisible = false;
            }
            if ((j & 0x604L) != 0) {
                ObservableField<SpannableString> labelTextField = rolloverViewState != null ? rolloverViewState.labelText : null;
                updateRegistration(2, labelTextField);
                labelValue = labelTextField != null ? labelTextField.get() : null;
            } else {
                labelValue = null;
            }
            if ((j & 0x608L) != 0) {
                ObservableBoolean containerVisibleField = rolloverViewState != null ? rolloverViewState.containerVisible : null;
                updateRegistration(3, containerVisibleField);
                containerVisible = containerVisibleField != null ? containerVisibleField.get() : false;
            } else {
                containerVisible = false;
            }
            if ((j & 0x610L) != 0) {
                ObservableField<SpannableString> noteTextField = rolloverViewState != null ? rolloverViewState.noteText : null;
                updateRegistration(4, noteTextField);
                noteValue = noteTextField != null ? noteTextField.get() : null;
            } else {
                noteValue = null;
            }
            if ((j & 0x620L) != 0) {
                ObservableField<SpannableString> titleTextField = rolloverViewState != null ? rolloverViewState.titleText : null;
                updateRegistration(5, titleTextField);
                titleValue = titleTextField != null ? titleTextField.get() : null;
            } else {
                titleValue = null;
            }
            // cellModel is read but never registered, so it refreshes only on a new view model or
            // a full rebind, not when the state swaps its cellModel.
            sGCellBaseDataThreeAModel = (j & 0x600L) != 0 && rolloverViewState != null ? rolloverViewState.cellModel : null;
            if ((j & 0x640L) != 0) {
                ObservableField<SpannableString> valueTextField = rolloverViewState != null ? rolloverViewState.valueText : null;
                updateRegistration(6, valueTextField);
                valueValue = valueTextField != null ? valueTextField.get() : null;
            } else {
                valueValue = null;
            }
            if ((j & 0x680L) != 0) {
                ObservableBoolean rootLayoutVisibleField = rolloverViewState != null ? rolloverViewState.rootLayoutVisible : null;
                updateRegistration(7, rootLayoutVisibleField);
                rootLayoutVisible = rootLayoutVisibleField != null ? rootLayoutVisibleField.get() : false;
            } else {
                rootLayoutVisible = false;
            }
            if ((j & 0x700L) != 0) {
                ObservableField<String> footerTextField = rolloverViewState != null ? rolloverViewState.footerText : null;
                updateRegistration(8, footerTextField);
                footerValue = footerTextField != null ? footerTextField.get() : null;
            } else {
                footerValue = null;
            }
        } else {
            footerValue = null;
            loadingVisible = false;
            labelValue = null;
            rootLayoutVisible = false;
            containerVisible = false;
            statusPanelVisible = false;
            noteValue = null;
            titleValue = null;
            sGCellBaseDataThreeAModel = null;
            valueValue = null;
        }
        // One-time setup that runs only on a full rebind: it clears the tags, lets the title wrap,
        // and wires the action button to callback.
        if ((0x400L & j) != 0) {
            this.rootLayout.setTag(null);
            this.titleText.setTag(null);
            this.titleText.setAllowWrapping(true);
            this.subtitleText.setTag(null);
            this.actionButton.setOnClickListener(this.callback);
            this.tabPager.setTag(null);
            this.scrollView.setTag(null);
            this.statusPanel.setTag(null);
        }
        if ((0x680L & j) != 0) {
            ViewBindingAdapters.bindVisibility(this.rootLayout, rootLayoutVisible);
        }
        if ((0x620L & j) != 0) {
            TextViewBindingAdapter.setText(this.titleText, titleValue);
        }
        if ((j & 0x604L) != 0) {
            TextViewBindingAdapter.setText(this.labelText, labelValue);
        }
        if ((0x640L & j) != 0) {
            TextViewBindingAdapter.setText(this.valueText, valueValue);
        }
        if ((j & 0x610L) != 0) {
            TextViewBindingAdapter.setText(this.noteText, noteValue);
        }
        if ((0x700L & j) != 0) {
            TextViewBindingAdapter.setText(this.footerText, footerValue);
        }
        // The status panel takes two separate values: bit 1 sets its visibility and bit 0 its
        // loading indicator, so either can change without rebinding the other.
        if ((j & 0x602L) != 0) {
            ViewBindingAdapters.bindVisibility(this.statusPanel, statusPanelVisible);
        }
        if ((j & 0x601L) != 0) {
            this.statusPanel.setLoadingIndicatorVisible(loadingVisible);
        }
        if ((j & 0x608L) != 0) {
            ViewBindingAdapters.bindVisibility(this.containerLayout, containerVisible);
        }
        // Runs on a new view model or a full rebind only, matching the read of cellModel above.
        if ((j & 0x600L) != 0) {
            this.cellBase.setDataModel(sGCellBaseDataThreeAModel);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Assigns the bit instead of adding it: 1024 is inside every mask in executeBindings, so this
     * one bit already forces every value to be reread and the one-time setup to run.
     */
    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1024;
        }
        super.requestRebind();
    }

    /**
     * Only variable id 6, the view model, is accepted; other ids return false so the caller knows
     * the variable was not handled. A value of any other type fails at the cast.
     */
    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        if (6 != variableId) {
            return false;
        }
        setViewModel((RolloverViewModel) variable);
        return true;
    }
}
