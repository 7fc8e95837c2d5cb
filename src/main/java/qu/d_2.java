/*
 * Range decoder fed from a byte array obtained from allocator.a. h loads one chunk of rcLength
 * bytes from a stream, reading the code first and the rest into the end of the array. f refills
 * from the array, g reports whether the array was read to its end with a zero code, and i passes
 * the array to allocator.c.
 */
package qu;

import java.io.DataInputStream;
import java.io.IOException;

import lu.f_2;

public final class d_2 extends c_2
{
	private final byte[] c;
	private int d;

	public d_2(final int len, final lu.c_2 allocator)
	{
		// Sized len - 5 because each chunk's first five bytes go into the leading zero byte and
		// the 4-byte code. d = c.length marks the array as empty.
		c = allocator.a(len - 5, false);
		d = c.length;
	}

	@Override
	public void f() throws f_2
	{
		// Refills only when the range's top byte is zero, shifting in one byte. Reading past the
		// array is turned into f_2.
		if ((a & (~((1 << 24) - 1))) == 0)
		{
			try
			{
				b = (b << 8) | (c[d++] & 0xFF);
				a <<= 8;
			}
			catch (final ArrayIndexOutOfBoundsException e)
			{
				throw new f_2();
			}
		}
	}

	public boolean g()
	{
		return d == c.length && b == 0;
	}

	public void h(final DataInputStream stream, final int rcLength) throws IOException
	{
		// A chunk under 5 bytes cannot hold the zero byte plus the 4-byte code.
		if (rcLength < 5)
		{
			throw new f_2();
		}
		final int first = stream.readUnsignedByte();
		if (first != 0)
		{
			throw new f_2();
		}
		b = stream.readInt();

		a = -1;
		// Places the chunk's bytes at the end of the array, so reading always ends at c.length.
		// For example, c.length 100 and rcLength 25 give d = 80, and the 20 bytes fill 80..99.
		final int remaining = rcLength - 5;
		d = c.length - remaining;
		stream.readFully(c, d, remaining);
	}

	public void i(final lu.c_2 allocator)
	{
		allocator.c(c);
	}
}
