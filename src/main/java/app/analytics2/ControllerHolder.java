/*
 * Wraps one CrashlyticsInstance given at construction; the field is final and marked visible for
 * testing, so tests can read the controller directly.
 */
package app.analytics2;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import reporting.CrashlyticsInstance;

public final class ControllerHolder {
    @VisibleForTesting
    public final CrashlyticsInstance controller;

    public ControllerHolder(@NonNull CrashlyticsInstance controller) {
        this.controller = controller;
    }
}
