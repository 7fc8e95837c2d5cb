/*
 * Holds a name, an int value, an optional extra object and a d_2 purpose in final fields. The
 * two-argument constructor fills extra with null and purpose with d_2.ANY.
 */
package qt;

import pt.c_2;
import pt.d_2;

public class a_2 implements c_2
{
	private final String a;
	private final int b;
	private final Object c;
	private final d_2 d;

	public a_2(final String name, final int value)
	{
		this(name, value, null, d_2.ANY);
	}

	public a_2(final String name, final int value, final Object extra, final d_2 purpose)
	{
		this.a = name;
		this.b = value;
		this.c = extra;

		// Refuses a d_2 passed as extra. A null extra passes, since instanceof is false for null.
		if (extra instanceof d_2)
		{
			throw new IllegalArgumentException("params should not be CryptoServicePurpose");
		}
		this.d = purpose;
	}
}
