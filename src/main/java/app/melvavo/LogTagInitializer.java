/*
 * Reports the current session credentials and fast-access id, both read from the mobile manager
 * singleton. On close it makes sure a log tag is in place: a stored one is reused, otherwise a
 * random UUID is created and written to preferences. No constructor sets the public fields, so
 * preferences must be assigned before close is called.
 */
package app.melvavo;

import java.util.UUID;

import app.auth.codec.LegacySession;
import app.clock2.ClockProvider;
import tokensdk.MelvaVo;
import app.prefs.PreferenceStore;

import legacy.LegacyMarker;

import nz.co.belretro.droidbanking.domain.NetguardMobileManager;

@Deprecated(forRemoval = true)
public final class LogTagInitializer implements LegacyMarker, LegacySession {
    public ClockProvider deviceInfo;

    public PreferenceStore preferences;

    public PreferenceStore backupPreferences;

    @Override
    public final MelvaVo getCurrentSession() {
        return NetguardMobileManager.instance.credentials;
    }

    @Override
    public final String getSessionId() {
        // A missing id becomes an empty string, so getSessionId never returns null.
        String sessionId = NetguardMobileManager.instance.fastAccessId;

        if (sessionId == null) {
            sessionId = "";
        }

        return sessionId;
    }

    @Override
    public final void close() {
        // The stored tag is read once for this test and again for the assignment. The two reads
        // give the same value unless the store changes in between.
        if (this.preferences.getString("logTag", null) != null) {
            NetguardMobileManager.lastToken = this.preferences.getString("logTag", null);
        } else {
            // First run: generate a new log tag and persist it
            String openId = UUID.randomUUID().toString();
            // The manager gets the new tag before it is written, so the tag is usable even if the
            // write is delayed.
            NetguardMobileManager.lastToken = openId;
            PreferenceStore preferences = this.preferences;
            preferences.setDefaultString("logTag", openId);
            // This value is written only when a new tag is generated, never when an existing tag
            // is reused.
            this.preferences.setDefaultString("hidv", "2");
        }
    }
}
