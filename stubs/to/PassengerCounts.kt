// Stands for kotlin.Triple under the renamed name the push SDK's CommonSystemInfo uses
// (major, minor and patch of the OS version).
package to

typealias PassengerCounts = Triple<Int, Int, Int>
