package nz.co.belretro.droidbanking.ui;

import android.os.Bundle;

import app.feed.chart.AppComponent;
import app.injection.PersonalDaggerHelper;

/**
 * A card summary logic is created after super in onCreate, onResume and onPause. The result is not
 * kept here.
 */
public class BNZLoggedInFragment extends BNZFragment {
    @Override
    public void onCreate(Bundle fragmentLogin) {
        super.onCreate(fragmentLogin);
        ((AppComponent) PersonalDaggerHelper.getPersonalDaggerInterface()).getCardSummaryLogicFactory().createCardSummaryLogic();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((AppComponent) PersonalDaggerHelper.getPersonalDaggerInterface()).getCardSummaryLogicFactory().createCardSummaryLogic();
    }

    @Override
    public void onPause() {
        super.onPause();
        ((AppComponent) PersonalDaggerHelper.getPersonalDaggerInterface()).getCardSummaryLogicFactory().createCardSummaryLogic();
    }
}
