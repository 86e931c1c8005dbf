/*
 * Activity that places a SurveyWebFragment into the basic fragment container and passes its own
 * intent extras on as the fragment's arguments.
 */
package nz.co.belretro.droidbanking.features.survey.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;

public class SurveyWebWrapperActivity extends BNZLoggedInActionBarActivity  {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(null);
        setContentView(R.layout.basic_fragment_activity);

        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the existing one, and adding again would stack a second fragment.
        if (savedInstanceState == null) {
            final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            final Fragment fragment = new SurveyWebFragment();
            fragment.setArguments(getIntent().getExtras());
            transaction.add(R.id.BasicFragmentActivity_FragmentContainer, fragment).commit();
        }
    }
}
