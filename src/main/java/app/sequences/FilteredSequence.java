package app.sequences;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;

/**
 * A sequence that returns values from another sequence for as long as they match the given predicate.
 */
public final class FilteredSequence<T> implements DataSequence<T> {
    public final DataSequence<T> source;
    public final Function1<T, Boolean> predicate;

    /**
     * Unchecked casts: the source yields only subtypes of T and the predicate accepts any T, so
     * both can be read as T.
     */
    @SuppressWarnings("unchecked")
    public FilteredSequence(DataSequence<? extends T> sequence, Function1<? super T, Boolean> predicate) {
        this.source = (DataSequence<T>) sequence;
        this.predicate = (Function1<T, Boolean>) predicate;
    }

    /**
     * Each call starts a fresh source iterator, so the sequence can be walked again if its source
     * allows.
     */
    @Override public Iterator<T> iterator() {
        return new FilteredIterator(this);
    }
}
