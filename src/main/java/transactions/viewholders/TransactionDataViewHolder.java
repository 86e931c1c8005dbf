/*
 * Binds one transaction row: the constructor inflates the layout, finds its views, applies the
 * regular font and installs one click handler, and bindTransaction updates the text, amount
 * styling, icon and footer and stores the listener and id that the handler reads.
 */
package transactions.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.model.AccountRowsModel;
import app.ui.model.ItemViewState;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.util.FontHelper;

/**
 * A view holder for a transaction row in the transaction list.
 */
public final class TransactionDataViewHolder extends RecyclerView.ViewHolder {
    /**
     * Read by the click handler at click time; when null, clicks do nothing.
     */
    public AccountRowsModel.RowClickListener clickListener;
    public String transactionId;
    public final TextView titleView;
    public final ImageView iconView;
    public final TextView amountView;
    public final View footerView;

    public TransactionDataViewHolder(
            @NonNull final LayoutInflater layoutInflater,
            @NonNull final ViewGroup container
    ) {
        super(layoutInflater.inflate(
                R.layout.transaction_list_item_transaction_data,
                container,
                false
        ));

        // Registered once; because it reads clickListener and transactionId only when clicked, a
        // rebind changes where clicks go without adding another listener.
        itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onClick(transactionId);
            }
        });
        titleView = itemView.findViewById(R.id.TransactionListItemTransactionData_Title);
        iconView = itemView.findViewById(R.id.TransactionListItemTransactionData_Icon);
        amountView = itemView.findViewById(R.id.TransactionListItemTransactionData_Amount);
        footerView = itemView.findViewById(R.id.TransactionListItemTransactionData_Footer);

        FontHelper.applyFont(FontHelper.FontStyle.Regular, titleView);
        FontHelper.applyFont(FontHelper.FontStyle.Regular, amountView);
    }

    public final void bindTransaction(@NonNull final ItemViewState data, @Nullable final AccountRowsModel.RowClickListener clickListener) {
        this.clickListener = clickListener;
        titleView.setText(data.subtitle);
        // The row's id comes from data.title while the visible title comes from data.subtitle;
        // clicks report this title value.
        transactionId = data.title;

        // Same rule as the header row: clear the text when there is no amount, or a recycled row
        // shows the previous amount.
        if (data.icon != null) {
            amountView.setText(data.icon.text);
            FontHelper.applyFont(data.icon.fontStyle, amountView);
            // Resources.getColor(int) resolves the colour without a theme; colorRes must name a
            // colour resource or this throws.
            amountView.setTextColor(amountView.getContext().getResources().getColor(data.icon.colorRes));
        } else {
            amountView.setText(null);
        }

        // Only a positive resource id counts as an icon; zero or a negative value hides the icon
        // view.
        if (data.iconRes > 0) {
            iconView.setImageResource(data.iconRes);
            iconView.setVisibility(View.VISIBLE);
        } else {
            iconView.setVisibility(View.GONE);
        }

        // The enabled flag only controls the footer's visibility here.
        if (data.enabled) {
            footerView.setVisibility(View.VISIBLE);
        } else {
            footerView.setVisibility(View.GONE);
        }
    }
}
