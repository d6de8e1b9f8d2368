/*
 * Shows an about page in a WebView under a toolbar, with a share action in the menu. onCreate
 * takes the page address from the intent's "url" extra. When that extra is empty, it first asks
 * the server through Executor and, on a successful reply, reads the address from RequestUtils. The
 * address is kept in url, which share() later reads to build the ShareInfo for the dialog. Back
 * presses walk the WebView history before closing the activity, and pause and resume are reported
 * to MobclickAgent.
 */
package cn.mibenor.sdjiwei.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.mibenor.sdjiwei.R;
import cn.mibenor.sdjiwei.dialog.share.ShareDialog;
import cn.mibenor.sdjiwei.dialog.share.ShareInfo;
import cn.mibenor.sdjiwei.entity.UrlEntity;
import cn.mibenor.sdjiwei.entity.param.BaseParam;
import cn.mibenor.sdjiwei.request.Executor;
import cn.mibenor.sdjiwei.response.ResponseData;
import cn.mibenor.sdjiwei.utils.AppUtil;
import cn.mibenor.sdjiwei.utils.RequestUtils;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class AboutUsActivity extends RxAppCompatActivity  {

    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.toolbar_text)
    TextView toolbarText;

    private WebView webView;

    /**
     * Page address without the timestamp query. It stays empty when the extra was empty and the
     * request brought no data, and share() uses it as it finds it.
     */
    private String url;
    private Subscription subscription;
    private boolean isArticle;

    private void share() {

        String shareTitle = getString(R.string.About_Us_shap_title);
        String shareUrl = url;

        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setTitle(getString(R.string.title_name));
        if (isArticle) {
            shareInfo.setUrl(url);
            shareInfo.setImageUrl("https://static.example/html/Aboutus/aboutuslogo.png");
            shareInfo.setSiteUrl(url);
            shareInfo.setTitleUrl(shareUrl);
            shareInfo.setText(shareTitle + "  " + shareUrl);
        } else {
            shareInfo.setUrl(url);
            shareInfo.setImageUrl("https://static.example/html/Aboutus/aboutuslogo.png");
            shareInfo.setSiteUrl(url);
            shareInfo.setTitleUrl(shareUrl);
            shareInfo.setText(shareTitle + "  " + shareUrl);
        }

        ShareDialog shareDialog = new ShareDialog(this, shareInfo);
        shareDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Steps back through pages visited inside the WebView first, and closes the activity only
        // when there is no history left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ButterKnife.inject(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        url = getIntent().getStringExtra("url");
        // The empty title hides the default action bar title, so toolbarText shows the name
        // instead.
        setTitle("");
        toolbarText.setText(getString(R.string.title_name));

        webView = (WebView) findViewById(R.id.web_view);
        AppUtil.setWebViewSettingsAboutUs(webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load each clicked link itself instead of
                // handing it to another app.
                return false;
            }

        });
        if (TextUtils.isEmpty(url)) {
            subscription = Executor.getInstance().create()
                    .selUrl(new BaseParam())
                    .compose(bindToLifecycle())
                    .subscribe(new Action1<ResponseData<List<UrlEntity>>>() {
                        @Override
                        public void call(ResponseData<List<UrlEntity>> listResponseData) {
                            if (RequestUtils.isReqSuccAndHasData(listResponseData)) {
                                // The returned list only gates the load, and its contents are not
                                // read here. If the request fails or returns no data, nothing is
                                // loaded. The address is kept for sharing.
                                url = RequestUtils.getUrl(RequestUtils.UrlEnum.ABOUT_US);
                                webView.loadUrl(url + "?data=" + System.currentTimeMillis());
                            }
                        }
                    });
        } else {
            webView.loadUrl(url + "?data=" + System.currentTimeMillis());
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts true so that the two handled items report the event as consumed, while any other
        // id takes the superclass's answer.
        boolean handled = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow acts like the back key, so it also steps back inside the
                // WebView first.
                onBackPressed();
                break;
            case R.id.action_share:
                share();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports the pause to the analytics agent, and pairs with the resume report below.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
