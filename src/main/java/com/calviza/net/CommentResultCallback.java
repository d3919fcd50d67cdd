/*
 * Receives CommentPoster's request type, 1, together with the server reply or an "f:"-prefixed
 * failure message.
 */
package com.calviza.net;

public interface CommentResultCallback
{
  void onResult(int requestType, String result);
}
