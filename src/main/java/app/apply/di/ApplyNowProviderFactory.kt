/*
 * A provider that returns whatever the wrapped ApplyNowProvider provider gives on each get call.
 */
package app.apply.di

import app.applynow.providers.ApplyNowProvider

class ApplyNowProviderFactory(
 val module: ApplyNowModule,
 val applyNowProvider: javax.inject.Provider<ApplyNowProvider>
) : javax.inject.Provider<ApplyNowProvider> {

override fun get(): ApplyNowProvider {
  return this.applyNowProvider.get()
}
}
