/*
 * Pairs a byte array with an int tag and compares them by value. Two instances are equal when the
 * tags match and ByteArrays reports equal contents, and the hash combines the tag with the content
 * hash by XOR.
 */
package keys;

import util.ByteArrays;

public class TaggedBytes {
    private byte[] bytes;
    private int tag;
    
    public TaggedBytes(final byte[] bytes, final int tag) {
        super();
        this.bytes = ByteArrays.clone(bytes);
        this.tag = tag;
    }
    
    @Override
    public boolean equals(final Object o) {
        if (!(o instanceof TaggedBytes)) {
            return false;
        }
        final TaggedBytes taggedBytes = (TaggedBytes)o;
        return taggedBytes.tag == this.tag && ByteArrays.areEqual(this.bytes, taggedBytes.bytes);
    }
    
    @Override
    public int hashCode() {
        return this.tag ^ ByteArrays.hashCode(this.bytes);
    }
}
