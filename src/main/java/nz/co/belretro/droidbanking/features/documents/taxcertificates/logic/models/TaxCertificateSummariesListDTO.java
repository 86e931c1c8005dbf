/*
 * Holds the list found under the JSON key taxCertificateSummaries, either filled by Gson or built
 * in code through the constructor.
 */
package nz.co.belretro.droidbanking.features.documents.taxcertificates.logic.models;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.List;

import com.google.gson.annotations.SerializedName;

@StabilityInferred(parameters = 0)
public final class TaxCertificateSummariesListDTO {
    @SerializedName("taxCertificateSummaries")
    private final List<TaxCertificateSummariesDTO> taxCertificateSummaries;

    /**
     * Keeps the caller's list reference, so later changes to that list show through
     * getTaxCertificateSummaries.
     */
    public TaxCertificateSummariesListDTO(
        List<TaxCertificateSummariesDTO> taxCertificateSummaries) {
        this.taxCertificateSummaries = taxCertificateSummaries;
    }

    public final List<TaxCertificateSummariesDTO> getTaxCertificateSummaries() {
        return taxCertificateSummaries;
    }
}
