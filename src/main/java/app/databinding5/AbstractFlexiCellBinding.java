/*
 * Base binding for a flexible cell layout: it holds thirteen view references and one bindable
 * SGCellFlexiModel. A concrete subclass finds the views, passes them in through the constructor
 * and implements setModel. The constructor hands the binding component and root up to
 * ViewDataBinding with a local field count of 44, the number of observable slots a subclass can
 * register.
 */
package app.databinding5;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.styleguide.cells.flexi.SGCellFlexiModel;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class AbstractFlexiCellBinding extends ViewDataBinding {

  public static final int INVALID_ID = 0;
  /**
   * Each view reference is final and fixed for the binding's life. Callers must pass non-null
   * views in the constructor's parameter order, because several arguments share a type and can be
   * swapped without a compile error.
   */
  @NonNull
  public final RelativeLayout rootLayout;
  @NonNull
  public final SGTextView labelText;
  @NonNull
  public final FrameLayout frame;
  @NonNull
  public final ImageView icon;
  @NonNull
  public final SGStatusPanel statusPanel;
  @NonNull
  public final SGTextView primaryText;
  @NonNull
  public final SGTextView secondaryText;
  @NonNull
  public final SGTextView detailText;
  @NonNull
  public final SGTextView valueText;
  @NonNull
  public final SGTextView footerText;
  @NonNull
  public final ImageView leadingIcon;
  @NonNull
  public final ImageView trailingIcon;
  @NonNull
  public final SGTextView badgeText;
  @Bindable
  public SGCellFlexiModel model;

  public AbstractFlexiCellBinding(Object _bindingComponent, View _root, RelativeLayout rootLayout,
      SGTextView labelText, FrameLayout frame, ImageView icon, SGStatusPanel statusPanel,
      SGTextView primaryText, SGTextView secondaryText, SGTextView detailText,
      SGTextView valueText, SGTextView footerText, ImageView leadingIcon,
      ImageView trailingIcon, SGTextView badgeText) {
    super(_bindingComponent, _root, 44);
    this.rootLayout = rootLayout;
    this.labelText = labelText;
    this.frame = frame;
    this.icon = icon;
    this.statusPanel = statusPanel;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.detailText = detailText;
    this.valueText = valueText;
    this.footerText = footerText;
    this.leadingIcon = leadingIcon;
    this.trailingIcon = trailingIcon;
    this.badgeText = badgeText;
  }

  public abstract void setModel(
      @Nullable SGCellFlexiModel Model);
}
