/*
 * Adds the price parts, scales the sum by the stored sampleRate setting and rounds up.
 */
package app.provider

import app.prefs.AppSettings
import kotlin.math.ceil

class TotalPriceCalculatorImpl(
        private val preferenceWrapper: AppSettings
):PriceFormula

{
    override fun calculate(
            shared: Double,
            sampleRate: Int,
            sensorDelay: Double,
            taxCost: Double,
            travelPrice: Double,
            paymentPrice: Double): Double {
        val total = shared + (sampleRate * sensorDelay) + taxCost + travelPrice + paymentPrice
        // For example, parts of 5, 2×1.5, 1, 1 and 0.2 sum to 10.2, and a setting of 1.0 gives
        // ceil(10.2) = 11.0.
        return ceil(total * preferenceWrapper.sampleRate)
    }
}
