package lu;

import org.tukaani.xz.ArrayCache;

/** XZ for Java's ArrayCache under the name the code uses: a() is getByteArray(), c() is putArray(). */
public class c_2 extends ArrayCache {
    public byte[] a(int size, boolean fillWithZeros) {
        return getByteArray(size, fillWithZeros);
    }

    public void c(byte[] array) {
        putArray(array);
    }
}
