/*
 * Factory that gives an object pool a fresh, empty raw ArrayList whenever the pool has none to
 * reuse.
 */
package app.pool;

import androidx.annotation.NonNull;

import java.util.ArrayList;

/**
 * New instance factory for ArrayList
 */
public final class ArrayListFactory implements ObjectPools.ObjectFactory<ArrayList> {

    @NonNull
    @Override
    public ArrayList create() {
        return new ArrayList();
    }
}
