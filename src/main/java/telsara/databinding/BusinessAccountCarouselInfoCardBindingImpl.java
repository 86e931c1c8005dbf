/*
 * Keeps a card's views in step with a BusinessAccountCarouselInfoCardModel by means of a 14-bit
 * dirty mask. setInfoCardModel, invalidateAll and onFieldChange only set bits under the object's
 * lock and ask for a rebind. executeBindings later takes the mask and clears it, reads only the
 * model values whose bits are set, moves the listener registrations onto the observables it read,
 * and pushes those values into the views. Bits 0 to 11 each belong to one observable, bit 12 to a
 * model swap and bit 13 to a full refresh, so bit 12 or 13 makes every view update.
 */
package telsara.databinding;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.ContentStateModel;
import app.binding2.ViewBindingAdapters;
import nz.co.belretro.droidbanking.telsara.accountdetailsv2.logic.BusinessAccountCarouselInfoCardModel;
import nz.co.belretro.droidbanking.styleguide.cells.card.logic.SGCardModel;
import nz.co.belretro.droidbanking.styleguide.cells.card.ui.SGCard;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

/**
 * Binds nine views found by mapBindings. The container, icon and titleView go to
 * AbstractInfoCardBinding, and the other six are kept in the fields below.
 */
public final class BusinessAccountCarouselInfoCardBindingImpl extends AbstractInfoCardBinding  {

    /**
     * Holds the pending-change bits, and every access in this class happens inside
     * synchronized(this). The -1 start value is overwritten with 0x2000 when the constructor calls
     * invalidateAll. The flag mapping at the end of the class lists what each bit stands for.
     */
    public long mDirtyFlags = -1L;
    /**
     * Slot 1. It receives infoCardModel.card, which is a plain field, so it refreshes only when
     * the model is replaced or everything is invalidated.
     */
    @NonNull
    public final SGCard cardView;
    /**
     * Slot 2. Only its visibility is bound, and it follows infoCardModel.loading.
     */
    @NonNull
    public final ImageView imageView;
    /**
     * Slot 4. Shows the headline.
     */
    @NonNull
    public final SGTextView titleView2;
    /**
     * Slot 6. Shows footerText.
     */
    @NonNull
    public final SGTextView amountView;
    /**
     * Slot 7. Shows buttonText.
     */
    @NonNull
    public final SGTextView dateView;
    /**
     * Slot 8. Shows linkText.
     */
    @NonNull
    public final SGTextView detailView;

    public BusinessAccountCarouselInfoCardBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings walks the inflated tree and returns an array of 9 views indexed by their
        // binding tags. The two nulls mean that no included layouts and no id-only views are
        // mapped.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, null));
    }
    private BusinessAccountCarouselInfoCardBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Indexes 0 (container), 3 (icon) and 5 (titleView) go to the superclass, and the rest are
        // assigned to fields below.
        super(bindingComponent, root
            , (FrameLayout) bindings[0], (ImageView) bindings[3]
            , (SGTextView) bindings[5]);
        // Clearing each tag removes the layout-time binding marker, so the view's tag is free for
        // other use. Every mapped view gets the same treatment.
        this.container.setTag(null);
        this.icon.setTag(null);
        this.cardView = (SGCard) bindings[1];
        this.cardView.setTag(null);
        this.imageView = (ImageView) bindings[2];
        this.imageView.setTag(null);
        this.titleView2 = (SGTextView) bindings[4];
        this.titleView2.setTag(null);
        this.amountView = (SGTextView) bindings[6];
        this.amountView.setTag(null);
        this.dateView = (SGTextView) bindings[7];
        this.dateView.setTag(null);
        this.detailView = (SGTextView) bindings[8];
        this.detailView.setTag(null);
        this.titleView.setTag(null);
        // Links this binding to its root view so the binding can be found from the view later.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view, even if no model
        // is ever set.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setInfoCardModel((BusinessAccountCarouselInfoCardModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setInfoCardModel(@Nullable BusinessAccountCarouselInfoCardModel InfoCardModel) {
        this.mInfoCardModel = InfoCardModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the mask in one locked step means a change that arrives while views
        // are updating sets a fresh bit and causes another pass, rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BusinessAccountCarouselInfoCardModel infoCardModel = this.mInfoCardModel;
        Bitmap infoCardModelImageLoaderImage;
        int infoCardModelImageLoaderCount;
        String infoCardModelBody;
        int infoCardModelWidth;
        String infoCardModelLinkText;
        boolean infoCardModelLoading;
        String infoCardModelFooterText;
        String infoCardModelHeadline;
        boolean infoCardModelImageLoaderHasContent;
        String infoCardModelButtonText;
        SGCardModel infoCardModelCard;
        int infoCardModelHeight;

        // 0x3fff covers every defined bit, so this test fails only for an empty mask.
        if ((dirtyFlags & 0x3fffL) != 0) {
            // 0x3c88 is bits 3, 7, 10 and 11 (the four image-loader observables) plus bits 12 and
            // 13. imageLoader is looked up only when one of those needs it.
            if ((dirtyFlags & 0x3c88L) != 0) {
                ContentStateModel infoCardModelImageLoader = null;
                if (infoCardModel != null) {
                    // read infoCardModel.imageLoader
                    infoCardModelImageLoader = infoCardModel.imageLoader;
                }
                if ((dirtyFlags & 0x3008L) != 0) {
                    ObservableField<String> infoCardModelImageLoaderLabel = null;
                    if (infoCardModelImageLoader != null) {
                        // read infoCardModel.imageLoader.label
                        infoCardModelImageLoaderLabel = infoCardModelImageLoader.label;
                    }
                    // Moves the slot 3 listener to the current label observable, or drops it when
                    // that observable is null. A label that has been replaced then stops setting
                    // bit 3.
                    updateRegistration(3, infoCardModelImageLoaderLabel);
                    if (infoCardModelImageLoaderLabel != null) {
                        // the label is observed but its value is not bound to a view
                        String infoCardModelImageLoaderLabelValue = infoCardModelImageLoaderLabel.get();
                    }
                }
                if ((dirtyFlags & 0x3080L) != 0) {
                    ObservableField<Bitmap> infoCardModelImageLoaderImageField = null;
                    if (infoCardModelImageLoader != null) {
                        // read infoCardModel.imageLoader.image
                        infoCardModelImageLoaderImageField = infoCardModelImageLoader.image;
                    }
                    // Slot 7 follows the image observable, and its changes return as bit 0x80.
                    updateRegistration(7, infoCardModelImageLoaderImageField);
                    if (infoCardModelImageLoaderImageField != null) {
                        infoCardModelImageLoaderImage = infoCardModelImageLoaderImageField.get();
                    } else {
                        infoCardModelImageLoaderImage = null;
                    }
                } else {
                    infoCardModelImageLoaderImage = null;
                }
                if ((dirtyFlags & 0x3400L) != 0) {
                    ObservableInt infoCardModelImageLoaderCountField = null;
                    if (infoCardModelImageLoader != null) {
                        // read infoCardModel.imageLoader.count
                        infoCardModelImageLoaderCountField = infoCardModelImageLoader.count;
                    }
                    // Slot 10 follows count, and its changes return as bit 0x400.
                    updateRegistration(10, infoCardModelImageLoaderCountField);
                    if (infoCardModelImageLoaderCountField != null) {
                        infoCardModelImageLoaderCount = infoCardModelImageLoaderCountField.get();
                    } else {
                        infoCardModelImageLoaderCount = 0;
                    }
                } else {
                    infoCardModelImageLoaderCount = 0;
                }
                if ((dirtyFlags & 0x3800L) != 0) {
                    ObservableBoolean infoCardModelImageLoaderHasContentField = null;
                    if (infoCardModelImageLoader != null) {
                        // read infoCardModel.imageLoader.hasContent
                        infoCardModelImageLoaderHasContentField = infoCardModelImageLoader.hasContent;
                    }
                    // Slot 11 follows hasContent, and its changes return as bit 0x800.
                    updateRegistration(11, infoCardModelImageLoaderHasContentField);
                    if (infoCardModelImageLoaderHasContentField != null) {
                        infoCardModelImageLoaderHasContent = infoCardModelImageLoaderHasContentField.get();
                    } else {
                        infoCardModelImageLoaderHasContent = false;
                    }
                } else {
                    infoCardModelImageLoaderHasContent = false;
                }
            } else {
                // No image-loader bit is set, so defaults fill these locals. They are not applied,
                // because each icon apply mask below misses too.
                infoCardModelImageLoaderHasContent = false;
                infoCardModelImageLoaderCount = 0;
                infoCardModelImageLoaderImage = null;
            }
            // The remaining top-level values all follow one pattern: test the value's bit together
            // with bits 12 and 13, re-register its slot, then read it, falling back to null, 0 or
            // false when the model or the observable is absent.
            if ((dirtyFlags & 0x3001L) != 0) {
                ObservableField<String> infoCardModelBodyField = null;
                if (infoCardModel != null) {
                    // read infoCardModel.body
                    infoCardModelBodyField = infoCardModel.body;
                }
                updateRegistration(0, infoCardModelBodyField);
                if (infoCardModelBodyField != null) {
                    infoCardModelBody = infoCardModelBodyField.get();
                } else {
                    infoCardModelBody = null;
                }
            } else {
                infoCardModelBody = null;
            }
            if ((dirtyFlags & 0x3002L) != 0) {
                ObservableField<String> infoCardModelHeadlineField = null;
                if (infoCardModel != null) {
                    // read infoCardModel.headline
                    infoCardModelHeadlineField = infoCardModel.headline;
                }
                updateRegistration(1, infoCardModelHeadlineField);
                if (infoCardModelHeadlineField != null) {
                    infoCardModelHeadline = infoCardModelHeadlineField.get();
                } else {
                    infoCardModelHeadline = null;
                }
            } else {
                infoCardModelHeadline = null;
            }
            if ((dirtyFlags & 0x3004L) != 0) {
                // The width flag reads imageWidth and uses slot 2.
                ObservableInt infoCardModelWidthField = null;
                if (infoCardModel != null) {
                    // read infoCardModel.width
                    infoCardModelWidthField = infoCardModel.imageWidth;
                }
                updateRegistration(2, infoCardModelWidthField);
                if (infoCardModelWidthField != null) {
                    infoCardModelWidth = infoCardModelWidthField.get();
                } else {
                    infoCardModelWidth = 0;
                }
            } else {
                infoCardModelWidth = 0;
            }
            if ((dirtyFlags & 0x3010L) != 0) {
                ObservableField<String> infoCardModelLinkTextField = null;
                if (infoCardModel != null) {
                    // read infoCardModel.linkText
                    infoCardModelLinkTextField = infoCardModel.linkText;
                }
                updateRegistration(4, infoCardModelLinkTextField);
                if (infoCardModelLinkTextField != null) {
                    infoCardModelLinkText = infoCardModelLinkTextField.get();
                } else {
                    infoCardModelLinkText = null;
                }
            } else {
                infoCardModelLinkText = null;
            }
            if ((dirtyFlags & 0x3020L) != 0) {
                ObservableBoolean infoCardModelLoadingField = null;
                if (infoCardModel != null) {
                    // read infoCardModel.loading
                    infoCardModelLoadingField = infoCardModel.loading;
                }
                updateRegistration(5, infoCardModelLoadingField);
                if (infoCardModelLoadingField != null) {
                    infoCardModelLoading = infoCardModelLoadingField.get();
                } else {
                    infoCardModelLoading = false;
                }
            } else {
                infoCardModelLoading = false;
            }
            if ((dirtyFlags & 0x3040L) != 0) {
                ObservableField<String> infoCardModelFooterTextField = null;
                if (infoCardModel != null) {
                    // read infoCardModel.footerText
                    infoCardModelFooterTextField = infoCardModel.footerText;
                }
                updateRegistration(6, infoCardModelFooterTextField);
                if (infoCardModelFooterTextField != null) {
                    infoCardModelFooterText = infoCardModelFooterTextField.get();
                } else {
                    infoCardModelFooterText = null;
                }
            } else {
                infoCardModelFooterText = null;
            }
            if ((dirtyFlags & 0x3100L) != 0) {
                ObservableField<String> infoCardModelButtonTextField = null;
                if (infoCardModel != null) {
                    // read infoCardModel.buttonText
                    infoCardModelButtonTextField = infoCardModel.buttonText;
                }
                updateRegistration(8, infoCardModelButtonTextField);
                if (infoCardModelButtonTextField != null) {
                    infoCardModelButtonText = infoCardModelButtonTextField.get();
                } else {
                    infoCardModelButtonText = null;
                }
            } else {
                infoCardModelButtonText = null;
            }
            if ((dirtyFlags & 0x3200L) != 0) {
                // The height flag reads imageHeight and uses slot 9.
                ObservableInt infoCardModelHeightField = null;
                if (infoCardModel != null) {
                    // read infoCardModel.height
                    infoCardModelHeightField = infoCardModel.imageHeight;
                }
                updateRegistration(9, infoCardModelHeightField);
                if (infoCardModelHeightField != null) {
                    infoCardModelHeight = infoCardModelHeightField.get();
                } else {
                    infoCardModelHeight = 0;
                }
            } else {
                infoCardModelHeight = 0;
            }
            // card is not an observable, so it has no slot, and only bits 12 and 13 refresh it.
            if ((dirtyFlags & 0x3000L) != 0 && infoCardModel != null) {
                // read infoCardModel.card
                infoCardModelCard = infoCardModel.card;
            } else {
                infoCardModelCard = null;
            }
        } else {
            // The mask is empty, so these defaults only satisfy definite assignment. No apply step
            // below runs.
            infoCardModelHeight = 0;
            infoCardModelCard = null;
            infoCardModelHeadline = null;
            infoCardModelButtonText = null;
            infoCardModelImageLoaderHasContent = false;
            infoCardModelImageLoaderImage = null;
            infoCardModelImageLoaderCount = 0;
            infoCardModelBody = null;
            infoCardModelWidth = 0;
            infoCardModelLinkText = null;
            infoCardModelLoading = false;
            infoCardModelFooterText = null;
        }
        // Each view call is guarded by the same mask used to read its value, so a view changes
        // only when its own source, the model or a full refresh is dirty.
        if ((dirtyFlags & 0x3080L) != 0) {
            this.icon.setImageBitmap(infoCardModelImageLoaderImage);
        }
        if ((dirtyFlags & 0x3800L) != 0) {
            ViewBindingAdapters.bindVisibility(this.icon, infoCardModelImageLoaderHasContent);
        }
        if ((dirtyFlags & 0x3400L) != 0) {
            // bindImageResource runs after setImageBitmap. When both bits are dirty, as after
            // invalidateAll, it is applied last.
            ViewBindingAdapters.bindImageResource(this.icon, infoCardModelImageLoaderCount);
        }
        if ((dirtyFlags & 0x3200L) != 0) {
            // The icon's height is bound before its width, and each one has its own bit.
            ViewBindingAdapters.bindLayoutHeight(infoCardModelHeight, this.icon);
        }
        if ((dirtyFlags & 0x3004L) != 0) {
            ViewBindingAdapters.bindLayoutWidth(infoCardModelWidth, this.icon);
        }
        if ((dirtyFlags & 0x3000L) != 0) {
            this.cardView.setCardModel(infoCardModelCard);
        }
        if ((dirtyFlags & 0x3020L) != 0) {
            // loading controls the visibility of imageView, not of the icon.
            ViewBindingAdapters.bindVisibility(this.imageView, infoCardModelLoading);
        }
        if ((dirtyFlags & 0x3002L) != 0) {
            TextViewBindingAdapter.setText(this.titleView2, infoCardModelHeadline);
        }
        if ((dirtyFlags & 0x3040L) != 0) {
            TextViewBindingAdapter.setText(this.amountView, infoCardModelFooterText);
        }
        if ((dirtyFlags & 0x3100L) != 0) {
            TextViewBindingAdapter.setText(this.dateView, infoCardModelButtonText);
        }
        if ((dirtyFlags & 0x3010L) != 0) {
            TextViewBindingAdapter.setText(this.detailView, infoCardModelLinkText);
        }
        if ((dirtyFlags & 0x3001L) != 0) {
            // body is written to the titleView that the superclass holds.
            TextViewBindingAdapter.setText(this.titleView, infoCardModelBody);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = true;
        switch (localFieldId) {
            // Slot 0 is body. Bit 0x1 reaches titleView through mask 0x3001.
            case 0:
                {
                    ObservableField field = (ObservableField) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 1L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            // Slot 1 is headline. Bit 0x2 reaches titleView2.
            case 1:
                {
                    ObservableField field = (ObservableField) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 2L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            // Slot 2 is imageWidth and is cast as an ObservableInt. Bit 0x4 drives the icon's
            // width.
            case 2:
                {
                    ObservableInt observableInt = (ObservableInt) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 4L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            case 3:
                {
                    ObservableField field = (ObservableField) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 8L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            // Slot 4 is linkText. Bit 0x10 reaches detailView.
            case 4:
                {
                    ObservableField field = (ObservableField) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x10L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            // Slot 5 is loading. Bit 0x20 toggles imageView's visibility.
            case 5:
                {
                    ObservableBoolean observableBoolean = (ObservableBoolean) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x20L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            case 6:
                {
                    ObservableField field = (ObservableField) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x40L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            // Slot 7 is the image. A new bitmap sets 0x80 and reaches the icon through mask
            // 0x3080.
            case 7:
                {
                    ObservableField field = (ObservableField) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x80L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            case 8:
                {
                    ObservableField field = (ObservableField) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x100L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            // Slot 9 is imageHeight. Bit 0x200 drives the icon's height.
            case 9:
                {
                    ObservableInt observableInt = (ObservableInt) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x200L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            case 10:
                {
                    ObservableInt observableInt = (ObservableInt) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x400L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            // Slot 11 is hasContent. Bit 0x800 drives the icon's visibility.
            case 11:
                {
                    ObservableBoolean observableBoolean = (ObservableBoolean) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x800L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            // No slot above 11 is registered in this class. Returning false asks for no rebind.
            default:
                return false;
        }
    }
    /* flag mapping
        flag 0 (0x1L): infoCardModel.body
        flag 1 (0x2L): infoCardModel.headline
        flag 2 (0x4L): infoCardModel.width
        flag 3 (0x8L): infoCardModel.imageLoader.label
        flag 4 (0x10L): infoCardModel.linkText
        flag 5 (0x20L): infoCardModel.loading
        flag 6 (0x40L): infoCardModel.footerText
        flag 7 (0x80L): infoCardModel.imageLoader.image
        flag 8 (0x100L): infoCardModel.buttonText
        flag 9 (0x200L): infoCardModel.height
        flag 10 (0x400L): infoCardModel.imageLoader.count
        flag 11 (0x800L): infoCardModel.imageLoader.hasContent
        flag 12 (0x1000L): infoCardModel
        flag 13 (0x2000L): invalidateAll
    flag mapping end*/
}
