/*
 * Tests the detail, gallery and video screens against the test backend. Each test builds an
 * ArticleEntity and opens a screen with it as the intent extra. It then drives clicks, web view
 * clients, dialogs and services through Robolectric shadows. Two helpers check favouriting and
 * sharing the same way on every screen. Because Backend starts its server only once, read counts
 * and favourites persist across tests, so each test compares against a baseline or a fresh id.
 */
package cn.mibenor.sdjiwei.activity;

import static cn.mibenor.sdjiwei.Backend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import java.lang.reflect.Proxy;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import cn.mibenor.sdjiwei.Backend;
import cn.mibenor.sdjiwei.R;
import cn.mibenor.sdjiwei.Start;
import cn.mibenor.sdjiwei.bean.Constants;
import cn.mibenor.sdjiwei.entity.ArticleEntity;
import cn.mibenor.sdjiwei.entity.FavoriteEntity;
import cn.mibenor.sdjiwei.entity.UserEntity;
import cn.mibenor.sdjiwei.greendao.gen.DaoSession;
import cn.mibenor.sdjiwei.service.FavoriteService;
import cn.mibenor.support.databuffer.BufferService;

import com.clfaa.common.data.HawkUtil;

import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class ArticleScreensTest {
    /**
     * The shared test backend, queried for read counts and uploaded favourites.
     */
    private BackendServer server;
    private Application app;
    private DaoSession session;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        app = RuntimeEnvironment.getApplication();
        // The DAO session used to read and seed the app's favourite and user tables.
        session = BufferService.getInstance().getDaoSession();
    }

    /**
     * All articles are built with isFavorite "1", a title made from the id, and a page URL under
     * the news host that later asserts compare against.
     */
    private static ArticleEntity article(String id, String type, String videoType, String isLinkUrl, String titleImg) {
        ArticleEntity article = new ArticleEntity();
        article.setArticalId(id);
        article.setTitle("文章" + id);
        article.setType(type);
        article.setVideoType(videoType);
        article.setIsLinkUrl(isLinkUrl);
        article.setTitleImg(titleImg);
        article.setIsFavorite("1");
        article.setUrl("http://www.news.example/82/article/" + id + ".html");
        return article;
    }

    private <T extends Activity> ActivityController<T> start(Class<T> screen, ArticleEntity article) {
        // The screens read the article from the "entity" extra; setup drives the activity up to
        // resumed, so views exist on return.
        Intent intent = new Intent(app, screen).putExtra("entity", article).putExtra("is_article", true);
        return Robolectric.buildActivity(screen, intent).setup();
    }

    private <T extends Activity> T open(Class<T> screen, ArticleEntity article) {
        return start(screen, article).get();
    }

    private static WebView web(Activity activity) {
        return (WebView) activity.findViewById(R.id.web_view);
    }

    /** Favourite on, then off: the local row, the toast, the upload service and the broadcast. */
    private void assertFavouriteToggles(Activity activity, String id) {
        // The article starts at "1". Per this loop, the first click stores "0" with the first
        // toast and the second click stores "1" with the other.
        for (String stored : new String[]{"0", "1"}) {
            // Cleared first, so the next started service seen below is the one this click started.
            shadowOf(app).clearStartedServices();
            activity.findViewById(R.id.img_favorite).performClick();
            FavoriteEntity row = session.getFavoriteEntityDao().load(id);
            assertEquals(stored, row.getIsFavorite());
            // Each toggle marks the row as not uploaded, leaving the upload to FavoriteService.
            assertFalse(row.getUploaded());
            assertEquals(((ArticleEntity) activity.getIntent().getSerializableExtra("entity")).getVideoType(), row.getVideoType());
            assertEquals(stored.equals("0") ? "收藏成功" : "已取消收藏", ShadowToast.getTextOfLatestToast());
            assertEquals(FavoriteService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
            List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
            // Only the most recent broadcast is checked, the one sent by this click.
            assertEquals("cn.mibenor.sdjiwei_favourite_data_changed", broadcasts.get(broadcasts.size() - 1).getAction());
        }
    }

    /** Share opens the share dialog; its SMS row carries the title and the share link. */
    private void assertSharesTitleAndLink(Activity activity, String id) {
        activity.findViewById(R.id.img_share).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.share_dialog_sms).performClick();
        Intent sms = shadowOf(activity).getNextStartedActivity();
        // The SMS body is the title, two spaces, then the share-portal link built from the same
        // id.
        assertEquals("文章" + id + "  https://share.portal.example/article/" + id + ".html", sms.getStringExtra("sms_body"));
        // Choosing a row also closes the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void articleLoadsCountsTheReadAndKeepsTheTextSize() throws Exception {
        // Taken as a baseline, because the server's counts persist from earlier tests.
        int reads = server.readCount("1001");
        // With 3 passed to HawkUtil.a before opening, the screen shows big_rb checked and loads
        // the page with ?size=1 appended.
        HawkUtil.a(3);
        NewsDetailActivity activity = open(NewsDetailActivity.class, article("1001", "0", "0", "1", "http://img.news.example/t.jpg"));
        assertEquals("http://www.news.example/82/article/1001.html?size=1", shadowOf(web(activity)).getLastLoadedUrl());
        // Opening the screen reports one read to the backend, asynchronously, hence the wait.
        waitUntil(() -> server.readCount("1001") == reads + 1);
        assertTrue(((android.widget.RadioButton) activity.findViewById(R.id.big_rb)).isChecked());

        activity.findViewById(R.id.middle_rb).performClick();
        assertEquals(2, HawkUtil.a().a());
        // Changing the size is applied by loading a JavaScript URL rather than reloading the page.
        assertEquals("javascript:font_normal()", shadowOf(web(activity)).getLastLoadedUrl());

        // A finished page load triggers hide_title. The head icon then shows for this article,
        // whose link flag is "1" and whose title image is set.
        shadowOf(web(activity)).getWebViewClient().onPageFinished(web(activity), "http://www.news.example/82/article/1001.html");
        assertEquals("javascript:hide_title()", shadowOf(web(activity)).getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.icon_head).getVisibility());
        // An article with link flag "0" and no title image leaves the head icon hidden after the
        // same callback.
        NewsDetailActivity plain = open(NewsDetailActivity.class, article("1002", "0", "0", "0", ""));
        shadowOf(web(plain)).getWebViewClient().onPageFinished(web(plain), "http://www.news.example/82/article/1002.html");
        assertEquals(View.GONE, plain.findViewById(R.id.icon_head).getVisibility());
    }

    @Test
    public void articleFavouriteShareAndBackFromFullscreen() {
        NewsDetailActivity activity = open(NewsDetailActivity.class, article("1002", "0", "0", "0", ""));
        assertFavouriteToggles(activity, "1002");
        assertSharesTitleAndLink(activity, "1002");

        WebChromeClient chrome = shadowOf(web(activity)).getWebChromeClient();
        final boolean[] hidden = {false};
        // Simulates a fullscreen video; the lambda records when the screen asks to leave
        // fullscreen.
        chrome.onShowCustomView(new View(activity), () -> hidden[0] = true);
        // Back through onKeyDown must leave fullscreen without finishing; onBackPressed below must
        // do the same, and only a back press outside fullscreen finishes.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(hidden[0]);
        assertFalse(activity.isFinishing());
        hidden[0] = false;
        chrome.onShowCustomView(new View(activity), () -> hidden[0] = true);
        activity.onBackPressed();
        assertTrue(hidden[0]);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutNetworkTheOfflinePageLoads() {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network makes the screen load the bundled asset page instead of the article
        // URL.
        shadowOf(manager).setActiveNetworkInfo(null);
        NewsDetailActivity activity = open(NewsDetailActivity.class, article("1002", "0", "0", "0", ""));
        assertEquals("file:///android_asset/index.html", shadowOf(web(activity)).getLastLoadedUrl());
    }

    @Test
    public void galleryShowsEveryPhotoAndItsTextSize() throws Exception {
        int reads = server.readCount("1003");
        // Type "1" is the gallery's kind; the controller is kept so the test can destroy the
        // activity later.
        ActivityController<NewsGalleryActivity> gallery = start(NewsGalleryActivity.class, article("1003", "1", "0", "0", ""));
        NewsGalleryActivity activity = gallery.get();
        final ViewPager pages = (ViewPager) activity.findViewById(R.id.news_gallery_viewpager);
        // The photos come from the backend, so the wait is for an adapter holding all three.
        waitUntil(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 3);
        waitUntil(() -> server.readCount("1003") == reads + 1);
        List<String> texts = Start.texts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("村务公开栏前的群众"));
        assertTrue(texts.toString(), texts.contains("3"));

        activity.findViewById(R.id.img_text_size).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.change_text_size_rg).getVisibility());
        // The size after big_rb is taken from the first page; after small_rb, every created page
        // must be smaller.
        activity.findViewById(R.id.big_rb).performClick();
        float big = ((TextView) pages.getChildAt(0).findViewById(R.id.news_content)).getTextSize();
        activity.findViewById(R.id.small_rb).performClick();
        for (int i = 0; i < pages.getChildCount(); i++) {
            assertTrue(((TextView) pages.getChildAt(i).findViewById(R.id.news_content)).getTextSize() < big);
        }
        assertFavouriteToggles(activity, "1003");
        assertSharesTitleAndLink(activity, "1003");
        // Taken before destroy, which must unregister each page from EventBus.
        View page = pages.getChildAt(0);
        gallery.destroy();
        assertFalse(EventBus.getDefault().isRegistered(page));
    }

    @Test
    public void videoLoadsItsPageCountsTheReadAndTogglesFavourite() throws Exception {
        int reads = server.readCount("1004");
        // A video article has videoType "1" and loads its page with the same ?size=1 suffix.
        NewsVideoActivity activity = open(NewsVideoActivity.class, article("1004", "0", "1", "0", ""));
        assertEquals("http://www.news.example/82/article/1004.html?size=1", shadowOf(web(activity)).getLastLoadedUrl());
        // A proxy whose isForMainFrame answers false makes the error concern a sub-resource, and
        // every other method answers null.
        WebResourceRequest image = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> method.getName().equals("isForMainFrame") ? false : null);
        shadowOf(web(activity)).getWebViewClient().onReceivedError(web(activity), image, null);
        // A sub-resource error must leave the loaded URL unchanged.
        assertEquals("http://www.news.example/82/article/1004.html?size=1", shadowOf(web(activity)).getLastLoadedUrl());
        waitUntil(() -> server.readCount("1004") == reads + 1);
        assertFavouriteToggles(activity, "1004");
        assertSharesTitleAndLink(activity, "1004");
    }

    @Test
    public void sharePlatformsAnswerThroughTheDialog() {
        NewsDetailActivity activity = open(NewsDetailActivity.class, article("1002", "0", "0", "0", ""));
        // Each of the five platform rows is expected to show the failure toast.
        int[] rows = {R.id.share_dialog_wx, R.id.share_dialog_wxfirend, R.id.share_dialog_sina,
                R.id.share_dialog_qq, R.id.share_dialog_qqzone};
        for (int row : rows) {
            // Reset each round, so the asserted toast comes from this row.
            ShadowToast.reset();
            activity.findViewById(R.id.img_share).performClick();
            ShadowDialog.getLatestDialog().findViewById(row).performClick();
            assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void favouriteServiceUploadsPendingFavouritesWhenAUserIsStored() throws Exception {
        FavoriteEntity favourite = new FavoriteEntity();
        favourite.setFavoriteId("1005");
        favourite.setIsArticle(true);
        favourite.setIsFavorite("0");
        session.getFavoriteEntityDao().insert(favourite);
        // With no user stored, the service leaves the pending favourite not uploaded.
        Robolectric.buildIntentService(FavoriteService.class).create().handleIntent();
        assertFalse(session.getFavoriteEntityDao().load("1005").getUploaded());

        // Once a user is stored, the same service uploads the row, and the backend and the local
        // uploaded flag both record it.
        session.getUserEntityDao().insert(new UserEntity(null));
        Robolectric.buildIntentService(FavoriteService.class).create().handleIntent();
        waitUntil(() -> Boolean.TRUE.equals(server.favorites().get("1005")));
        waitUntil(() -> session.getFavoriteEntityDao().load("1005").getUploaded());
        assertNotNull(session.getUserEntityDao().loadAll());

        // With a user stored, the screens open an article that carries no favourite flag.
        ArticleEntity unmarked = article("1003", "1", "0", "0", "");
        unmarked.setIsFavorite(null);
        open(NewsDetailActivity.class, unmarked);
        open(NewsVideoActivity.class, unmarked);
        NewsGalleryActivity gallery = open(NewsGalleryActivity.class, unmarked);
        // A refused change leaves the flag as shown, so the next tap asks for the same change.
        String endpoint = Constants.insertFavorite;
        // Points the static endpoint at an unknown path so the backend refuses the change; finally
        // restores it, because the field is shared with later tests.
        Constants.insertFavorite = endpoint + "/unknown";
        try {
            gallery.findViewById(R.id.img_favorite).performClick();
            // The refusal reaches the user only as a network-failure toast.
            waitUntil(() -> "网络请求失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            Constants.insertFavorite = endpoint;
        }
        // The flag was left unchanged, so this tap asks to favourite again, and the backend now
        // records 1003 as true.
        gallery.findViewById(R.id.img_favorite).performClick();
        waitUntil(() -> Boolean.TRUE.equals(server.favorites().get("1003")));
    }
}
