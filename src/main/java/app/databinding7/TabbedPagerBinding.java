package app.databinding7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.styleguide.tabbedviewpager.SGTabbedViewPagerDn;

/**
 * Base binding for a layout that contains a tabbed pager.
 */
public abstract class TabbedPagerBinding extends ViewDataBinding {
    public static final int NO_ID = 0;
    @NonNull
    public final SGTabbedViewPagerDn tabbedPager;

    public abstract void bindModel();

    public TabbedPagerBinding(Object obj, View view, SGTabbedViewPagerDn tabbedPager) {
        // Passing zero means the binding tracks no observable fields.
        super(obj, view, 0);
        this.tabbedPager = tabbedPager;
    }
}
