/*
 * Forwards each get() to the injected PayeeIntentFactory provider, so creating and scoping
 * instances is left to that provider.
 */
package app.di6

import payees.PayeeIntentFactory

class TransactionProviderFactory(
    val module: AppModule,
    val provider: javax.inject.Provider<PayeeIntentFactory>
) : javax.inject.Provider<PayeeIntentFactory> {

    override fun get(): PayeeIntentFactory {
        return provider.get()
    }
}
