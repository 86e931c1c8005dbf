/*
 * Typed access to intent or bundle extras that carry a status message's text and type, stored as
 * strings under two private keys through BundleWrapper. The type goes in as the enum's name() and
 * comes back through valueOf, so the setter and getter must round-trip.
 */
package nz.co.belretro.droidbanking.ui.widgets;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import nz.co.belretro.droidbanking.util.BundleWrapper;

import app.android.AndroidFacade;

public final class StatusMessageExtras extends BundleWrapper {
    private static final String SM_TYPE = "SMBWSMT";
    private static final String SM_TEXT = "SMBWMESS";

    public StatusMessageExtras(Intent intent) {
        super(intent);
    }

    public StatusMessageExtras(Intent intent, AndroidFacade facade) {
        super(intent, facade);
    }

    public StatusMessageExtras(Bundle bundle) {
        super(bundle);
    }

    @NonNull
    public String getMessage() {
        String message = getString(SM_TEXT);
        // A missing text comes back as an empty string, so callers never get null.
        return message != null ? message : "";
    }

    @NonNull
    public StatusMessageView.StatusType getStatusType() {
        // valueOf throws when the stored string is null or not a constant name, so setStatusType
        // must have been called first.
        return StatusMessageView.StatusType.valueOf(getString(SM_TYPE));
    }

    public void setMessage(@NonNull String message) {
        putString(SM_TEXT, message);
    }

    public void setStatusType(@NonNull StatusMessageView.StatusType type) {
        putString(SM_TYPE, type.name());
    }
}
