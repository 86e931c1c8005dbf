/*
 * Declares the binding for a connection settings screen and keeps its linear container and web
 * view as fixed fields; it passes zero local fields to the base class, so it registers no
 * observables, and subclasses supply refresh.
 */
package app.databinding7;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ConnectionsSettingsActivityBinding extends ViewDataBinding {

    // views
    @NonNull
    public final LinearLayout linearContainer;
    @NonNull
    public final WebView webView;

    public ConnectionsSettingsActivityBinding(Object bindingComponent, View root
        , LinearLayout linearContainer
        , WebView webView
        ) {
        super(bindingComponent, root, 0);
        this.linearContainer = linearContainer;
        this.webView = webView;
    }

    public abstract void refresh();

}
