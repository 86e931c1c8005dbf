package app.analytics

/**
 * An analytics agent that is (re)configured at start and on log-in; the prefix is added to the
 * session tag it reports.
 */
interface AnalyticsProvider {
    fun configure(prefix: String?)
}
