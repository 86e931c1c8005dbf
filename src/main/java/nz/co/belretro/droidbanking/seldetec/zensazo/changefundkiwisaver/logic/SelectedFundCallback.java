/*
 * Listener tied to one fund's radio cell on the change-fund screen. When the radio is checked, it
 * stores the fund as the selected fund in the view model's form state and shows the fund title as
 * the subtitle. It then picks a step drawable from the fund code, using one of two drawable sets
 * chosen by a feature flag, and refreshes the footer.
 */
package nz.co.belretro.droidbanking.seldetec.zensazo.changefundkiwisaver.logic;

import androidx.databinding.Observable;

import nz.co.belretro.droidbanking.seldeTec.R;
import nz.co.belretro.droidbanking.seldetec.zensazo.changefundkiwisaver.logic.models.ZensaZoFund;
import nz.co.belretro.droidbanking.features.launchdarkly.BooleanFlag;
import nz.co.belretro.droidbanking.styleguide.cells.radio.SGCellRadioModel;

public final class SelectedFundCallback extends Observable.OnPropertyChangedCallback {
    public final ZensaZoFund fund;
    public final ChangeFundZensaZoViewModel viewModel;
    public final SGCellRadioModel radioModel;

    public SelectedFundCallback(SGCellRadioModel radioModel, ChangeFundZensaZoViewModel viewModel, ZensaZoFund fund) {
        this.radioModel = radioModel;
        this.viewModel = viewModel;
        this.fund = fund;
    }

    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
        // While this radio is unchecked nothing happens, not even the footer refresh.
        if (this.radioModel.getChecked().get()) {
            ChangeFundZensaZoViewModel.FormState state = this.viewModel.getState();
            ZensaZoFund fund = this.fund;
            state.setSelectedFund(fund);
            // A null fund sets both the selected fund and the subtitle to null.
            this.viewModel.viewState.subtitle.set(fund != null ? fund.getTitle() : null);

            // Read back from the state that was just written, so this is this fund's code, or null
            // when the fund is null.
            String fundCode = this.viewModel.getState().getSelectedFund() != null
                    ? this.viewModel.getState().getSelectedFund().getFundCode()
                    : null;
            // With no fund code the step drawable keeps its previous value, but the footer is
            // still updated.
            if (fundCode != null) {
                BooleanFlag highGrowthFundsEnabled = BooleanFlag.HIGH_GROWTH_FUND_ENABLED;
                // With the flag on, the tree icons are used and they cover eight codes; for
                // example, the third code maps to ic_fund_tree_3.
                if (this.viewModel.getLaunchDarklyProvider().getBooleanFlag(highGrowthFundsEnabled)) {
                    this.viewModel.viewState.step.set(
                            switch (fundCode) {
                                case "BNZ0012001" -> R.drawable.ic_fund_tree_5;
                                case "BNZ0012002" -> R.drawable.ic_fund_tree_1;
                                case "BNZ0012003" -> R.drawable.ic_fund_tree_3;
                                case "BNZ0012004" -> R.drawable.ic_fund_tree_6;
                                case "BNZ0012005" -> R.drawable.ic_fund_tree_4;
                                case "BNZ0012006" -> R.drawable.ic_fund_tree_2;
                                case "BNZ0012007" -> R.drawable.ic_fund_tree_5;
                                case "BNZ0012008" -> R.drawable.ic_fund_tree_7;
                                default -> 0;
                            });
                } else {
                    // This set covers only the first seven codes. The eighth code, like any
                    // unknown code, sets the step to 0.
                    this.viewModel.viewState.step.set(
                            switch (fundCode) {
                                case "BNZ0012001" -> R.drawable.change_fund_zensazo_fund5;
                                case "BNZ0012002" -> R.drawable.change_fund_zensazo_fund1;
                                case "BNZ0012003" -> R.drawable.change_fund_zensazo_fund3;
                                case "BNZ0012004" -> R.drawable.change_fund_zensazo_fund6;
                                case "BNZ0012005" -> R.drawable.change_fund_zensazo_fund4;
                                case "BNZ0012006" -> R.drawable.change_fund_zensazo_fund2;
                                case "BNZ0012007" -> R.drawable.change_fund_zensazo_fund5;
                                default -> 0;
                            });
                }
            }
            this.viewModel.updateFooter();
        }
    }

}
