/*
 * Supplies a SerializableFactory by fetching a SuspendAction from the injected provider and
 * casting it, which throws ClassCastException if that object does not implement
 * SerializableFactory.
 */
package app.di2

import actions.SuspendAction
import app.di5.AppModule
import app.serialization3.SerializableFactory
import javax.inject.Provider

class HomeLoanServiceProvider(private val module: AppModule, private val homeLoanRepositoryProvider: Provider<SuspendAction>): Provider<SerializableFactory> {
override fun get(): SerializableFactory {
val homeLoanRepository = homeLoanRepositoryProvider.get()
return homeLoanRepository as SerializableFactory
}
}
