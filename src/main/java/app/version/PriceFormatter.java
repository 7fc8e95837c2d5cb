/*
 * Formats a price by delegating to ErrorAndFormatKt.formatAmount, always passing false as the
 * third argument.
 */
package app.version;

import app.photo.files.ErrorAndFormatKt;

public final class PriceFormatter implements GetFormattedPriceUseCase {

    @Override
    public String format(final double price, final boolean withSign) {
        return ErrorAndFormatKt.formatAmount(price, withSign, false);
    }
}
