/*
 * Inflates the summary list's footer row and keeps its container, so other code can add footer
 * content into it.
 */
package accountsummary.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import nz.co.belretro.droidbanking.R;

public final class FooterViewHolder extends RecyclerView.ViewHolder {
    public final ViewGroup footerContainer;

    public FooterViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing false leaves attaching the row to RecyclerView.
        super(inflater.inflate(R.layout.account_summary_item_footer, parent, false));
        View view = this.itemView;
        this.footerContainer = (ViewGroup) view.findViewById(R.id.AccountSummaryItemFooter_Container);
    }
}
