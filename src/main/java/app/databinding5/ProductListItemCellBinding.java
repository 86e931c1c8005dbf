/*
 * Declares the abstract binding for a product list cell. A concrete subclass supplies the icon,
 * container, progress bar, three text views and action button, which are kept as non-null final
 * fields so callers can reach them directly. The bindable SGCellProductListItemModel is set
 * through the abstract setModel. The constructor's parameter order differs from the order of the
 * field declarations, so subclasses must pass views in the order the constructor lists them.
 */
package app.databinding5;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.styleguide.cells.productlist.SGCellProductListItemModel;
import nz.co.belretro.droidbanking.styleguide.progressbar.SGProgressBar;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class ProductListItemCellBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final SGProgressBar progressBar;

  @NonNull
  public final SGTextView subtitleText;

  @NonNull
  public final SGTextView titleText;

  @NonNull
  public final SGTextView valueText;


    @Bindable
    public SGCellProductListItemModel model;

  static {
    DEFAULT_VALUE = 0;
  }

  public ProductListItemCellBinding(Object _bindingComponent, View _root
      , ImageView icon
      , ConstraintLayout container
      , SGProgressBar progressBar
      , SGTextView titleText
      , SGTextView subtitleText
      , SGTextView valueText
      , Button actionButton
      ) {
    // Reserves 10 local field ids for observers the subclass registers on model properties.
    super(_bindingComponent, _root, 10);
    this.icon = icon;
    this.container = container;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.actionButton = actionButton;
  }
  public abstract void setModel(@Nullable SGCellProductListItemModel model);

}
