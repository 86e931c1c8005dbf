/*
 * Binds an OpenTermDepositActivityViewModel to a summary cell, a progress header and footer, a
 * status panel and a container. Four observables on the view model are registered under local ids
 * 0 to 3. When one of them changes, onFieldChange sets its own dirty bit (1, 2, 4 or 8);
 * setViewModel sets 16 and invalidateAll sets 32. executeBindings snapshots and clears these bits,
 * reads only the values whose masks match, and then applies them to the views, so a single
 * observable change touches only the views that depend on it.
 */
package app.databinding9;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.binding2.ViewBindingAdapters;
import app.di17.OpenTermDepositActivityViewModel;
import nz.co.belretro.droidbanking.accountsDrameZa.R;
import nz.co.belretro.droidbanking.styleguide.cells.progressstep.SGCellProgressStepperFooter;
import nz.co.belretro.droidbanking.styleguide.cells.progressstep.SGCellProgressStepperFooterModel;
import nz.co.belretro.droidbanking.styleguide.cells.progressstep.SGCellProgressStepperHeader;
import nz.co.belretro.droidbanking.styleguide.cells.progressstep.SGCellProgressStepperHeaderModel;
import nz.co.belretro.droidbanking.styleguide.cells.simple.SGCellSimple;
import nz.co.belretro.droidbanking.styleguide.cells.simple.SGCellSimpleModel;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;

public final class TermDepositBindingImpl extends TermDepositBindingBase {

        /**
         * Maps the container id to slot 6, so mapBindings finds that view by its id rather than by
         * a tag.
         */
        @Nullable
        public static final SparseIntArray sViewsWithIds;
        static {
            sViewsWithIds = new SparseIntArray();
            sViewsWithIds.put(R.id.OpenTermDepositActivity_container, 6);
        }
        @NonNull
            public final LinearLayout termDepositContainer;
            /**
             * Bits: 1 summaryVisible, 2 isLoading, 4 generalError, 8 submitEnabled, 16 view model
             * replaced, 32 invalidate all. The field starts as all ones until invalidateAll sets
             * it to 32.
             */
            public long mDirtyFlags = -1L;

            public TermDepositBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
                // Seven slots and no included layouts; sViewsWithIds supplies the id-mapped view.
                this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
            }

            // Views are mapped once and shared by the base constructor and the tag reset below.
            private TermDepositBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
             Object[] binding) {
                super(bindingComponent, root, (SGCellSimple) binding[3],
                (SGCellProgressStepperFooter) binding[5],
                (SGCellProgressStepperHeader) binding[4],
                (SGStatusPanel) binding[1]);
                // The tags served only to locate the views during mapBindings, so they are cleared
                // once each view is held.
                this.simpleCell.setTag(null);
                this.footerCell.setTag(null);
                this.headerCell.setTag(null);
                this.statusPanel.setTag(null);
                ((FrameLayout)binding[0]).setTag(null);
                this.termDepositContainer = (LinearLayout)binding[2];
                this.termDepositContainer.setTag(null);
                this.setRootTag(root);
                this.invalidateAll();
            }
            @Override
            public final void setViewModel(@Nullable OpenTermDepositActivityViewModel viewModel) {
                this.mViewModel = viewModel;

                synchronized(this) {
                    // Bit 16 is in every read mask (48, 49, 50, 52 and 56), so a new view model
                    // refreshes every bound value.
                    this.mDirtyFlags |= 16L;
                }

                this.notifyPropertyChanged(6);
                super.requestRebind();
            }

            @Override
            public final void executeBindings() {
                long dirtyFlags;
                // These defaults are what the views receive when the view model or an observable
                // is null: false for the booleans and null for the models and the text.
                boolean summaryVisible = false;
                SGCellSimpleModel summaryModel = null;
                boolean submitEnabled = false;
                String generalErrorGet = null;
                boolean isLoadingProgrammaticallySetValue = false;
                boolean isLoadingNotFalse = false;
                OpenTermDepositActivityViewModel viewModel;
                SGCellProgressStepperHeaderModel headerModel = null;
                boolean summaryVisibleSummaryInvisible = false;
                SGCellProgressStepperFooterModel footerModel = null;
                synchronized(this) {
                    dirtyFlags = this.mDirtyFlags;
                    this.mDirtyFlags = 0L;
                }
                viewModel = this.mViewModel;


                // 63 is the union of all six bits, so the value-reading block is skipped when
                // nothing is dirty.
                if ((dirtyFlags & 63L) != 0L) {
                    ObservableBoolean summaryVisibleSummaryVisible = null;
                    // 49 = 32|16|1, so summaryVisible is reread on invalidate, on a new view
                    // model, or when that observable changes.
                    if ((dirtyFlags & 49L) != 0L) {
                        if (viewModel != null) {
                            summaryVisibleSummaryVisible = viewModel.summaryVisible;
                        }

                        // Points local id 0 at the current observable. A null observable drops the
                        // previous listener, so an old view model stops triggering rebinds.
                        this.updateRegistration(0, summaryVisibleSummaryVisible);
                        if (summaryVisibleSummaryVisible != null) {
                            summaryVisible = summaryVisibleSummaryVisible.get();
                        }

                        // The header is shown exactly when the summary is hidden: summaryVisible
                        // true makes simpleCell visible and headerCell hidden.
                        summaryVisibleSummaryInvisible = !summaryVisible;
                    }

                    // 48 = 32|16. The three cell models are plain fields, not observables, so they
                    // are reread only when the view model is replaced or everything is invalid.
                    if ((dirtyFlags & 48L) != 0L) {
                        if (viewModel != null) {
                            footerModel = viewModel.footerModel;

                            headerModel = viewModel.headerModel;
                            summaryModel = viewModel.summaryModel;
                        }
                    }

                    // 50 = 32|16|2. For example, if isLoading flips to true, only bit 2 is set;
                    // since 2 & 49, 2 & 48, 2 & 52 and 2 & 56 are all 0, only this block and its
                    // matching view update run.
                    if ((dirtyFlags & 50L) != 0L) {
                        ObservableBoolean isLoading = null;
                        if (viewModel != null) {
                            isLoading = viewModel.isLoading;
                        }

                        this.updateRegistration(1, isLoading);
                        if (isLoading != null) {
                            isLoadingProgrammaticallySetValue = isLoading.get();
                        }

                        // The container is visible exactly when loading is false, so it and the
                        // status panel swap visibility.
                        isLoadingNotFalse = !isLoadingProgrammaticallySetValue;
                    }

                    // 52 = 32|16|4; this rereads the generalError text, which may be null.
                    if ((dirtyFlags & 52L) != 0L) {
                        ObservableField<String> generalError = null;
                        if (viewModel != null) {
                            generalError = viewModel.generalError;
                        }

                        this.updateRegistration(2, generalError);
                        if (generalError != null) {
                            generalErrorGet = generalError.get();
                        }
                    }

                    // 56 = 32|16|8; this rereads submitEnabled, registered under local id 3.
                    if ((dirtyFlags & 56L) != 0L) {
                        ObservableBoolean submitEnabled1 = null;
                        if (viewModel != null) {
                            submitEnabled1 = viewModel.submitEnabled;
                        }

                        this.updateRegistration(3, submitEnabled1);
                        if (submitEnabled1 != null) {
                            submitEnabled = submitEnabled1.get();
                        }
                    }
                }

                // Views are updated only after all values are read, and each group uses the same
                // mask as its read block, so unchanged views are not touched.
                if ((dirtyFlags & 49L) != 0L) {
                    ViewBindingAdapters.bindVisibility(this.simpleCell, summaryVisible);
                    ViewBindingAdapters.bindVisibility(this.headerCell, summaryVisibleSummaryInvisible);
                }

                // A null view model passes null to all three cells.
                if ((dirtyFlags & 48L) != 0L) {


                    this.simpleCell.setSimpleModel(summaryModel);

                    this.footerCell.setDataModel(footerModel);
                    this.headerCell.setDataModel(headerModel);
                }

                if ((dirtyFlags & 50L) != 0L) {
                    ViewBindingAdapters.bindVisibility(this.statusPanel, isLoadingProgrammaticallySetValue);
                    ViewBindingAdapters.bindVisibility(this.termDepositContainer, isLoadingNotFalse);
                }

                if ((dirtyFlags & 56L) != 0L) {
                    // Driven by the submitEnabled value read under bit 8.
                    this.statusPanel.setLoadingIndicatorVisible(submitEnabled);
                }

                if ((dirtyFlags & 52L) != 0L) {
                    this.statusPanel.setStatusText(generalErrorGet);
                }

            }

            @Override
            public final boolean hasPendingBindings() {
                synchronized(this) {
                    return this.mDirtyFlags != 0L;
                }
            }
            @Override
            public final void invalidateAll() {
                synchronized(this) {
                    // Replaces any pending bits with 32, which every mask includes, so the next
                    // pass rebinds all values.
                    this.mDirtyFlags = 32L;
                }

                this.requestRebind();
            }
            @Override
            public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
                // localFieldId is the id that was passed to updateRegistration: 0 summaryVisible,
                // 1 isLoading, 2 generalError, 3 submitEnabled.
                switch(localFieldId) {
                    case 0:
                        return this.onChangeViewModelSummaryVisible((ObservableBoolean)object, fieldId);
                    case 1:
                        return this.onChangeViewModelIsLoading((ObservableBoolean)object, fieldId);
                    case 2:
                        return this.onChangeViewModelGeneralError((ObservableField<String>)object, fieldId);
                    case 3:
                        return this.onChangeViewModelSubmitEnabled((ObservableBoolean)object, fieldId);
                    default:
                    return false;
                }
            }

            private boolean onChangeViewModelSummaryVisible(ObservableBoolean viewModelSummaryVisible, int fieldId) {
                // fieldId 0 means the observable as a whole changed. Returning true tells the base
                // binding to request a rebind.
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags |= 1L;
                    }

                    return true;
                } else {
                    return false;
                }
            }

            private boolean onChangeViewModelIsLoading(ObservableBoolean viewModelIsLoading, int fieldId) {
                // Same pattern as above, with bit 2.
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags |= 2L;
                    }

                    return true;
                } else {
                    return false;
                }
            }

            private boolean onChangeViewModelGeneralError(ObservableField<String> viewModelGeneralError, int fieldId) {
                // Same pattern, with bit 4, which the 52 mask reads back.
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags |= 4L;
                    }

                    return true;
                } else {
                    return false;
                }
            }

            private boolean onChangeViewModelSubmitEnabled(ObservableBoolean viewModelSubmitEnabled, int fieldId) {
                // Same pattern, with bit 8, which the 56 mask reads back.
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags |= 8L;
                    }

                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public final boolean setVariable(int variableId, @Nullable Object
             variable) {
                boolean variableSet = true;
                // Only variable id 6 is accepted. Any other id returns false, so the caller knows
                // the variable was not set.
                if (6 == variableId) {
                    this.setViewModel((OpenTermDepositActivityViewModel) variable);

                } else {
                    variableSet = false;
                }

                return variableSet;
            }
        }
