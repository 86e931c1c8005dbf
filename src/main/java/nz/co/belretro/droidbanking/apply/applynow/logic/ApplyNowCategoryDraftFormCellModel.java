/*
 * Category cell variant that adds an observable Float amount, an expanded flag that starts false,
 * draft text and a Boolean draft flag to the four inherited strings. It is bound through its own
 * layout.
 */
package nz.co.belretro.droidbanking.apply.applynow.logic;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import nz.co.belretro.droidbanking.apply.R;

@StabilityInferred(parameters = 0)
public final class ApplyNowCategoryDraftFormCellModel extends ApplyNowCategoryCellModel {
    public final ObservableField<Float> amount = new ObservableField<>();
    public final ObservableBoolean expanded = new ObservableBoolean(false);
    public final ObservableField<String> draftText = new ObservableField<>();
    public final ObservableField<Boolean> draftFlag = new ObservableField<>();

    public ApplyNowCategoryDraftFormCellModel() {
        // The superclass constructor has already set the category cell layout, so this assignment
        // replaces it with the draft form layout.
        this.layoutId = R.layout.apply_now_category_draft_form_cell;
    }
}
