/*
 * Declares an abstract subclass of GetFormattedPriceUseCase that adds no members.
 */
package price;

public abstract class BaseFormattedPriceUseCase extends GetFormattedPriceUseCase {

}
