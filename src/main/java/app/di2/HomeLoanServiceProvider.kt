package app.di2

import actions.SuspendAction
import app.di5.AppModule
import app.serialization3.SerializableFactory
import javax.inject.Provider as a_2

class HomeLoanServiceProvider(private val module: AppModule, private val homeLoanRepositoryProvider: a_2<SuspendAction>): a_2<SerializableFactory> {
override fun get(): SerializableFactory {
val homeLoanRepository = homeLoanRepositoryProvider.get()
// The cast throws ClassCastException when the supplied SuspendAction is not also a
// SerializableFactory.
val t = homeLoanRepository as SerializableFactory

return t
}
}
