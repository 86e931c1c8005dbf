/*
 * Binds a carousel screen to a YouWealthAccountDetailsViewModelV2's UiState: six observables feed
 * two carousels, an error text line, a loading container and a balance date subtitle. The
 * observables own dirty bits 1 up to 32 under local ids 0 to 5, the view model owns bit 64 and a
 * full invalidation owns bit 128. setViewModel and onFieldChange only mark bits and request a
 * rebind. executeBindings later takes the bits, then re-registers and reads just the observables
 * behind them and applies their values.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.ViewBindingAdapters;
import nz.co.belretro.droidbanking.seldetec.youwealthv2.logic.YouWealthAccountDetailsViewModelV2;
import nz.co.belretro.droidbanking.styleguide.cells.carousel.logic.SGCellCarouselDnModel;
import nz.co.belretro.droidbanking.styleguide.cells.carousel.ui.SGCellCarouselDn;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class YouWealthCarouselsBindingImpl
extends YouWealthCarouselsBinding {
    /**
     * Set to -1 in the constructor, then replaced by 128 from invalidateAll; it is read and
     * written only while holding this object's lock.
     */
    public long mDirtyFlags;
    @NonNull
    public final SGTextView mboundView1;
    @NonNull
    public final LinearLayout mboundView2;
    @NonNull
    public final SGTextView mboundView4;

    public YouWealthCarouselsBindingImpl(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        // mapBindings collects the six bound views, indices 0 to 5, into the array the private
        // constructor reads.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, null, null));
    }

    private YouWealthCarouselsBindingImpl(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // Index 5 becomes carouselFirst and index 3 becomes carouselSecond, in the order the
        // superclass constructor takes them.
        super(dataBindingComponent, root, (SGCellCarouselDn)bindings[5], (SGCellCarouselDn)bindings[3]);
        this.mDirtyFlags = -1L;
        this.carouselFirst.setTag(null);
        this.carouselSecond.setTag(null);
        ((NestedScrollView)bindings[0]).setTag(null);
        this.mboundView1 = (SGTextView)bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout)bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (SGTextView)bindings[4];
        this.mboundView4.setTag(null);
        this.setRootTag(root);
        // Sets bit 128 so the first pass reads and applies every observable.
        this.invalidateAll();
    }

    @Override
    public final void setViewModel(@Nullable YouWealthAccountDetailsViewModelV2 youWealthAccountDetailsViewModelV2) {
        this.mViewModel = youWealthAccountDetailsViewModelV2;
        synchronized (this) {
            this.mDirtyFlags |= 64L;
        }
        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing the bits under the lock gives this pass a snapshot; changes during
        // the pass set new bits for the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        YouWealthAccountDetailsViewModelV2 viewModel = this.mViewModel;
        SGCellCarouselDnModel detailsCarousel;
        boolean isLoading;
        SGCellCarouselDnModel balanceCarousel;
        String subtitle;
        String errorMessage;
        boolean unexpectedError;
        boolean subtitleVisible;
        // 255 covers all eight bits; each mask below is 192 plus one observable bit, for example
        // 200 = 128 + 64 + 8 for the balance date text.
        if ((255L & dirtyFlags) != 0L) {
            // A null view model or state yields null or false values and swaps each registration
            // for null, so the previous state's observables stop triggering rebinds.
            YouWealthAccountDetailsViewModelV2.UiState uiState = viewModel != null ? viewModel.state : null;
            if ((dirtyFlags & 193L) != 0L) {
                ObservableField<SGCellCarouselDnModel> detailsCarouselField = uiState != null ? uiState.detailsCarousel : null;
                this.updateRegistration(0, detailsCarouselField);
                detailsCarousel = detailsCarouselField != null ? detailsCarouselField.get() : null;
            } else {
                detailsCarousel = null;
            }
            if ((dirtyFlags & 194L) != 0L) {
                ObservableBoolean isLoadingField = uiState != null ? uiState.loading : null;
                this.updateRegistration(1, isLoadingField);
                isLoading = isLoadingField != null ? isLoadingField.get() : false;
            } else {
                isLoading = false;
            }
            if ((dirtyFlags & 196L) != 0L) {
                ObservableField<SGCellCarouselDnModel> balanceCarouselField = uiState != null ? uiState.balanceCarousel : null;
                this.updateRegistration(2, balanceCarouselField);
                balanceCarousel = balanceCarouselField != null ? balanceCarouselField.get() : null;
            } else {
                balanceCarousel = null;
            }
            if ((dirtyFlags & 200L) != 0L) {
                ObservableField<String> subtitleField = uiState != null ? uiState.balanceDateText : null;
                this.updateRegistration(3, subtitleField);
                subtitle = subtitleField != null ? subtitleField.get() : null;
                // With a null subtitle the empty check is false, so the view stays visible with no
                // text; an empty string hides it, and any other text shows it.
                subtitleVisible = !(subtitle != null ? subtitle.isEmpty() : false);
            } else {
                subtitleVisible = false;
                subtitle = null;
            }
            if ((dirtyFlags & 208L) != 0L) {
                ObservableField<String> errorMessageField = uiState != null ? uiState.errorMessage : null;
                this.updateRegistration(4, errorMessageField);
                errorMessage = errorMessageField != null ? errorMessageField.get() : null;
            } else {
                errorMessage = null;
            }
            if ((dirtyFlags & 224L) != 0L) {
                ObservableBoolean unexpectedErrorField = uiState != null ? uiState.failed : null;
                this.updateRegistration(5, unexpectedErrorField);
                unexpectedError = unexpectedErrorField != null ? unexpectedErrorField.get() : false;
            } else {
                unexpectedError = false;
            }
        } else {
            // No bit set means nothing is applied below, so these defaults never reach a view.
            subtitleVisible = false;
            detailsCarousel = null;
            unexpectedError = false;
            isLoading = false;
            errorMessage = null;
            balanceCarousel = null;
            subtitle = null;
        }
        if ((dirtyFlags & 193L) != 0L) {
            // Carousel models are passed even when null, so a missing state gives the carousel a
            // null model.
            this.carouselFirst.setDataModel(detailsCarousel);
        }
        if ((dirtyFlags & 196L) != 0L) {
            this.carouselSecond.setDataModel(balanceCarousel);
        }
        if ((dirtyFlags & 208L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView1, errorMessage);
        }
        if ((dirtyFlags & 224L) != 0L) {
            // The error line's text and its visibility hang on separate bits, so a new message
            // alone does not change whether the line is shown.
            ViewBindingAdapters.bindVisibility(this.mboundView1, unexpectedError);
        }
        if ((dirtyFlags & 194L) != 0L) {
            ViewBindingAdapters.bindVisibility(this.mboundView2, isLoading);
        }
        if ((dirtyFlags & 200L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView4, subtitle);
            ViewBindingAdapters.bindVisibility(this.mboundView4, subtitleVisible);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including bit 64 from a new view model.
            if (this.mDirtyFlags == 0L) return false;
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 128 alone selects every branch in executeBindings because every mask includes it.
            this.mDirtyFlags = 128L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a change of the whole observable marks its dirty bit
        switch (localFieldId) {
            // Case n sets bit 1 << n, the bit whose mask re-reads that observable; returning true
            // makes the framework schedule a rebind.
            case 0: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 1L;
                    }
                    return true;
                }
                return false;
            }
            case 1: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 2L;
                    }
                    return true;
                }
                return false;
            }
            case 2: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 4L;
                    }
                    return true;
                }
                return false;
            }
            case 3: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 8L;
                    }
                    return true;
                }
                return false;
            }
            case 4: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 16L;
                    }
                    return true;
                }
                return false;
            }
            case 5: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 32L;
                    }
                    return true;
                }
                return false;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object object) {
        // Only variable id 6 is handled; an object of another type fails the cast, and any other
        // id returns false.
        if (6 == variableId) {
            this.setViewModel((YouWealthAccountDetailsViewModelV2)object);
            return true;
        }
        return false;
    }
}
