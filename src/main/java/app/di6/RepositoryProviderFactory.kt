/*
 * One class plays two javax.inject.Provider roles, fixed by the public constructor that built it.
 * The module constructor sets variant 0 and keeps the module as dependency. The context
 * constructor sets variant 1 and keeps the AndroidFacade provider there, which get() reads back.
 */
package app.di6

import android.content.Context
import app.android.AndroidFacade
import app.injection.AppProviderFactory
import app.loader.DataSource
import nz.co.belretro.droidbanking.payees.repository.PayeesRepository as PayeesRepository2
import payees.PayeeIntentFactory

// Variant 0 provides the payees repository, variant 1 builds a PayeeIntentFactory.
class RepositoryProviderFactory private constructor(
    val variant: Int,
    provider: javax.inject.Provider<*>,
    val dependency: Any
) : javax.inject.Provider<Any> {

    constructor(
        contextProvider: AppProviderFactory<*>,
        androidFacadeProvider: javax.inject.Provider<AndroidFacade>
    ) : this(1, contextProvider, androidFacadeProvider)

    constructor(
        module: AppModule,
        dataSourceProvider: javax.inject.Provider<DataSource>
    ) : this(0, dataSourceProvider, module)

    val provider: javax.inject.Provider<Any?> = provider as javax.inject.Provider<Any?>

    override fun get(): Any {
        when (variant) {
            0 -> {
                val source = provider.get() as DataSource
                // The DataSource from the provider is returned as the repository itself, and the
                // cast throws ClassCastException unless it is a PayeesRepository2.
                return source as PayeesRepository2
            }
            else -> {
                val context = provider.get() as Context
                val androidFacade = (dependency as javax.inject.Provider<*>).get() as AndroidFacade
                // A new PayeeIntentFactory is built on every get(), never cached.
                return PayeeIntentFactory(context, androidFacade)
            }
        }
    }
}
