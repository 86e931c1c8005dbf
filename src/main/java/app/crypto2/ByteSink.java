package app.crypto2;

public interface ByteSink {
    /**
     * The size is a long, so a sink can report more than Integer.MAX_VALUE bytes.
     */
    long size();
    // Writes a block of bytes to the sink.
    void write(byte[] block);
}
