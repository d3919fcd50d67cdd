/*
 * Uploads an image file with its share details on its own thread. The metadata travels in the
 * query string of a POST to the insert endpoint, and the file's raw bytes form the request body.
 * Every path through run() ends in exactly one onDone call: 3 after an upload or a skipped
 * duplicate, and 2 after an exception.
 */
package com.calviza.net;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.atomic.AtomicReference;

import android.net.Uri;

public final class ImagePoster
  extends Thread
{
  /**
   * This is shared by all instances; it is read and set in one atomic swap.
   */
  static final AtomicReference<String> lastPath = new AtomicReference<String>("");
  IdCallback callback;
  double score;
  int imgWidth;
  int imgHeight;
 String imagePath;
  String shareValue;
  String productName;
  int requestType;
  int productSrc;
  String userName;
  /**
   * Copies the item's values at construction, so later setter calls on the ShareItem do not reach
   * this upload; w and h are sent as img_w and img_h.
   */
  public ImagePoster(IdCallback callback, String imagePath, ShareItem item,int w,int h)
  {
    this.imagePath = imagePath;
    this.callback = callback;
    this.requestType = 3;
    this.productSrc = item.getProductSrc();
    this.userName = item.getUserName();
    this.shareValue = item.getShareValue();
    this.score = item.getScore();
    this.productName = item.getProductName();
    this.imgWidth = w;
    this.imgHeight = h;
    
  }
 
  
 
  @Override
  public final void run()
  {
    // skip uploading the same file twice in a row
    if (!this.imagePath.equals(lastPath.getAndSet(this.imagePath)))
    {
      // The path is recorded before the upload and cleared again if it fails, so only a failed
      // upload of the same path is sent again on retry.
      String requestString = new StringBuilder(String.valueOf(AppConfig.insertUrl)).append("HavaImagenew?score=").append(this.score).append("&productName=").append(Uri.encode(this.productName)).append("&productSrc=").append(this.productSrc).append("&userName=").append(Uri.encode(this.userName)).append("&tabName=square&img_w=").append(this.imgWidth).append("&img_h=").append(this.imgHeight).toString();
      // For example, score 4.5, productSrc 2, w 640 and h 480 give
      // "...?score=4.5&productName=...&productSrc=2&userName=...&tabName=square&img_w=640&img_h=480".
      // The URL is also printed to standard output.
      System.out.println(requestString);
      StringBuffer buff = new StringBuffer(requestString);
      try {
		// shareValue goes last and is URL-encoded as UTF-8; if the encoding threw, the query would
		// end at "&shareValue=".
		buff.append("&shareValue=").append(URLEncoder.encode(this.shareValue,"utf-8"));
	} catch (UnsupportedEncodingException e) {
		e.printStackTrace();
	}
      String requestUrl = buff.toString();
      try
      {
        HttpURLConnection connection = (HttpURLConnection)new URL(requestUrl).openConnection();
        connection.setDoInput(true);
        // Output is enabled so that the POST can carry the file as its body, written as raw bytes
        // with no multipart framing.
        connection.setDoOutput(true);
        connection.setUseCaches(false);
        connection.setRequestMethod("POST");
        DataOutputStream output = new DataOutputStream(connection.getOutputStream());
        File file = new File(this.imagePath);
        // A missing file throws here and reaches the catch, where lastPath is reset and onDone(2)
        // is called.
        FileInputStream fin = new FileInputStream(file);
        byte[] buffer = new byte[1024];
        for (;;)
        {
          int num = fin.read(buffer);
          if (num == -1) {
            break;
          }
          output.write(buffer, 0, num);
        }
        fin.close();
        output.flush();
        // Reading the response completes the exchange; each byte is appended to reply as one char.
        InputStream stream = connection.getInputStream();
        StringBuffer reply = new StringBuffer();
        int i;
        do
        {
          i = stream.read();
          if (i == -1) {
            break;
          }
          reply.append((char)i);
        } while (true);
        output.close();
        stream.close();
        connection.disconnect();
        this.callback.onDone(this.requestType);
        return;
      }
      catch (Exception e)
      {
        e.printStackTrace();
        // compareAndSet clears the path only if no other poster has recorded a different one
        // since, so a newer upload's entry is kept.
        lastPath.compareAndSet(this.imagePath, "");
        this.callback.onDone(2);
        return;
      }
    }
    // Reached when this path matches the one recorded last: the duplicate is reported done with
    // type 3 and no network call is made.
    this.callback.onDone(this.requestType);
  }
}
