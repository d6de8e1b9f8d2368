/*
 * Shows a web page in a WebView, with a toolbar and a load progress bar. onCreate configures the
 * WebView and installs two clients: a web client that swaps in a bundled local page when the main
 * page fails, and a chrome client that drives the progress bar. The address comes from the "url"
 * extra or, if that is empty, from a server URL list picked by the "nameType" extra. The back key,
 * the toolbar home button and system back all go through onBackPressed, which walks web history,
 * exits after the local page, or reopens MainActivity. A quick double tap on the title scrolls the
 * page to the top.
 */
package cn.mibenor.sdjiwei.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.mibenor.sdjiwei.MyApplication;
import cn.mibenor.sdjiwei.R;
import cn.mibenor.sdjiwei.entity.UrlEntity;
import cn.mibenor.sdjiwei.entity.param.BaseParam;
import cn.mibenor.sdjiwei.request.Executor;
import cn.mibenor.sdjiwei.response.ResponseData;
import cn.mibenor.sdjiwei.utils.RequestUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

import rx.functions.Action1;

public class ProtocolActivity extends AppCompatActivity {

    private WebView webView;

    /**
     * Set once the local error page has been loaded. It stops that page from being loaded again
     * and makes back leave the activity instead of walking web history.
     */
    private boolean hasLoaded = false;

    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.toolbar_text)
    TextView toolbarText;
    @InjectView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Tap counter and timestamps for the title double tap. count never passes 2, because the
     * second tap always resets it.
     */
    private int count;
    Long mLastTime;
    Long mCurTime;
    private String url;
    private String title;

    @Override
    public void onBackPressed() {
        if (hasLoaded) {
            super.onBackPressed();
        } else if (webView.canGoBack()) {
            webView.goBack();
        } else {
            // With no web history left: if MyApplication.lifeLive is false, MainActivity is
            // started with NEW_TASK and CLEAR_TOP before this activity finishes, so back lands on
            // MainActivity.
            if(MyApplication.lifeLive){
                super.onBackPressed();
            }else {
                Intent intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                this.startActivity(intent);
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);
        ButterKnife.inject(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // A null or empty url extra triggers the server lookup further down.
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");

        setTitle("");
        toolbarText.setText(getString(R.string.title_name));
        webView = (WebView) this.findViewById(R.id.web_view);
        // 启用支持插件
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);

        // 接受JavaScript弹出窗口
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        // 支持从webView访问文件
        webView.getSettings().setAllowFileAccess(true);

        // 支持UTF-8编码
        webView.getSettings().setDefaultTextEncodingName("UTF-8");

        // 内置控制支持显示缩放按钮
        webView.getSettings().setBuiltInZoomControls(true);

        // 适合页面大小克服网页尺寸显示能力。
        webView.getSettings().setUseWideViewPort(true);

        // 将默认视图模式设置为“概述”
        webView.getSettings().setLoadWithOverviewMode(true);

        // 保存密码
        webView.getSettings().setSavePassword(true);

        // 保存表格数据
        webView.getSettings().setSaveFormData(true);

        // 启用JavaScript
        webView.getSettings().setJavaScriptEnabled(true);

        // 启用地理定位
        webView.getSettings().setGeolocationEnabled(true);

        // 设置地理定位数据库路径
        webView.getSettings().setGeolocationDatabasePath("/data/data/cn.mibenor.sdjiwei/databases/");

        // 启用DOM SorageAPI
        webView.getSettings().setDomStorageEnabled(true);

        webView.setWebViewClient(new WebViewClient() {
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // 加载本地错误页面
                webView.clearHistory();
                // From API 23 the newer overload's super call also reaches this one for main-frame
                // errors, so the SDK check leaves the work to the newer overload on those devices.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    // hasLoaded loads the local page at most once, so a failure of the local page
                    // itself cannot loop.
                    if (!hasLoaded) {
                        webView.loadUrl("file:///android_asset/index.html");
                        hasLoaded = true;
                    }
                }
            }

            // From API 23 this is reported for any failed resource, not only the main page; only a
            // failed page switches to the error page.
            @SuppressLint("NewApi")
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request,
                                        WebResourceError error) {
                super.onReceivedError(view, request, error);
                // 加载本地错误页面
                webView.clearHistory();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && request.isForMainFrame()) {
                    if (!hasLoaded) {
                        webView.loadUrl("file:///android_asset/index.html");
                        hasLoaded = true;
                    }
                }
            }

        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress runs from 0 to 100. At 100 the bar is hidden; any lower value shows it
                // again if hidden and sets its level, so a new navigation brings the bar back.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        // With no url extra, the address is fetched instead: selUrl returns a URL list, and
        // RequestUtils.getUrl picks one by the "nameType" extra. If the request fails or has no
        // data, nothing is loaded.
        if (TextUtils.isEmpty(url)) {
            Executor.getInstance().create()
                    .selUrl(new BaseParam())
                    .subscribe(new Action1<ResponseData<List<UrlEntity>>>() {
                        @Override
                        public void call(ResponseData<List<UrlEntity>> data) {
                            if (RequestUtils.isReqSuccAndHasData(data)) {
                                String key = getIntent().getStringExtra("nameType");
                                webView.loadUrl(RequestUtils.getUrl(key, data.getData()));
                            }
                        }
                    });
        } else {
            webView.loadUrl(url);
        }


        toolbarText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Two taps within 300 ms scroll to the top. Taps at 1000 and 1200 ms give 200 <
                // 300 and scroll. Taps at 1000 and 1500 ms only reset count, so the next tap
                // starts a new pair.
                count++;
                mCurTime = System.currentTimeMillis();
                if (count == 1) {
                    mLastTime = System.currentTimeMillis();
                } else if (count == 2) {
                    if (mCurTime - mLastTime < 300) {
                        webView.scrollTo(0, 0);
                        count = 0;
                    } else {
                        count = 0;
                    }
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // The back key is consumed here and sent to onBackPressed, so it follows the same
        // web-history rules as the home button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.onBackPressed();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            // The toolbar home arrow, enabled in onCreate, behaves like back.
            case android.R.id.home:
                this.onBackPressed();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    /**
     * Pause and resume are reported to the Umeng analytics agent; the two calls stay paired so
     * sessions are tracked.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
