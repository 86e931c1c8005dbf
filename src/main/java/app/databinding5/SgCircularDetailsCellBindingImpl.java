/*
 * Binds a circular details cell model to four image views and a details text, and updates each
 * view only when its source observable or the model itself changed. Each of ten observables has a
 * registration slot and one dirty bit, which its callback sets. setModel sets 0x400 and
 * invalidateAll sets 0x800. executeBindings takes those bits, re-reads and re-registers the
 * affected observables, then writes to the views. Every mask includes 0xc00, so a new model or a
 * full invalidation refreshes everything. The model's details object is read once and serves both
 * the image section and the badge section.
 */
package app.databinding5;

import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.ContentStateModel;
import app.binding2.ViewBindingAdapters;
import app.placeholder.PlaceholderDrawable;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.cells.circulardetails.logic.SGCircularDetailsCellModel;
import nz.co.belretro.droidbanking.styleguide.drawable.models.SGImagePlaceholderModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class SgCircularDetailsCellBindingImpl extends CircularDetailsCellBinding {

  /**
   * The card is found by its id rather than by a tag and goes into slot 6 of the seven-slot array.
   * The root is in slot 0, the four images in slots 1 to 4 and the details text in slot 5.
   */
  @Nullable
  public static final SparseIntArray idMap = new SparseIntArray();

  /**
   * Read and written under the instance lock after construction. The constructor's invalidateAll
   * replaces the initial -1 with 0x800.
   */
  public long dirtyFlags = -1L;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  static {
    idMap.put(R.id.image, 6);
  }

  public SgCircularDetailsCellBindingImpl(@NonNull View rootView, @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 7, null, idMap));
  }

  private SgCircularDetailsCellBindingImpl(DataBindingComponent bindingComponent, View rootView, Object[] data) {
    super(bindingComponent, rootView, (SGTextView) data[5]);
    final CardView card = ((CardView) data[6]);
    final LinearLayout root = ((LinearLayout) data[0]);
    root.setTag(null);
    this.firstImage = ((ImageView) data[1]);
    this.firstImage.setTag(null);
    this.secondImage = ((ImageView) data[2]);
    this.secondImage.setTag(null);
    this.thirdImage = ((ImageView) data[3]);
    this.thirdImage.setTag(null);
    this.fourthImage = ((ImageView) data[4]);
    this.fourthImage.setTag(null);
    this.detailsText.setTag(null);
    setRootTag(rootView);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // 0x800 is part of every mask in executeBindings, so the next pass rewrites all views and
      // re-registers all ten observables.
      dirtyFlags = 0x800L;
    }
    requestRebind();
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
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only variable id 4 is recognized. A value of another type under that id fails the cast with
    // ClassCastException; null is accepted.
    if (4 == variableId) {
      setModel((nz.co.belretro.droidbanking.styleguide.cells.circulardetails.logic.SGCircularDetailsCellModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setModel(@Nullable
      nz.co.belretro.droidbanking.styleguide.cells.circulardetails.logic.SGCircularDetailsCellModel model) {
    this.model = model;
    synchronized(this) {
      dirtyFlags |= 0x400L;
    }
    // Listeners for property 4 hear about the new model at once, while the view update waits for
    // the requested rebind.
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // These slot numbers match the updateRegistration calls in executeBindings, and slot n sets
    // bit 1 << n. For example, slot 7 (highlight color) sets 0x80 and slot 9 (expanded) sets
    // 0x200.
    switch (localFieldId) {
      case 0 :
        return onChangeModelBadgeColor((androidx.databinding.ObservableInt) object, fieldId);
      case 1 :
        return onChangeModelSelected((androidx.databinding.ObservableBoolean) object, fieldId);
      case 2 :
        return onChangeModelTitle((androidx.databinding.ObservableField<String>) object, fieldId);
      case 3 :
        return onChangeModelHighlighted((androidx.databinding.ObservableBoolean) object, fieldId);
      case 4 :
        return onChangeModelDetailsImage((androidx.databinding.ObservableField<android.graphics.Bitmap>) object, fieldId);
      case 5 :
        return onChangeModelSubtitle((androidx.databinding.ObservableField<String>) object, fieldId);
      case 6 :
        return onChangeModelIcon((androidx.databinding.ObservableInt) object, fieldId);
      case 7 :
        return onChangeModelHighlightColor((androidx.databinding.ObservableInt) object, fieldId);
      case 8 :
        return onChangeModelDetailsBadge((androidx.databinding.ObservableInt) object, fieldId);
      case 9 :
        return onChangeModelExpanded((androidx.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }

  private boolean onChangeModelBadgeColor(ObservableInt ModelBadgeColor, int fieldId) {
    // In this handler and each one below, fieldId 0 means the observable's value changed as a
    // whole. Any other id leaves the flags untouched and returns false.
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelSelected(ObservableBoolean ModelSelected, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelTitle(ObservableField<String> ModelTitle, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelHighlighted(ObservableBoolean ModelHighlighted, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  /**
   * This observable belongs to model.details rather than to the model, so its listener is moved
   * only when the details mask 0xc10 runs.
   */
  private boolean onChangeModelDetailsImage(ObservableField<android.graphics.Bitmap> ModelDetailsImage, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelSubtitle(ObservableField<String> ModelSubtitle, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelIcon(ObservableInt ModelIcon, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelHighlightColor(ObservableInt ModelHighlightColor, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelDetailsBadge(ObservableInt ModelDetailsBadge, int fieldId) {
    // Bit 0x100 is tested by masks 0xd10 and 0xd00. A badge change alone therefore re-reads
    // details but not its image.
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelExpanded(ObservableBoolean ModelExpanded, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and zeroing the flags under one lock lets a change made during this pass schedule a
      // new pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // These defaults are what the views receive when the model or an observable is null: 0 for
    // ints, false for booleans, null for strings and the bitmap.
    int modelBadgeColorGet = 0;
    Bitmap modelDetailsImageGet = null;
    boolean modelSelectedGet = false;
    int modelDetailsBadgeGet = 0;
    boolean modelExpandedGet = false;
    boolean modelHighlightedGet = false;
    SGImagePlaceholderModel modelPlaceholder = null;
    String modelTitleGet = null;
    boolean modelNotExpanded = false;
    ObservableBoolean modelSelected = null;
    ObservableInt modelHighlightColor = null;
    int modelIconGet = 0;
    ObservableField<String> modelSubtitle = null;
    String modelSubtitleGet = null;
    ObservableInt modelDetailsBadge = null;
    ObservableBoolean modelExpanded = null;
    int modelHighlightColorGet = 0;
    ObservableBoolean modelHighlighted = null;
    final SGCircularDetailsCellModel model = this.model;
    ObservableField<Bitmap> modelDetailsImage = null;
    ObservableInt modelIcon = null;
    ObservableField<String> modelTitle = null;
    ObservableInt modelBadgeColor = null;
    ContentStateModel modelDetails = null;

    // Mask 0xc01 matches a full rebind, a new model or a badge color change (0x1). Each block that
    // follows uses the same pattern with its own bit.
    if ((dirtyFlags & 0xc01L) != 0) {
            if (model != null) {
              // read model.badgeColor
              modelBadgeColor = model.badgeColor;
            }
            // Passing null here releases any listener held on a previous model's observable in
            // this slot.
            updateRegistration(0, modelBadgeColor);

            if (modelBadgeColor != null) {
              // read model.badgeColor.get()
              modelBadgeColorGet = modelBadgeColor.get();
            }
    }
    if ((dirtyFlags & 0xc02L) != 0) {
            if (model != null) {
              // read model.selected
              modelSelected = model.selected;
            }
            updateRegistration(1, modelSelected);

            if (modelSelected != null) {
              // read model.selected.get()
              modelSelectedGet = modelSelected.get();
            }
    }
    if ((dirtyFlags & 0xc04L) != 0) {
            if (model != null) {
              // read model.title
              modelTitle = model.title;
            }
            updateRegistration(2, modelTitle);

            if (modelTitle != null) {
              // read model.title.get()
              modelTitleGet = modelTitle.get();
            }
    }
    if ((dirtyFlags & 0xc08L) != 0) {
            if (model != null) {
              // read model.highlighted
              modelHighlighted = model.highlighted;
            }
            updateRegistration(3, modelHighlighted);

            if (modelHighlighted != null) {
              // read model.highlighted.get()
              modelHighlightedGet = modelHighlighted.get();
            }
    }
    // 0xd10 joins both details bits (0x10 image, 0x100 badge) with 0xc00 because both later
    // sections need model.details. Example: a badge-only change (0x100) reads details here, skips
    // the 0xc10 image block and is handled by the 0xd00 block.
    if ((dirtyFlags & 0xd10L) != 0) {
        if (model != null) {
          // read model.details
          modelDetails = model.details;
        }

        if ((dirtyFlags & 0xc10L) != 0) {
            if (modelDetails != null) {
              // read model.details.image
              modelDetailsImage = modelDetails.image;
            }
            updateRegistration(4, modelDetailsImage);

            if (modelDetailsImage != null) {
              // read model.details.image.get()
              modelDetailsImageGet = modelDetailsImage.get();
            }
        }
    }
    if ((dirtyFlags & 0xc20L) != 0) {
            if (model != null) {
              // read model.subtitle
              modelSubtitle = model.subtitle;
            }
            updateRegistration(5, modelSubtitle);

            if (modelSubtitle != null) {
              // read model.subtitle.get()
              modelSubtitleGet = modelSubtitle.get();
            }
    }
    if ((dirtyFlags & 0xc40L) != 0) {
            if (model != null) {
              // read model.icon
              modelIcon = model.icon;
            }
            updateRegistration(6, modelIcon);

            if (modelIcon != null) {
              // read model.icon.get()
              modelIconGet = modelIcon.get();
            }
    }
    // The placeholder is a plain field with no registration slot, so it is refreshed only for a
    // new model or a full rebind, never by an observable callback.
    if ((dirtyFlags & 0xc00L) != 0) {
            if (model != null) {
              // read model.placeholder
              modelPlaceholder = model.placeholder;
            }
    }
    if ((dirtyFlags & 0xc80L) != 0) {
            if (model != null) {
              // read model.highlightColor
              modelHighlightColor = model.highlightColor;
            }
            updateRegistration(7, modelHighlightColor);

            if (modelHighlightColor != null) {
              // read model.highlightColor.get()
              modelHighlightColorGet = modelHighlightColor.get();
            }
    }
    // 0xd00 is a subset of 0xd10, so modelDetails has always been fetched above when this block
    // runs. Its count observable fills the badge slot.
    if ((dirtyFlags & 0xd00L) != 0) {
        if (modelDetails != null) {
          // read model.details.badge
          modelDetailsBadge = modelDetails.count;
        }
        updateRegistration(8, modelDetailsBadge);

        if (modelDetailsBadge != null) {
          // read model.details.badge.get()
          modelDetailsBadgeGet = modelDetailsBadge.get();
        }
    }
    // Both the value and its negation are kept, so firstImage and thirdImage receive opposite
    // visibility arguments. With a null model or observable, expanded is false, so firstImage gets
    // true and thirdImage gets false.
    if ((dirtyFlags & 0xe00L) != 0) {
            if (model != null) {
              // read model.expanded
              modelExpanded = model.expanded;
            }
            updateRegistration(9, modelExpanded);

            if (modelExpanded != null) {
              // read model.expanded.get()
              modelExpandedGet = modelExpanded.get();
            }

            // read !model.expanded.get()
            modelNotExpanded = !modelExpandedGet;
    }
    if ((dirtyFlags & 0xe00L) != 0) {
      ViewBindingAdapters.bindVisibility(this.firstImage, modelNotExpanded);
      ViewBindingAdapters.bindVisibility(this.thirdImage, modelExpandedGet);
    }
    if ((dirtyFlags & 0xc00L) != 0) {
      // A null placeholder skips this call, so the image view keeps whatever drawable it already
      // had.
      if (modelPlaceholder != null) {
        // Each matching pass builds a new PlaceholderDrawable from the image view's context and
        // the model's placeholder.
        this.firstImage.setImageDrawable(new PlaceholderDrawable(this.firstImage.getContext(), modelPlaceholder));
      }
    }
    if ((dirtyFlags & 0xc10L) != 0) {
      // When details or its image observable is missing, null is passed, which clears the second
      // image's bitmap.
      this.secondImage.setImageBitmap(modelDetailsImageGet);
    }
    if ((dirtyFlags & 0xc02L) != 0) {
      ViewBindingAdapters.bindVisibility(this.secondImage, modelSelectedGet);
    }
    if ((dirtyFlags & 0xd00L) != 0) {
      // In a pass where both bits are dirty, this call runs after setImageBitmap on the same view,
      // so whatever bindImageResource sets is applied last.
      ViewBindingAdapters.bindImageResource(this.secondImage, modelDetailsBadgeGet);
    }
    if ((dirtyFlags & 0xc40L) != 0) {
      // A null icon observable leaves modelIconGet at 0, so resource id 0 is passed.
      this.thirdImage.setImageResource(modelIconGet);
    }
    if ((dirtyFlags & 0xc08L) != 0) {
      ViewBindingAdapters.bindVisibility(this.fourthImage, modelHighlightedGet);
    }
    if ((dirtyFlags & 0xc80L) != 0) {
      // The int is passed as a background resource id, not as a packed color value.
      this.fourthImage.setBackgroundResource(modelHighlightColorGet);
    }
    if ((dirtyFlags & 0xc20L) != 0) {
      // The subtitle becomes the details text's content description, not its visible text. It is
      // set only when getBuildSdkInt() reports at least 4.
      if (getBuildSdkInt() >= 4) {
        this.detailsText.setContentDescription(modelSubtitleGet);
      }
    }
    if ((dirtyFlags & 0xc04L) != 0) {
      TextViewBindingAdapter.setText(this.detailsText, modelTitleGet);
    }
    if ((dirtyFlags & 0xc01L) != 0) {
      ViewBindingAdapters.bindOptionalTextSize(this.detailsText, modelBadgeColorGet);
    }
  }
  /* flag mapping
      flag 0 (0x1L): model.badgeColor
      flag 1 (0x2L): model.selected
      flag 2 (0x4L): model.title
      flag 3 (0x8L): model.highlighted
      flag 4 (0x10L): model.details.image
      flag 5 (0x20L): model.subtitle
      flag 6 (0x40L): model.icon
      flag 7 (0x80L): model.highlightColor
      flag 8 (0x100L): model.details.badge
      flag 9 (0x200L): model.expanded
      flag 10 (0x400L): model
      flag 11 (0x800L): null
    flag mapping end*/
}
