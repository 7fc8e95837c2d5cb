/*
 * Resets every entry of a probability table to 1 << 10 = 1024, half of the 2048 scale used by the
 * decoder subclass.
 */
package qu;

import java.util.Arrays;

public abstract class a_2
{
	public static final void a(short[] probs)
	{
		Arrays.fill(probs, (short)(1 << 10));
	}
}
