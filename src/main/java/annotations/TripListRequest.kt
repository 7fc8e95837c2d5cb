package annotations

/**
 * Marks the WebServiceProvider calls that fetch a fixed page of the trip list.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class TripListRequest
