/*
 * Binds one PrincipalAmountViewModel to two SGCellForm views inside a ScrollView. setViewModel and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings then clears the bits
 * and pushes the view model's accountFormModel and amountFormModel into the forms. Bit 1 means the
 * view model was replaced and bit 2 means everything is invalid; both lead to the same work. A
 * null view model passes null to both forms.
 */
package app.databinding9;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.di17.PrincipalAmountViewModel;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellForm;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel;

public final class FormBindingImpl extends TwoFormBinding {
        /**
         * Dirty bits. They start as all ones, so hasPendingBindings reports true until the
         * constructor's invalidateAll reduces them to 2.
         */
        public long mDirtyFlags = -1L;
            public FormBindingImpl(@NonNull View root,
             @Nullable DataBindingComponent bindingComponent) {
                // Maps three view slots from the layout, with no included layouts and no id-only
                // views.
                this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
            }

            // Views are mapped once and shared by the base constructor and the tag reset below.
            private FormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
             Object[] binding) {
                super(bindingComponent, root, (SGCellForm) binding[2],
                (SGCellForm) binding[1]);
                // The tags were needed only for mapBindings to locate the views, so they are
                // cleared once the views are held.
                this.firstForm.setTag(null);
                ((ScrollView)binding[0]).setTag(null);
                this.secondForm.setTag(null);
                this.setRootTag(root);
                this.invalidateAll();
            }
            @Override
            public final void setViewModel(@Nullable PrincipalAmountViewModel viewModel) {
                this.viewModel = viewModel;

                // The lock pairs with the read-and-reset in executeBindings, so a bit set here is
                // not lost while a binding pass runs.
                synchronized(this) {
                    this.mDirtyFlags |= 1L;
                }

                // 6 is the same variable id that setVariable routes to this method.
                this.notifyPropertyChanged(6);
                super.requestRebind();
            }

            @Override
            public final void executeBindings() {
                long dirtyFlags;
                synchronized(this) {
                    // Takes a snapshot of the flags and clears them, so changes that arrive during
                    // this pass set fresh bits for the next pass.
                    dirtyFlags = this.mDirtyFlags;
                    this.mDirtyFlags = 0L;
                }

                PrincipalAmountViewModel viewModel = this.viewModel;
                SGCellFormModel accountFormModel = null;
                SGCellFormModel amountFormModel = null;
                // Mask 3 covers both the replaced-view-model bit and the invalidate-all bit. For
                // example, after invalidateAll the flags are 2, and 2 & 3 = 2, so both forms are
                // rebound.
                if ((dirtyFlags & 3L) != 0L) {
                    if (viewModel != null) {
                        accountFormModel = viewModel.accountFormModel;
                        amountFormModel = viewModel.amountFormModel;
                    }
                }

                if ((dirtyFlags & 3L) != 0L) {
                    this.firstForm.setFormModel(accountFormModel);
                    this.secondForm.setFormModel(amountFormModel);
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
                    this.mDirtyFlags = 2;
                }

                this.requestRebind();
            }
            @Override
            public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
                // No observable fields are registered, so no field change ever triggers a rebind.
                return false;
            }


            @Override
            public final boolean setVariable(int variableId, @Nullable Object
             variable) {
                boolean variableSet = true;
                if (6 == variableId) {
                    this.setViewModel((PrincipalAmountViewModel) variable);

                } else {
                    variableSet = false;
                }

                return variableSet;
            }
        }
