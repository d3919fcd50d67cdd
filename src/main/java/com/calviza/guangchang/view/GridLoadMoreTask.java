package com.calviza.guangchang.view;

import com.calviza.net.AppConfig;
import com.calviza.net.UrlFetcher;

/**
 * Advances the shared offset by 16 before building the next page path; a refresh sets it back to 0.
 */
final class GridLoadMoreTask
  implements Runnable
{
  final GridPageController owner;

  GridLoadMoreTask(GridPageController owner)
  {
    this.owner = owner;
  }

  @Override
  public final void run()
  {
    // Incremented before the fetch; GridPageHandler takes it back if the fetch fails.
    owner.owner.offset += 16;
    String url;
    if (owner.owner.type.equals("comment_count"))
    {
      url = AppConfig.selectWwwUrl + "squarec/" + owner.owner.offset + "/" + owner.owner.type + ".html";
    }
    else {
      url = AppConfig.selectWwwUrl + "square/" + owner.owner.offset + "/" + owner.owner.type + ".html";
    }
    new UrlFetcher(url, owner, 3).start();
  }
}
