/*
 * Gives each string name an int id through public static fields that are not final, so any code
 * may reassign one. In declared order the values strictly increase from 2131820544 to 2131820567,
 * leaving 2131820547, 2131820548 and 2131820557 unassigned.
 */
package app.resources;

public abstract class StringIds {
    public static int selderex_miles = 2131820544;
    public static int selderex_miles_count = 2131820545;
    public static int cancel_your_trip_for_free_within_minutes = 2131820546;
    /**
     * included_n_minutes is three above the previous field, so neighbouring ids here cannot be
     * assumed one apart.
     */
    public static int included_n_minutes = 2131820549;
    public static int label_adults_count = 2131820550;
    public static int label_children_count = 2131820551;
    public static int label_passengers_count = 2131820552;
    public static int label_passengers_count_booking = 2131820553;
    public static int label_passengers_count_booking_no_comma = 2131820554;
    public static int minutes_of_free_waiting_for_the_plane_lands = 2131820555;
    public static int minutes_of_free_waiting_time_with_the_driver = 2131820556;
    public static int n_minutes_after_landing = 2131820558;
    public static int seconds = 2131820559;
    public static int statistic_city = 2131820560;
    public static int statistic_country = 2131820561;
    public static int statistic_ride = 2131820562;
    public static int statistic_ride_from = 2131820563;
    public static int trip_lease = 2131820564;
    public static int trip_lease_minute = 2131820565;
    public static int up_to_n_passengers = 2131820566;
    public static int up_to_n_standard_suitcases = 2131820567;
}
