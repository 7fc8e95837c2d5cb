/*
 * Binary range decoder over 11-bit adaptive probabilities, with a subclass's f() topping up range
 * and code before each decision. b decodes one bit and adapts its probability. c reads a bit tree
 * most-significant bit first, e reads one least-significant bit first, and d reads
 * fixed-probability bits.
 */
package qu;

import java.io.IOException;

public abstract class c_2 extends a_2
{
	// a holds the range, b the code
	int a = 0;
	int b = 0;

	public int b(short[] probs, int index) throws IOException
	{
		f();
		// Splits the range by the bit's probability out of 2048. The compare is unsigned because
		// the code can use all 32 bits.
		final int bound = (a >>> 11) * probs[index];
		if (Integer.compareUnsigned(b, bound) < 0)
		{
			a = bound;
			// After a 0, the probability moves 1/32 of the way toward 2048; after a 1 it moves
			// 1/32 toward 0.
			probs[index] += (2048 - probs[index]) >>> 5;
			return 0;
		}
		else
		{
			a -= bound;
			b -= bound;
			probs[index] -= probs[index] >>> 5;
			return 1;
		}
	}

	/**
	 * Example with 8 entries: m runs 1, then 2..3, then 4..7, then 8..15, and subtracting 8 leaves
	 * a 3-bit value from 0 to 7.
	 */
	public int c(short[] probs) throws IOException
	{
		int m = 1;
		do
		{
			m = (m << 1) | b(probs, m);
		}
		while (m < probs.length);
		return m - probs.length;
	}

	public int d(int numTotalBits) throws IOException
	{
		int result = 0;
		do
		{
			f();
			a = a >>> 1;
			// t is the sign bit of b - a, so a is subtracted only when b is not below a, and the
			// decoded bit is 1 - t.
			final int t = (b - a) >>> 31;
			b -= a & (t - 1);
			result = (result << 1) | (1 - t);
		}
		while (--numTotalBits != 0);
		return result;
	}

	public int e(final short[] probs) throws IOException
	{
		int result = 0;
		int index = 1;
		int i = 0;
		do
		{
			final int bit = b(probs, index);
			index <<= 1;
			index |= bit;
			// Bit i of the result receives the i-th decoded bit, so the first bit read becomes the
			// lowest.
			result |= bit << i++;
		}
		while (index < probs.length);
		return result;
	}

	public abstract void f() throws IOException;
}
