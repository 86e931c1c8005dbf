/*
 * Declares the views and bindable status model slot for a layout with an icon, a title and a
 * message. Concrete subclasses implement setStatusModel to assign and bind the model.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.login.WelcomeViewModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class PinPadLayoutBinding
  extends ViewDataBinding
{
  @Bindable
  public WelcomeViewModel statusModel;
  @NonNull
  public final ImageView iconView;
  @NonNull
  public final SGTextView titleView;
  @NonNull
  public final SGTextView messageView;
  
  public PinPadLayoutBinding(Object paramObject, View paramView, ImageView paramImageView, SGTextView paramSGTextView1, SGTextView paramSGTextView2)
  {
    // The final argument, 2, is how many observable local fields the ViewDataBinding base reserves
    // listener slots for.
    super(paramObject, paramView, 2);
    this.iconView = paramImageView;
    this.titleView = paramSGTextView1;
    this.messageView = paramSGTextView2;
  }
  
  public abstract void setStatusModel(@Nullable WelcomeViewModel paramWelcomeViewModel);
}
