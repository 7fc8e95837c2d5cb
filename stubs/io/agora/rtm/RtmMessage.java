/*
 * Stand-in for an Agora RTM message (io.agora:agora-rtm 2.x). A message of type STRING holds its
 * text (the bytes read as UTF-8) as its data, any other type the bytes.
 */
package io.agora.rtm;

import java.nio.charset.StandardCharsets;

public class RtmMessage {
  private final Object data;
  private final int type;

  public RtmMessage(byte[] data, int type) {
    this.type = type;
    this.data = type == RtmConstants.RtmMessageType.STRING.ordinal() ? new String(data, StandardCharsets.UTF_8) : data;
  }

  public Object getData() {
    return data;
  }

  public int getType() {
    return type;
  }
}
