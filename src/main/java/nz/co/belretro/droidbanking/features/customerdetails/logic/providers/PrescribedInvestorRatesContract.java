package nz.co.belretro.droidbanking.features.customerdetails.logic.providers;

import app.connection.Disconnectable;
import nz.co.belretro.droidbanking.features.customerdetails.models.PrescribedInvestorRatesDTO;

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


    /** Requests the rate list; the result goes to the delegate given to setListener. */
    void requestPirList();

    /** Sets the delegate that receives the results. */
    void setListener(PrescribedInvestorRatesListener delegate);

    /** Sets the delegate, then requests the rate list. */
    default void requestPrescribedInvestorRates(PrescribedInvestorRatesListener delegate) {
        setListener(delegate);
        requestPirList();
    }
}
