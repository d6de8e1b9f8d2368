/*
 * Uploads local favorite changes that have not been sent yet, but only when at least one user row
 * is stored. It loads the FavoriteEntity rows whose Uploaded flag is false, splits them into an
 * article string and a topic string, and sends both in one insertFavorite request. When the
 * response code counts as success, each sent entity is marked uploaded and written back, so the
 * next run skips it. On failure the rows stay pending.
 */
package cn.mibenor.sdjiwei.service;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import cn.mibenor.sdjiwei.entity.FavoriteEntity;
import cn.mibenor.sdjiwei.entity.UserEntity;
import cn.mibenor.sdjiwei.entity.param.FavoriteOperateParam;
import cn.mibenor.sdjiwei.greendao.gen.FavoriteEntityDao;
import cn.mibenor.sdjiwei.request.Executor;
import cn.mibenor.sdjiwei.response.ResponseData;
import cn.mibenor.sdjiwei.utils.RequestUtils;
import cn.mibenor.support.databuffer.BufferService;

import java.util.List;

import rx.functions.Action1;

public class FavoriteService extends IntentService {

  private final String TAG = this.getClass().getSimpleName();

  public FavoriteService() {
    super("FavoriteService");
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    Log.d(TAG, "onHandleIntent");
    List<UserEntity> userEntities = BufferService.getInstance().getDaoSession().getUserEntityDao().loadAll();
    if (userEntities != null && !userEntities.isEmpty() && userEntities.size() > 0) {
      FavoriteOperateParam favoriteParam = new FavoriteOperateParam();
      final List<FavoriteEntity> favoriteEntities = BufferService.getInstance().getDaoSession().getFavoriteEntityDao().queryBuilder()
          .where(FavoriteEntityDao.Properties.Uploaded.eq(false)).build().list();
      if (favoriteEntities != null && favoriteEntities.size() != 0) {
        final StringBuffer articleBuffer = new StringBuffer();
        final StringBuffer topicsBuffer = new StringBuffer();
        for (FavoriteEntity entity : favoriteEntities) {
          if (entity.isArticle()) {
            articleBuffer.append(entity.getFavoriteId());
            articleBuffer.append(":");
            // Each entry has the form id:flag, where flag is true when getIsFavorite() is "0". For
            // example, id 12 with "0" gives "12:true,", so every non-empty string ends with a
            // comma.
            articleBuffer.append((entity.getIsFavorite().equals("0")) + ",");
          } else {
            topicsBuffer.append(entity.getFavoriteId());
            topicsBuffer.append(":");
            topicsBuffer.append((entity.getIsFavorite().equals("0")) + ",");
          }
        }
        favoriteParam.setArticalId(articleBuffer.toString());
        favoriteParam.setTopicsArticalId(topicsBuffer.toString());
        Executor.getInstance().create().insertFavorite(favoriteParam).subscribe(new Action1<ResponseData<String>>() {
          @Override
          public void call(ResponseData<String> result) {
            if (RequestUtils.isRequestSuccess(result.getCode())) {
              // Only the entities that were in this upload are marked, so rows added after the
              // query stay pending.
              for (FavoriteEntity entity : favoriteEntities) {
                entity.setUploaded(true);
                BufferService.getInstance().getDaoSession().getFavoriteEntityDao().insertOrReplace(entity);
              }
            }
          }
        });
      }
    }
  }
}
