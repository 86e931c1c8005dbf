/*
 * Non-clickable header cell model for a merchant transaction screen, holding an observable logo
 * bitmap, merchant name, amount text, date text and category colour, with its layout set in an
 * instance initializer.
 */
package nz.co.belretro.droidbanking.activity.category.merchant.logic;

import android.graphics.Bitmap;

import androidx.databinding.ObservableField;

import nz.co.belretro.droidbanking.activity.R;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;

public final class MerchantTransactionHeaderCellModel extends SGCellModel {
    public final ObservableField<Bitmap> logo = new ObservableField<>();
    public final ObservableField<String> merchantName = new ObservableField<>();
    public final ObservableField<String> amount = new ObservableField<>();
    public final ObservableField<String> date = new ObservableField<>();
    /**
     * Boxed Integer, so it holds null until a colour is set.
     */
    public final ObservableField<Integer> categoryColor = new ObservableField<>();

    {
        layoutRes = R.layout.merchant_transaction_header_cell;
    }

    @Override public final boolean isClickable() {
        return false;
    }
}
