/*
 * Interface with no members, usable only as a type tag.
 */
package app.book.account;

public interface EmptyMarker {
}
