// Stands for kotlin.Triple under the renamed name the booking info rows use
// (label, icon and whether the row copies on click).
package counts

typealias PassengerCounts<A, B, C> = Triple<A, B, C>
