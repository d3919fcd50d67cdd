/*
 * Fetches a square item's comment page on its own thread and passes the body, or an "f:"-prefixed
 * failure message, to a ResultCallback as request type 2. The URL is selectWwwUrl plus
 * "comment/<squareId>.html". The connection is disconnected in finally before the callback runs,
 * and the callback runs on the thread that executes run().
 */
package com.calviza.net;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public final class CommentFetcher
  extends Thread
{
  ResultCallback callback;
  int squareId;
  HttpURLConnection connection;
  String result;
  int requestType;
  URL url;
  
  /**
   * Leaves callback unset, and run() calls it without a check, so only the two-argument
   * constructor gives a usable fetcher.
   */
  public CommentFetcher() {}
  
  public CommentFetcher(ResultCallback resultCallback, int squareId)
  {
    this.callback = resultCallback;
    this.squareId = squareId;
    this.requestType = 2;
  }
  
  @Override
  public final void run()
  {
    // For example, squareId 15 gives selectWwwUrl + "comment/15.html".
    String requestUrl = new StringBuilder(String.valueOf(AppConfig.selectWwwUrl)).append("comment/").append(this.squareId).append(".html").toString();
    try
    {
      this.url = new URL(requestUrl);
      this.connection = ((HttpURLConnection)this.url.openConnection());
      this.connection.setReadTimeout(10000);
      InputStream inputStream = this.connection.getInputStream();
      // No charset is given, so the body is decoded with the platform default.
      BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
      StringBuilder builder = new StringBuilder();
      // readLine strips line breaks, so a multi-line body arrives as one joined string.
      if (this.connection.getResponseCode() == HttpURLConnection.HTTP_OK)
      {
        for (;;)
        {
          String line = reader.readLine();
          if (line == null) {
            break;
          }
          builder.append(line);
        }
        this.result = builder.toString();
      }
      else
      {
        this.result = "f:网络获取数据失败,请检查网络设置";
      }
      reader.close();
    }
    catch (IOException e)
    {
      e.printStackTrace();
      // Any IOException, whether on connect or on read, becomes this one fixed message.
      this.result = "f:找不到该网页";
    }
    finally
    {
      if (this.connection != null) {
        this.connection.disconnect();
      }
    }
    if (this.connection != null && this.connection.getReadTimeout() > 10000)
    {
      this.result = "f:网络连接超时";
      this.callback.onResult2(this.requestType, this.result);
    }
    this.callback.onResult2(this.requestType, this.result);
  }
}
