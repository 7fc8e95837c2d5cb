/*
 * Picks a pair of SwitchMode values, first and second, from the tariff, agreement, service and
 * start-place flags of a SwitchAndTableGreetingStateModel.
 */
package app.lanvovio

class SwitchAndTableGreetingMapper : GreetingMapper {
    override fun map(switchAndTableGreetingStateModel: SwitchAndTableGreetingStateModel): Pair<SwitchMode, SwitchMode> {
        // Without a flexible tariff only the start place matters: a flexible one gives (Hidden,
        // Enabled), any other gives (Hidden, Disabled).
        if (switchAndTableGreetingStateModel.flexibleTariff) {
            // With the agreement and the flexible service both on, the two modes move together:
            // Enabled twice when the service is included by default, otherwise Disabled twice.
            return if (switchAndTableGreetingStateModel.flexibleTariffAgreement) {
                if (switchAndTableGreetingStateModel.flexibleService) {
                    if (switchAndTableGreetingStateModel.flexibleServiceDefaultInclude) {
                        Pair(SwitchMode.Enabled, SwitchMode.Enabled)
                    } else {
                        Pair(SwitchMode.Disabled, SwitchMode.Disabled)
                    }
                } else {
                    if (switchAndTableGreetingStateModel.isFlexibleStartPlace()) {
                        Pair(SwitchMode.Hidden, SwitchMode.Enabled)
                    } else {
                        Pair(SwitchMode.Hidden, SwitchMode.Disabled)
                    }
                }
            } else {
                if (switchAndTableGreetingStateModel.flexibleService) {
                    if (switchAndTableGreetingStateModel.flexibleServiceDefaultInclude) {
                        // Here a hotel start place does not count, only types 2 or 3. For example,
                        // type 2 with the service included by default gives (Hidden, Enabled),
                        // while a hotel of another type gives (Disabled, Disabled).
                        if (switchAndTableGreetingStateModel.isStartPlaceTypeTwo() || switchAndTableGreetingStateModel.isStartPlaceTypeThree()) {
                            Pair(SwitchMode.Hidden, SwitchMode.Enabled)
                        } else {
                            Pair(SwitchMode.Disabled, SwitchMode.Disabled)
                        }
                    } else {
                        Pair(SwitchMode.Disabled, SwitchMode.Disabled)
                    }
                } else {
                    // Without the flexible service the start place decides, just as in the
                    // agreement branch.
                    if (switchAndTableGreetingStateModel.isFlexibleStartPlace()) {
                        Pair(SwitchMode.Hidden, SwitchMode.Enabled)
                    } else {
                        Pair(SwitchMode.Hidden, SwitchMode.Disabled)
                    }
                }
            }
        } else {
            if (switchAndTableGreetingStateModel.isFlexibleStartPlace()) {
                return Pair(SwitchMode.Hidden, SwitchMode.Enabled)
            }
            return Pair(SwitchMode.Hidden, SwitchMode.Disabled)
        }
    }
}
