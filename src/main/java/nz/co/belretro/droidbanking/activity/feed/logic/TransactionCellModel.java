/*
 * Flexi cell model that carries one categorised transaction for a row in the activity feed.
 */
package nz.co.belretro.droidbanking.activity.feed.logic;

import nz.co.belretro.droidbanking.features.activity.models.CategorisedTransactionDTO;
import nz.co.belretro.droidbanking.styleguide.cells.flexi.SGCellFlexiModel;

public final class TransactionCellModel extends SGCellFlexiModel {
    public CategorisedTransactionDTO transaction;
}
