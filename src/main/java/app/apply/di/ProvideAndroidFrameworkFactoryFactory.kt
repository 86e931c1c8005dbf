/*
 * A provider of AndroidFrameworkFactory that forwards each get call to the DialogFactory instance
 * holder, which serves as its underlying provider.
 */
package app.apply.di

import app.android.AndroidFrameworkFactory
import app.android.DialogFactory

class ProvideAndroidFrameworkFactoryFactory(
 val module: ApplyNowModule
) : javax.inject.Provider<AndroidFrameworkFactory> {

/**
 * Every call delegates to the single shared DialogFactory instance.
 */
val androidFrameworkFactoryProvider: javax.inject.Provider<AndroidFrameworkFactory> =
 DialogFactory.InstanceHolder.INSTANCE

override fun get(): AndroidFrameworkFactory {
  return androidFrameworkFactoryProvider.get()
}
}
