/*
 * Declares an empty sealed class, which is abstract and cannot be constructed directly.
 */
package selderex.ui

sealed class NonInstantiable
