/*
 * Pairs a source sequence with a transform. Each iterator call gives a new source iterator and the
 * transform to a new MappedIterator.
 */
package app.sequences;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;

public final class MappedSequence<T, K> implements DataSequence<T> {
    public final DataSequence<T> source;
    public final Function1<T, K> transform;

    public MappedSequence(DataSequence source, TransformFunction transform) {
        this.source = source;
        this.transform = (Function1<T, K>) transform;
    }

    @Override public Iterator<T> iterator() {
        return new MappedIterator<T, K>(source.iterator(), transform);
    }
}
