/*
 * Declares the card, title, icon and subtitle views and the cell model variable for one category
 * cell, and a concrete subclass binds them from ApplyNowCategoryCellModel. inflate loads
 * apply_now_category_cell with the default binding component, so each row can get its own binding.
 */
package app.applynow.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.apply.applynow.logic.ApplyNowCategoryCellModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class CategoryCellBinding extends ViewDataBinding {

    public final static int DEFAULT_ID = 0;
    @NonNull
    public final CardView card;
    @NonNull
    public final SGTextView titleText;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final SGTextView subtitleText;
    @Bindable
    public ApplyNowCategoryCellModel cellModel;

    public CategoryCellBinding(Object metaBinding,
                               View rootView, CardView card, SGTextView titleText, ImageView icon, SGTextView subtitleText) {
        // Three observable slots, matching the subtitle, detail and badge fields that the subclass
        // registers as slots 0 to 2.
        super(metaBinding, rootView, 3);
        this.card = card;
        this.titleText = titleText;
        this.icon = icon;
        this.subtitleText = subtitleText;
    }

    /**
     * Implementations store the model and schedule a rebind; the views change on the next binding
     * pass, not during this call.
     */
    public abstract void setCellModel(@Nullable ApplyNowCategoryCellModel cellModel);

    @NonNull
    public static CategoryCellBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, nz.co.belretro.droidbanking.apply.R.layout.apply_now_category_cell, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
