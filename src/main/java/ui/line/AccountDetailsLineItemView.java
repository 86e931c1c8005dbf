/*
 * A RelativeLayout row that shows a left and a right text with optional icons, filled from a
 * SnackbarConfig. The constructor inflates the row layout into this view and caches its child
 * views. setAccountDetailsLineItemModel then applies the config's texts, colours, icons and click
 * behaviour. It can be called again to rebind the same row to another config.
 */
package ui.line;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import app.snackbar.SnackbarConfig;

import nz.co.belretro.droidbanking.R;

public final class AccountDetailsLineItemView extends RelativeLayout {
    public final View bottomDivider;
    public final ViewGroup clickContainer;
    public final ImageView iconLeft;
    public final ImageView iconPrimaryTextLeft;
    public final ImageView iconRight;
    public final TextView primaryTextLeft;
    public final TextView primaryTextRight;

    public AccountDetailsLineItemView(@NonNull Context context) {
        super(context);
        // Passing this as the root attaches the inflated children directly to this layout, so the
        // findViewById calls below find them; each cast requires the layout's view with that id to
        // be of that type.
        View.inflate(getContext(), R.layout.account_details_line_item, this);
        this.clickContainer = (ViewGroup) findViewById(R.id.AccountDetailsLineItem_ClickContainer);
        TextView leftTextView = (TextView) findViewById(R.id.AccountDetailsLineItem_PrimaryTextLeft);
        this.primaryTextLeft = leftTextView;
        // Both primary texts get the serranopro font resource in place of whatever typeface the
        // layout sets.
        leftTextView.setTypeface(ResourcesCompat.getFont(context, R.font.serranopro));
        TextView rightTextView = (TextView) findViewById(R.id.AccountDetailsLineItem_PrimaryTextRight);
        this.primaryTextRight = rightTextView;
        rightTextView.setTypeface(ResourcesCompat.getFont(context, R.font.serranopro));
        this.iconRight = (ImageView) findViewById(R.id.AccountDetailsLineItem_IconRight);
        this.iconLeft = (ImageView) findViewById(R.id.AccountDetailsLineItem_IconLeft);
        this.iconPrimaryTextLeft = (ImageView) findViewById(R.id.AccountDetailsLineItem_IconPrimaryTextLeft);
        this.bottomDivider = findViewById(R.id.AccountDetailsLineItem_BottomDivider);
    }

    public void setAccountDetailsLineItemModel(@NonNull SnackbarConfig snackbarconfig) {
        this.primaryTextLeft.setText(snackbarconfig.title);
        // backgroundColor and textColor hold colour resource ids that getColor resolves to colour
        // values; an id that is not a colour resource makes getColor throw
        // Resources.NotFoundException.
        this.primaryTextLeft.setTextColor(getContext().getResources().getColor(snackbarconfig.backgroundColor));
        // Each optional icon is shown only when its source is set: a non-null bitmap for the left
        // icon, or a non-zero resource id for the other two; otherwise it is hidden with GONE.
        // Both branches set the visibility, so an icon left visible by an earlier config is hidden
        // on rebind.
        if (snackbarconfig.image != null) {
            this.iconLeft.setImageDrawable(new BitmapDrawable(getResources(), snackbarconfig.image));
            // GONE, not INVISIBLE, so a hidden icon takes no space.
            this.iconLeft.setVisibility(View.VISIBLE);
        } else {
            this.iconLeft.setVisibility(View.GONE);
        }
        if (snackbarconfig.actionIconResId != 0) {
            this.iconPrimaryTextLeft.setImageResource(snackbarconfig.actionIconResId);
            this.iconPrimaryTextLeft.setVisibility(View.VISIBLE);
        } else {
            this.iconPrimaryTextLeft.setVisibility(View.GONE);
        }
        this.primaryTextRight.setText(snackbarconfig.subtitle);
        this.primaryTextRight.setTextColor(getContext().getResources().getColor(snackbarconfig.textColor));
        if (snackbarconfig.iconResId != 0) {
            this.iconRight.setImageResource(snackbarconfig.iconResId);
            this.iconRight.setVisibility(View.VISIBLE);
        } else {
            this.iconRight.setVisibility(View.GONE);
        }
        // The row becomes clickable only when both a listener and extras are present. Otherwise
        // the background is reset and any listener from an earlier bind is removed, so a rebound
        // row does not fire the previous config's action.
        if (snackbarconfig.listener != null && snackbarconfig.extras != null) {
            this.clickContainer.setBackgroundResource(R.drawable.listviewplainwhite);
            this.clickContainer.setOnClickListener(new LineItemClickListener(snackbarconfig.listener, snackbarconfig.extras));
        } else {
            this.clickContainer.setBackgroundResource(R.color.SG_White);
            this.clickContainer.setOnClickListener(null);
        }
        // The divider is hidden on every bind, whatever the config holds.
        this.bottomDivider.setVisibility(View.GONE);
    }
}
