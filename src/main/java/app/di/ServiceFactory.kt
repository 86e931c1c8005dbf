/*
 * Serves two unrelated objects through one Provider type, chosen by which constructor ran. The
 * first constructor selects a mode returning a FirebaseScreenTracker from its second argument. The
 * second selects a mode that builds a new PinEntryViewModel on every get from an Application and
 * an AndroidFacade pulled from its two providers.
 */
package app.di

import android.app.Application
import app.analytics.FirebaseScreenTracker
import app.android.AndroidFacade
import app.changepassword.PinEntryViewModel
import app.scheduler.SchedulerProvider
import javax.inject.Provider

class ServiceFactory : Provider<Any> {
    private val switching_field: Int
    private val componentInstance: Any
    private val schedulerInstance: Any

    constructor(component: LoginComponent, scheduler: SchedulerProvider) {
        this.switching_field = 0
        this.componentInstance = component
        this.schedulerInstance = scheduler
    }

    constructor(applicationProvider: Provider<*>, facadeProvider: Provider<*>) {
        // In this mode schedulerInstance holds the application provider and componentInstance the
        // facade provider, the reverse of what the names suggest.
        this.switching_field = 1
        this.schedulerInstance = applicationProvider
        this.componentInstance = facadeProvider
    }

    override fun get(): Any {
        // Only 0 picks the first branch; any other value, set to 1 by the second constructor,
        // builds the view model.
        return when (switching_field) {
            0 -> {
                val provider = schedulerInstance
                (provider as Provider<*>).get() as FirebaseScreenTracker
            }

            else -> {
                val schedulerInstance = schedulerInstance
                val provider = (schedulerInstance as Provider<*>).get() as Application
                val componentInstance = componentInstance
                val facadeFactory = (componentInstance as Provider<*>).get() as AndroidFacade
                PinEntryViewModel(provider, facadeFactory)
            }
        }
    }
}
