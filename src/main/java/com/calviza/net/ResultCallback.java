/*
 * Receives CommentFetcher's request type, 2, together with the fetched body or an "f:"-prefixed
 * failure message.
 */
package com.calviza.net;

public interface ResultCallback
{
  void onResult2(int requestType, String result);
}
