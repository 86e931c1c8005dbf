/*
 * Lists known server features, each with its string identifier; UNKNOWN holds an empty identifier.
 */
package nz.co.belretro.droidbanking.framework.featureState.model;

import androidx.annotation.NonNull;

public enum FeatureIdentifier
{
    ECNR_DOMESTIC("ecnrDomestic"),
    UNKNOWN("");

    private String mIdentifier;

    FeatureIdentifier(@NonNull String identifier)
    {
        mIdentifier = identifier;
    }
}
