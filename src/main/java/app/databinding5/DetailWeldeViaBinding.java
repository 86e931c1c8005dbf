/*
 * Declares the abstract binding for a detail cell with a toggle. It keeps the root layout, title,
 * icon, subtitle and switch views passed by a concrete subclass as non-null final fields. It also
 * holds a bindable SGCellDetailSwitchModel, which subclasses assign through setModel.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.styleguide.cells.detailswitch.SGCellDetailSwitchModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class DetailWeldeViaBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final SGTextView subtitleText;

  @NonNull
  public final SwitchCompat toggleSwitch;

  @NonNull
  public final SGTextView titleText;


    @Bindable
    public SGCellDetailSwitchModel model;

  static {
    DEFAULT_VALUE = 0;
  }

  public DetailWeldeViaBinding(Object _bindingComponent, View _root
      , RelativeLayout rootLayout
      , SGTextView titleText
      , ImageView iconImage
      , SGTextView subtitleText
      , SwitchCompat toggleSwitch
      ) {
    // 22 is the number of local field ids the subclass may use to register observers on the
    // model's observables.
    super(_bindingComponent, _root, 22);
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
    this.toggleSwitch = toggleSwitch;
  }
  public abstract void setModel(@Nullable SGCellDetailSwitchModel model);

}
