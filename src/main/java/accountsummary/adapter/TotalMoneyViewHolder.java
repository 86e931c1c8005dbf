/*
 * Inflates the total-money details row and caches its sections. Each of the offset, pooling and
 * loan sections has an outer container and an inner group for account lines. The row also has
 * offset and loan totals, a group-details area with a divider, a message area and a progress bar.
 * The constructor sets the regular font on the three section titles and on the offset total
 * through setFontForText. Binding code then calls addLineItem once per account, which builds an
 * AccountDetailsLineItemView from the kept inflater's context and appends it to the chosen group.
 */
package accountsummary.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.FontRes;
import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.snackbar.SnackbarConfig;
import ui.line.AccountDetailsLineItemView;

import nz.co.belretro.droidbanking.R;

public final class TotalMoneyViewHolder extends RecyclerView.ViewHolder {
    public final ViewGroup container;

    public final ViewGroup groupDetails;
    public final View groupDetailsDivider;
    public final TextView loansTotalValue;
    public final ViewGroup loanAccounts;
    public final ViewGroup offsetAccounts;
    public final ViewGroup offsetAccountsContainer;
    public final TextView offsetTotalValue;
    public final ViewGroup poolingAccounts;
    public final ViewGroup poolingAccountsContainer;

    public final LayoutInflater inflater;
    public final ViewGroup messageContainer;
    public final ViewGroup progressBarContainer;
    public final ViewGroup loanAccountsContainer;

    public TotalMoneyViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing false lets RecyclerView attach the row; the parent only supplies layout
        // parameters.
        super(inflater.inflate(R.layout.account_summary_item_totalmoney_details, parent, false));

        this.inflater = inflater;
        this.container = (ViewGroup) this.itemView.findViewById(R.id.AccountSummaryItemTotalMoneyDetails_Container);
        this.groupDetailsDivider = this.itemView.findViewById(R.id.AccountSummaryItemTotalMoneyDetails_GroupDetailsDivider);
        this.groupDetails = (ViewGroup) this.itemView.findViewById(R.id.AccountSummaryItemTotalMoneyDetails_GroupDetails);
        this.offsetTotalValue = (TextView) this.itemView.findViewById(R.id.AccountSummaryItemTotalMoneyDetails_OffsetTotalValue);
        this.loansTotalValue = (TextView) this.itemView.findViewById(R.id.AccountSummaryItemTotalMoneyDetails_LoansTotalValue);
        this.offsetAccountsContainer = (ViewGroup) this.itemView.findViewById(R.id.AccountSummaryItemTotalMoneyDetails_OffsetAccountsContainer);
        this.poolingAccountsContainer = (ViewGroup) this.itemView.findViewById(R.id.AccountSummaryItemTotalMoneyDetails_PoolingAccountsContainer);
        this.loanAccountsContainer = (ViewGroup) this.itemView.findViewById(R.id.AccountSummaryItemTotalMoneyDetails_LoanAccountsContainer);
        this.offsetAccounts = (ViewGroup) this.itemView.findViewById(R.id.AccountSummaryItemTotalMoneyDetails_OffsetAccounts);
        this.poolingAccounts = (ViewGroup) this.itemView.findViewById(R.id.AccountSummaryItemTotalMoneyDetails_PoolingAccounts);
        this.loanAccounts = (ViewGroup) this.itemView.findViewById(R.id.AccountSummaryItemTotalMoneyDetails_LoanAccounts);
        this.messageContainer = (ViewGroup) this.itemView.findViewById(R.id.AccountSummaryItemTotalMoneyDetails_MessageContainer);
        TextView messageText = (TextView) this.itemView.findViewById(R.id.AccountSummaryItemTotalMoneyDetails_MessageText);
        this.progressBarContainer = (ViewGroup) this.itemView.findViewById(R.id.AccountSummaryItemTotalMoneyDetails_ProgressBarContainer);

        // The ids are boxed to Integer to match setFontForText's parameters and are unboxed again
        // inside it.
        setFontForText(this.itemView, Integer.valueOf(R.id.AccountSummaryItemTotalMoneyDetails_OffsetTitle), Integer.valueOf(R.font.serranopro_regular));
        setFontForText(this.itemView, Integer.valueOf(R.id.AccountSummaryItemTotalMoneyDetails_OffsetTotalValue), Integer.valueOf(R.font.serranopro_regular));
        setFontForText(this.itemView, Integer.valueOf(R.id.AccountSummaryItemTotalMoneyDetails_LoanTitle), Integer.valueOf(R.font.serranopro_regular));
        setFontForText(this.itemView, Integer.valueOf(R.id.AccountSummaryItemTotalMoneyDetails_PoolingTitle), Integer.valueOf(R.font.serranopro_regular));
    }

    /**
     * Finds the text view by id under the given view and applies the font loaded with that view's
     * context. The id must name a TextView inside the view, or findViewById returns null and
     * setTypeface throws. Both Integer arguments are unboxed, so neither may be null.
     */
    public static void setFontForText(View view, Integer viewId, @FontRes Integer font) {

        TextView textView = view.findViewById(viewId);
        Context context = view.getContext();
        Typeface typefaceForItem = ResourcesCompat.getFont(context, font);
        textView.setTypeface(typefaceForItem);
    }

    /**
     * Appends without clearing the container, so two calls with the same model add two rows.
     * Callers rebinding a recycled holder must remove old rows themselves.
     */
    public final void addLineItem(@NonNull ViewGroup container, @NonNull SnackbarConfig accountLineItem) {

        // Created from the kept inflater's context rather than the target container's.
        AccountDetailsLineItemView accountDetailsLineItem = new AccountDetailsLineItemView(inflater.getContext());
        accountDetailsLineItem.setAccountDetailsLineItemModel(accountLineItem);
        container.addView(accountDetailsLineItem);
    }
}
