/*
 * Sets up process-wide libraries once at application start, before any of the app's activities,
 * services or receivers are created. It also holds the lifeLive flag that the push receiver reads.
 * The steps run in a fixed sequence: local storage and push come first, then image loading and
 * helpers, then the request Executor with the configured base URL and Hawk. LoginService is
 * started only after every other step.
 */
package cn.mibenor.sdjiwei;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;

import cn.jpush.android.api.JPushInterface;
import cn.mibenor.sdjiwei.bean.ApiConfig;
import cn.mibenor.sdjiwei.entity.BannerEntity;
import cn.mibenor.sdjiwei.entity.CityEntity;
import cn.mibenor.sdjiwei.entity.FansiCityEntity;
import cn.mibenor.sdjiwei.entity.FansiCountyEntity;
import cn.mibenor.sdjiwei.entity.FansiQuestionClassEntity;
import cn.mibenor.sdjiwei.entity.FavoriteEntity;
import cn.mibenor.sdjiwei.entity.RecentSearchEntity;
import cn.mibenor.sdjiwei.entity.StartPageEntity;
import cn.mibenor.sdjiwei.entity.TabEntity;
import cn.mibenor.sdjiwei.entity.UrlEntity;
import cn.mibenor.sdjiwei.entity.UserEntity;
import cn.mibenor.sdjiwei.request.Executor;
import cn.mibenor.sdjiwei.service.LoginService;
import cn.mibenor.support.RememberMe;
import cn.mibenor.support.databuffer.BufferService;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import utils.DeviceInfoUtils;

import xyz.bratatra.update.UpdateHelper;

public class MyApplication extends Application {
    /**
     * Starts false in each process; JPushMessageReceiver reads it to pick NEW_TASK alone when
     * true, or CLEAR_TOP plus NEW_TASK and an extra boolean when false.
     */
    public static boolean lifeLive = false;

    @Override
    public void onCreate() {
        super.onCreate();
        DeviceInfoUtils.setContext(this);
        initBuffer();
        JPushInterface.setDebugMode(true); //log的开关
        JPushInterface.init(this); //初始化极光推送
        initImageLoader();
        RememberMe.init(this); // init remember me
        UpdateHelper.init(this); // init update helper
        Executor.onCreate(ApiConfig.getInstance().getValue("baseUrl"), false);
        Hawk.init(this).build();
        // Started last, so Executor and Hawk are already set up when the service is launched.
        startService(new Intent(this, LoginService.class)); // fetch the URL table, register the device
    }

    private void initBuffer() {
        // Only the entity classes added here are passed to BufferService.onCreate; an entity type
        // left out of this list is not handed over.
        List<Class> entities = new ArrayList<>();
        entities.add(CityEntity.class);
        entities.add(UserEntity.class);
        entities.add(FavoriteEntity.class);
        entities.add(FansiCityEntity.class);
        entities.add(FansiCountyEntity.class);
        entities.add(FansiQuestionClassEntity.class);
        entities.add(BannerEntity.class);
        entities.add(UrlEntity.class);
        entities.add(RecentSearchEntity.class);
        entities.add(TabEntity.class);
        entities.add(StartPageEntity.class);

        BufferService.onCreate(getApplicationContext(), entities);
    }

    private void initImageLoader() {
        // The bbg drawable shows while loading, for an empty URI and on failure. Images are cached
        // in memory and on disk, and EXIF orientation is ignored. Decoded bitmaps are not scaled,
        // and RGB_565 uses 2 bytes per pixel instead of the 4 of ARGB_8888, dropping alpha.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.bbg)
                .showImageForEmptyUri(R.drawable.bbg)
                .showImageOnFail(R.drawable.bbg)
                .cacheInMemory(true)
                .resetViewBeforeLoading(false)
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .considerExifParams(false)
                .imageScaleType(ImageScaleType.NONE)
                .bitmapConfig(Bitmap.Config.RGB_565)//图片的解码类型
                .build();//构建完成

        // Loader threads run at priority 3, below the normal 5. Only one size per image URI stays
        // in the memory cache. Disk files are named by the MD5 of the URI, and tasks run first in,
        // first out.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                // 将保存的时候的URI名称用MD5 加密
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .defaultDisplayImageOptions(options)
                .build();
        //Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config);
    }
}
