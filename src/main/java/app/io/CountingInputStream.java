package app.io;

import java.io.InputStream;

public abstract class CountingInputStream extends InputStream {
    /**
     * This is the running total. It only changes through countByte and countBytes and is never
     * reset here.
     */
    private long bytesRead;

    /**
     * This takes the raw int from a read call; -1 widens to -1L and is then skipped.
     */
    protected void countByte(int reads) {
        this.countBytes((long) reads);
    }
    protected void countBytes(long reads) {
        // -1 marks the end of the stream and is not counted
        if (reads != -1) {
            this.bytesRead += reads;
        }
    }
}
