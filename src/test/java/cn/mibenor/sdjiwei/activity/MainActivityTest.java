/*
 * Robolectric tests of the main screen. Each test starts from an activity launched in setUp with
 * push mode on and private mode off. The tests cover the left drawer rows and the search and
 * favourite entries, the settings drawer's cache cleaning and switches, the version label checked
 * against a second server, and the header's tap counter. The settle helper runs the main looper in
 * steps and calls computeScroll, so an animated drawer has finished before its state is asserted.
 * nextStarted reads activities started after setUp cleared the launch's own.
 */
package cn.mibenor.sdjiwei.activity;

import static cn.mibenor.sdjiwei.Backend.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.SwitchCompat;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import cn.jpush.android.api.JPushInterface;
import cn.mibenor.sdjiwei.Backend;
import cn.mibenor.sdjiwei.R;
import cn.mibenor.sdjiwei.Start;
import cn.mibenor.sdjiwei.entity.RecentSearchEntity;
import cn.mibenor.sdjiwei.fragment.HomeFragment;
import cn.mibenor.sdjiwei.greendao.gen.DaoSession;
import cn.mibenor.support.RememberMe;
import cn.mibenor.support.databuffer.BufferService;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Both modes are fixed before launch: the settings test expects the push switch to start
        // checked, and it turns private mode on from a known off state.
        RememberMe.getInstance().setPushMode(true);
        RememberMe.getInstance().setPrivateMode(false);
        activity = Start.launch();
        // Drops whatever the launch itself started, so nextStarted returns only activities that a
        // test's own clicks started.
        shadowOf(activity).clearNextStartedActivities();
    }

    /** Lets the drawer's slide run to its end, frame by frame. */
    private static void settle(DrawerLayout drawer) {
        // Sixty steps of 16 ms move the clock about 960 ms. computeScroll after each step advances
        // the drawer's scroller, so the slide ends inside the loop and is not left half done.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void drawerRowsOpenTheirScreensAndCloseTheDrawer() {
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        ListView rows = (ListView) activity.findViewById(R.id.layout_home_left);
        Object[][] expected = {
                {2, CityListActivity.class, null}, {3, SpecialActivity.class, null},
                {4, ProtocolActivity.class, "9"}, {5, ProtocolActivity.class, "4"},
                {6, ProtocolActivity.class, "8"}, {7, AboutUsActivity.class, "5"}};
        for (Object[] row : expected) {
            // The drawer is reopened without animation before every row, so each click can be
            // checked for closing it again.
            drawer.openDrawer(GravityCompat.START, false);
            rows.performItemClick(null, (Integer) row[0], 0);
            Intent intent = nextStarted();
            assertEquals(((Class<?>) row[1]).getName(), intent.getComponent().getClassName());
            if (row[2] != null) {
                assertEquals(row[2], intent.getStringExtra("nameType"));
                assertEquals("http://news.example/page/" + row[2] + ".html", intent.getStringExtra("url"));
            }
            // Closing is animated, so the drawer is settled before isDrawerOpen is expected to be
            // false.
            settle(drawer);
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        }
        // Row 1 starts no activity and leaves HomeFragment in the container. This is checked after
        // the main looper has run the posted work.
        rows.performItemClick(null, 1, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(nextStarted());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);

        // Both toolbar entries start activities. The favourite one reuses NewsActivity and is told
        // apart only by its open-favorite action.
        activity.findViewById(R.id.search_text).performClick();
        assertEquals(SearchActivity.class.getName(), nextStarted().getComponent().getClassName());
        activity.findViewById(R.id.favorite_text).performClick();
        Intent favourites = nextStarted();
        assertEquals(NewsActivity.class.getName(), favourites.getComponent().getClassName());
        assertEquals("cn.mibenor.sdjiwei.action.open.favorite", favourites.getAction());
    }

    @Test
    public void settingsDrawerClearsCachesAndStoresTheSwitches() {
        // The banner table must already hold rows from launch, and a recent search is added, so
        // the clean action can be seen to empty both tables.
        DaoSession session = BufferService.getInstance().getDaoSession();
        assertFalse(session.getBannerEntityDao().loadAll().isEmpty());
        session.getRecentSearchEntityDao().insert(new RecentSearchEntity("廉洁"));

        shadowOf(activity).clickMenuItem(R.id.action_settings);
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.END));
        TextView cacheSize = (TextView) activity.findViewById(R.id.cache_size_tv);
        assertFalse(cacheSize.getText().toString().isEmpty());

        // The size label is blanked first, so the "0M" asserted afterwards can only have been
        // written by the clean action.
        cacheSize.setText("");
        activity.findViewById(R.id.clean_layout).performClick();
        assertTrue(session.getBannerEntityDao().loadAll().isEmpty());
        assertTrue(session.getRecentSearchEntityDao().loadAll().isEmpty());
        assertEquals("清空缓存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0M", cacheSize.getText().toString());

        SwitchCompat push = (SwitchCompat) activity.findViewById(R.id.push_switch);
        assertTrue(push.isChecked());
        // Each flip is checked in two places, the stored push mode and the push library's stopped
        // state: first off, then back on.
        push.setChecked(false);
        assertFalse(RememberMe.getInstance().isPushMode());
        assertTrue(JPushInterface.isPushStopped(activity));
        push.setChecked(true);
        assertTrue(RememberMe.getInstance().isPushMode());
        assertFalse(JPushInterface.isPushStopped(activity));

        ((SwitchCompat) activity.findViewById(R.id.private_switch)).setChecked(true);
        assertTrue(RememberMe.getInstance().isPrivateMode());
        // A fresh MainActivity must show the private switch checked, so the choice is read back
        // from storage and not kept in the old view.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(((SwitchCompat) again.findViewById(R.id.private_switch)).isChecked());
    }

    @Test
    public void versionLabelTellsWhetherANewerVersionExists() throws Exception {
        final TextView label = (TextView) activity.findViewById(R.id.show_version_text);
        // The label is filled in after the version check, so it is polled. Against the default
        // backend it reads as no newer version, and the edition label shows V1.6.
        waitUntil(() -> label.getText().length() > 0);
        assertEquals("已是最新版本", label.getText().toString());
        assertEquals("V1.6", ((TextView) activity.findViewById(R.id.edition)).getText().toString());

        // The property is set only while the second server starts and is cleared at once, so it
        // affects that one start alone.
        System.setProperty("backend.data", "src/test/resources/newer-version.json");
        BackendServer newer = BackendServer.start();
        System.clearProperty("backend.data");
        newer.serveVersionCheck();
        try {
            // Tapping the edition label reruns the check against the newer server. The outcome is
            // the new-version label, a request for the storage write permission and an alert
            // dialog.
            activity.findViewById(R.id.edition).performClick();
            waitUntil(() -> "发现新版本".equals(label.getText().toString()));
            assertArrayEquals(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                    shadowOf(activity).getLastRequestedPermission().requestedPermissions);
            assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        } finally {
            // The newer server is stopped and Backend restarted even when an assertion fails, so
            // later tests do not meet the newer-version server.
            newer.stop();
            Backend.start();
        }
    }

    @Test
    public void headerTappedElevenTimesShowsThePushRegistrationId() {
        ListView rows = (ListView) activity.findViewById(R.id.layout_home_left);
        // The header is the adapter's view for position 0, clicked directly rather than through
        // the list.
        android.view.View header = rows.getAdapter().getView(0, null, rows);
        // Ten taps show no toast and the eleventh shows the registration id. The id is first
        // checked to be non-empty so the toast comparison cannot pass on two empty strings.
        for (int i = 0; i < 10; i++) {
            header.performClick();
        }
        assertEquals(0, ShadowToast.shownToastCount());
        header.performClick();
        assertFalse(JPushInterface.getRegistrationID(activity).isEmpty());
        assertEquals(JPushInterface.getRegistrationID(activity), ShadowToast.getTextOfLatestToast());
    }
}
