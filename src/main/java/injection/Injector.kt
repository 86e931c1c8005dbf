package injection

import app.injection.PersonalDaggerHelper

/**
 * The app's injection component, for screens that inject themselves.
 */
object Injector {
    val component: app.feed.chart.AppComponent
        get() = PersonalDaggerHelper.getPersonalDaggerInterface()

    fun component(): app.feed.chart.AppComponent = PersonalDaggerHelper.getPersonalDaggerInterface()
}
