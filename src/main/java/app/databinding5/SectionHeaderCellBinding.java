/*
 * Declares the abstract binding for a section header cell that holds title, detail and value text
 * views and a bindable SGCellSectionHeaderModel, which subclasses assign through setModel.
 */
package app.databinding5;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.styleguide.cells.sectionheader.SGCellSectionHeaderModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class SectionHeaderCellBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final SGTextView detailText;

  @NonNull
  public final SGTextView titleText;

  @NonNull
  public final SGTextView valueText;


    @Bindable
    public SGCellSectionHeaderModel model;

  static {
    DEFAULT_VALUE = 0;
  }

  public SectionHeaderCellBinding(Object _bindingComponent, View _root
      , SGTextView titleText
      , SGTextView detailText
      , SGTextView valueText
      ) {
    // Reserves 16 local field ids, one for each observable the subclass may watch on the model.
    super(_bindingComponent, _root, 16);
    this.titleText = titleText;
    this.detailText = detailText;
    this.valueText = valueText;
  }
  public abstract void setModel(@Nullable SGCellSectionHeaderModel model);

}
