/*
 * Forwards each get() to the injected companyListProvider and returns its
 * PersonalDalnoToCompanyListProvider unchanged, without wrapping or caching.
 */
package app.di6

import app.talretro.PersonalDalnoToCompanyListProvider

class PayeeCompanyListProviderFactory(
    val module: AppModule,
    val companyListProvider: javax.inject.Provider<PersonalDalnoToCompanyListProvider>
) : javax.inject.Provider<PersonalDalnoToCompanyListProvider> {

    override fun get(): PersonalDalnoToCompanyListProvider {
        return companyListProvider.get()
    }
}
