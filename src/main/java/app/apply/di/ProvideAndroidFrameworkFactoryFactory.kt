package app.apply.di

import app.android.AndroidFrameworkFactory
import app.android.AndroidFrameworkFactoryImplFactory

class ProvideAndroidFrameworkFactoryFactory(
 val module: ApplyNowModule
) : fc.a_2<AndroidFrameworkFactory> {

/**
 * Every call delegates to the single shared AndroidFrameworkFactoryImplFactory instance.
 */
val androidFrameworkFactoryProvider: fc.a_2<AndroidFrameworkFactory> =
 AndroidFrameworkFactoryImplFactory.InstanceHolder.INSTANCE

override fun get(): AndroidFrameworkFactory {
  return androidFrameworkFactoryProvider.get()
}
}
