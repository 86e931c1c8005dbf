/*
 * A disconnectable view that is handed a fixed-rollover preference; its nested callback reports a
 * successful update or one of two kinds of failure.
 */
package app.preferences2;

import app.connection.Disconnectable;

import nz.co.belretro.droidbanking.features.preferences.logic.FixedRolloverCallbackPreferenceDTO;

public interface FixedRolloverView extends Disconnectable {
    void setPreference(FixedRolloverCallbackPreferenceDTO fixedRolloverCallbackPreferenceDTO);

    /**
     * Both failures carry a message. An update carries nothing.
     */
    interface FixedRolloverCallback {
        void onRequestFailure(String errorMessage);

        void onPreferenceUpdated();

        void onFailure(String message);
    }
}
