/*
 * Storage contract for MyBooking rows, read and deleted per client id, or by booking id, with bulk
 * insert and update.
 */
package app.dao;

import java.util.List;

import ru.belrolia.iwayapp.domain.model.book.fetch.MyBooking;

public interface MyBookingDao {

    List<MyBooking> getBookings(String clientId);

    MyBooking getMyBooking(long id);

    void deleteBookings(String clientId);

    void insertBookings(List<MyBooking> myBookings);

    void updateBookings(List<MyBooking> myBookings);
}
