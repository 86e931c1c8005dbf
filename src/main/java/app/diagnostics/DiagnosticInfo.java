/*
 * Holds four nullable text fields that stay null until other code sets them, plus a logger made
 * for each instance from this class's simple name.
 */
package app.diagnostics;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import logging.c_2;

import com.launchdarkly.sdk.android.j0_2;

public final class DiagnosticInfo {
    @Nullable
    public String version;

    @Nullable
    public String model;

    @Nullable
    public String name;

    @Nullable
    public String platform;

    @VisibleForTesting
    public final c_2 logger = new c_2(new j0_2().new a_2(DiagnosticInfo.class.getSimpleName()));

    public DiagnosticInfo() {
    }
}
