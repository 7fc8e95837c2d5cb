/* Stand-in for the Agora RTM result callback (io.agora:agora-rtm 2.x). */
package io.agora.rtm;

public interface ResultCallback<T> {
  void onSuccess(T responseInfo);

  void onFailure(ErrorInfo errorInfo);
}
