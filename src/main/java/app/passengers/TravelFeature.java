package app.passengers;

import kotlin.enums.EnumEntries;

import enums.EnumEntriesFactory;

/**
 * The entries list is built once from values(), in declaration order.
 */
enum TravelFeature {
    /** Greeting sign */
    GreetingSign,
    /** Free Waiting */
    FreeWaiting,
    /** Luggage */
    Luggage,
    /** Toll Road */
    TollRoad;

    /** Static values */
    private static final EnumEntries<TravelFeature> entries = EnumEntriesFactory.create(values());
}
