/*
 * Priced extra service option whose helpers recognise two fixed category and type pairings.
 */
package ru.belrolia.iwayapp.domain.model.book.book

data class AdditionalService(
    val id: Int,
    val category : String,
    val currency: String,
    val price: Double,
    val type: String,
    val default_include: Boolean
) {

    /**
     * Both fields must match, so category flexible_tariff with any other type gives false.
     */
    fun isFlexibleTableService(): Boolean =
        category == "flexible_tariff" && type == "table"

    fun isToolRoadService(): Boolean =
        category == "tollroad" && type == "tollroad"
}
