/*
 * IllegalArgumentException subtype whose two constructors pass a message, with or without a cause,
 * straight to the superclass.
 */
package qs;

public class c_2 extends IllegalArgumentException
{
	public c_2(final String message)
	{
		super(message);
	}

	public c_2(final String message, final Throwable cause)
	{
		super(message, cause);
	}
}
