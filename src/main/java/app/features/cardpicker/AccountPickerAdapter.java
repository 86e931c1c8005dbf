/*
 * ListView adapter that renders AccountPickerRow items. Each row is either a section header or a
 * selectable entry with an icon, a title and an accessory image. Views are recycled through a
 * ViewHolder stored in the view's tag. Each bind resets every visibility and image it uses, so a
 * reused view shows only the current row's state.
 */
package app.features.cardpicker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import accountpicker.AccountPickerListItem;

import java.util.List;

import app.feed.chart.AppComponent;
import app.injection.PersonalDaggerHelper;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.features.accountpicker.ui.AccountPickerListItemType;
import nz.co.belretro.droidbanking.ui.BNZImageView;

@SuppressWarnings("ALL")
public final class AccountPickerAdapter extends BaseAdapter {
    /**
     * Must be assigned before the list view asks for a count; a null list makes getCount throw
     * NullPointerException.
     */
    public List<AccountPickerRow> items;

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int idx) {
        return this.items.get(idx);
    }

    @Override
    public final long getItemId(int idx) {
        // The ID is just the position, so it shifts when rows are inserted or removed.
        return (long) idx;
    }

    @Override
    public final View getView(int idx, View contentView, ViewGroup parent) {
        View view = contentView;
        AccountPickerRow row = this.items.get(idx);
        AccountPickerListItem.ViewHolder holder;
        // A new view is inflated and its child lookups are cached in a holder set as the tag. A
        // recycled view reads that holder back and skips findViewById.
        if (view == null) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.account_picker_list_item_basic, parent, false);
            parent.getContext();
            holder = new AccountPickerListItem.ViewHolder();

            // The status source is taken from the Dagger component once per created view and reset
            // on every bind further down.
            holder.item = ((AppComponent) PersonalDaggerHelper.getPersonalDaggerInterface2()).statusSource();
            holder.container = view.findViewById(R.id.AccountPickerItem_SectionHeaderContainer);
            holder.divider = view.findViewById(R.id.AccountPickerItem_SelectableItemContainer);
            holder.icon = (BNZImageView) view.findViewById(R.id.AccountPickerItem_MainIcon);
            holder.label = (TextView) view.findViewById(R.id.AccountPickerItem_PrimaryTitle);
            // The font is applied only at creation, since recycled views keep their typeface.
            holder.label.setTypeface(
                    ResourcesCompat.getFont(view.getContext(), R.font.serranopro_regular));
            holder.arrow = (ImageView) view.findViewById(R.id.AccountPickerItem_AccessoryIcon);
            view.setTag(holder);
        } else {
            AccountPickerListItem.ViewHolder existingHolder =
                    (AccountPickerListItem.ViewHolder) view.getTag();

            holder = existingHolder;
        }

        holder.getClass();
        AccountPickerListItemType itemType;
        // A null row type is treated as None here and in the click listener.
        if (row.type == null) itemType = AccountPickerListItemType.None;
        else itemType = row.type;
        AccountPickerListItemType sectionGapType = AccountPickerListItemType.SectionGap;
        View containerView = holder.container;
        View dividerView = holder.divider;
        // Each branch sets both containers so a recycled
        // view never keeps the previous row's layout.
        if (itemType == sectionGapType) {
            dividerView.setVisibility(View.GONE);
            containerView.setVisibility(View.VISIBLE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
            containerView.setVisibility(View.GONE);

            String symbol = null;
            holder.item.reset();
            BNZImageView iconView = holder.icon;
            // Account rows use the subtitle as the image key, with an empty key when it is null.
            // None rows show iconRes when it is nonzero and hide the icon otherwise. All other
            // types hide the icon.
            switch (itemType) {
                case Account:
                    iconView.setVisibility(View.VISIBLE);
                    if (row.subtitle == null) symbol = "";
                    else symbol = row.subtitle;
                    iconView.setImageKey(symbol);
                    break;
                case None:
                    if (row.iconRes != 0) {
                        iconView.setVisibility(View.VISIBLE);
                        iconView.setImageRes(row.iconRes);
                    } else iconView.setVisibility(View.GONE);
                    break;
                default:
                    iconView.setVisibility(View.GONE);
            }
            // symbol is reused for the title; a null title shows empty text rather than the text
            // left from a previous bind.
            if (row.title != null) symbol = row.title;
            else symbol = "";
            TextView labelView = holder.label;
            labelView.setText(symbol);
            boolean selected = row.selected;
            ImageView imageView = holder.arrow;
            // Selected rows always show the fixed drawable; otherwise the row's position field is
            // used as a drawable resource ID.
            if (selected) {
                imageView.setImageResource(2131230877);
            } else {
                int pos = row.position;
                if (pos != 0) {
                    imageView.setImageResource(pos);
                } else {
                    // A zero position clears the image, so a recycled view doesn't keep the
                    // previous row's accessory.
                    imageView.setImageDrawable(null);
                }
            }
        }
        return view;
    }
}
