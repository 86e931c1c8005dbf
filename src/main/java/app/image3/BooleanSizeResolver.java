/*
 * Size check that ignores the size it is given and always answers with the flag fixed at
 * construction.
 */
package app.image3;

import coil.size.Size;

public final class BooleanSizeResolver extends com.google.gson.internal.s_2 {
    public final boolean enabled;

    public BooleanSizeResolver(boolean enabled) {
        super();
        this.enabled = enabled;
    }

    @Override
    public final boolean B(Size size) {
        return this.enabled;
    }
}
