/*
 * Saves or clears recent search entries off the main thread and tells local listeners to refresh
 * afterwards. Callers use the static start methods, which tag an intent with the save or clean
 * action. onHandleIntent dispatches on that action, and after either database change it sends a
 * local broadcast with ACTION_REFRESH_RECENT_SEARCH.
 */
package cn.mibenor.sdjiwei.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import cn.mibenor.sdjiwei.entity.RecentSearchEntity;
import cn.mibenor.support.databuffer.BufferService;

public class RecentSearchIntentService extends IntentService {

  /**
   * This is public so that receivers can register for it through LocalBroadcastManager; the
   * broadcast carries no extras.
   */
  public static final String ACTION_REFRESH_RECENT_SEARCH = "cn.mibenor.sdjiwei.service.action.refresh.recent.search";
  private static final String ACTION_SAVE = "cn.mibenor.sdjiwei.RecentSearchIntentService";
  private static final String ACTION_CLEAN = "cn.mibenor.sdjiwei.service.action.BAZ";

  private static final String EXTRA_CONTENT = "cn.mibenor.sdjiwei.service.extra.content";

  public RecentSearchIntentService() {
    super("RecentSearchIntentService");
  }

  /**
   *
   *添加最近搜索记录
   * @param context
   * @param content
   */
  public static void startActionSave(Context context, String content) {
    Intent intent = new Intent(context, RecentSearchIntentService.class);
    intent.setAction(ACTION_SAVE);
    intent.putExtra(EXTRA_CONTENT, content);
    context.startService(intent);
  }

  /**
   *
   *清空最近搜索
   * @param context
   */
  public static void startActionClean(Context context) {
    Intent intent = new Intent(context, RecentSearchIntentService.class);
    intent.setAction(ACTION_CLEAN);
    context.startService(intent);
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    // A null intent or an unknown action does nothing, and no broadcast is sent.
    if (intent != null) {
      final String action = intent.getAction();
      if (ACTION_SAVE.equals(action)) {
        final String content = intent.getStringExtra(EXTRA_CONTENT);
        saveRecentSearch(content);
      } else if (ACTION_CLEAN.equals(action)) {
        clearRecentSearch();
      }
    }
  }

  private void saveRecentSearch(String content) {
    // insertOrReplace means that saving an entry with the same key as an existing row replaces
    // that row instead of adding a second one.
    BufferService.getInstance().getDaoSession().getRecentSearchEntityDao().insertOrReplace(new RecentSearchEntity(content));
    LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(ACTION_REFRESH_RECENT_SEARCH));
  }

  private void clearRecentSearch() {
    BufferService.getInstance().getDaoSession().getRecentSearchEntityDao().deleteAll();
    LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(ACTION_REFRESH_RECENT_SEARCH));
  }
}
