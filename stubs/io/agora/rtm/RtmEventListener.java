/* Stand-in for the Agora RTM event listener (io.agora:agora-rtm 2.x); every event is optional. */
package io.agora.rtm;

public interface RtmEventListener {
  default void onMessageEvent(MessageEvent event) {
  }

  default void onConnectionStateChanged(String channelName, RtmConstants.RtmConnectionState state,
      RtmConstants.RtmConnectionChangeReason reason) {
  }

  default void onTokenPrivilegeWillExpire(String channelName) {
  }
}
