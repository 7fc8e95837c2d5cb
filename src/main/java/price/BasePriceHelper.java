/*
 * Declares an empty, package-private abstract class with no members.
 */
package price;

abstract class BasePriceHelper {

}
