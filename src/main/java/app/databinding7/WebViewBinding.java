/*
 * Abstract binding that holds the layout's single WebView, declares no bindable field and reserves
 * no local-field slots.
 */
package app.databinding7;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class WebViewBinding extends ViewDataBinding {

    @NonNull
    public final WebView webView;
    public WebViewBinding(Object bindingComponent, View root, WebView webView) {
        super(bindingComponent, root, 0);
        this.webView = webView;
    }

}
