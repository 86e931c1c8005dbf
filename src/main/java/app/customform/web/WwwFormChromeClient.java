/*
 * Hands a web page's file-picker request to the fragment's view logic. Any callback still waiting
 * is answered with null and dropped first. The new callback is stored and the chooser intent is
 * started from the logic's view, so at most one upload request waits at a time.
 */
package app.customform.web;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import nz.co.belretro.droidbanking.features.customwwwform.logic.CustomWwwFormViewLogic;
import nz.co.belretro.droidbanking.features.customwwwform.ui.CustomWwwFormFragment;

public final class WwwFormChromeClient extends WebChromeClient {
    public final CustomWwwFormFragment fragment;

    public WwwFormChromeClient(CustomWwwFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        CustomWwwFormViewLogic logic = fragment.getLogic();
        if (logic.filePathCallback != null) {
            logic.filePathCallback.onReceiveValue(null);
            logic.filePathCallback = null;
        }
        // With no params or no intent, nothing is stored and false is returned, which tells the
        // WebView that no chooser was shown.
        Intent createIntent = fileChooserParams != null ? fileChooserParams.createIntent() : null;

        if (createIntent != null) {
            logic.filePathCallback = filePathCallback;
            logic.view.startActivity(createIntent);
            return true;
        }
        return false;
    }
}
