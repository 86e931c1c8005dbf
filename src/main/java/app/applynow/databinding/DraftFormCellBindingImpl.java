/*
 * Binds one draft form cell to ApplyNowCategoryDraftFormCellModel through seven registered
 * observables: expanded, amount, detail, subtitle, draftFlag, draftText and badge, in slots 0 to 6
 * with dirty bits 0x1 to 0x40. Bit 0x80 marks a new model and 0x100 a full refresh.
 * executeBindings turns the draft flag into one of two extra bits, 0x400 or 0x200, on its local
 * copy only, to pick a status color. Setters and change callbacks just set bits and request a
 * rebind, and executeBindings reads and clears them under the lock before updating texts, progress
 * and the status color.
 */
package app.applynow.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.ViewBindingAdapters;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.apply.applynow.logic.ApplyNowCategoryDraftFormCellModel;
import nz.co.belretro.droidbanking.styleguide.progressbar.SGProgressBar;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class DraftFormCellBindingImpl extends DraftFormCellBinding {

    @NonNull
    public final SGTextView titleText;
    @NonNull
    public final SGTextView subtitleText;
    @NonNull
    public final SGProgressBar progressBar;
    @NonNull
    public final SGTextView statusText;
    /**
     * The constructor's invalidateAll replaces this with 0x100 before the first pass.
     */
    public long dirtyFlags = -1;

    public DraftFormCellBindingImpl(@NonNull View rootView, @Nullable DataBindingComponent bindingComponent) {
        // Eight slots from the layout's binding tags: 0 root, 1 card, 2 actionButton, 3 icon, 4
        // titleText, 5 subtitleText, 6 progressBar, 7 statusText.
        this(rootView, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, rootView, 8, null, null));
    }

    private DraftFormCellBindingImpl(View rootView, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, rootView, (CardView) bindings[1], (ImageView) bindings[3], (ImageButton) bindings[2]);
        card.setTag(null);
        icon.setTag(null);
        actionButton.setTag(null);
        LinearLayout mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        // These four views are held only by this class; the base type exposes card, icon and
        // actionButton alone.
        titleText = (SGTextView) bindings[4];
        titleText.setTag(null);
        subtitleText = (SGTextView) bindings[5];
        subtitleText.setTag(null);
        progressBar = (SGProgressBar) bindings[6];
        progressBar.setTag(null);
        statusText = (SGTextView) bindings[7];
        statusText.setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    public final void setCellModel(@Nullable ApplyNowCategoryDraftFormCellModel cellModel) {
        this.cellModel = cellModel;
        synchronized (this) {
            // 0x80 appears in every per-field mask, so a new model re-reads and re-registers all
            // seven observables.
            dirtyFlags |= 0x80L;
        }
        // 4 is the variable id of cellModel
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Copies and clears the bits under the lock, so bits raised by another thread during this
        // pass survive for the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The three color locals hold resource ids, not color values; the id is turned into a
        // color only at the end of the pass.
        int draftTextColor = 0;
        int draftTextColorOrange = 0;
        int draftTextColorBlue = 0;
        Float cellModelProgressGet = null;
        ObservableField<Boolean> cellModelDraft = null;
        String cellModelDetailGet = null;
        ObservableField<Float> cellModelProgress = null;
        ObservableField<String> cellModelDetail = null;
        Boolean cellModelDraftGet = null;
        String cellModelSubtitleGet = null;
        String cellModelDraftTextGet = null;
        ObservableField<String> cellModelBadge = null;
        ObservableField<String> cellModelSubtitle = null;
        ObservableBoolean cellModelProgressVisible = null;
        String cellModelBadgeGet = null;
        ObservableField<String> cellModelDraftText = null;
        ApplyNowCategoryDraftFormCellModel cellModel = this.cellModel;
        boolean cellModelDraftSafeUnbox = false;
        boolean cellModelProgressVisibleGet = false;

        // 0x1ff covers the nine stored bits. Each inner mask is one field bit plus 0x80 and 0x100;
        // for example, an amount change sets 0x2 and matches only 0x182.
        if ((dirtyFlags & 0x1ffL) != 0) {

            if ((dirtyFlags & 0x181L) != 0) {

                    if (cellModel != null) {
                        // read cellModel.progressVisible
                        cellModelProgressVisible = cellModel.expanded;
                    }
                    updateRegistration(0, cellModelProgressVisible);


                    if (cellModelProgressVisible != null) {
                        // read cellModel.progressVisible.get()
                        cellModelProgressVisibleGet = cellModelProgressVisible.get();
                    }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    if (cellModel != null) {
                        // read cellModel.progress
                        cellModelProgress = cellModel.amount;
                    }
                    updateRegistration(1, cellModelProgress);


                    if (cellModelProgress != null) {
                        // read cellModel.progress.get()
                        cellModelProgressGet = cellModelProgress.get();
                    }
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    if (cellModel != null) {
                        // read cellModel.detail
                        cellModelDetail = cellModel.detail;
                    }
                    updateRegistration(2, cellModelDetail);


                    if (cellModelDetail != null) {
                        // read cellModel.detail.get()
                        cellModelDetailGet = cellModelDetail.get();
                    }
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    if (cellModel != null) {
                        // read cellModel.subtitle
                        cellModelSubtitle = cellModel.subtitle;
                    }
                    updateRegistration(3, cellModelSubtitle);


                    if (cellModelSubtitle != null) {
                        // read cellModel.subtitle.get()
                        cellModelSubtitleGet = cellModelSubtitle.get();
                    }
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    if (cellModel != null) {
                        // read cellModel.draft
                        cellModelDraft = cellModel.draftFlag;
                    }
                    updateRegistration(4, cellModelDraft);


                    if (cellModelDraft != null) {
                        // read cellModel.draft.get()
                        cellModelDraftGet = cellModelDraft.get();
                    }


                    // a missing value counts as false
                    cellModelDraftSafeUnbox = ViewDataBinding.safeUnbox(cellModelDraftGet);
                // The branch bits go only into the local copy, never into the field, so they last
                // for this pass alone. For example, draftFlag holding true sets 0x400 and the
                // orange resource is chosen, while false or null sets 0x200 and blue is chosen.
                if((dirtyFlags & 0x190L) != 0) {
                    if(cellModelDraftSafeUnbox) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (cellModel != null) {
                        // read cellModel.draftText
                        cellModelDraftText = cellModel.draftText;
                    }
                    updateRegistration(5, cellModelDraftText);


                    if (cellModelDraftText != null) {
                        // read cellModel.draftText.get()
                        cellModelDraftTextGet = cellModelDraftText.get();
                    }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (cellModel != null) {
                        // read cellModel.badge
                        cellModelBadge = cellModel.badge;
                    }
                    updateRegistration(6, cellModelBadge);


                    if (cellModelBadge != null) {
                        // read cellModel.badge.get()
                        cellModelBadgeGet = cellModelBadge.get();
                    }
            }
        }
        // Only the color resource for the chosen branch is looked up.
        if ((dirtyFlags & 0x400L) != 0) {

                draftTextColorOrange = R.color.SG_OrangeText;
        }
        if ((dirtyFlags & 0x200L) != 0) {

                draftTextColorBlue = R.color.SG_Blue;
        }
        if ((dirtyFlags & 0x190L) != 0) {

            // Runs when draftFlag or the model changed or a full refresh ran, the same condition
            // under which the unboxed flag was computed above.
            if(cellModelDraftSafeUnbox) {
                    draftTextColor = draftTextColorOrange;
            }
            else {
                    draftTextColor = draftTextColorBlue;
            }
        }
        // Bit 0x100 comes only from invalidateAll, so the card and action button tags are reset
        // only on a full refresh.
        if ((dirtyFlags & 0x100L) != 0) {

            this.card.setTag(null);
            this.actionButton.setTag(null);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            if(getBuildSdkInt() >= 4) {
                // The subtitle text becomes the icon's content description, applied only when the
                // build SDK level is at least 4.
                this.icon.setContentDescription(cellModelSubtitleGet);
            }
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // titleText shows the model's detail text, and subtitleText below shows the badge
            // text.
            TextViewBindingAdapter.setText(this.titleText, cellModelDetailGet);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            TextViewBindingAdapter.setText(this.subtitleText, cellModelBadgeGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            ViewBindingAdapters.bindVisibility(this.progressBar, cellModelProgressVisibleGet);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            // Runs under its own mask 0x182, so a change to visibility alone does not reset the
            // progress value.
            SGProgressBar.bindProgress(this.progressBar, cellModelProgressGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            TextViewBindingAdapter.setText(this.statusText, cellModelDraftTextGet);
        }
        // Shares the mask of the color choice, so the status color changes only with draftFlag, a
        // new model or a full refresh.
        if ((dirtyFlags & 0x190L) != 0) {

            // draftTextColor is a color resource id, resolve it to a color value
            this.statusText.setTextColor(getColorFromResource(this.statusText, draftTextColor));
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 0x100 alone is enough because every mask in executeBindings includes it;
            // the branch bits 0x200 and 0x400 are never stored in this field.
            dirtyFlags = 0x100L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Slots follow the registration order in executeBindings; an unknown slot returns false
        // and nothing is scheduled.
        switch (localFieldId) {
            case 0: {
                return onChangeCellModelProgressVisible((ObservableBoolean) object, fieldId);
            }
            case 1: {
                return onChangeCellModelProgress((ObservableField<Float>) object, fieldId);
            }
            case 2: {
                return onChangeCellModelDetail((ObservableField<String>) object, fieldId);
            }
            case 3: {
                return onChangeCellModelSubtitle((ObservableField<String>) object, fieldId);
            }
            case 4: {
                return onChangeCellModelDraft((ObservableField<Boolean>) object, fieldId);
            }
            case 5: {
                return onChangeCellModelDraftText((ObservableField<String>) object, fieldId);
            }
            case 6: {
                return onChangeCellModelBadge((ObservableField<String>) object, fieldId);
            }
        }
        return false;
    }

    // field id 0 means the whole observable changed
    private boolean onChangeCellModelProgressVisible(ObservableBoolean cellModelProgressVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCellModelProgress(ObservableField<Float> cellModelProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCellModelDetail(ObservableField<String> cellModelDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCellModelSubtitle(ObservableField<String> cellModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCellModelDraft(ObservableField<Boolean> cellModelDraft, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCellModelDraftText(ObservableField<String> cellModelDraftText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCellModelBadge(ObservableField<String> cellModelBadge, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 is accepted; other ids return false, so a generic caller knows this
        // layout lacks them.
        if (4 == variableId) {
            setCellModel((ApplyNowCategoryDraftFormCellModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

}
