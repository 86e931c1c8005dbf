/*
 * Adapts a sequence to Iterable so it works in for-each loops. Each iterator call delegates to the
 * wrapped sequence.
 */
package app.sequences;

import java.util.Iterator;

import app.core.Node;
import sources.SequenceSource;

public final class SequenceIterable implements Iterable<Object>, Node {
    public final DataSequence sequence;
    public SequenceIterable(SequenceSource sequence) {
        this.sequence = sequence;
    }

    @Override public Iterator<Object> iterator() {
        return sequence.iterator();
    }
}
