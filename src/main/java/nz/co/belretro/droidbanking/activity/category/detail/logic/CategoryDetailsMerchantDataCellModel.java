/*
 * Flexi cell model that carries one merchant's data for a row on a category detail screen.
 */
package nz.co.belretro.droidbanking.activity.category.detail.logic;

import app.merchant.transactions.MerchantData;

import nz.co.belretro.droidbanking.styleguide.cells.flexi.SGCellFlexiModel;

public final class CategoryDetailsMerchantDataCellModel extends SGCellFlexiModel {
    public MerchantData merchantData;
}
