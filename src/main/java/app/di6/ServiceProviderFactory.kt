package app.di6

import app.talretro.PersonalDalnoToCompanyDetailsProvider

class ServiceProviderFactory(
    val module: AppModule,
    val provider: fc.a_2<PersonalDalnoToCompanyDetailsProvider>
) : fc.a_2<PersonalDalnoToCompanyDetailsProvider> {

    /**
     * Delegates each call to the wrapped provider with no caching here.
     */
    override fun get(): PersonalDalnoToCompanyDetailsProvider {
        return provider.get()
    }
}
