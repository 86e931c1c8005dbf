/*
 * A provider that returns whatever the wrapped WebCookieSynchronizer provider gives on each get
 * call.
 */
package app.apply.di

import app.injection3.WebCookieSynchronizer

class ProvideWebCookieSynchronizerFactory(
 val module: ApplyNowModule,
 val provider: javax.inject.Provider<WebCookieSynchronizer>
) : javax.inject.Provider<WebCookieSynchronizer> {

override fun get(): WebCookieSynchronizer {
  return this.provider.get()
}
}
