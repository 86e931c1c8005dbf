/*
 * Exposes DroidBankingApp.instance.component through many static functions and two properties,
 * typed either as this package's AppComponent or as app.feed.chart.AppComponent. Every
 * app.feed.chart.AppComponent member other than getPersonalDaggerInterface routes through that
 * function, so changing it changes what each of them returns.
 */
package app.injection

import nz.co.belretro.droidbanking.DroidBankingApp

object PersonalDaggerHelper {

    /**
     * Looks up the component through DroidBankingApp.instance on every call; nothing is held
     * here.
     */
    @JvmStatic
    fun getPersonalDaggerInterface2(): AppComponent {
        return DroidBankingApp.instance.component
    }

    // The same graph under the names its callers use.
    @JvmStatic fun getPersonalDaggerInterface(): app.feed.chart.AppComponent = DroidBankingApp.instance.component
    val personalDaggerInterface: app.feed.chart.AppComponent @JvmName("personalDaggerInterface") get() = getPersonalDaggerInterface()
    val daggerInterface: app.feed.chart.AppComponent get() = getPersonalDaggerInterface()
    @JvmStatic fun getAppGraph(): app.feed.chart.AppComponent = getPersonalDaggerInterface()
    @JvmStatic fun getPersonalDagger(): app.feed.chart.AppComponent = getPersonalDaggerInterface()
    @JvmStatic fun getAppComponent(): app.feed.chart.AppComponent = getPersonalDaggerInterface()
    @JvmStatic fun getComponent(): app.feed.chart.AppComponent = getPersonalDaggerInterface()
    @JvmStatic fun getDependencies(): app.feed.chart.AppComponent = getPersonalDaggerInterface()
    @JvmStatic fun getInjectionComponent(): app.feed.chart.AppComponent = getPersonalDaggerInterface()
    @JvmStatic fun getInjector(): app.feed.chart.AppComponent = getPersonalDaggerInterface()
    @JvmStatic fun getInterface(): app.feed.chart.AppComponent = getPersonalDaggerInterface()
    @JvmStatic fun component(): app.feed.chart.AppComponent = getPersonalDaggerInterface()
    @JvmStatic fun get(): app.feed.chart.AppComponent = getPersonalDaggerInterface()
}
