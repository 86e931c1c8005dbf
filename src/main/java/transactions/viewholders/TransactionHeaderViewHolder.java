package transactions.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.model.ItemViewState;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.util.FontHelper;

/**
 * Manages the view for the transaction header, showing a title and an optional styled amount.
 */
public final class TransactionHeaderViewHolder extends RecyclerView.ViewHolder {
    public final Context context;
    public final TextView amountView;
    public final TextView titleView;

    public TransactionHeaderViewHolder(
            @NonNull final LayoutInflater layoutInflater,
            @NonNull final ViewGroup container
    ) {
        // attachToRoot is false because RecyclerView adds the row itself; passing true would
        // return the container instead of the inflated row.
        super(layoutInflater.inflate(
                R.layout.transaction_list_item_header_data,
                container,
                false
        ));

        // The inflater's context is kept to resolve the subtitle colour resource when binding.
        context = layoutInflater.getContext();
        amountView = (TextView) itemView.findViewById(R.id.TransactionListItemTransactionHeader_Amount);
        titleView = (TextView) itemView.findViewById(R.id.TransactionListItemTransactionHeader_Title);

        FontHelper.applyFont(FontHelper.FontStyle.Regular, titleView);
        FontHelper.applyFont(FontHelper.FontStyle.Regular, amountView);
    }

    public final void bindHeader(@NonNull final ItemViewState data) {
        titleView.setText(data.subtitle);

        // Holders are recycled, so the no-amount branch must clear the text; the font and colour
        // keep whatever the previous amount set.
        if (data.icon != null) {
            amountView.setText(data.icon.text);
            FontHelper.applyFont(data.icon.fontStyle, amountView);
            amountView.setTextColor(context.getResources().getColor(data.icon.colorRes));
        } else {
            amountView.setText(null);
        }
    }
}
