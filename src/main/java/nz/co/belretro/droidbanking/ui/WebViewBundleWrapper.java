/*
 * Gives typed access to the extras a web view screen is opened with, stored through the
 * BundleWrapper base on an intent or a bundle. Each getter and its setter share one fixed key, so
 * a wrapper built on the receiving side reads the same keys the sender wrote.
 */
package nz.co.belretro.droidbanking.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.android.AndroidFacade;
import nz.co.belretro.droidbanking.util.BundleWrapper;

/**
 * Extras of WebViewActivity: what to show (a URL, an HTML file or plain text, under one content
 * key), the title, and the suffix its page hit is logged with.
 */
public final class WebViewBundleWrapper extends BundleWrapper {
    /**
     * getUrl and setUrl use the content key, and the content type stored beside it is what tells a
     * reader how to treat that string.
     */
    private static final String CONTENT_TYPE = "WVBWWVCT";
    private static final String CONTENT = "WVBWWVC";
    private static final String TITLE = "WVBWWVT";

    public enum ContentType {
        URL,
        HTMLFILE,
        TEXT
    }

    public enum AnalyticsPageHitSuffix {
        PaymentPending,
        PaymentRetrying,
        TermsAndConditions
    }

    public WebViewBundleWrapper(@NonNull Intent intent) {
        super(intent);
    }

    public WebViewBundleWrapper(@NonNull Intent intent, @NonNull AndroidFacade facade) {
        super(intent, facade);
    }

    public WebViewBundleWrapper(@NonNull Bundle bundle) {
        super(bundle);
    }

    @Nullable
    public ContentType getContentType() {
        return getSerializable(CONTENT_TYPE);
    }

    public void setContentType(@Nullable ContentType contentType) {
        putSerializable(CONTENT_TYPE, contentType);
    }

    @Nullable
    public String getUrl() {
        return getString(CONTENT);
    }

    public void setUrl(@Nullable String url) {
        putString(CONTENT, url);
    }

    @Nullable
    public String getTitle() {
        return getString(TITLE);
    }

    public void setTitle(@Nullable String title) {
        putString(TITLE, title);
    }
}
