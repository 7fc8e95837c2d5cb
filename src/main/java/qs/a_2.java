/*
 * Repeats d_2's getDescriptor with the same return type and adds no members of its own.
 */
package qs;

import serial.e_2;

public interface a_2 extends d_2
{
	@Override
	e_2 getDescriptor();
}
