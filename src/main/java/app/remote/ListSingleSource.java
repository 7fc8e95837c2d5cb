/*
 * Declares one method mapping a raw List of ids to a raw Single.
 */
package app.remote;

import io.reactivex.Single;

import java.util.List;

public interface ListSingleSource {

    Single fetch(List ids);
}
