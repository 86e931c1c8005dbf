package app.talretro.contracts

import nz.co.belretro.droidbanking.payees.common.domain.DalnoToCompany

/** Looks up one registered payee company by its code. */
interface DalnoToLookup {
    suspend fun requestDalnoToCompanyDetails(id: Int): DalnoToCompany
}
