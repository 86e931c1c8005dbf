/*
 * Holds a progress bar, a WebView and a bindable CustomWwwFormViewLogic for a generated subclass.
 * That subclass implements setLogic and ties the logic to these two views.
 */
package app.databinding7;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.features.customwwwform.logic.CustomWwwFormViewLogic;

public abstract class WebFormBinding extends ViewDataBinding {

  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final WebView webView;
  @Bindable
  public CustomWwwFormViewLogic logic;

  public WebFormBinding(Object _bindingComponent, View _root, ProgressBar progressBar, WebView webView) {
    // Two observable-listener slots are reserved for the subclass.
    super(_bindingComponent, _root, 2);
    this.progressBar = progressBar;
    this.webView = webView;
  }

  public abstract void setLogic(@Nullable CustomWwwFormViewLogic logic);
}
