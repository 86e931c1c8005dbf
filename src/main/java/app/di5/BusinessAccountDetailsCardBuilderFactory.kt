/*
 * Supplies TermLoanCardMapper instances by passing each get() call straight to the provider given
 * to the constructor.
 */
package app.di5

import accounts.businessloan.carousel.TermLoanCardMapper
import javax.inject.Provider

class BusinessAccountDetailsCardBuilderFactory(
        val module: AppModule,
        val provider: Provider<TermLoanCardMapper>): Provider<TermLoanCardMapper> {
    override fun get(): TermLoanCardMapper {
        return provider.get()
    }
}
