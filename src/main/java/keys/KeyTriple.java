/*
 * Groups three BigInteger values with a DataBlock of parameters into one key object. Equality and
 * hashing use only the three numbers and ignore params.
 */
package keys;

import java.math.BigInteger;

import crypto.KeyParameters;

public class KeyTriple implements KeyParameters
{
    private DataBlock params;
    private BigInteger first;
    private BigInteger second;
    private BigInteger third;
    
    public BigInteger getThird() {
        return this.third;
    }
    
    public BigInteger getFirst() {
        return this.first;
    }
    
    public BigInteger getSecond() {
        return this.second;
    }
    
    public DataBlock getParams() {
        return this.params;
    }
    
    public KeyTriple(final BigInteger first, final BigInteger second, final BigInteger third, final DataBlock params) {
        super();
        this.third = third;
        this.first = first;
        this.second = second;
        this.params = params;
    }
    
    @Override
    public boolean equals(final Object o) {
        if (!(o instanceof KeyTriple)) {
            return false;
        }
        final KeyTriple keyTriple = (KeyTriple)o;
        // If the other key holds a null number, calling equals on it throws NullPointerException;
        // a null in this key simply compares unequal.
        return keyTriple.getFirst().equals(this.first) && keyTriple.getSecond().equals(this.second) && keyTriple.getThird().equals(this.third);
    }
    
    @Override
    public int hashCode() {
        // XOR ignores order: (2, 3, 5) and (3, 2, 5) hash alike though they are unequal, which the
        // hash contract permits. A null number here throws NullPointerException.
        return this.getFirst().hashCode() ^ this.getSecond().hashCode() ^ this.getThird().hashCode();
    }
}
