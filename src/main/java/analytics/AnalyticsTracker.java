package analytics;

import app.logging5.EventLogger;

/**
 * The event logger as the screens that track analytics events know it; EventLoggerProvider is the
 * app's one.
 */
public interface AnalyticsTracker extends EventLogger {
}
