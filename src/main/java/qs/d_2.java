/*
 * Pairs a descriptor getter with a serialize method that writes an Object through a ts.e_2
 * encoder.
 */
package qs;

import serial.e_2;

public interface d_2
{
	e_2 getDescriptor();
	void serialize(ts.e_2 encoder, Object value);
}
