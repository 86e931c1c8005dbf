/*
 * Declares the carousel cell's bindable model and final references to its container, title text
 * and horizontal list, which a concrete subclass passes in after mapping the inflated views.
 * Callers get an instance from inflate on the carousel layout, then push a model through setModel;
 * the subclass turns that call into a rebind.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import nz.co.belretro.droidbanking.R;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.styleguide.cells.carousel.logic.SGCellCarouselDnModel;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerViewHorizontal;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class CarouselDnCellBinding extends ViewDataBinding {

  @Bindable
  public SGCellCarouselDnModel cellModel;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final SGTextView titleText;

  @NonNull
  public final SGRecyclerViewHorizontal recyclerView;

  public CarouselDnCellBinding(Object _bindingComponent, View _root, LinearLayout container,
      SGTextView titleText, SGRecyclerViewHorizontal recyclerView) {
    // The third argument reserves two observable-registration slots, which
    // CarouselIndicatorBinding uses for the model's title and its items list.
    super(_bindingComponent, _root, 2);
    this.container = container;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
  }

  public abstract void setModel(@Nullable SGCellCarouselDnModel cellModel);

  public static final int layoutId = 0;

    @NonNull
    public static CarouselDnCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The data binding runtime inflates the layout and builds the binding class registered for
        // it; when attachToRoot is true the inflated view is added to root, as with
        // LayoutInflater.
        return ViewDataBinding.inflateInternal(inflater, R.layout.sg_cell_carousel_dn, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
