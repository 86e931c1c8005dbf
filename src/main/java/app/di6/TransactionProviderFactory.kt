package app.di6

import payees.PayeeIntentFactory

class TransactionProviderFactory(
    val module: AppModule,
    val provider: fc.a_2<PayeeIntentFactory>
) : fc.a_2<PayeeIntentFactory> {

    /**
     * Delegates each call to the wrapped provider with no caching here.
     */
    override fun get(): PayeeIntentFactory {
        return provider.get()
    }
}
