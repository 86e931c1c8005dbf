/*
 * Wraps a supplied row view. Its container, title and value fields start null and are left for
 * other code to assign.
 */
package accountsummary.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SummaryViewHolder extends RecyclerView.ViewHolder {

    public ViewGroup container;
    public TextView title;
    public TextView value;

    public SummaryViewHolder(View view) {
        super(view);
    }
}
