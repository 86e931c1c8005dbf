package nz.co.belretro.droidbanking.ui;

import android.os.Bundle;

import nz.co.belretro.droidbanking.DroidBankingApp;

/**
 * The signed-in user's activity is recorded after super in onCreate, onResume and onPause, so the
 * session timeout counts from the last screen change.
 */
public class BNZLoggedInFragment extends BNZFragment {
    @Override
    public void onCreate(Bundle fragmentLogin) {
        super.onCreate(fragmentLogin);
        DroidBankingApp.recordLastActive();
    }

    @Override
    public void onResume() {
        super.onResume();
        DroidBankingApp.recordLastActive();
    }

    @Override
    public void onPause() {
        super.onPause();
        DroidBankingApp.recordLastActive();
    }
}
