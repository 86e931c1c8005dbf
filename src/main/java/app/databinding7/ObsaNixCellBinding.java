/*
 * Holds a cell with left and right icons and title and subtitle text, bound to one
 * ObsaNixCellModel. A concrete subclass implements setObsaNixCellModel to apply the model.
 */
package app.databinding7;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.features.obsanix.logic.ObsaNixCellModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class ObsaNixCellBinding extends ViewDataBinding {
  public static final int layoutId = 0;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final SGTextView titleText;

  @NonNull
  public final SGTextView subtitleText;

  @Bindable
  public ObsaNixCellModel obsaNixCellModel;

  /**
   * Receives the four views already located in the inflated cell and keeps them as final fields.
   */
  public ObsaNixCellBinding(Object _bindingComponent, View _root, ImageView leftIcon,
      ImageView rightIcon, SGTextView titleText, SGTextView subtitleText) {
    // 5 sets how many observable slots the base class keeps for updateRegistration.
    super(_bindingComponent, _root, 5);
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setObsaNixCellModel(@Nullable ObsaNixCellModel obsaNixCellModel);
}
