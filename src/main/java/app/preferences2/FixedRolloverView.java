package app.preferences2;

import app.connection.Disconnectable;

import nz.co.belretro.droidbanking.features.preferences.logic.FixedRolloverCallbackPreferenceDTO;

public interface FixedRolloverView extends Disconnectable {
    void setPreference(FixedRolloverCallbackPreferenceDTO fixedRolloverCallbackPreferenceDTO);

    /**
     * Success carries the updated URL and failure carries a message. Cancel carries nothing.
     */
    interface FixedRolloverCallback {
        void onSuccess(String updatedUrl);

        void onCancel();

        void onFailure(String message);
    }
}
