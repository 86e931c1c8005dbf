/*
 * Keeps the payee details screen in step with a PayeeDetailsViewModel. Calling setViewModel, or
 * changing any registered observable, sets a bit in dirtyFlags and asks for a rebind.
 * executeBindings later takes those bits, reads only the observables whose bits are set, and
 * pushes their values into the text views, the status panel, the table and the row list.
 * Observables are reached through the view model's payee details binding object, and the click
 * listener on focusView is given the view model's support object. Flags are read and written under
 * the instance lock, and all bits are cleared in one step before any view is touched.
 */
package app.databinding4;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.ViewBindingAdapters;
import app.payees.details.PayeeDetailsViewModel;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;

/**
 * The three view fields declared here are taken from the bindings array in the private constructor
 * instead of being passed to the super constructor.
 */
public final class PayeeDetailsFragmentBindingImpl extends PayeeDetailsFragmentBinding {
    // Bits 0-10 track the observed fields, bit 11 the view model and bit 12 a full rebind.
    public long dirtyFlags = -1L;
    /**
     * Created on the first pass that finds a support object and reused after that. Each rebind
     * that covers bit 11 or 12 only swaps its item, so focusView keeps receiving the same listener
     * instance.
     */
    public StatementClickListener clickListener;
    /**
     * Its visibility, loading indicator and status text are each driven from executeBindings by
     * separate observable slots.
     */
    @NonNull
    public final SGStatusPanel statusPanel;
    /**
     * Its visibility follows statementDetailsVisible, which StatementClickListener flips on each
     * tap.
     */
    @NonNull
    public final TableLayout table;
    /**
     * Only ever receives the font on a full rebind; no observable writes to it.
     */
    @NonNull
    public final TextView headerText;

    /**
     * mapBindings walks root and fills a 14-slot array. No id map is passed, so every view placed
     * in the array is found by its binding tag. The private constructor then unpacks the array.
     */
    public PayeeDetailsFragmentBindingImpl(@NonNull View root, @Nullable DataBindingComponent component) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 14, null, null));
    }

    private PayeeDetailsFragmentBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Casts the array slots to the view types the base constructor expects, in its parameter
        // order rather than slot order. For example, slot 8 becomes the first TextView argument
        // and slot 13 the recycler view.
        super(component, root, (LinearLayout) bindings[0], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[1], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[10], (TextView) bindings[11], (SGRecyclerView) bindings[13]);
        statusPanel = (SGStatusPanel) bindings[12];
        // Clearing each tag after mapping removes the binding tags that mapBindings used to find
        // the views.
        statusPanel.setTag((Object) null);
        table = (TableLayout) bindings[2];
        table.setTag((Object) null);
        headerText = (TextView) bindings[5];
        headerText.setTag((Object) null);
        PayeeDetailsMainContentContainer.setTag((Object) null);
        numberCell.setTag((Object) null);
        referenceCell.setTag((Object) null);
        balanceCell.setTag((Object) null);
        closingBalanceCell.setTag((Object) null);
        focusView.setTag((Object) null);
        statementDetails.setTag((Object) null);
        statusMessage.setTag((Object) null);
        titleCell.setTag((Object) null);
        descriptionCell.setTag((Object) null);
        rowsView.setTag((Object) null);
        // Stores this binding on the root view so it can be looked up from that view later.
        // invalidateAll then replaces the initial -1 with bit 12 and schedules the first full
        // pass.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        // True from construction until the first executeBindings, because invalidateAll leaves
        // 4096 set. It becomes true again whenever a field change or setViewModel adds a bit.
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 12 alone is enough because every mask tested in
            // executeBindings includes it, so one full pass refreshes all views and reregisters
            // all observables.
            this.dirtyFlags = 4096L;
        }
        // Only schedules the work; views change when executeBindings runs.
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings, from 0 to 10,
        // and any other slot returns false. A fieldId other than 0 is ignored. Returning true
        // tells the base class to request a rebind.
        switch(localFieldId) {
            case 0:
                if (fieldId != 0) {
                    return false;
                } else {
                    synchronized(this) {
                        // Slot 0 is the description field. A change ORs 1 into dirtyFlags, and
                        // among the field masks only 0x1801 contains bit 0, so the next pass
                        // rewrites descriptionCell alone.
                        this.dirtyFlags |= 1L;
                        return true;
                    }
                }
            case 1:
                if (fieldId != 0) {
                    return false;
                } else {
                    synchronized(this) {
                        this.dirtyFlags |= 2L;
                        return true;
                    }
                }
            case 2:
                if (fieldId != 0) {
                    return false;
                } else {
                    synchronized(this) {
                        this.dirtyFlags |= 4L;
                        return true;
                    }
                }
            case 3:
                if (fieldId != 0) {
                    return false;
                } else {
                    synchronized(this) {
                        this.dirtyFlags |= 8L;
                        return true;
                    }
                }
            case 4:
                if (fieldId != 0) {
                    return false;
                } else {
                    synchronized(this) {
                        this.dirtyFlags |= 16L;
                        return true;
                    }
                }
            // Slots 4 and 9 are both registered on errorText. One change to it sets 16 and 512
            // together and refreshes both statusMessage and the status panel's text.
            case 5:
                if (fieldId != 0) {
                    return false;
                } else {
                    synchronized(this) {
                        this.dirtyFlags |= 32L;
                        return true;
                    }
                }
            // Slots 6 and 7 are both registered on the loading observable. One change to it
            // arrives here twice and sets 64 and 128 together.
            case 6:
                if (fieldId != 0) {
                    return false;
                } else {
                    synchronized(this) {
                        this.dirtyFlags |= 64L;
                        return true;
                    }
                }
            case 7:
                if (fieldId != 0) {
                    return false;
                } else {
                    synchronized(this) {
                        this.dirtyFlags |= 128L;
                        return true;
                    }
                }
            case 8:
                if (fieldId != 0) {
                    return false;
                } else {
                    synchronized(this) {
                        this.dirtyFlags |= 256L;
                        return true;
                    }
                }
            case 9:
                if (fieldId != 0) {
                    return false;
                } else {
                    synchronized(this) {
                        this.dirtyFlags |= 512L;
                        return true;
                    }
                }
            case 10:
                if (fieldId != 0) {
                    return false;
                } else {
                    synchronized(this) {
                        this.dirtyFlags |= 1024L;
                        return true;
                    }
                }
            default:
                return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // 5 is the id that setViewModel announces through notifyPropertyChanged. The cast throws
        // if the object is not a PayeeDetailsViewModel.
        if (5 == variableId) {
            this.setViewModel((PayeeDetailsViewModel)variable);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void setViewModel(@Nullable PayeeDetailsViewModel viewModel) {
        // After the field is written, bit 11 is added, so the next pass recomputes the listener
        // and reregisters every observable against the new model. A null model unregisters them,
        // sets focusView's listener to null, passes null to every text setter and false to every
        // visibility binding.
        this.viewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 2048L;
        }

        this.notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear under the lock. A change arriving while views are being updated
            // sets a fresh bit and triggers another pass instead of being wiped by this one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        PayeeDetailsViewModel viewModel = this.viewModel;
        // Only a full rebind sets bit 12. fontId holds R.id.FontRegular on the first pass and
        // after invalidateAll, and 0 otherwise, when the font step is skipped.
        long fontDirty = 0x1000L & dirtyFlags;
        int fontId;
        if (fontDirty != 0L) {
            fontId = R.id.FontRegular;
        } else {
            fontId = 0;
        }
        String toggleText;
        String statusText;
        boolean rowsVisible;
        String statusMessageText;
        boolean statementDetailsVisible;
        StatementClickListener clickListener;
        String descriptionText;
        boolean loading;
        boolean statusPanelVisible;
        String referenceText;
        String closingBalanceText;
        ObservableArrayList rows;
        // 0x1fff covers bits 0 to 12, so this block runs whenever any flag is set.
        if ((0x1fffL & dirtyFlags) != 0L) {
            // 0x1800 is bits 11 and 12. The support object is not observed, so the listener
            // changes only when a new model is set or on a full rebind.
            if ((dirtyFlags & 0x1800L) != 0L) {
                PayeeDetailsViewModel.PayeeDetailsSupport support;
                if (viewModel != null) {
                    support = viewModel.getPayeeDetailsSupport();
                } else {
                    support = null;
                }
                if (support != null) {
                    clickListener = this.clickListener;
                    if (clickListener == null) {
                        clickListener = new StatementClickListener();
                        this.clickListener = clickListener;
                    }
                    // Pointing the reused listener at the current support object means a tap acts
                    // on the latest model.
                    clickListener.item = support;
                } else {
                    clickListener = null;
                }
            } else {
                clickListener = null;
            }
            PayeeDetailsViewModel.PayeeDetailsObservables observables;
            // Fetched on every pass that reaches this block, even when only one field is dirty.
            // Each field below pairs its own bit with 0x1800, so it also refreshes on a model
            // change or full rebind.
            if (viewModel != null) {
                observables = viewModel.getPayeeDetailsBinding();
            } else {
                observables = null;
            }
            if ((dirtyFlags & 0x1801L) != 0L) {
                ObservableField<String> descriptionField;
                if (observables != null) {
                    descriptionField = observables.description;
                } else {
                    descriptionField = null;
                }
                // Registering slot 0 with the current field moves the listener off any earlier
                // field, and a null field drops it. Observables of a replaced model therefore stop
                // triggering rebinds.
                this.updateRegistration(0, descriptionField);
                if (descriptionField != null) {
                    descriptionText = descriptionField.get();
                } else {
                    descriptionText = null;
                }
            } else {
                descriptionText = null;
            }
            if ((dirtyFlags & 0x1802L) != 0L) {
                ObservableField<String> toggleField;
                if (observables != null) {
                    toggleField = observables.title;
                } else {
                    toggleField = null;
                }
                this.updateRegistration(1, toggleField);
                if (toggleField != null) {
                    toggleText = toggleField.get();
                } else {
                    toggleText = null;
                }
            } else {
                toggleText = null;
            }
            if ((dirtyFlags & 0x1804L) != 0L) {
                ObservableField<String> referenceField;
                if (observables != null) {
                    referenceField = observables.reference;
                } else {
                    referenceField = null;
                }
                this.updateRegistration(2, referenceField);
                if (referenceField != null) {
                    referenceText = referenceField.get();
                } else {
                    referenceText = null;
                }
            } else {
                referenceText = null;
            }
            // The row list is only registered and passed on, never read here. Adding or removing
            // rows sets bit 3, tested through 0x1808.
            if ((dirtyFlags & 0x1808L) != 0L) {
                if (observables != null) {
                    rows = observables.rows;
                } else {
                    rows = null;
                }
                this.updateRegistration(3, rows);
            } else {
                rows = null;
            }
            if ((dirtyFlags & 0x1810L) != 0L) {
                ObservableField<String> statusMessageField;
                if (observables != null) {
                    statusMessageField = observables.errorText;
                } else {
                    statusMessageField = null;
                }
                this.updateRegistration(4, statusMessageField);
                if (statusMessageField != null) {
                    statusMessageText = statusMessageField.get();
                } else {
                    statusMessageText = null;
                }
            } else {
                statusMessageText = null;
            }
            if ((dirtyFlags & 0x1820L) != 0L) {
                ObservableField<String> closingBalanceField;
                if (observables != null) {
                    closingBalanceField = observables.amount;
                } else {
                    closingBalanceField = null;
                }
                this.updateRegistration(5, closingBalanceField);
                if (closingBalanceField != null) {
                    closingBalanceText = closingBalanceField.get();
                } else {
                    closingBalanceText = null;
                }
            } else {
                closingBalanceText = null;
            }
            // 0x1840 is bit 6 plus 0x1800. This value drives the panel's visibility, while slot 7
            // reads the same loading observable for the indicator.
            if ((dirtyFlags & 0x1840L) != 0L) {
                ObservableBoolean statusPanelVisibleField;
                if (observables != null) {
                    statusPanelVisibleField = observables.loading;
                } else {
                    statusPanelVisibleField = null;
                }
                this.updateRegistration(6, statusPanelVisibleField);
                if (statusPanelVisibleField != null) {
                    statusPanelVisible = statusPanelVisibleField.get();
                } else {
                    statusPanelVisible = false;
                }
            } else {
                statusPanelVisible = false;
            }
            if ((dirtyFlags & 0x1880L) != 0L) {
                ObservableBoolean loadingField;
                if (observables != null) {
                    loadingField = observables.loading;
                } else {
                    loadingField = null;
                }
                this.updateRegistration(7, loadingField);
                if (loadingField != null) {
                    loading = loadingField.get();
                } else {
                    loading = false;
                }
            } else {
                loading = false;
            }
            // 0x1900 adds bit 8, the flag the click listener flips. When bit 8 alone is set, only
            // the table's visibility is reapplied.
            if ((dirtyFlags & 0x1900L) != 0L) {
                ObservableBoolean statementDetailsVisibleField;
                if (observables != null) {
                    statementDetailsVisibleField = observables.statementDetailsVisible;
                } else {
                    statementDetailsVisibleField = null;
                }
                this.updateRegistration(8, statementDetailsVisibleField);
                if (statementDetailsVisibleField != null) {
                    statementDetailsVisible = statementDetailsVisibleField.get();
                } else {
                    statementDetailsVisible = false;
                }
            } else {
                statementDetailsVisible = false;
            }
            if ((dirtyFlags & 0x1a00L) != 0L) {
                ObservableField<String> statusTextField;
                if (observables != null) {
                    statusTextField = observables.errorText;
                } else {
                    statusTextField = null;
                }
                this.updateRegistration(9, statusTextField);
                if (statusTextField != null) {
                    statusText = statusTextField.get();
                } else {
                    statusText = null;
                }
            } else {
                statusText = null;
            }
            // 0x1c00 is bit 10 plus the model and full-rebind bits. contentVisible decides
            // rowsView's visibility.
            if ((dirtyFlags & 0x1c00L) != 0L) {
                ObservableBoolean rowsVisibleField;
                if (observables != null) {
                    rowsVisibleField = observables.contentVisible;
                } else {
                    rowsVisibleField = null;
                }
                this.updateRegistration(10, rowsVisibleField);
                if (rowsVisibleField != null) {
                    rowsVisible = rowsVisibleField.get();
                } else {
                    rowsVisible = false;
                }
            } else {
                rowsVisible = false;
            }
        } else {
            // Reached only when no bit is set. None of these defaults reaches a view, because
            // every apply step below tests a mask that lies inside 0x1fff.
            rowsVisible = false;
            statusText = null;
            statusPanelVisible = false;
            toggleText = null;
            loading = false;
            closingBalanceText = null;
            descriptionText = null;
            referenceText = null;
            clickListener = null;
            rows = null;
            statusMessageText = null;
            statementDetailsVisible = false;
        }

        // Applied only on a full rebind. The content container is no text view and gets no font.
        if (fontDirty != 0L) {
            ViewBindingAdapters.bindFont(this.numberCell, fontId);
            ViewBindingAdapters.bindFont(this.referenceCell, fontId);
            ViewBindingAdapters.bindFont(this.balanceCell, fontId);
            ViewBindingAdapters.bindFont(this.closingBalanceCell, fontId);
            ViewBindingAdapters.bindFont(this.focusView, fontId);
            ViewBindingAdapters.bindFont(this.statementDetails, fontId);
            ViewBindingAdapters.bindFont(this.statusMessage, fontId);
            ViewBindingAdapters.bindFont(this.titleCell, fontId);
            ViewBindingAdapters.bindFont(this.descriptionCell, fontId);
            ViewBindingAdapters.bindFont(this.headerText, fontId);
        }
        // Each view is written only when its own bit, bit 11 or bit 12 is set, so an unrelated
        // field change leaves the other views untouched.
        if ((dirtyFlags & 0x1804L) != 0L) {
            TextViewBindingAdapter.setText(this.referenceCell, referenceText);
        }
        if ((dirtyFlags & 0x1820L) != 0L) {
            TextViewBindingAdapter.setText(this.closingBalanceCell, closingBalanceText);
        }
        // The listener is null when the model or its support object is null, which leaves
        // focusView without a click action.
        if ((dirtyFlags & 0x1800L) != 0L) {
            this.focusView.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x1802L) != 0L) {
            TextViewBindingAdapter.setText(this.focusView, toggleText);
        }
        if ((dirtyFlags & 0x1810L) != 0L) {
            TextViewBindingAdapter.setText(this.statusMessage, statusMessageText);
        }
        if ((dirtyFlags & 0x1801L) != 0L) {
            TextViewBindingAdapter.setText(this.descriptionCell, descriptionText);
        }
        // rowsView takes its visibility from slot 10 and its data from slot 3, so either can
        // change without touching the other.
        if ((0x1c00L & dirtyFlags) != 0L) {
            ViewBindingAdapters.bindVisibility(this.rowsView, rowsVisible);
        }
        if ((dirtyFlags & 0x1808L) != 0L) {
            ViewBindingAdapters.bindFlexiDataSource(this.rowsView, rows, null);
        }
        if ((dirtyFlags & 0x1840L) != 0L) {
            ViewBindingAdapters.bindVisibility(this.statusPanel, statusPanelVisible);
        }
        if ((dirtyFlags & 0x1880L) != 0L) {
            // The indicator uses slot 7's read of loading; the visibility set above uses slot 6's.
            this.statusPanel.setLoadingIndicatorVisible(loading);
        }
        if ((0x1a00L & dirtyFlags) != 0L) {
            this.statusPanel.setStatusText(statusText);
        }
        if ((dirtyFlags & 0x1900L) != 0L) {
            ViewBindingAdapters.bindVisibility(this.table, statementDetailsVisible);
        }
    }

    /**
     * onClick reads item without a null check. executeBindings attaches this listener only after
     * assigning item, which keeps that precondition.
     */
    public static final class StatementClickListener implements View.OnClickListener {
        public PayeeDetailsViewModel.PayeeDetailsSupport item;

        // Toggles the statement details table and updates the toggle label to match.
        @Override
        public final void onClick(View view) {
            // Trace of a tap: flipping statementDetailsVisible sets bit 8 and reapplies the
            // table's visibility. Setting title then sets bit 1 and rewrites focusView's text with
            // the new label.
            PayeeDetailsViewModel viewModel = this.item.getViewModel();
            ObservableBoolean detailsVisible = viewModel.getPayeeDetailsBinding().statementDetailsVisible;
            detailsVisible.set(!detailsVisible.get());
            PayeeDetailsViewModel.PayeeDetailsObservables observables = viewModel.getPayeeDetailsBinding();
            // Reads the value back after the set, so the label matches the state just written.
            boolean shown = observables.statementDetailsVisible.get();
            // The app Context returned by getApp loads the two string resources from the payees
            // module.
            Context context = viewModel.getApp();
            if (shown) {
                observables.title.set(context.getString(nz.co.belretro.droidbanking.payees.R.string.PayeeDetails_HideStatementDetails));
            } else {
                observables.title.set(context.getString(nz.co.belretro.droidbanking.payees.R.string.PayeeDetails_ShowStatementDetails));
            }
        }

        public StatementClickListener() {
        }
    }
}
