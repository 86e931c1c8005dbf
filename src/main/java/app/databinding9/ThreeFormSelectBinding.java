/*
 * Declares three SGCellForm views, an SGSelect and a bindable MaturityInstructionsViewModel for
 * the layout inflated below. setViewModel and the update logic are left to a subclass such as
 * InterestFormBindingImpl.
 */
package app.databinding9;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.di17.MaturityInstructionsViewModel;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellForm;
import nz.co.belretro.droidbanking.styleguide.cells.select.SGSelect;

public abstract class ThreeFormSelectBinding extends ViewDataBinding {
   public static final int DEFAULT_STATE = 0;
   @NonNull
   public final SGCellForm primaryForm;
   @NonNull
   public final SGCellForm secondaryForm;
   @NonNull
   public final SGSelect selector;
   @NonNull
   public final SGCellForm tertiaryForm;
   @Bindable
   public MaturityInstructionsViewModel viewModel;

   public ThreeFormSelectBinding(Object component, View root, SGCellForm primaryForm, SGCellForm secondaryForm, SGCellForm tertiaryForm, SGSelect selector) {
      // Two observable slots are reserved; the subclass shown uses them for the view model's
      // principalEnabled and compoundEnabled fields.
      super(component, root, 2);
      this.primaryForm = primaryForm;
      this.secondaryForm = secondaryForm;
      this.tertiaryForm = tertiaryForm;
      this.selector = selector;
   }

   public abstract void setViewModel(@Nullable MaturityInstructionsViewModel viewModel);

    @androidx.annotation.NonNull
    public static ThreeFormSelectBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, nz.co.belretro.droidbanking.R.layout.open_interest_fragment, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
