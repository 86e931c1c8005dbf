/*
 * Hands out AndroidFrameworkFactory objects by forwarding every get call to the provider in
 * DialogFactory.InstanceHolder.INSTANCE, captured when this class is constructed.
 */
package app.di2

import app.android.AndroidFrameworkFactory
import app.android.DialogFactory
import javax.inject.Provider
import app.di5.AppModule

class FrameworkClassFactoryProvider(private val module: AppModule): Provider<AndroidFrameworkFactory> {
// Shared singleton factory instance
private val frameworkClassFactoryProvider: Provider<AndroidFrameworkFactory> = DialogFactory.InstanceHolder.INSTANCE

override fun get(): AndroidFrameworkFactory {
return frameworkClassFactoryProvider.get()
}
}
