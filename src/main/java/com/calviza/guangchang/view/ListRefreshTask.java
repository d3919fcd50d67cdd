/*
 * Runs a pull-down refresh for the list: the offset returns to 0 and the first-page url is fetched
 * with status 2.
 */
package com.calviza.guangchang.view;

import com.calviza.net.UrlFetcher;

final class ListRefreshTask
  implements Runnable
{
  final ListPageController owner;

  ListRefreshTask(ListPageController owner)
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
