package app.di2

import app.android.AndroidFrameworkFactory
import app.android.DialogFactory
import javax.inject.Provider as a_2
import app.di5.AppModule

class FrameworkClassFactoryProvider(private val module: AppModule): a_2<AndroidFrameworkFactory> {
// Shared singleton factory instance
private val frameworkClassFactoryProvider: a_2<AndroidFrameworkFactory> = DialogFactory.InstanceHolder.INSTANCE

/**
 * Hands each call to the shared INSTANCE provider and returns its result unchanged.
 */
override fun get(): AndroidFrameworkFactory {
val t = frameworkClassFactoryProvider.get()

return t
}
}
