package app.addresslookup

import nz.co.belretro.droidbanking.features.customerdetails.logic.providers.TaxRateDTO

/**
 * A [Comparator] implementation used to sort the [TaxRateDTO] instances received from the API
 * by their rate percentage.
 */
class TaxRateComparator : Comparator<TaxRateDTO> {
    override fun compare(a: TaxRateDTO, b: TaxRateDTO): Int {
        // compareValues orders a null ratePercentage before any non-null rate.
        return compareValues(a.ratePercentage, b.ratePercentage)
    }
}
