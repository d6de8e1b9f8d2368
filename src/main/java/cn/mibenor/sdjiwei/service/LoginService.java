/*
 * When its intent is handled, it starts two server calls that do not depend on each other: one
 * refreshes the stored URL table and the other reports this device's details. onHandleIntent
 * starts the URL refresh first, and the intent itself is never read.
 */
package cn.mibenor.sdjiwei.service;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.mibenor.sdjiwei.entity.InsertDriveInfoEntity;
import cn.mibenor.sdjiwei.entity.UrlEntity;
import cn.mibenor.sdjiwei.entity.param.BaseParam;
import cn.mibenor.sdjiwei.entity.param.InsertDriveInfoParam;
import cn.mibenor.sdjiwei.request.Executor;
import cn.mibenor.sdjiwei.response.ResponseData;
import cn.mibenor.sdjiwei.utils.RequestUtils;
import cn.mibenor.support.databuffer.BufferService;

import java.util.List;

import rx.functions.Action1;

import utils.DeviceInfoUtils;

public class LoginService extends IntentService {

  public LoginService() {
    super("LoginService");
  }

  /**
   * 初始化URL信息
   */
  private void initUrls() {
    Executor.getInstance().create().selUrl(new BaseParam()).subscribe(new Action1<ResponseData<List<UrlEntity>>>() {
      @Override
      public void call(ResponseData<List<UrlEntity>> result) {
        if (RequestUtils.isReqSuccAndHasData(result)) {
          // The old URL rows are deleted only after a successful response that has data, so a
          // failed call keeps the previous table. The new list then goes in within one
          // transaction.
          BufferService.getInstance().getDaoSession().getUrlEntityDao().deleteAll();
          BufferService.getInstance().getDaoSession().getUrlEntityDao().insertInTx(result.getData());
        }
      }
    });
  }

  /**
   * 上传设备信息
   */
  private void insertDriveInfo(){
    String registrationID = JPushInterface.getRegistrationID(getApplicationContext());//极光注册ID
    String deviceNo = DeviceInfoUtils.getInstance().getDeviceId() ;
    String deviceTypeName = DeviceInfoUtils.getInstance().getDeviceModel() ;
    String operateSystem = DeviceInfoUtils.getInstance().getOsVersion() ;
    // Packs the device id, model, OS version and push registration ID into the request, with the
    // fixed value "3" as the third argument.
    InsertDriveInfoParam insertDriveInfoParam = new InsertDriveInfoParam(deviceNo,deviceTypeName,"3",operateSystem,registrationID);
    Executor.getInstance().create().insertDriveInfo(insertDriveInfoParam).subscribe(new Action1<ResponseData<InsertDriveInfoEntity>>() {
      @Override
      public void call(ResponseData<InsertDriveInfoEntity> responseData) {
        if(RequestUtils.isRequestSuccess(responseData.getCode())){
          // The outcome is only logged; nothing is retried or stored.
          Log.w("Service","insert drive info success !!!");
        } else {
          Log.w("Service","insert drive info fail !!!");
        }
      }
    });
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    initUrls();
    insertDriveInfo() ;
  }
}
