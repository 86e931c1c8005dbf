/*
 * Inflates the account-details row of the summary list and caches its views so binding code can
 * fill or toggle them without repeated lookups. The cached views are the sublabel, the header, the
 * message text, and the containers for account details, statement details, last statement, message
 * and progress bar. The inflater is kept so content can later be inflated into those containers.
 * Three text views get fonts loaded from resources: the header and sublabel use the regular face,
 * the message uses the bold one.
 */
package accountsummary.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import nz.co.belretro.droidbanking.R;

public final class DetailsViewHolder extends RecyclerView.ViewHolder {
    public final ViewGroup accountDetailsContainer;
    public final TextView accountDetailsHeader;
    public final ViewGroup container;
    public final LayoutInflater inflater;
    public final ViewGroup lastStatementContainer;
    public final ViewGroup messageContainer;
    public final TextView messageText;
    public final ViewGroup progressBarContainer;
    public final TextView sublabel;
    public final ViewGroup statementDetailsContainer;

    public DetailsViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing false leaves attaching to RecyclerView; the parent only supplies layout
        // parameters for the inflated row.
        super(inflater.inflate(R.layout.account_summary_item_details, parent, false));

        // Kept so binding code can inflate child content later with the same inflater.
        this.inflater = inflater;
        View view = this.itemView;
        this.sublabel = (TextView) view.findViewById(R.id.AccountSummaryItemDetails_Sublabel);
        this.container = (ViewGroup) view.findViewById(R.id.AccountSummaryItemDetails_Container);
        this.accountDetailsContainer = (ViewGroup) view.findViewById(R.id.AccountSummaryItemDetails_AccountDetailsContainer);
        this.progressBarContainer = (ViewGroup) view.findViewById(R.id.AccountSummaryItemDetails_ProgressBarContainer);
        this.lastStatementContainer = (ViewGroup) view.findViewById(R.id.AccountSummaryItemDetails_LastStatementContainer);
        this.statementDetailsContainer = (ViewGroup) view.findViewById(R.id.AccountSummaryItemDetails_StatementDetailsContainer);
        this.messageContainer = (ViewGroup) view.findViewById(R.id.AccountSummaryItemDetails_MessageContainer);
        this.messageText = (TextView) this.itemView.findViewById(R.id.AccountSummaryItemDetails_MessageText);

        View holderView = this.itemView;
        this.accountDetailsHeader = (TextView) holderView.findViewById(R.id.AccountSummaryItemDetails_AccountDetailsHeader);

        // Fonts are loaded through the row view's context; each getFont call here looks the
        // resource up again.
        Typeface typeface = ResourcesCompat.getFont(holderView.getContext(), R.font.serranopro_regular);
        this.accountDetailsHeader.setTypeface(typeface);


        this.messageText.setTypeface(ResourcesCompat.getFont(holderView.getContext(), R.font.serranopro_bold));
        this.sublabel.setTypeface(ResourcesCompat.getFont(holderView.getContext(), R.font.serranopro_regular));
    }
}
