/* Stand-in for the Agora RTM publish options (io.agora:agora-rtm 2.x): the defaults only. */
package io.agora.rtm;

public class PublishOptions {
}
