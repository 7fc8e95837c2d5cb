/*
 * Holds a byte array as key parameters, copied whole or as a slice from the caller's array.
 */
package keys;

import crypto.KeyParameters;

public class ByteBlock implements KeyParameters {
    private byte[] data;

    public byte[] getData() {
        return this.data;
    }
    
    private ByteBlock(final int n) {
        super();
        this.data = new byte[n];
    }
    
    public ByteBlock(final byte[] array) {
        this(array, 0, array.length);
    }
    
    public ByteBlock(final byte[] array, final int n, final int n2) {
        this(n2);
        // Copies n2 bytes starting at offset n. A slice outside the source array makes
        // System.arraycopy throw.
        System.arraycopy(array, n, this.data, 0, n2);
    }
}
