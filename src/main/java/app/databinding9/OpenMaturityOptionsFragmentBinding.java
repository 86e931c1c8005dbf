/*
 * Holds an SGCellForm and an SGSelect for a layout with no observed fields, as the zero passed to
 * ViewDataBinding shows, and requires subclasses to implement refresh.
 */
package app.databinding9;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellForm;
import nz.co.belretro.droidbanking.styleguide.cells.select.SGSelect;

public abstract class OpenMaturityOptionsFragmentBinding extends ViewDataBinding {
   public static final int DEFAULT_STATE = 0;
   @NonNull
   public final SGCellForm form;
   @NonNull
   public final SGSelect select;

   public OpenMaturityOptionsFragmentBinding(Object component, View root, SGCellForm form, SGSelect select) {
      super(component, root, 0);
      this.form = form;
      this.select = select;
   }

   public abstract void refresh();
}
