package app.lanvovio

/**
 * Maps the tariff, service and start place flags of a ride to the modes of its two greeting
 * controls.
 */
interface GreetingMapper {
    fun map(switchAndTableGreetingStateModel: SwitchAndTableGreetingStateModel): Pair<SwitchMode, SwitchMode>
}
