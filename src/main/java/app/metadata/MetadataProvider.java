/*
 * Declares the non-null application, OS, device and locale values that a metadata source reports.
 */
package app.metadata;

import androidx.annotation.NonNull;

import app.flags.ContextValues;

public interface MetadataProvider {
    /**
     * The four application fields come back together as one ContextValues.
     */
    @NonNull ContextValues applicationInfo();

    @NonNull String osVersion();
    @NonNull String osName();

    @NonNull String deviceModel();
    @NonNull String deviceManufacturer();

    @NonNull String platformName();
    @NonNull String deviceLocale();
}
