/* Stand-in for the Agora RTM subscribe options (io.agora:agora-rtm 2.x): the defaults only. */
package io.agora.rtm;

public class SubscribeOptions {
}
