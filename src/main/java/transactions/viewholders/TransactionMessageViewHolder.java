/*
 * Shows a message row: the constructor inflates the layout and finds its container and text view,
 * and bindMessage shows the text when the state is checked or hides the whole container otherwise.
 */
package transactions.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.model.TextState;

import nz.co.belretro.droidbanking.R;

/**
 * A view holder for a message row in the transaction list.
 */
public final class TransactionMessageViewHolder extends RecyclerView.ViewHolder {
    public final ViewGroup container;
    public final TextView messageText;

    public TransactionMessageViewHolder(
            @NonNull final LayoutInflater layoutInflater,
            @NonNull final ViewGroup container
    ) {
        super(layoutInflater.inflate(
                R.layout.transaction_list_item_message,
                container,
                false
        ));

        // Qualified with this because the constructor parameter has the same name and refers to
        // the parent list, not this row's container.
        this.container = itemView.findViewById(R.id.TransactionListItemMessage_Container);
        messageText = itemView.findViewById(R.id.TransactionListItemMessage_Text);
    }

    public final void bindMessage(@NonNull final TextState data) {
        if (data.checked) {
            messageText.setText(data.text);
            container.setVisibility(View.VISIBLE);
        } else {
            // The old text stays in place while hidden; the next checked bind overwrites it before
            // showing.
            container.setVisibility(View.GONE);
        }
    }
}
