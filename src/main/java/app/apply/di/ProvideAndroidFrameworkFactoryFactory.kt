package app.apply.di

import app.android.AndroidFrameworkFactory
import app.android.AndroidFrameworkFactoryImplFactory

class ProvideAndroidFrameworkFactoryFactory(
 val module: ApplyNowModule
) : javax.inject.Provider<AndroidFrameworkFactory> {

/**
 * Every call delegates to the single shared AndroidFrameworkFactoryImplFactory instance.
 */
val androidFrameworkFactoryProvider: javax.inject.Provider<AndroidFrameworkFactory> =
 AndroidFrameworkFactoryImplFactory.InstanceHolder.INSTANCE

override fun get(): AndroidFrameworkFactory {
  return androidFrameworkFactoryProvider.get()
}
}
