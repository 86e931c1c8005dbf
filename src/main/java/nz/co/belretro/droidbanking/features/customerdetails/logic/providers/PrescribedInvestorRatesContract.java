package nz.co.belretro.droidbanking.features.customerdetails.logic.providers;

import app.connection.Disconnectable;
import nz.co.belretro.droidbanking.features.customerdetails.models.PrescribedInvestorRatesDTO;

import rates.RatesScreenState;

public interface PrescribedInvestorRatesContract extends Disconnectable {

    /**
     * Callbacks for a rates load. onRatesLoaded carries the result, while onError and onCancel
     * carry no data.
     */
    interface PrescribedInvestorRatesListener {
        void onRatesLoaded(final PrescribedInvestorRatesDTO rates);

        void onError();
        
        void onCancel();
    }


    void showProgress();

    void displayRates(RatesScreenState.Content data);
}
