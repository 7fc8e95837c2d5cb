/*
 * Writes the given EmptyMarker straight into the receiver's unreadCounter field, replacing any
 * earlier value.
 */
package app.platform;

import app.book.account.EmptyMarker;

import injection.MembersInjector;

import ru.belrolia.iwayapp.services.UnreadMessageCountBroadcastReceiver;

public abstract class UnreadMessageReceiverInjector implements MembersInjector
{
    public static void injectCounter(final UnreadMessageCountBroadcastReceiver instance, final EmptyMarker value) {
        instance.unreadCounter = value;
    }
}
