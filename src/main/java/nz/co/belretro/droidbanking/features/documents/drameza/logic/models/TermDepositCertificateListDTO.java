/*
 * Holds the list found under the JSON key termDepositCertificates, either filled by Gson or built
 * in code through the constructor.
 */
package nz.co.belretro.droidbanking.features.documents.drameza.logic.models;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.List;

import com.google.gson.annotations.SerializedName;

@StabilityInferred(parameters = 0)
public final class TermDepositCertificateListDTO {
    @SerializedName("termDepositCertificates")
    private final List<TermDepositCertificate> termDepositCertificateList;

    /**
     * Stores the caller's list reference as given, so later changes to that list show through the
     * getter.
     */
    public TermDepositCertificateListDTO(List<TermDepositCertificate> termDepositCertificateList) {
        this.termDepositCertificateList = termDepositCertificateList;
    }

    public final List<TermDepositCertificate> getTermDepositCertificateList() {
        return termDepositCertificateList;
    }
}
