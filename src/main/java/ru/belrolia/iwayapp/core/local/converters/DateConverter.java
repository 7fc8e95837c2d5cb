/*
 * Maps a Date to its epoch milliseconds as a boxed Long and back, keeping null as null in both
 * directions.
 */
package ru.belrolia.iwayapp.core.local.converters;

import java.util.Date;

public final class DateConverter {

  public final Long dateToMillis(Date date) {
    return date != null ? date.getTime() : null;
  }

  public final Date millisToDate(Long millis) {
    return millis != null ? new Date(millis) : null;
  }
}
