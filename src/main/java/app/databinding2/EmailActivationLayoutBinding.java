/*
 * Declares the views and bindable model slot for a layout built around a separated-text form cell
 * and a status panel. Subclasses supply the wiring. The constructor stores the views it is handed,
 * and setFormModel is left abstract for a concrete binding to implement.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.login.SmsActivationViewModel;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormSeparatedText;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class EmailActivationLayoutBinding
  extends ViewDataBinding
{
  public static final int NO_VALUE = 0;
  @NonNull
  public final ImageButton backButton;
  @NonNull
  public final LinearLayout contentLayout;
  @NonNull
  public final SGCellFormSeparatedText formCell;
  @Bindable
  public SmsActivationViewModel formModel;
  @NonNull
  public final SGTextView headerText;
  @NonNull
  public final SGTextView messageText;
  @NonNull
  public final SGStatusPanel statusPanel;
  
  public EmailActivationLayoutBinding(Object paramObject, View paramView, SGTextView paramSGTextView, ImageButton paramImageButton, SGTextView paramSGTextView1, SGCellFormSeparatedText paramSGCellFormSeparatedText, LinearLayout paramLinearLayout, SGStatusPanel paramSGStatusPanel)
  {
    // The final argument, 9, is the number of observable local fields the ViewDataBinding base
    // reserves listener slots for.
    super(paramObject, paramView, 9);
    this.headerText = paramSGTextView;
    this.backButton = paramImageButton;
    this.messageText = paramSGTextView1;
    this.formCell = paramSGCellFormSeparatedText;
    this.contentLayout = paramLinearLayout;
    this.statusPanel = paramSGStatusPanel;
  }
  
  public abstract void setFormModel(@Nullable SmsActivationViewModel paramSmsActivationViewModel);
}
