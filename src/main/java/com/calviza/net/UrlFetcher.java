/*
 * Fetches a URL given by the caller on its own thread and passes the body, joined without line
 * breaks, to a TextIdCallback along with the caller's id. A non-200 status or an IOException
 * produces an "f:"-prefixed message instead. The connection is disconnected in finally before the
 * callback runs.
 */
package com.calviza.net;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public final class UrlFetcher
  extends Thread
{
  private TextIdCallback callback;
  /**
   * Returned unchanged with every result so the receiver can match the result to its request.
   */
  private int callbackId;
  HttpURLConnection connection;
  String result;
  String sourceUrl;
  private URL url;
  
  public UrlFetcher(String urlString, TextIdCallback textIdCallback, int callbackId)
  {
    this.callbackId = callbackId;
    this.callback = textIdCallback;
    this.sourceUrl = urlString;
  }
  
  @Override
  public final void run()
  {
    try
    {
      // A malformed URL string throws MalformedURLException, which is an IOException, so it also
      // ends in the "f:" message.
      this.url = new URL(this.sourceUrl);
      this.connection = ((HttpURLConnection)this.url.openConnection());
      this.connection.setReadTimeout(10000);
      InputStream inputStream = this.connection.getInputStream();
      // No charset is given, so the body is decoded with the platform default rather than the
      // explicit UTF-8 that CommentPoster uses.
      BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
      StringBuilder builder = new StringBuilder();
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
      this.callback.onResult(this.result, this.callbackId);
    }
    this.callback.onResult(this.result, this.callbackId);
  }
}
