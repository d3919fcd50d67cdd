/*
 * Serializable holder for one share's product source, product name, user name, share text and
 * score, which ImagePoster's constructor reads. The strings start empty and the score starts at
 * 0.0. No setter takes a score value; resetScore is the only method that changes it.
 */
package com.calviza.net;

import java.io.Serializable;

public final class ShareItem implements Serializable
{
  int productSrc;
  double score = 0.0D;
  String shareValue = "";
  String userName = "";
  String productName = "";

  public final String getProductName()
  {
    return this.productName;
  }

  public final void setProductSrc(int productSrc)
  {
    this.productSrc = productSrc;
  }

  public final void setProductName(String val)
  {
    this.productName = val;
  }

  public final String getUserName()
  {
    return this.userName;
  }

  public final void setUserName(String val)
  {
    this.userName = val;
  }

  public final String getShareValue()
  {
    return this.shareValue;
  }

  public final void setShareValue(String value)
  {
    this.shareValue = value;
  }

  public final double getScore()
  {
    return this.score;
  }

  public final void resetScore()
  {
    this.score = 0.0D;
  }

  public final int getProductSrc() {
    return this.productSrc;
  }

}
