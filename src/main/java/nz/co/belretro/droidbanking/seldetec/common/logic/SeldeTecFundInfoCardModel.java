/*
 * Cell model for the fund info card, holding a content-state model, two observable image
 * dimensions and seven observable text fields that a bound layout can read and watch.
 */
package nz.co.belretro.droidbanking.seldetec.common.logic;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import nz.co.belretro.droidbanking.seldeTec.R;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;

import app.binding2.ContentStateModel;

public final class SeldeTecFundInfoCardModel extends SGCellModel
{
  public final ContentStateModel infoCell = new ContentStateModel();
  /**
   * Starts with a dimension resource ID, not a pixel value. Width and height share the same
   * resource, which gives a square image until one of them is changed.
   */
  public final ObservableInt imageWidth = new ObservableInt(R.dimen.AccountSummaryV2_FundInfoImageDimension);
  public final ObservableInt imageHeight = new ObservableInt(R.dimen.AccountSummaryV2_FundInfoImageDimension);
  /**
   * The text fields start as empty strings rather than null.
   */
  public final ObservableField<String> fundNameText = new ObservableField<>("");
  public final ObservableField<String> fundCodeText = new ObservableField<>("");
  public final ObservableField<String> unitsText = new ObservableField<>("");
  public final ObservableField<String> priceText = new ObservableField<>("");
  public final ObservableField<String> valueText = new ObservableField<>("");
  public final ObservableField<String> balanceText = new ObservableField<>("");
  public final ObservableField<String> returnText = new ObservableField<>("");

  @Override
  public int getLayoutResId()
  {
    return R.layout.accounts_investments_fund_info_card;
  }

}
