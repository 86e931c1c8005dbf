/*
 * Flexi cell model that carries one spending-chart category total for a row in the cashflow list.
 */
package nz.co.belretro.droidbanking.activity.cashflow.logic;

import app.spending.chart.CategorySpendData;

import nz.co.belretro.droidbanking.styleguide.cells.flexi.SGCellFlexiModel;

public final class CategoryCellModel extends SGCellFlexiModel {
    public CategorySpendData categorisedTransactionTotal;
}
