/*
 * Base binding for a simple cell with an icon, a title view, a subtitle view and a bindable
 * SGCellSimpleModel; the constructor fixes the local field count at 15 and subclasses implement
 * setModel.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.styleguide.cells.simple.SGCellSimpleModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class AbstractSimpleCellBinding extends ViewDataBinding {

  public static final int INVALID_ID = 0;
  @NonNull
  public final ImageView icon;
  @NonNull
  public final SGTextView titleText;
  @NonNull
  public final SGTextView subtitleText;
  @Bindable
  public SGCellSimpleModel model;

  /**
   * Unlike the other bases, the root view comes first and the binding component third, so callers
   * must follow this order.
   */
  public AbstractSimpleCellBinding(View _root, ImageView icon, Object _bindingComponent,
      SGTextView titleText, SGTextView subtitleText) {
    super(_bindingComponent, _root, 15);
    this.icon = icon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setModel(@Nullable SGCellSimpleModel Model);
}
