/*
 * Hosts the app's home screen: a drawer layout with a start-side navigation list and an end-side
 * settings panel around a container that first holds a HomeFragment. onCreate binds the views,
 * fills the navigation list, restores the push and private-mode switches from RememberMe, shows an
 * indicator when a saved user exists and starts a version check. Taps on the navigation list open
 * other activities or put the home fragment back. The settings panel clears caches, shows the
 * cache size and rechecks the version. MyApplication.lifeLive is set true in onCreate and false in
 * onDestroy.
 */
package cn.mibenor.sdjiwei.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.mibenor.sdjiwei.MyApplication;
import cn.mibenor.sdjiwei.R;
import cn.mibenor.sdjiwei.adapter.LeftNavAdapter;
import cn.mibenor.sdjiwei.bean.Constants;
import cn.mibenor.sdjiwei.bean.CwlJsonParser;
import cn.mibenor.sdjiwei.entity.UserEntity;
import cn.mibenor.sdjiwei.fragment.HomeFragment;
import cn.mibenor.sdjiwei.utils.AppUtil;
import cn.mibenor.sdjiwei.utils.RequestUtils;
import cn.mibenor.sdjiwei.utils.TextErrorUtils;
import cn.mibenor.support.RememberMe;
import cn.mibenor.support.databuffer.BufferService;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

import utils.DataCleanManager;
import utils.FileUtil;

import xyz.bratatra.update.UpdateHelper;
import xyz.bratatra.update.bean.UpdateEntity;
import xyz.bratatra.update.listener.UpdateListener;
import xyz.bratatra.update.utils.ManifestUtils;

public class MainActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    /**
     * These fields are filled by MainActivity$$ViewInjector during onCreate and nulled by its
     * reset. They stay package-visible because the injector assigns them directly.
     */
    @InjectView(R.id.layout_home_left)
    ListView layout_home_left;
    @InjectView(R.id.drawer_layout)
    DrawerLayout drawer;
    @InjectView(R.id.cache_size_tv)
    TextView cache_size_tv;
    @InjectView(R.id.push_switch)
    SwitchCompat push_switch;
    @InjectView(R.id.private_switch)
    SwitchCompat private_switch;
    @InjectView(R.id.setting_go_right_iv)
    ImageView setting_go_right_iv;

    @OnClick(R.id.search_text)
    public void search() {
        startActivity(new Intent(this, SearchActivity.class));
    }

    /**
     * Sends the same action and title extra as NewsActivity.startActivityFavorite, and
     * NewsActivity.onCreate matches that action to show the favorites fragment.
     */
    @OnClick(R.id.favorite_text)
    public void favorite() {
        Intent intent = new Intent(this, NewsActivity.class);
        intent.setAction("cn.mibenor.sdjiwei.action.open.favorite");
        intent.putExtra("cn.mibenor.sdjiwei.extra.param.title", getString(R.string.favorite));
        startActivity(intent);
    }

    @OnClick(R.id.clean_layout)
    public void clearCache() {
        // Empties the stored banner and recent-search tables before clearing the on-disk cache. It
        // then measures the cache again so the label shows what is left.
        BufferService.getInstance().getDaoSession().getBannerEntityDao().deleteAll();
        BufferService.getInstance().getDaoSession().getRecentSearchEntityDao().deleteAll();
        DataCleanManager.clearCache(MainActivity.this);
        Toast toast = Toast.makeText(MainActivity.this, "清空缓存成功", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        Long fileSize = DataCleanManager.getCacheSize(MainActivity.this);
        // Sizes at or below 253301 display as "0M", and anything larger is formatted by FileUtil.
        // onOptionsItemSelected uses the same threshold when the settings drawer opens, so the two
        // must change together.
        cache_size_tv.setText(fileSize <= 253301 ? "0M" : FileUtil.formatSize(fileSize));

    }

    @Override
    public void onBackPressed() {
        // Only the start-side navigation drawer is checked here. When it is closed, back goes to
        // the default handling even if the end-side settings drawer is open.
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Backs the navigation list. It is created in onCreate after the header and footer are
     * attached.
     */
    private LeftNavAdapter leftNavAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.inject, which looks up the bound views
        // in it. Injection must also come before any field below is used.
        setContentView(R.layout.activity_main);
        ButterKnife.inject(this);
        MyApplication.lifeLive = true;
        // Puts a fresh HomeFragment in the container on each creation. onItemClick position 1 does
        // the same replacement to return home.
        getSupportFragmentManager().beginTransaction().replace(R.id.container,
                new HomeFragment()).commit();
        View view = LayoutInflater.from(this).inflate(R.layout.left_nav_header, null);
        View footerView = LayoutInflater.from(this).inflate(R.layout.left_nav_footer, null);

        // tapping the header more than ten times shows the push registration info
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count++;
                if (count > 10) {
                    TextErrorUtils.showErrorWithToast(MainActivity.this, JPushInterface.getRegistrationID(MainActivity.this));
                    count = 0;
                }
            }
        });
        // The header and footer are added before setAdapter, as ListView requires on older
        // platform versions. The header moves adapter rows to position 1 onward, which onItemClick
        // relies on.
        layout_home_left.addHeaderView(view);
        layout_home_left.addFooterView(footerView);
        leftNavAdapter = new LeftNavAdapter(this);
        layout_home_left.setAdapter(leftNavAdapter);
        layout_home_left.setOnItemClickListener(this);

        requestPhoneStatePermission();

        // The listener is attached before setChecked below. Restoring the stored value therefore
        // fires it whenever that value differs from the switch's current state, which saves the
        // mode again and calls resumePush or stopPush.
        push_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                RememberMe.getInstance().setPushMode(isChecked);
                if (isChecked) {
                    JPushInterface.resumePush(getApplicationContext());
                } else {
                    JPushInterface.stopPush(getApplicationContext());
                }
            }
        });
        push_switch.setChecked(RememberMe.getInstance().isPushMode());

        // Only the stored private-mode flag changes here. As with the push switch, setChecked
        // below fires this listener when the stored value differs from the current state.
        private_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                RememberMe.getInstance().setPrivateMode(isChecked);
            }
        });
        private_switch.setChecked(RememberMe.getInstance().isPrivateMode());

        List<UserEntity> userEntities = BufferService.getInstance().getDaoSession().getUserEntityDao().loadAll();
        // The right-arrow icon in settings shows only when at least one UserEntity row is stored;
        // otherwise it is removed from layout with GONE.
        if (userEntities != null && !userEntities.isEmpty() && userEntities.size() > 0) {
            setting_go_right_iv.setVisibility(View.VISIBLE);
        } else {
            setting_go_right_iv.setVisibility(View.GONE);
        }
        // Runs the update check once per creation. Tapping the version label runs it again through
        // checkVersion.
        checkVersionInfo();
        edition.setText(AppUtil.selVersionName(this));
    }

    /**
     * Tap counter for the navigation header. It goes back to 0 after the eleventh tap, and each
     * new activity instance starts it at 0.
     */
    private int count = 0;

    private void requestPhoneStatePermission() {

        // Runtime permission requests apply only from API 23. On earlier versions the manifest
        // grant is enough, so nothing is asked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permission = ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE");
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // Request code 2 comes back to onRequestPermissionsResult, which passes it
                // straight to the superclass.
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_PHONE_STATE"}, 2);
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @OnClick(R.id.edition)
    public void checkVersion() {
        checkVersionInfo();
    }

    //檢查版本
    private void checkVersionInfo() {
        // The request carries the installed version code, the channel name and the package name,
        // and is posted to Constants.checkVersion below.
        Map<String, String> params = new HashMap<>();
        params.put("oldVersion", ManifestUtils.getVersionCode(MainActivity.this));
        // Defaults to "web" and is replaced only by a non-empty UMENG_CHANNEL meta-data value. If
        // the package lookup throws, the stack trace is printed and "web" is kept.
        String channelName = "web";
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = info.metaData;
            if (bundle != null && !TextUtils.isEmpty(bundle.getString("UMENG_CHANNEL"))) {
                channelName = bundle.getString("UMENG_CHANNEL");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        params.put("channelName", channelName);
        params.put("packname", ManifestUtils.getPackName(MainActivity.this));
        // CwlJsonParser parses the response, and the listener then sets show_version_text. When an
        // update exists, the listener also asks for storage write permission. The final check call
        // starts the request.
        UpdateHelper.getInstance().appKey("YOUR_UPDATE_APP_KEY").post(Constants.checkVersion,
                params).setJsonParser(new CwlJsonParser(this)).setUpdateListener(false, new UpdateListener() {
            @Override
            public void Update(boolean update, UpdateEntity updateEntity) {
                if (update) {
                    show_version_text.setText("发现新版本");
                    // If the user refuses write storage, a dialog offers to open this app's system
                    // details settings page, and cancel just dismisses it. Granting does nothing
                    // further here.
                    RxPermissions.getInstance(MainActivity.this)
                            .request(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})
                            .subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean granted) {
                                    if (!granted) {
                                        new AlertDialog.Builder(MainActivity.this).setTitle("提示")
                                                .setMessage("app需要开启写存储的权限才能使用此功能")
                                                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                        intent.setData(Uri.parse("package:" + getPackageName()));
                                                        startActivity(intent);
                                                    }
                                                })
                                                .setNegativeButton("取消", null)
                                                .create()
                                                .show();
                                    }
                                }
                            });
                } else {
                    show_version_text.setText("已是最新版本");
                }
            }
        }).check(MainActivity.this);
    }

    /**
     * Bound together with the other views by the injector. edition shows the version name set at
     * the end of onCreate and runs checkVersion when tapped.
     */
    @InjectView(R.id.show_version_text)
    TextView show_version_text;

    @InjectView(R.id.edition)
    TextView edition;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main2, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The settings item toggles the end-side drawer and the home button toggles the start-side
        // one. Both cases still return the superclass result rather than true.
        switch (item.getItemId()) {
            case R.id.action_settings:
                if (!drawer.isDrawerOpen(Gravity.END)) {
                    drawer.openDrawer(Gravity.END, true);
                    // The cache size is computed again each time the settings drawer opens, with
                    // the same 253301 threshold as clearCache.
                    if (cache_size_tv != null) {
                        Long fileSize = DataCleanManager.getCacheSize(MainActivity.this);
                        cache_size_tv.setText(fileSize <= 253301 ? "0M" : FileUtil.formatSize(fileSize));
                    }
                } else {
                    drawer.closeDrawer(Gravity.END, true);
                }
                break;
            case android.R.id.home:
                if (!drawer.isDrawerOpen(Gravity.START)) {
                    drawer.openDrawer(Gravity.START, true);
                } else {
                    drawer.closeDrawer(Gravity.START, true);
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause in onPause, so the analytics SDK sees each time this
        // activity comes to the front and leaves it.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the flag set in onCreate, so this activity keeps MyApplication.lifeLive true only
        // between its onCreate and onDestroy.
        MyApplication.lifeLive = false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the header added in onCreate, so list rows start at 1. Positions 4 to 7
        // open pages whose name type and URL come from RequestUtils.UrlEnum: 4 to 6 use
        // ProtocolActivity and 7 uses AboutUsActivity. Any position without a case, including 0,
        // only closes the drawer.
        switch (position) {
            case 1:
                getSupportFragmentManager().beginTransaction().replace(R.id.container,
                        new HomeFragment()).commit();
                break;
            case 2:
                startActivity(new Intent(this, CityListActivity.class));
                break;
            case 3:
                startActivity(new Intent(this, SpecialActivity.class));
                break;
            case 4:
                //政策法规
                startActivity(new Intent(this, ProtocolActivity.class)
                        .putExtra("nameType", RequestUtils.UrlEnum.POLICIES_REGULATIONS.getNameType())
                        .putExtra("url", RequestUtils.getUrl(RequestUtils.UrlEnum.POLICIES_REGULATIONS)));
                break;
            case 5:
                //德联维权
                startActivity(new Intent(this, ProtocolActivity.class)
                .putExtra("nameType",RequestUtils.UrlEnum.DE_LIAN.getNameType())
                .putExtra("url",RequestUtils.getUrl(RequestUtils.UrlEnum.DE_LIAN)));
                break;
            case 6:
                //个人中心
                startActivity(new Intent(this, ProtocolActivity.class)
                .putExtra("nameType",RequestUtils.UrlEnum.USER_MESSAGE.getNameType())
                .putExtra("url",RequestUtils.getUrl(RequestUtils.UrlEnum.USER_MESSAGE)));
                break;
            case 7:
                //关于我们
                startActivity(new Intent(this,AboutUsActivity.class)
                .putExtra("nameType",RequestUtils.UrlEnum.ABOUT_US.getNameType())
                .putExtra("url",RequestUtils.getUrl(RequestUtils.UrlEnum.ABOUT_US)));

                break;
        }
        // Closes the navigation drawer after every tap, whichever case ran.
        if (drawer.isDrawerOpen(Gravity.START))
            drawer.closeDrawer(Gravity.START);
    }
}
