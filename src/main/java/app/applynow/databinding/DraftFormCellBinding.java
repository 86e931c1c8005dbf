/*
 * Declares the card, icon and action button views and the cell model variable for a draft form
 * cell. A concrete subclass adds the text and progress views and does the binding. inflate loads
 * apply_now_category_draft_form_cell with the default binding component.
 */
package app.applynow.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.apply.applynow.logic.ApplyNowCategoryDraftFormCellModel;

public abstract class DraftFormCellBinding extends ViewDataBinding {

    public final static int DEFAULT_ID = 0;
    @NonNull
    public final CardView card;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ImageButton actionButton;
    @Bindable
    public ApplyNowCategoryDraftFormCellModel cellModel;

    public DraftFormCellBinding(Object metaBinding,
                                View rootView, CardView card, ImageView icon, ImageButton actionButton) {
        // Seven observable slots, one for each model field that the subclass registers as slots 0
        // to 6.
        super(metaBinding, rootView, 7);
        this.card = card;
        this.icon = icon;
        this.actionButton = actionButton;
    }

    /**
     * Implementations only store the model and schedule a rebind; views update on the next binding
     * pass.
     */
    public abstract void setCellModel(@Nullable ApplyNowCategoryDraftFormCellModel cellModel);

    @NonNull
    public static DraftFormCellBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, nz.co.belretro.droidbanking.apply.R.layout.apply_now_category_draft_form_cell, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
