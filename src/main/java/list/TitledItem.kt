/*
 * Nothing lets this serve as a ConsumableEvent of any type.
 */
package list

class TitledItem(val text: String? = null, val count: Int? = null) : ConsumableEvent<Nothing>()
