/*
 * Callback that, when fired, tells the presenter's view that loading the given WebView timed out,
 * keeping both references until that moment.
 */
package nz.co.belretro.droidbanking.ui;

import android.webkit.WebView;

import app.threading.ActionListener;

public final class WebViewAction implements ActionListener {
    public final WebPresenter presenter;
    public final WebView webView;

    public WebViewAction(WebPresenter presenter, WebView webView) {
        this.presenter = presenter;
        this.webView = webView;
    }

    @Override
    public final void onAction() {
        presenter.view.onLoadTimeout(webView);
    }
}
