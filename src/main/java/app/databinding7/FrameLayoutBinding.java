/*
 * Abstract data-binding base for a layout whose root is a FrameLayout; it exposes that root view,
 * reserves no observed-field slots in ViewDataBinding, and leaves bind() to subclasses.
 */
package app.databinding7;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrameLayoutBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public FrameLayoutBinding(Object _bindingComponent, View _root, FrameLayout rootFrame) {
        super(_bindingComponent, _root, 0);
        this.rootFrame = rootFrame;
    }

    @NonNull
    public final FrameLayout rootFrame;

    public abstract void bind();

}
