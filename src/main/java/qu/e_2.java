/*
 * Range decoder that reads straight from a stream. The constructor consumes a zero byte and the
 * 4-byte initial code and sets the range to all ones. After that, f pulls one more byte whenever
 * the range's top byte is zero.
 */
package qu;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import lu.f_2;

public final class e_2 extends c_2
{
	private final DataInputStream c;

	public e_2(final InputStream is) throws IOException
	{
		this.c = new DataInputStream(is);
		final int first = c.readUnsignedByte();
		if (first != 0)
		{
			throw new f_2();
		}
		b = c.readInt();

		a = -1;
	}

	@Override
	public void f() throws IOException
	{
		if (((a) & (~((1 << 24) - 1))) == 0)
		{
			b = (b << 8) | c.readUnsignedByte();
			a = a << 8;
		}
	}

	/**
	 * Checks only that the code is zero; there is no end position to compare, unlike the
	 * array-backed decoder.
	 */
	public boolean g()
	{
		return b == 0;
	}
}
