package collections;

import markers.MutableCollectionMarker;
import markers.MutableListMarker;
import app.core.Node;

import java.util.Collection;
import java.util.List;

/**
 * A list that can be produced by its {@link Builder}.
 *
 * @param <E> the type of elements this collection contains
 */
public interface BuildableList<E> extends ReadOnlyList<E>, Collection, Node {
    /**
     * A list whose contents can be turned into a {@link BuildableList}.
     *
     * @param <E> Type of elements we hold in this structure
     */
    interface Builder<E> extends List<E>, Collection<E>, MutableCollectionMarker, MutableListMarker {
        /**
         * @return a {@link BuildableList} built from this builder's contents
         */
        BuildableList<E> build();
    }

}
