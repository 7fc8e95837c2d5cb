/*
 * Pairs a byte array with a length and an extra int, and compares and hashes by the length and the
 * array contents. The extra value plays no part in equals or hashCode, so blocks that differ only
 * in extra are equal.
 */
package keys;

import util.ByteArrays;

public class DataBlock {
    private byte[] data;
    private int length;
    private int extra;
    
    public DataBlock(final byte[] array, final int n) {
        // The two-argument form sets extra to -1.
        this(array, n, -1);
    }
    
    public int getLength() {
        return this.length;
    }
    
    public byte[] getData() {
        // Goes through ByteArrays.clone rather than returning the field itself.
        return ByteArrays.clone(this.data);
    }
    
    @Override
    public boolean equals(final Object o) {
        if (!(o instanceof DataBlock)) {
            return false;
        }
        final DataBlock dataBlock = (DataBlock)o;
        return dataBlock.length == this.length && ByteArrays.areEqual(this.data, dataBlock.data);
    }
    
    @Override
    public int hashCode() {
        return this.length ^ ByteArrays.hashCode(this.data);
    }
    
    public DataBlock(final byte[] data, final int length, final int extra) {
        super();
        this.data = ByteArrays.clone(data);
        this.length = length;
        this.extra = extra;
    }
}
