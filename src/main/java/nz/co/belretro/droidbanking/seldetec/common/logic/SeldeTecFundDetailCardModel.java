/*
 * Cell model for the fund detail card. It owns one two-part data model and a left and a right
 * three-part data model, each created with the instance and never reassigned, and it ties itself
 * to the fund detail card layout.
 */
package nz.co.belretro.droidbanking.seldetec.common.logic;

import nz.co.belretro.droidbanking.seldeTec.R;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;
import nz.co.belretro.droidbanking.styleguide.cells.basedata.three.SGCellBaseDataThreeAModel;
import nz.co.belretro.droidbanking.styleguide.cells.basedata.two.SGCellBaseDataTwoDModel;

public final class SeldeTecFundDetailCardModel extends SGCellModel
{
  public final SGCellBaseDataTwoDModel dataTwoD = new SGCellBaseDataTwoDModel();
  public final SGCellBaseDataThreeAModel leftDataThreeA = new SGCellBaseDataThreeAModel();
  public final SGCellBaseDataThreeAModel rightDataThreeA = new SGCellBaseDataThreeAModel();

  @Override
  public int getLayoutResId()
  {
    return R.layout.accounts_investments_fund_detail_card;
  }

}
