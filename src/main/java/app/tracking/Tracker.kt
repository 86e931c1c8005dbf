package app.tracking

import android.content.Context

/**
 * The tracker StatementDetailsFactory.createTracker makes for the Context a statement details
 * screen runs in. Callers only create it.
 */
class Tracker(val context: Context)
