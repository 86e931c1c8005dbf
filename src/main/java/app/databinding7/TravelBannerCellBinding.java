package app.databinding7;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for a banner cell binding with no bound views; subclasses supply reset.
 */
public abstract class TravelBannerCellBinding extends ViewDataBinding {

    public static final int NO_ID = 0;

    public TravelBannerCellBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);}

    public abstract void reset();
}
