/*
 * Builds the next-page url from the shared offset and fetches it with status 3, the code
 * ListPageHandler treats as a load more.
 */
package com.calviza.guangchang.view;

import com.calviza.net.AppConfig;
import com.calviza.net.UrlFetcher;

final class ListLoadMoreTask
  implements Runnable
{
  final ListPageController owner;

  ListLoadMoreTask(ListPageController owner)
  {
    this.owner = owner;
  }

  @Override
  public final void run()
  {
    // The offset grows before the request; ListPageHandler takes it back on failure.
    owner.owner.offset += 16;
    String url;
    // Hot posts use the squarec path and every other type uses square; for example, offset 16
    // becomes 32 and type id gives square/32/id.html after the base url.
    if (owner.owner.type.equals("comment_count"))
    {
      url = AppConfig.selectWwwUrl + "squarec/" + owner.owner.offset + "/" + owner.owner.type + ".html";
    }
    else
    {
      url = AppConfig.selectWwwUrl + "square/" + owner.owner.offset + "/" + owner.owner.type + ".html";
    }
    new UrlFetcher(url, owner, 3).start();
    
  }
}
