package app.di2

import injection.Injector

/**
 * Injects the home-loan screens (lump sum, change repayment, rollover) and their assessment
 * panels: fills each target's @Inject fields from the app's injection root.
 */
object ActivityInjector : PanelComponent {
    @JvmStatic
    fun get(): ActivityInjector = this

    @JvmStatic
    fun getInstance(): ActivityInjector = this

    /** The panels' component; callers cast it to PanelComponent. */
    @JvmStatic
    fun component(): Any = this

    override fun inject(target: Any) = Injector.component().injectMembers(target)
}
