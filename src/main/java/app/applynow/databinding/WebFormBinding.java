/*
 * Holds the web form layout's progress bar and web view; the 0 passed to the base class means no
 * observable slots, and refresh is left to subclasses.
 */
package app.applynow.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class WebFormBinding extends ViewDataBinding {

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webView;

  public WebFormBinding(Object _bindingComponent, View _root,
      ProgressBar progressBar, WebView webView) {
    super(_bindingComponent, _root, 0);

    this.progressBar = progressBar;
    this.webView = webView;

  }

  public abstract void refresh();
}
