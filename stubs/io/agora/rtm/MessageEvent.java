/* Stand-in for an Agora RTM message event (io.agora:agora-rtm 2.x): channel, sender and message. */
package io.agora.rtm;

public class MessageEvent {
  private final String channelName;
  private final String publisherId;
  private final RtmMessage message;

  MessageEvent(String channelName, String publisherId, RtmMessage message) {
    this.channelName = channelName;
    this.publisherId = publisherId;
    this.message = message;
  }

  public String getChannelName() {
    return channelName;
  }

  public String getPublisherId() {
    return publisherId;
  }

  public RtmMessage getMessage() {
    return message;
  }
}
