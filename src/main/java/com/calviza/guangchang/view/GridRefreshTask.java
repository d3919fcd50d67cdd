/*
 * Runs a pull-down refresh: paging restarts at offset 0, and the first-page url is fetched again
 * with 2, the handler's refresh case.
 */
package com.calviza.guangchang.view;

import com.calviza.net.UrlFetcher;

final class GridRefreshTask
  implements Runnable
{
  final GridPageController owner;

  GridRefreshTask(GridPageController owner)
  {
    this.owner = owner;
  }

  @Override
  public final void run()
  {
    owner.owner.offset = 0;
    new UrlFetcher(owner.owner.url, owner, 2).start();
  }
}
