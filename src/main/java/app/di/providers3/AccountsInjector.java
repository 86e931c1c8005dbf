/*
 * Declares one method per account screen type, each filling that screen's injectable fields.
 * AccountsInjectorImpl implements it: fragments receive a screen tracker and a view model factory,
 * and activities receive an action and view model factories, with some also getting a language
 * configuration provider. Callers reach the implementation through AccountsInjectorHolder and must
 * call the matching method before the screen reads those fields.
 */
package app.di.providers3;

import nz.co.belretro.droidbanking.seldetec.zensazo.account.ui.ZensaZoAccountDetailsFragment;
import nz.co.belretro.droidbanking.seldetec.zensazo.account.ui.ZensaZoAccountSummaryActivity;
import nz.co.belretro.droidbanking.seldetec.zensazo.account.v2.ui.ZensaZoAccountDetailsFragmentV2;
import nz.co.belretro.droidbanking.seldetec.zensazo.changefundkiwisaver.ui.ChangeFundZensaZoActivity;
import nz.co.belretro.droidbanking.seldetec.zensazo.changefundkiwisaver.ui.ChangeFundZensaZoAuthorizeFragment;
import nz.co.belretro.droidbanking.seldetec.zensazo.changefundkiwisaver.ui.ChangeFundZensaZoChooseFragment;
import nz.co.belretro.droidbanking.seldetec.retailmanagedfund.ui.RetailManagedFundAccountDetailsFragment;
import nz.co.belretro.droidbanking.seldetec.retailmanagedfund.ui.RetailManagedFundAccountSummaryActivity;
import nz.co.belretro.droidbanking.seldetec.youwealthv2.ui.YouWealthAccountDetailsFragmentV2;
import nz.co.belretro.droidbanking.seldetec.youwealthv2.ui.YouWealthAccountSummaryActivityV2;

public interface AccountsInjector {
    void injectAuthorizeFragment( ChangeFundZensaZoAuthorizeFragment fragment  );
    void injectChooseFragment( ChangeFundZensaZoChooseFragment fragment  );
    void injectYouWealthDetailsFragment( YouWealthAccountDetailsFragmentV2 fragment  );
    /**
     * Activities here get an Action fetched from the component on each call, unlike fragments,
     * which take only provider results.
     */
    void injectChangeFundActivity( ChangeFundZensaZoActivity activity  );
    void injectRetailDetailsFragment( RetailManagedFundAccountDetailsFragment fragment  );
    void injectYouWealthSummaryActivity( YouWealthAccountSummaryActivityV2 activity  );
    void injectZensaZoDetailsFragment( ZensaZoAccountDetailsFragment fragment  );
    void injectRetailSummaryActivity( RetailManagedFundAccountSummaryActivity activity  );
    void injectZensaZoSummaryActivity( ZensaZoAccountSummaryActivity activity  );
    void injectZensaZoDetailsFragmentV2( ZensaZoAccountDetailsFragmentV2 fragment  );
}
