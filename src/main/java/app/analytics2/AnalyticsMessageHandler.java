/*
 * Turns a bridge message bundle into an analytics event. It reads the event name and the parameter
 * bundle, then hands both to one of two optional listeners, chosen by an origin value inside the
 * parameters.
 */
package app.analytics2;

import android.os.Bundle;

import androidx.annotation.Nullable;

import connector.AnalyticsBridge;

import events.AnalyticsEventListener;

import java.util.Locale;

import logging.Logger;

public final class AnalyticsMessageHandler implements AnalyticsBridge.MessageListener {
    @Nullable
    public AnalyticsEventListener analyticsListener;
    @Nullable
    public AnalyticsEventListener fallbackListener;

    @Override
    public final void onMessage(int messageId, @Nullable Bundle bundle) {
        Logger logger = Logger.INSTANCE;
        String str = "Analytics listener received message. ID: %d, Extras: %s";
        String.format(Locale.US, str, Integer.valueOf(messageId), bundle);
        logger.isLoggable(2);
        // A message with no extras, or with no "name" string, is dropped silently.
        if (bundle == null) {
            return;
        }
        String string = bundle.getString("name");
        if (string == null) {
            return;
        }
        // Missing params become an empty bundle, so a listener never receives null parameters.
        Bundle bundle2 = bundle.getBundle("params");
        if (bundle2 == null) {
            bundle2 = new Bundle();
        }
        // Params whose "_o" equals "clx" go to analyticsListener; all others, including params
        // with no "_o", go to fallbackListener. If the chosen listener is null, the event is
        // dropped.
        AnalyticsEventListener analyticsListener = "clx".equals(bundle2.getString("_o")) ? this.analyticsListener : this.fallbackListener;
        if (analyticsListener != null) {
            analyticsListener.onEvent(string, bundle2);
        }
    }
}
