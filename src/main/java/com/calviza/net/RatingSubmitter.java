/*
 * Sends a rating request to "pingjia.jsp" with tabName square and the given row and id on its own
 * thread, and sets success only when the reply status is HTTP 200. No callback is made, so the
 * flag is the only result.
 */
package com.calviza.net;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public final class RatingSubmitter
  extends Thread
{
  int itemId;
  String label;
  String requestUrl;
  String row;
  boolean success = false;
  URL url;
  
  public RatingSubmitter(String label, int id, String row)
  {
    this.label = label;
    this.itemId = id;
    this.row = row;
  }
  
  @Override
  public final void run()
  {
    // For example, row "r" and id 12 give insertUrl + "pingjia.jsp?tabName=square&row=r&id=12";
    // row is appended without URL encoding.
    this.requestUrl = (AppConfig.insertUrl + "pingjia.jsp?tabName=square&row=" + this.row + "&id=" + this.itemId);
    try
    {
      this.url = new URL(this.requestUrl);
      HttpURLConnection connection = (HttpURLConnection)this.url.openConnection();
      connection.setReadTimeout(10000);
      // getResponseCode sends the request and reads the status line; the response body is never
      // read.
      if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
        this.success = true;
      }
      connection.disconnect();
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    // No Runnable was passed to the Thread constructor, so super.run() returns without doing
    // anything.
    super.run();
  }
}
