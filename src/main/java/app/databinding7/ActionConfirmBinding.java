/*
 * Binds the views of a confirmation layout to a TaxDetailsViewModel. setViewModel and
 * invalidateAll mark dirty bits and request a rebind. executeBindings later reads the view model's
 * UiState, registers its observable fields and pushes visibility, text and form models onto the
 * views. Each observable registered with updateRegistration under local id n reports changes
 * through onFieldChange, which sets bit 1 << n, so the next pass updates only the views fed by
 * that field. The two click listeners call back into select with a position that decides which
 * view-model event fires.
 */
package app.databinding7;

import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.addresslookup.TaxDetailsViewModel;
import app.binding2.ViewBindingAdapters;
import app.navigation.ContactUsActivityDestination;
import accountopening.ui.PositionClickListener;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellForm;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class ActionConfirmBinding extends FormCellBinding implements PositionClickListener.PositionCallback {

    /**
     * Maps the id of a view that carries no binding expression to slot 16 of the bindings array,
     * so mapBindings can find that view by id; the constructor hands that slot to the superclass.
     */
    @Nullable
    public static final SparseIntArray sViewIds;

    /**
     * Built with position 2 and attached to leftContainer during a full-invalidation pass, so its
     * clicks reach select case 2.
     */
    @Nullable
    public final PositionClickListener cancelListener;

    /**
     * Built with position 1 and attached to submitButton during a full-invalidation pass, so its
     * clicks reach select case 1.
     */
    @Nullable
    public final PositionClickListener confirmListener;
    @NonNull
    public final SGCellForm detailsForm;
    @NonNull
    public final View dividerView;
    @NonNull
    public final LinearLayout footerPanel;
    @NonNull
    public final SGTextView messageText;
    @NonNull
    public final SGCellForm summaryForm;

    /**
     * Pending-change bits. 0x1 to 0x80 stand for the eight observables registered under local ids
     * 0 to 7, 0x100 for a new view model and 0x200 for a full invalidation; 0x400 and 0x800 are
     * set only on the local copy inside executeBindings. The field starts with every bit set, and
     * the constructor's invalidateAll then replaces that with 0x200.
     */
    public long dirtyFlags = -1L;

    @NonNull
    public final LinearLayout errorPanel;
    @NonNull
    public final View firstDivider;
    @NonNull
    public final SGTextView firstText;
    @NonNull
    public final View secondSeparator;
    @NonNull
    public final SGTextView secondText;
    @NonNull
    public final LinearLayout submitButton;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.removeScreenFocusView, 16);
    }

    public ActionConfirmBinding(@NonNull final View rootView,
                                @Nullable final DataBindingComponent bindingComponent) {
        // 17 is the size of the bindings array: slots 0 to 15 come from tagged views and slot 16
        // comes from the sViewIds lookup.
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 17, null, sViewIds));
    }

    private ActionConfirmBinding(final DataBindingComponent bindingComponent,
                                 final View root,
                                 Object[] bindings) {
        // The superclass receives the views in slots 3, 16, 1, 15 and 13, in that order; the
        // remaining slots go into this class's own fields below.
        super(bindingComponent, root, (SGCellForm)bindings[3], (View)bindings[16], (SGStatusPanel)bindings[1], (LinearLayout)bindings[15], (LinearLayout)bindings[13]);

        // Clearing each view's tag removes the marker mapBindings used to locate it.
        cell.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        firstText = (SGTextView) bindings[10];
        firstText.setTag(null);
        this.firstDivider = (View) bindings[11];
        this.firstDivider.setTag(null);
        this.secondText = (SGTextView) bindings[12];
        this.secondText.setTag(null);
        this.submitButton = (LinearLayout) bindings[14];
        this.submitButton.setTag(null);
        errorPanel = (LinearLayout) bindings[2];
        errorPanel.setTag(null);
        this.secondSeparator = (View) bindings[4];
        this.secondSeparator.setTag(null);
        detailsForm = (SGCellForm) bindings[5];
        detailsForm.setTag(null);
        footerPanel = (LinearLayout) bindings[6];
        footerPanel.setTag(null);
        messageText = (SGTextView) bindings[7];
        messageText.setTag(null);
        dividerView = (View) bindings[8];
        dividerView.setTag(null);
        summaryForm = (SGCellForm) bindings[9];
        summaryForm.setTag(null);
        statusPanel.setTag(null);
        leftContainer.setTag(null);
        rightContainer.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        cancelListener = new PositionClickListener(this, 2);
        // Positions 1 and 2 are the case labels in select; exchanging them would exchange what the
        // two clicked views do.
        confirmListener = new PositionClickListener(this, 1);
        // Sets only 0x200, which every mask in executeBindings includes, so the first pass fills
        // every view and attaches the listeners.
        invalidateAll();
    }

    /**
     * Receives the position each listener was built with. Position 1 asks the view model's
     * feature-module provider for an intent to the contact-us destination and posts it on the
     * launch-intent event. Position 2 posts null on the launch-documents event, so observers react
     * to the emission itself. Both positions do nothing while no view model is set, and any other
     * position is ignored.
     */
    @Override
    public final void select(final int position) {
        switch(position) {
            case 1: {

                // The field is read once into a local, so the null check and the calls that follow
                // use the same reference.
                final TaxDetailsViewModel viewModel = this.viewModel;
                // viewModel != null
                if (viewModel != null) {
                    ContactUsActivityDestination destination = ContactUsActivityDestination.INSTANCE;
                    Intent intent = viewModel.getFeatureModulesProvider().createIntent(destination, null);
                    viewModel.getLaunchIntentEvent().setValue(intent);
                }


                break;
            }
            case 2: {

                final TaxDetailsViewModel viewModel = this.viewModel;
                // viewModel != null
                if (viewModel != null) {
                    viewModel.getLaunchDocumentsEvent().setValue(null);
                }


                break;
            }
        }
    }

    /**
     * Bit 0x100 is part of every UiState mask, so a new view model makes the next pass re-read all
     * values and re-register all eight observables; 6 is the same variable id that setVariable
     * accepts.
     */
    @Override
    public final void setViewModel(@Nullable final TaxDetailsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 256;
        }
        notifyPropertyChanged(6);
        // Schedules a pass rather than running it now, so several changes in a row can be handled
        // by one executeBindings.
        super.requestRebind();
    }

    /**
     * The flags are copied and cleared under the lock, so a change that arrives during the pass
     * sets fresh bits and triggers another pass instead of being lost. Each value is recomputed
     * only when its mask matches; a mask is that field's own bit plus 0x100 and 0x200.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final TaxDetailsViewModel viewModel = this.viewModel;
        boolean statusVisible;
        SGCellFormModel detailsFormModel;
        boolean summaryVisible;
        boolean contactUsVisible;
        boolean footerVisible;
        boolean separatorHidden;
        String message;
        SGCellFormModel summaryFormModel;
        SGCellFormModel mainFormModel;
        TaxDetailsViewModel.UiState formState;
        boolean errorPanelVisible;
        ObservableBoolean hideSeparator;
        boolean separatorVisible;
        String statusText;
        String confirmationText;
        // 0x3ff covers the eight observable bits plus 0x100 and 0x200. If none of them is set,
        // nothing is read from the view model and every value takes its default in the else
        // branch.
        if ((0x3ffL & dirtyFlags) != 0L) {
            if (viewModel != null) {
                formState = viewModel.getUiState();
            } else {
                formState = null;
            }
            // Example: statusPanelVisible true gives statusVisible true and errorPanelVisible
            // false. With no view model or no UiState, statusVisible defaults to false, which
            // makes the error panel visible.
            if ((dirtyFlags & 0x301L) != 0L) {
                ObservableBoolean showStatus;
                if (formState != null) {
                    showStatus = formState.getStatusPanelVisible();
                } else {
                    showStatus = null;
                }
                // Registering under local id 0 is what lets onFieldChange see this field change;
                // passing null drops any earlier registration for that id.
                updateRegistration(0, showStatus);
                if (showStatus != null) {
                    statusVisible = showStatus.get();
                } else {
                    statusVisible = false;
                }
                errorPanelVisible = !statusVisible;
            } else {
                statusVisible = false;
                errorPanelVisible = false;
            }
            if ((dirtyFlags & 0x302L) != 0L) {
                ObservableField<String> messageField;
                if (formState != null) {
                    messageField = formState.getDefaultTaxRateMessage();
                } else {
                    messageField = null;
                }
                updateRegistration(1, messageField);
                if (messageField != null) {
                    message = messageField.get();
                } else {
                    message = null;
                }
            } else {
                message = null;
            }
            // The three form models are plain values, not observables, so only bits 0x100 and
            // 0x200 refresh them.
            if ((dirtyFlags & 0x300L) != 0L && formState != null) {
                mainFormModel = formState.getIrdNumberForm();
                summaryFormModel = formState.getPirForm();
                detailsFormModel = formState.getTaxRateForm();
            } else {
                summaryFormModel = null;
                mainFormModel = null;
                detailsFormModel = null;
            }
            if ((dirtyFlags & 0x304L) != 0L) {
                ObservableField<String> confirmationField;
                if (formState != null) {
                    confirmationField = formState.getStatusText();
                } else {
                    confirmationField = null;
                }
                updateRegistration(2, confirmationField);
                if (confirmationField != null) {
                    confirmationText = confirmationField.get();
                } else {
                    confirmationText = null;
                }
            } else {
                confirmationText = null;
            }
            if ((dirtyFlags & 0x308L) != 0L) {
                ObservableField<String> statusField;
                if (formState != null) {
                    statusField = formState.getStatusTitle();
                } else {
                    statusField = null;
                }
                updateRegistration(3, statusField);
                if (statusField != null) {
                    statusText = statusField.get();
                } else {
                    statusText = null;
                }
            } else {
                statusText = null;
            }
            // 0x350 adds the back-is-close bit 0x40 to the summary bit 0x10, because the divider
            // under the summary depends on both values.
            long summaryFlags = dirtyFlags & 0x350L;
            if (summaryFlags != 0L) {
                ObservableBoolean showSummary;
                if (formState != null) {
                    showSummary = formState.getPirFormVisible();
                } else {
                    showSummary = null;
                }
                updateRegistration(4, showSummary);
                if (showSummary != null) {
                    summaryVisible = showSummary.get();
                } else {
                    summaryVisible = false;
                }
                if (summaryFlags != 0L) {
                    // the separator flag is only needed when the summary is shown
                    if (summaryVisible) {
                        // Sets the local 0x800 bit so that back-is-close is read again after this
                        // block and combined with summaryVisible.
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
            } else {
                summaryVisible = false;
            }
            if ((dirtyFlags & 0x320L) != 0L) {
                ObservableBoolean showContactUs;
                if (formState != null) {
                    showContactUs = formState.getIrdMissing();
                } else {
                    showContactUs = null;
                }
                updateRegistration(5, showContactUs);
                if (showContactUs != null) {
                    contactUsVisible = showContactUs.get();
                } else {
                    contactUsVisible = false;
                }
            } else {
                contactUsVisible = false;
            }
            if ((dirtyFlags & 0x340L) != 0L) {
                if (formState != null) {
                    // Declared outside the block because the 0x800 step below reuses this
                    // reference.
                    hideSeparator = formState.getBackIsClose();
                } else {
                    hideSeparator = null;
                }
                updateRegistration(6, hideSeparator);
                if (hideSeparator != null) {
                    separatorHidden = hideSeparator.get();
                } else {
                    separatorHidden = false;
                }
                // A true backIsClose hides the second separator; a false or missing value leaves
                // it visible.
                separatorVisible = !separatorHidden;
            } else {
                hideSeparator = null;
                separatorHidden = false;
                separatorVisible = false;
            }
            if ((dirtyFlags & 0x380L) != 0L) {
                ObservableBoolean showFooter;
                if (formState != null) {
                    showFooter = formState.getHasCustomers();
                } else {
                    showFooter = null;
                }
                updateRegistration(7, showFooter);
                if (showFooter != null) {
                    footerVisible = showFooter.get();
                } else {
                    footerVisible = false;
                }
            } else {
                footerVisible = false;
            }
        } else {
            footerVisible = false;
            summaryVisible = false;
            contactUsVisible = false;
            statusVisible = false;
            mainFormModel = null;
            summaryFormModel = null;
            formState = null;
            detailsFormModel = null;
            message = null;
            confirmationText = null;
            errorPanelVisible = false;
            statusText = null;
            separatorHidden = false;
            hideSeparator = null;
            separatorVisible = false;
        }
        // Runs only when the summary is visible in this pass. It falls back to separatorHidden
        // when there is no observable to read.
        if ((dirtyFlags & 0x800L) != 0L) {
            if (formState != null) {
                hideSeparator = formState.getBackIsClose();
            }
            updateRegistration(6, hideSeparator);
            separatorVisible = !(hideSeparator != null ? hideSeparator.get() : separatorHidden);
        }
        long summaryFlags = dirtyFlags & 0x350L;
        boolean dividerVisible;
        if (summaryFlags != 0L) {
            // Example: summary visible and backIsClose false gives true; backIsClose true gives
            // false; a hidden summary gives false whatever backIsClose holds.
            dividerVisible = summaryVisible ? separatorVisible : false;
        } else {
            dividerVisible = false;
        }
        // With no view model the three models are null, which clears all three forms.
        if ((dirtyFlags & 0x300L) != 0L) {
            cell.setFormModel(mainFormModel);
            detailsForm.setFormModel(detailsFormModel);
            summaryForm.setFormModel(summaryFormModel);
        }
        // Bit 0x10 comes from the observable registered as local id 4; firstText and summaryForm
        // share its visibility.
        if ((0x310L & dirtyFlags) != 0L) {
            ViewBindingAdapters.bindVisibility(firstText, summaryVisible);
            ViewBindingAdapters.bindVisibility(summaryForm, summaryVisible);
        }
        // All four views share the visibility of the observable registered as local id 5.
        if ((0x320L & dirtyFlags) != 0L) {
            ViewBindingAdapters.bindVisibility(firstDivider, contactUsVisible);
            ViewBindingAdapters.bindVisibility(secondText, contactUsVisible);
            ViewBindingAdapters.bindVisibility(submitButton, contactUsVisible);
            ViewBindingAdapters.bindVisibility(rightContainer, contactUsVisible);
        }
        // Only a full invalidation sets 0x200, so the listeners are attached and the loading
        // indicator is turned on at the first pass and after each invalidateAll, not on ordinary
        // field changes.
        if ((0x200L & dirtyFlags) != 0L) {
            submitButton.setOnClickListener(confirmListener);
            statusPanel.setLoadingIndicatorVisible(true);
            leftContainer.setOnClickListener(cancelListener);
        }
        // The two panels always get opposite visibility, because errorPanelVisible is computed as
        // the inverse of statusVisible in the same mask block.
        if ((dirtyFlags & 0x301L) != 0L) {
            ViewBindingAdapters.bindVisibility(errorPanel, errorPanelVisible);
            ViewBindingAdapters.bindVisibility(statusPanel, statusVisible);
        }
        if ((0x340L & dirtyFlags) != 0L) {
            ViewBindingAdapters.bindVisibility(secondSeparator, separatorVisible);
        }
        if ((0x380L & dirtyFlags) != 0L) {
            ViewBindingAdapters.bindVisibility(footerPanel, footerVisible);
        }
        // A missing field or view model passes null as the message text.
        if ((dirtyFlags & 0x302L) != 0L) {
            TextViewBindingAdapter.setText(messageText, message);
        }
        // Reuses the 0x350 mask, so the divider is updated whenever the summary value or the
        // back-is-close value changed.
        if (summaryFlags != 0L) {
            ViewBindingAdapters.bindVisibility(dividerView, dividerVisible);
        }
        // The confirmation text comes from local id 2 and the status title from local id 3; each
        // is null when its source is missing.
        if ((dirtyFlags & 0x304L) != 0L) {
            statusPanel.setConfirmationText(confirmationText);
        }
        if ((dirtyFlags & 0x308L) != 0L) {
            statusPanel.setStatusText(statusText);
        }
    }

    /**
     * True while any bit is set, including the initial all-set value and bits raised after the
     * last pass.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Assigns 0x200 rather than ORing it in; every mask checked at the start of executeBindings
     * includes 0x200, so any bits it overwrites are refreshed anyway.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 512;
        }
        requestRebind();
    }

    /**
     * Only fieldId 0 is handled. It sets bit 1 << localFieldId (id 3 sets 0x8, id 7 sets 0x80) and
     * returns true, which lets the library request a rebind; other field ids and unknown local ids
     * return false and leave the flags unchanged.
     */
    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        boolean changed = true;
        // each observable marks its own dirty bit when all of its properties change
        switch (localFieldId) {
            case 0: {
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 1L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 1: {
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 2L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 2: {
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 4L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 3: {
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 8L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 4: {
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x10L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 5: {
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x20L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 6: {
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x40L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 7: {
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x80L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            default:
                return false;
        }
    }

    /**
     * Accepts only variable id 6, the id that setViewModel notifies. A non-null value of another
     * type under that id makes the cast throw ClassCastException, and any other id returns false.
     */
    @Override
    public final boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        if (6 == variableId) {
            setViewModel((TaxDetailsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
