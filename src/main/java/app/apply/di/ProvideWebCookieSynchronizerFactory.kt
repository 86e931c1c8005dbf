package app.apply.di

import app.injection3.WebCookieSynchronizer

class ProvideWebCookieSynchronizerFactory(
 val module: ApplyNowModule,
 val provider: fc.a_2<WebCookieSynchronizer>
) : fc.a_2<WebCookieSynchronizer> {

/**
 * Passes through whatever the injected provider returns, with no extra setup.
 */
override fun get(): WebCookieSynchronizer {
  return this.provider.get()
}
}
