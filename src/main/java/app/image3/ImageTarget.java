/*
 * Subclasses override only the hooks they need.
 */
package app.image3;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.MainThread;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import v.f;
import v.o_2;
import x.b_2;

/**
 * Base target whose hooks do nothing; transform and fetch return Unit.INSTANCE at once.
 */
public abstract class ImageTarget {

    @MainThread
    public void onStart() {
    }

    /**
     * Returning a value rather than a suspension marker means the call completes without
     * suspending.
     */
    @MainThread
    public Object transform(o_2 input, Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    /**
     * Null means this target supplies no size resolver of its own.
     */
    public b_2 getSizeResolver() {
        return null;
    }

    @MainThread
    public void onSuccess(Drawable result, Bitmap bmap) {
    }

    @MainThread
    public Object fetch(f request, Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }
}
