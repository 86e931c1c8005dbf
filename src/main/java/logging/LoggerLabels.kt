package logging

import app.clock2.ClockProvider
import app.prefs.PreferenceStore

/**
 * The clock and preference stores the logger labels are read from; the injection graph sets them
 * after construction.
 */
class LoggerLabels {
    var clockProvider: ClockProvider? = null
    var preferenceStore: PreferenceStore? = null
    var preferenceSource: PreferenceStore? = null
}
