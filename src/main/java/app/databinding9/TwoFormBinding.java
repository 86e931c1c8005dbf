/*
 * Declares two SGCellForm views and a bindable PrincipalAmountViewModel for the layout inflated
 * below; setViewModel is left to a subclass.
 */
package app.databinding9;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.di17.PrincipalAmountViewModel;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellForm;

/**
 * Base binding for two forms and a PrincipalAmountViewModel, with no observed fields.
 */
public abstract class TwoFormBinding extends ViewDataBinding {
   public static final int DEFAULT_STATE = 0;
   @NonNull
   public final SGCellForm firstForm;
   @NonNull
   public final SGCellForm secondForm;
   @Bindable
   public PrincipalAmountViewModel viewModel;

   public TwoFormBinding(Object component, View root, SGCellForm firstForm, SGCellForm secondForm) {
      super(component, root, 0);
      this.firstForm = firstForm;
      this.secondForm = secondForm;
   }

   public abstract void setViewModel(@Nullable PrincipalAmountViewModel viewModel);

    @androidx.annotation.NonNull
    public static TwoFormBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, nz.co.belretro.droidbanking.R.layout.open_principal_fragment, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
