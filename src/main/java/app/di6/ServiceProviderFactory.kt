/*
 * Forwards each get() to the injected provider and returns its PersonalTalreTroRequestProvider,
 * seen here under the alias PersonalDalnoToCompanyDetailsProvider, unchanged.
 */
package app.di6

import app.talretro.PersonalTalreTroRequestProvider as PersonalDalnoToCompanyDetailsProvider

class ServiceProviderFactory(
    val module: AppModule,
    val provider: javax.inject.Provider<PersonalDalnoToCompanyDetailsProvider>
) : javax.inject.Provider<PersonalDalnoToCompanyDetailsProvider> {

    override fun get(): PersonalDalnoToCompanyDetailsProvider {
        return provider.get()
    }
}
