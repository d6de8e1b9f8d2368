/*
 * Works with the app's local database through the DaoSession of BufferService under Robolectric.
 * The tests check that SortTabUtil keeps tab order, that RequestUtils looks up urls by type, and
 * that RecentSearchIntentService saves and clears searches and sends local broadcasts. They also
 * check that the BufferService read, write, update, delete and clear methods work on plain rows.
 */
package cn.mibenor.support.databuffer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.mibenor.sdjiwei.R;
import cn.mibenor.sdjiwei.entity.CityEntity;
import cn.mibenor.sdjiwei.entity.RecentSearchEntity;
import cn.mibenor.sdjiwei.entity.TabEntity;
import cn.mibenor.sdjiwei.entity.UrlEntity;
import cn.mibenor.sdjiwei.greendao.gen.DaoSession;
import cn.mibenor.sdjiwei.response.ResponseData;
import cn.mibenor.sdjiwei.service.RecentSearchIntentService;
import cn.mibenor.sdjiwei.utils.RequestUtils;
import cn.mibenor.sdjiwei.utils.SortTabUtil;

@RunWith(RobolectricTestRunner.class)
public class BufferServiceTest {
    private Application app;
    private DaoSession session;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        session = BufferService.getInstance().getDaoSession();
    }

    private static List<String> names(List<TabEntity> tabs) {
        List<String> names = new ArrayList<>();
        for (TabEntity tab : tabs) {
            names.add(tab.getTabName());
        }
        return names;
    }

    @Test
    public void tabsAreBuiltFromTheArrayThenKeptInTheirStoredOrder() {
        List<String> defined = Arrays.asList(app.getResources().getStringArray(R.array.tabs));
        // The first call builds the tabs from the R.array.tabs order and stores them, so the table
        // then matches the array.
        assertEquals(defined, names(SortTabUtil.getTabEntityList(app)));
        assertEquals(defined, names(session.getTabEntityDao().loadAll()));

        // Storing the rows in reverse order makes getTabEntityList follow the stored order instead
        // of the array.
        List<TabEntity> reordered = session.getTabEntityDao().loadAll();
        Collections.reverse(reordered);
        session.getTabEntityDao().deleteAll();
        session.getTabEntityDao().insertInTx(reordered);
        assertEquals(names(reordered), names(SortTabUtil.getTabEntityList(app)));

        // An extra stored tab that is not in the array sends the list back to the array's order.
        session.getTabEntityDao().insert(new TabEntity("extra"));
        assertEquals(defined, names(SortTabUtil.getTabEntityList(app)));
    }

    @Test
    public void urlIsLookedUpByItsType() {
        // With no stored urls the lookup gives null. The assertions tie ABOUT_US to type "5" and
        // show that REGISTER is neither "2" nor "5".
        assertNull(RequestUtils.getUrl(RequestUtils.UrlEnum.ABOUT_US));
        session.getUrlEntityDao().insertInTx(new UrlEntity("2", "http://a.example/2"), new UrlEntity("5", "http://a.example/5"));
        assertEquals("http://a.example/5", RequestUtils.getUrl(RequestUtils.UrlEnum.ABOUT_US));
        assertNull(RequestUtils.getUrl(RequestUtils.UrlEnum.REGISTER));

        // A success with an empty table is no table: the cached one stays.
        ResponseData<List<UrlEntity>> none = new ResponseData<>();
        none.setCode("C10000");
        none.setData(new ArrayList<UrlEntity>());
        assertFalse(RequestUtils.isReqSuccAndHasData(none));
    }

    private void runRecentSearchService() {
        // Robolectric records started services instead of running them. This takes the next
        // recorded intent, runs its handler synchronously, then idles the main looper so the local
        // broadcast is delivered.
        Intent intent = shadowOf(app).getNextStartedService();
        Robolectric.buildIntentService(RecentSearchIntentService.class, intent).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void recentSearchesAreSavedAndClearedAndTheListIsTold() throws Exception {
        // Clears earlier records, so getNextStartedService returns the intents started by this
        // test.
        shadowOf(app).clearStartedServices();
        final List<String> told = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                told.add(intent.getAction());
            }
        }, new IntentFilter(RecentSearchIntentService.ACTION_REFRESH_RECENT_SEARCH));

        RecentSearchIntentService.startActionSave(app, "廉洁");
        runRecentSearchService();
        long first = session.getRecentSearchEntityDao().loadAll().get(0).getTime();
        // Waits so the second save gets a strictly later time. Saving the same term twice must
        // keep one row with the newer time.
        Thread.sleep(5);
        RecentSearchIntentService.startActionSave(app, "廉洁");
        runRecentSearchService();
        List<RecentSearchEntity> saved = session.getRecentSearchEntityDao().loadAll();
        assertEquals(1, saved.size());
        assertTrue(saved.get(0).getTime() > first);

        RecentSearchIntentService.startActionClean(app);
        runRecentSearchService();
        assertTrue(session.getRecentSearchEntityDao().loadAll().isEmpty());
        // The two saves and the clean each send one broadcast, which makes three.
        assertEquals(3, told.size());
    }

    @Test
    public void rowsRoundTripThroughTheEncryptedDatabase() {
        BufferService<CityEntity> buffer = BufferService.getInstance();
        buffer.writeBuffers(CityEntity.class, Arrays.asList(new CityEntity("济南", "370100"), new CityEntity("青岛", "370200")), false);
        buffer.saveOrUpdate(CityEntity.class, new CityEntity("青岛市", "370200"));

        // The reads after calling onCreate again must still see the earlier writes and the update
        // of 370200.
        BufferService.onCreate(app, null);
        assertEquals("青岛市", buffer.queryForId(CityEntity.class, "370200").getCityName());
        buffer.deleteById(CityEntity.class, "370100");
        assertArrayEquals(new String[]{"青岛市"}, cityNames(buffer.readBuffers(CityEntity.class)));

        // After the table is cleared, readBuffer gives null, not an empty result.
        buffer.clearTables(new Class[]{CityEntity.class});
        assertNull(buffer.readBuffer(CityEntity.class));
    }

    private static String[] cityNames(List<CityEntity> cities) {
        String[] names = new String[cities.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = cities.get(i).getCityName();
        }
        return names;
    }
}
