/*
 * Declares one operation that merges two boolean flags into one result.
 */
package app.provider;

public interface BoolCombiner {
	boolean combine(boolean permissionOne, boolean permissionTwo);
}
