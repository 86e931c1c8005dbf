/*
 * Keeps the views of an account details card in step with a ZensaZoAccountDetailsViewModelV2.
 * setViewModel and invalidateAll set bits in mDirtyFlags and ask for a rebind. The six observables
 * reached through viewModel.cardState report changes through onFieldChange, which sets one bit per
 * observable. executeBindings takes and clears the bit set, reads only the observables whose own
 * bit, the view model bit or the invalidate-all bit is set, and re-registers listeners on them. It
 * then pushes the values into the two carousels, the title, the subtitle and the container, with
 * every dirty-bit access synchronized on this binding.
 */
package app.databinding8;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.seldetec.zensazo.account.v2.logic.ZensaZoAccountDetailsViewModelV2;
import nz.co.belretro.droidbanking.styleguide.cells.carousel.logic.SGCellCarouselDnModel;
import nz.co.belretro.droidbanking.styleguide.cells.carousel.ui.SGCellCarouselDn;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

/**
 * Binds the card state of a ZensaZoAccountDetailsViewModelV2 to two carousels, a title, a
 * subtitle and a container. Each observable has its own dirty bit, so executeBindings rewrites
 * only the views whose inputs changed.
 */
public final class AccountDetailsV2BindingImpl extends ZensaZoAccountDetailsCarouselBinding  {

    // views
    @NonNull
    public final SGTextView titleView;
    @NonNull
    public final SGTextView subtitleView;
    @NonNull
    public final LinearLayout detailsContainer;

    /**
     * mapBindings walks the root view and returns six views, with index 0 as the NestedScrollView
     * root; no id lookup table is given, so only tagged views are collected.
     */
    public AccountDetailsV2BindingImpl(@NonNull View rootView,
                                       @Nullable DataBindingComponent databindingComponent) {
        this(databindingComponent, rootView,
                ViewDataBinding.mapBindings(databindingComponent, rootView, 6, null, null));
    }

    /**
     * Takes the mapped views by fixed index: 5 and 3 go to the superclass as carousels, 1 is the
     * title, 2 the container and 4 the subtitle. These indices must match the order mapBindings
     * produced for this layout.
     */
    private AccountDetailsV2BindingImpl(DataBindingComponent databindingComponent, View rootView,
                                        Object[] bindings) {
        super(databindingComponent, rootView,
                (SGCellCarouselDn) bindings[5],
                (SGCellCarouselDn) bindings[3]);
        // Clears the binding tags now that each view has been matched to its index.
        this.firstCarousel.setTag(null);
        this.secondCarousel.setTag(null);
        ((NestedScrollView) bindings[0]).setTag(null);
        titleView = (SGTextView) bindings[1];
        titleView.setTag(null);
        detailsContainer = (LinearLayout) bindings[2];
        detailsContainer.setTag(null);
        subtitleView = (SGTextView) bindings[4];
        subtitleView.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(rootView);
        // Starts with every view out of date, so the first executeBindings fills them all; this
        // replaces the all-ones initial value of mDirtyFlags with the single invalidate-all bit.
        invalidateAll();
    }

    /**
     * Stores the model before setting bit 0x40, so the pass that sees the bit reads the new model.
     * 0x40 is in every section mask from 0xc1 to 0xe0, so a new model rereads all six observables
     * and moves their listeners off the old model's fields.
     */
    @Override
    public final void setViewModel(@Nullable ZensaZoAccountDetailsViewModelV2 viewModel)  {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // 6 is the same variable id that setVariable accepts for the view model; observers of this
        // binding are told it changed.
        notifyPropertyChanged(6);
        // Schedules executeBindings instead of binding at once, so several changes before the next
        // pass are merged into one.
        super.requestRebind();
    }

    /**
     * Assigns rather than ORs: the lone 0x80 bit is enough because every section mask in
     * executeBindings includes it, so all views are rebound.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * True whenever any dirty bit is still set, which tells a caller that executeBindings has work
     * left.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 6 is accepted and any other id returns false; an object of another type
     * makes the cast throw.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setViewModel((ZensaZoAccountDetailsViewModelV2) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Called when an observable registered through updateRegistration changes; localFieldId is the
     * slot used in that call, from 0 for detailsCarousel to 5 for errorVisible. Unknown slots
     * return false and mark nothing.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCardStateDetailsCarousel((ObservableField<SGCellCarouselDnModel>) object, fieldId);
            case 1 :
                return onChangeViewModelCardStateContentVisible((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelCardStateFundCarousel((ObservableField<SGCellCarouselDnModel>) object, fieldId);
            case 3 :
                return onChangeViewModelCardStateBalanceDateText((ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelCardStateErrorMessage((ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelCardStateErrorVisible((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 means the whole value changed, which is what an ObservableField or
     * ObservableBoolean reports on set; any other id is ignored. For example, a new details
     * carousel model sets bit 0x1, so the next pass enters only the 0xc1 sections and calls
     * firstCarousel.setDataModel.
     */
    private boolean onChangeViewModelCardStateDetailsCarousel(ObservableField<SGCellCarouselDnModel> ViewModelCardStateDetailsCarousel, int fieldId) {
        switch (fieldId) {
            // all properties changed
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x2 feeds only the visibility of detailsContainer.
     */
    private boolean onChangeViewModelCardStateContentVisible(ObservableBoolean ViewModelCardStateContentVisible, int fieldId) {
        switch (fieldId) {
            // all properties changed
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelCardStateFundCarousel(ObservableField<SGCellCarouselDnModel> ViewModelCardStateFundCarousel, int fieldId) {
        switch (fieldId) {
            // all properties changed
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x8 drives both the subtitle text and its visibility, since the visibility is derived
     * from the same string.
     */
    private boolean onChangeViewModelCardStateBalanceDateText(ObservableField<java.lang.String> ViewModelCardStateBalanceDateText, int fieldId) {
        switch (fieldId) {
            // all properties changed
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x10 drives only the title text; the title's visibility has its own bit 0x20.
     */
    private boolean onChangeViewModelCardStateErrorMessage(ObservableField<java.lang.String> ViewModelCardStateErrorMessage, int fieldId) {
        switch (fieldId) {
            // all properties changed
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelCardStateErrorVisible(ObservableBoolean ViewModelCardStateErrorVisible, int fieldId) {
        switch (fieldId) {
            // all properties changed
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Copies and clears the flags in one locked step, so a change reported while views are
        // being updated sets a fresh bit for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            // Every value starts as null or false, so when the view model, cardState or an
            // observable is null the views receive null or false rather than keeping earlier
            // values.
            ZensaZoAccountDetailsViewModelV2.FundDetailsState ViewModelCardState = null;
            ObservableField<SGCellCarouselDnModel> ViewModelCardStateDetailsCarousel = null;
            SGCellCarouselDnModel ViewModelCardStateDetailsCarouselGet = null;
            ObservableBoolean ViewModelCardStateContentVisible = null;
            boolean ViewModelCardStateContentVisibleGet = false;
            ObservableField<SGCellCarouselDnModel> ViewModelCardStateFundCarousel = null;
            SGCellCarouselDnModel ViewModelCardStateFundCarouselGet = null;
            ObservableField<java.lang.String> ViewModelCardStateBalanceDateText = null;
            java.lang.String ViewModelCardStateBalanceDateTextGet = null;
            boolean ViewModelCardStateBalanceDateTextIsEmpty = false;
            boolean ViewModelCardStateBalanceDateTextVisible = false;
            ObservableField<java.lang.String> ViewModelCardStateErrorMessage = null;
            java.lang.String ViewModelCardStateErrorMessageGet = null;
            ObservableBoolean ViewModelCardStateErrorVisible = null;
            boolean ViewModelCardStateErrorVisibleGet = false;
            ZensaZoAccountDetailsViewModelV2 viewModel = this.mViewModel;

        // 0xff covers all eight bits; with no bit set nothing below runs and no view is touched.
        if ((dirtyFlags & 0xffL) != 0) {


            // cardState is not itself registered for changes; it is read again on any pass that
            // has a dirty bit.
            if (viewModel != null) {
                // read viewModel.cardState
                ViewModelCardState = viewModel.cardState;
            }


            // 0xc1 is the own bit 0x1 plus the view model bit 0x40 plus the invalidate-all bit
            // 0x80; each later section uses the same pattern with its own bit.
            if ((dirtyFlags & 0xc1L) != 0) {

                        if (ViewModelCardState != null) {
                            // read viewModel.cardState.detailsCarousel
                            ViewModelCardStateDetailsCarousel = ViewModelCardState.detailsCarousel;
                        }
                        // Called even when the observable is null, so the listener on a previous
                        // observable is dropped and slot 0 always follows the current one.
                        updateRegistration(0, ViewModelCardStateDetailsCarousel);


                if (ViewModelCardStateDetailsCarousel != null) {
                    // read viewModel.cardState.detailsCarousel.get()
                    ViewModelCardStateDetailsCarouselGet = ViewModelCardStateDetailsCarousel.get();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                        if (ViewModelCardState != null) {
                            // read viewModel.cardState.contentVisible
                            ViewModelCardStateContentVisible = ViewModelCardState.contentVisible;
                        }
                        updateRegistration(1, ViewModelCardStateContentVisible);


                if (ViewModelCardStateContentVisible != null) {
                    // read viewModel.cardState.contentVisible.get()
                    ViewModelCardStateContentVisibleGet = ViewModelCardStateContentVisible.get();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                        if (ViewModelCardState != null) {
                            // read viewModel.cardState.fundCarousel
                            ViewModelCardStateFundCarousel = ViewModelCardState.fundCarousel;
                        }
                        updateRegistration(2, ViewModelCardStateFundCarousel);


                if (ViewModelCardStateFundCarousel != null) {
                    // read viewModel.cardState.fundCarousel.get()
                    ViewModelCardStateFundCarouselGet = ViewModelCardStateFundCarousel.get();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                        if (ViewModelCardState != null) {
                            // read viewModel.cardState.balanceDateText
                            ViewModelCardStateBalanceDateText = ViewModelCardState.balanceDateText;
                        }
                        updateRegistration(3, ViewModelCardStateBalanceDateText);


                if (ViewModelCardStateBalanceDateText != null) {
                    // read viewModel.cardState.balanceDateText.get()
                    ViewModelCardStateBalanceDateTextGet = ViewModelCardStateBalanceDateText.get();
                }
                // A null string leaves IsEmpty false, so the derived visibility comes out true: an
                // empty string gives false, while null and "abc" both give true.
                if (ViewModelCardStateBalanceDateTextGet != null) {
                            // read viewModel.cardState.balanceDateText.get().isEmpty()
                            ViewModelCardStateBalanceDateTextIsEmpty = ViewModelCardStateBalanceDateTextGet.isEmpty();
                }


                        // the balance date is shown unless its text is empty
                        ViewModelCardStateBalanceDateTextVisible = !ViewModelCardStateBalanceDateTextIsEmpty;
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                        if (ViewModelCardState != null) {
                            // read viewModel.cardState.errorMessage
                            ViewModelCardStateErrorMessage = ViewModelCardState.errorMessage;
                        }
                        updateRegistration(4, ViewModelCardStateErrorMessage);


                if (ViewModelCardStateErrorMessage != null) {
                    // read viewModel.cardState.errorMessage.get()
                    ViewModelCardStateErrorMessageGet = ViewModelCardStateErrorMessage.get();
                }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                        if (ViewModelCardState != null) {
                            // read viewModel.cardState.errorVisible
                            ViewModelCardStateErrorVisible = ViewModelCardState.errorVisible;
                        }
                        updateRegistration(5, ViewModelCardStateErrorVisible);


                if (ViewModelCardStateErrorVisible != null) {
                    // read viewModel.cardState.errorVisible.get()
                    ViewModelCardStateErrorVisibleGet = ViewModelCardStateErrorVisible.get();
                }
            }
        }
        // View writes use the same masks as the reads above, so a view is only written when its
        // inputs were read in this pass.
        if ((dirtyFlags & 0xc1L) != 0) {

            this.firstCarousel.setDataModel(ViewModelCardStateDetailsCarouselGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            this.secondCarousel.setDataModel(ViewModelCardStateFundCarouselGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // The title shows the error message text, and its visibility follows errorVisible in
            // the next step; each is guarded by its own bit.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, ViewModelCardStateErrorMessageGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            app.binding2.ViewBindingAdapters.setVisibility(this.titleView, ViewModelCardStateErrorVisibleGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            app.binding2.ViewBindingAdapters.setVisibility(this.detailsContainer, ViewModelCardStateContentVisibleGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // Subtitle text and visibility share bit 0x8, so they always change together.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, ViewModelCardStateBalanceDateTextGet);
            app.binding2.ViewBindingAdapters.setVisibility(this.subtitleView, ViewModelCardStateBalanceDateTextVisible);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.cardState.detailsCarousel
        flag 1 (0x2L): viewModel.cardState.contentVisible
        flag 2 (0x4L): viewModel.cardState.fundCarousel
        flag 3 (0x8L): viewModel.cardState.balanceDateText
        flag 4 (0x10L): viewModel.cardState.errorMessage
        flag 5 (0x20L): viewModel.cardState.errorVisible
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): invalidate all
    flag mapping end*/
}
