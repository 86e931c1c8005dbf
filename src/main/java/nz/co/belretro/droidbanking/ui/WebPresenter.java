/*
 * Presenter for a web screen that holds the link-handling flags and decides whether a URL leaves
 * the app as an ACTION_VIEW intent sent through its view's startIntent. Callbacks lists what the
 * view must be able to do, from loading remote, asset or text content and showing titles to
 * pausing the WebView and reporting a load timeout.
 */
package nz.co.belretro.droidbanking.ui;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import app.logging3.MessageLogger;
import presenter.BasePresenter;
import app.threading.MainThreadDispatcher;

public final class WebPresenter extends BasePresenter<WebPresenter.Callbacks> {
    /**
     * openLink passes on a link that is not forced only when allowExternal and pending are both
     * true; both start false, so such links are refused until both are set.
     */
    public boolean allowExternal = false;
    public boolean enabled = true;
    public boolean pending = false;
    public final MainThreadDispatcher scheduler;
    public final MessageLogger helpLogger;

    public WebPresenter(@NonNull MainThreadDispatcher scheduler, @NonNull MessageLogger helpLogger) {
        super(Callbacks.class);
        this.scheduler = scheduler;
        this.helpLogger = helpLogger;
    }

    /**
     * Returns true when an intent was started. For example, with newIntent false, pending true and
     * allowExternal false, it returns false and starts no intent.
     */
    public final boolean openLink(@NonNull String url, boolean newIntent) {
        if (newIntent) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            view.startIntent(intent);
            return true;
        } else if (!this.pending || !this.allowExternal) {
            return false;
        } else {
            view.startIntent(new Intent("android.intent.action.VIEW", Uri.parse(url)));
            return true;
        }
    }

    /**
     * The view contract, reached through the inherited view field: openLink calls startIntent and
     * WebViewAction calls onLoadTimeout.
     */
    public interface Callbacks {
        void showLoadFailure(@NonNull WebView web);

        void onLoadTimeout(@NonNull WebView web);

        void finishView();

        void showLoading();

        void resumeWebView();

        void hideLoading();

        void showTitle(@NonNull String title);

        void loadRemotePage(String url);

        void onPageLoaded();

        void loadText(String text);

        void pauseWebView();

        void showTitleRes(@StringRes int resId);

        void loadAssetPage(String filename);

        void startIntent(@NonNull Intent intent);
    }
}
