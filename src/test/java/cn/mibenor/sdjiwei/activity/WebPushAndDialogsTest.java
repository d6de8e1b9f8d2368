/*
 * Robolectric tests of web pages, push handling and dialogs. They cover the protocol and about
 * pages' loading, error and back behaviour, the push receiver's storing of registration ids and
 * opening of pages, delivery of tag and alias results, the report lookup, three dialogs'
 * callbacks, and the web chrome client's file chooser and progress bar. setUp starts the backend
 * and runs queued services before each test. The web helper finds a screen's WebView by its shared
 * id.
 */
package cn.mibenor.sdjiwei.activity;

import static cn.mibenor.sdjiwei.Backend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.jpush.android.service.TagAliasReceiver;
import cn.mibenor.sdjiwei.Backend;
import cn.mibenor.sdjiwei.JPushMessageReceiver;
import cn.mibenor.sdjiwei.MyApplication;
import cn.mibenor.sdjiwei.R;
import cn.mibenor.sdjiwei.Start;
import cn.mibenor.sdjiwei.dialog.ListViewDialog;
import cn.mibenor.sdjiwei.dialog.PhotoDialog;
import cn.mibenor.sdjiwei.dialog.SelDefaultDialog;
import cn.mibenor.sdjiwei.webview.MyWebChomeClient;
import cn.mibenor.support.RememberMe;

@RunWith(RobolectricTestRunner.class)
public class WebPushAndDialogsTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Start.runStartedServices();
        app = RuntimeEnvironment.getApplication();
    }

    private static WebView web(android.app.Activity activity) {
        return (WebView) activity.findViewById(R.id.web_view);
    }

    @Test
    public void protocolPageLoadsItsUrlOrTheTableEntryAndWalksBack() throws Exception {
        ProtocolActivity byUrl = Robolectric.buildActivity(ProtocolActivity.class,
                new Intent(app, ProtocolActivity.class).putExtra("url", "http://news.example/page/x.html")).setup().get();
        assertEquals("http://news.example/page/x.html", shadowOf(web(byUrl)).getLastLoadedUrl());

        final ProtocolActivity byType = Robolectric.buildActivity(ProtocolActivity.class,
                new Intent(app, ProtocolActivity.class).putExtra("nameType", "8")).setup().get();
        waitUntil(() -> "http://news.example/page/8.html".equals(shadowOf(web(byType)).getLastLoadedUrl()));

        // Two history entries let the first back press go back inside the WebView without
        // finishing. The second press finishes.
        shadowOf(web(byType)).pushEntryToHistory("http://news.example/page/8.html");
        shadowOf(web(byType)).pushEntryToHistory("http://news.example/page/8-more.html");
        // With lifeLive false, the finishing back press must also start MainActivity, which the
        // last assertion checks.
        MyApplication.lifeLive = false;
        byType.onBackPressed();
        assertFalse(byType.isFinishing());
        byType.onBackPressed();
        assertTrue(byType.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(byType).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLoadErrorShowsTheOfflinePageOnce() {
        ProtocolActivity activity = Robolectric.buildActivity(ProtocolActivity.class,
                new Intent(app, ProtocolActivity.class).putExtra("url", "http://news.example/page/x.html")).setup().get();
        WebView web = web(activity);
        // A main-frame request and an error are built by hand so the client's onReceivedError can
        // be called directly.
        android.webkit.WebResourceRequest request = new android.webkit.WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("http://news.example/page/x.html"); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
        android.webkit.WebResourceError error = new android.webkit.WebResourceError() {
            public int getErrorCode() { return -2; }
            public CharSequence getDescription() { return "unreachable"; }
        };
        shadowOf(web).getWebViewClient().onReceivedError(web, request, error);
        // The first error loads the bundled offline page. The second, after another load, leaves
        // the last URL unchanged, so the offline page is shown only once.
        assertEquals("file:///android_asset/index.html", shadowOf(web).getLastLoadedUrl());
        web.loadUrl("http://news.example/page/y.html");
        shadowOf(web).getWebViewClient().onReceivedError(web, request, error);
        assertEquals("http://news.example/page/y.html", shadowOf(web).getLastLoadedUrl());
        // After the error, back finishes the activity even with two history entries pushed, unlike
        // the protocol page without an error.
        shadowOf(web).pushEntryToHistory("http://news.example/page/x.html");
        shadowOf(web).pushEntryToHistory("http://news.example/page/y.html");
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aboutUsLoadsItsPageWithTheTimeAndShares() throws Exception {
        final AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // The about page URL gets a data query parameter of digits. With no extra the page is page
        // 5; a url extra replaces it.
        waitUntil(() -> String.valueOf(shadowOf(web(activity)).getLastLoadedUrl()).startsWith("http://news.example/page/5.html?data="));
        shadowOf(activity).clickMenuItem(R.id.action_share);
        // Picking SMS in the share dialog starts an activity whose sms_body is the title, two
        // spaces and the page URL without its query.
        ShadowDialog.getLatestDialog().findViewById(R.id.share_dialog_sms).performClick();
        assertEquals("关于我们  http://news.example/page/5.html", shadowOf(activity).getNextStartedActivity().getStringExtra("sms_body"));
        AboutUsActivity byUrl = Robolectric.buildActivity(AboutUsActivity.class,
                new Intent(app, AboutUsActivity.class).putExtra("url", "http://news.example/about.html")).setup().get();
        assertTrue(shadowOf(web(byUrl)).getLastLoadedUrl().matches("http://news\\.example/about\\.html\\?data=\\d+"));

        shadowOf(byUrl).clickMenuItem(R.id.action_share);
        // The share dialog for the url-extra page must be showing before its SMS entry is clicked.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.share_dialog_sms).performClick();
        assertEquals("关于我们  http://news.example/about.html", shadowOf(byUrl).getNextStartedActivity().getStringExtra("sms_body"));
    }

    /** RememberMe keeps the registration id without a getter; this reads where it keeps it. */
    private static String storedRegId() throws Exception {
        java.lang.reflect.Field preferences = RememberMe.class.getDeclaredField("preferences");
        preferences.setAccessible(true);
        return ((android.content.SharedPreferences) preferences.get(RememberMe.getInstance())).getString("reg_id", null);
    }

    @Test
    public void pushMessagesAreStoredOrOpenTheirPage() throws Exception {
        JPushMessageReceiver receiver = new JPushMessageReceiver();
        // A registration broadcast stores its id under reg_id in RememberMe's preferences.
        receiver.onReceive(app, new Intent(JPushInterface.ACTION_REGISTRATION_ID).putExtra(JPushInterface.EXTRA_REGISTRATION_ID, "reg-42"));
        assertEquals("reg-42", storedRegId());

        // Both the notification-opened and message-received actions open ProtocolActivity. The
        // title comes from the notification title, and the url from the JSON in the extra.
        String[] opening = {JPushInterface.ACTION_NOTIFICATION_OPENED, JPushInterface.ACTION_MESSAGE_RECEIVED};
        for (String action : opening) {
            receiver.onReceive(app, new Intent(action).putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "通知标题")
                    .putExtra(JPushInterface.EXTRA_EXTRA, "{\"url\":\"http://news.example/page/push.html\"}"));
            Intent page = shadowOf(app).getNextStartedActivity();
            assertEquals(ProtocolActivity.class.getName(), page.getComponent().getClassName());
            assertEquals("通知标题", page.getStringExtra("title"));
            assertEquals("http://news.example/page/push.html", page.getStringExtra("url"));
        }
        // A plain notification-received action starts no activity.
        receiver.onReceive(app, new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 3));
        assertNull(shadowOf(app).getNextStartedActivity());

        // After init and idling, the stored id must equal the push library's registration id.
        JPushInterface.init(app);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(JPushInterface.getRegistrationID(app), storedRegId());
    }

    @Test
    public void tagAliasResultReachesThePendingRequestsCallback() {
        final List<Object> results = new ArrayList<>();
        // The callback adds code, alias and tags in that order, so the expected list is 0,
        // "reader", then the tag set.
        TagAliasCallback callback = (code, alias, tags) -> results.addAll(Arrays.asList(code, alias, tags));
        Set<String> tags = new HashSet<>(Collections.singleton("news"));
        cn.jpush.android.service.f.a().a(7L, new cn.jpush.android.api.a("reader", tags, callback));

        TagAliasReceiver receiver = new TagAliasReceiver();
        // The first result carries 8 and must leave the callback unrun. The second carries 7, the
        // key used when registering, and reaches it.
        receiver.onReceive(app, new Intent("result").putExtra("", 8L));
        assertTrue(results.isEmpty());
        receiver.onReceive(app, new Intent("result").putExtra("", 7L));
        assertEquals(Arrays.asList(0, "reader", tags), results);
        assertNull(cn.jpush.android.service.f.a().a(7L));
    }

    @Test
    public void reportLookupShowsTheReplyOrTheServersMessage() throws Exception {
        final FansiReportSearchActivity activity = Robolectric.buildActivity(FansiReportSearchActivity.class).setup().get();
        EditText code = (EditText) activity.findViewById(R.id.fansi_code_et);
        final TextView tip = (TextView) activity.findViewById(R.id.search_empty_tip_tv);
        final TextView progress = (TextView) activity.findViewById(R.id.fansi_progress_tv);
        // With an empty code, the search button sets the field's error text.
        activity.findViewById(R.id.search_bt).performClick();
        waitUntil(() -> "请填写查询码".equals(String.valueOf(code.getError())));

        // A known code shows the reply in the tip view. An unknown one hides the tip, shows the
        // no-data text somewhere in the window and leaves the progress text empty.
        code.setText("20260001");
        activity.findViewById(R.id.search_bt).performClick();
        waitUntil(() -> tip.getVisibility() == View.VISIBLE);
        assertEquals("经核查，反映问题已办结，处理结果已反馈。", tip.getText().toString());

        code.setText("99999999");
        activity.findViewById(R.id.search_bt).performClick();
        waitUntil(() -> tip.getVisibility() == View.GONE);
        List<String> texts = Start.texts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("暂无数据"));
        assertEquals("", progress.getText().toString());
    }

    @Test
    public void dialogsHandTheirChoicesToTheirCallers() {
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        final List<String> calls = new ArrayList<>();
        final List<String> rows = Arrays.asList("甲", "乙");
        // The anonymous subclass builds each row's view and records clicks, so clicking position 1
        // records "row 乙".
        ListViewDialog<String> list = new ListViewDialog<String>(host, rows) {
            @Override
            public View adapterGetView(int position, View convertView, ViewGroup parent) {
                TextView row = new TextView(getContext());
                row.setText(rows.get(position));
                return row;
            }

            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                calls.add("row " + rows.get(position));
            }
        };
        list.show();
        ListView view = (ListView) list.findViewById(R.id.listview);
        assertEquals(2, view.getAdapter().getCount());
        // The dialog's list must hold both rows before position 1 is clicked.
        view.performItemClick(null, 1, 1);

        PhotoDialog photo = new PhotoDialog(host).setPhotoDialogListener(new PhotoDialog.PhotoDialogListener() {
            @Override
            public void takePhoto() {
                calls.add("take");
            }

            @Override
            public void selPhoto() {
                calls.add("select");
            }
        });
        // Each of the three buttons closes the dialog. Only take and select reach the listener, so
        // cancel adds nothing to calls.
        for (int id : new int[]{R.id.take_photo_tv, R.id.sel_photo_tv, R.id.cancel_tv}) {
            photo.show();
            photo.findViewById(id).performClick();
            assertFalse(photo.isShowing());
        }

        SelDefaultDialog<String> wheel = new SelDefaultDialog<>(host, Arrays.asList("济南", "青岛"));
        wheel.setSelCityDialogListener(item -> calls.add("city " + item));
        wheel.show();
        // Finishing without a choice reports the first item, 济南. After position 1 is clicked,
        // finishing reports 青岛.
        wheel.findViewById(R.id.finish_tv).performClick();
        wheel.show();
        ListView choices = (ListView) wheel.findViewById(R.id.sel_city_wheelview);
        assertEquals(2, choices.getAdapter().getCount());
        choices.performItemClick(null, 1, 1);
        wheel.findViewById(R.id.finish_tv).performClick();
        // The full list also fixes the order in which the dialogs' callbacks ran.
        assertEquals(Arrays.asList("row 乙", "take", "select", "city 济南", "city 青岛"), calls);
    }

    @Test
    public void webChromeClientForwardsFileChoosingAndDrivesTheProgressBar() {
        final List<Object> chosen = new ArrayList<>();
        ProgressBar bar = new ProgressBar(app, null, android.R.attr.progressBarStyleHorizontal);
        MyWebChomeClient client = new MyWebChomeClient(new MyWebChomeClient.OpenFileChooserCallBack() {
            @Override
            public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
                chosen.add(acceptType);
            }

            @Override
            public boolean openFileChooserCallBackAndroid5(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                chosen.add(filePathCallback);
                return true;
            }
        }, bar);
        // onShowFileChooser hands its callback to the Android 5 method and returns that method's
        // true. openFileChooser passes its accept type to the older method.
        ValueCallback<Uri[]> files = value -> { };
        assertTrue(client.onShowFileChooser(null, files, null));
        client.openFileChooser(value -> { }, "image/*", "camera");
        assertSame(files, chosen.get(0));
        assertEquals("image/*", chosen.get(1));

        // A progress below 100 makes the bar visible with that value, and 100 hides it again.
        bar.setVisibility(View.GONE);
        client.onProgressChanged(null, 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(40, bar.getProgress());
        client.onProgressChanged(null, 100);
        assertEquals(View.GONE, bar.getVisibility());
    }
}
