/*
 * Robolectric tests of search, recent searches, the favourites list, city news and special topics,
 * all run against the backend started in setUp and the shared database session. The helpers find
 * the fragment shown in the container. They can cover it with an empty fragment on the back stack
 * and pop that again, which rebuilds the fragment's view while the same instance stays. They take
 * the inner RecyclerView out of an UltimateRecyclerView, read row texts after letting frames pass,
 * and click a row to get the next started activity. assertOpens then checks that activity's target
 * class, its is_article flag and whether its entity extra is an ArticleEntity.
 */
package cn.mibenor.sdjiwei.activity;

import static cn.mibenor.sdjiwei.Backend.frames;
import static cn.mibenor.sdjiwei.Backend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import cn.mibenor.sdjiwei.Backend;
import cn.mibenor.sdjiwei.R;
import cn.mibenor.sdjiwei.Start;
import cn.mibenor.sdjiwei.bean.Constants;
import cn.mibenor.sdjiwei.entity.ArticleEntity;
import cn.mibenor.sdjiwei.entity.CityEntity;
import cn.mibenor.sdjiwei.entity.FavoriteEntity;
import cn.mibenor.sdjiwei.entity.RecentSearchEntity;
import cn.mibenor.sdjiwei.entity.SpecialTopicEntity;
import cn.mibenor.sdjiwei.entity.article.SpecialTopicChildrenEntity;
import cn.mibenor.sdjiwei.fragment.RecentSearchFragment;
import cn.mibenor.sdjiwei.fragment.STopicListFragment;
import cn.mibenor.sdjiwei.fragment.STopicListReleaseFragment;
import cn.mibenor.sdjiwei.fragment.SearchContentFragment;
import cn.mibenor.sdjiwei.greendao.gen.DaoSession;
import cn.mibenor.support.RememberMe;
import cn.mibenor.support.databuffer.BufferService;

@RunWith(RobolectricTestRunner.class)
public class SearchAndListsTest {
    private Application app;
    private DaoSession session;

    @Before
    public void setUp() throws Exception {
        // Services queued while the backend starts are run before the session is fetched. Private
        // mode is turned off, so searches are recorded unless a test turns it on.
        Backend.start();
        Start.runStartedServices();
        app = RuntimeEnvironment.getApplication();
        session = BufferService.getInstance().getDaoSession();
        RememberMe.getInstance().setPrivateMode(false);
    }

    private static Fragment shown(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Puts another page over the shown one and comes back, so the shown one's view is made anew. */
    private static Fragment remakeView(FragmentActivity activity) {
        // Popping at once brings back the covered fragment. It is the same instance with a new
        // view, which lets tests check that broadcasts and data reach the rebuilt view.
        cover(activity);
        activity.getSupportFragmentManager().popBackStackImmediate();
        return shown(activity);
    }

    /** Puts another page over the shown one, which keeps the fragment and loses its view. */
    private static void cover(FragmentActivity activity) {
        // replace with addToBackStack keeps the replaced fragment but destroys its view.
        // executePendingTransactions makes that happen before the caller goes on.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, new Fragment()).addToBackStack(null).commit();
        activity.getSupportFragmentManager().executePendingTransactions();
    }

    private static RecyclerView list(View root) {
        View view = root.findViewById(R.id.recycle_view);
        // Some screens hold an UltimateRecyclerView, whose inner list is its mRecyclerView field.
        // Others hold a plain RecyclerView under the same id.
        return view instanceof UltimateRecyclerView ? ((UltimateRecyclerView) view).mRecyclerView : (RecyclerView) view;
    }

    private static List<String> rows(RecyclerView list) {
        // frames(6) is called before reading, so the children reflect the adapter's latest change.
        frames(6);
        List<String> rows = new ArrayList<>();
        // Only laid-out children are read, so on a long list the result can be shorter than the
        // adapter count. A child that is itself a TextView is looked up by android.R.id.text1,
        // which findViewById matches on the view itself. Other rows are read through their
        // R.id.text child.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(list.getChildAt(i) instanceof TextView ? android.R.id.text1 : R.id.text)).getText().toString());
        }
        return rows;
    }

    private static Intent clickRow(Activity activity, RecyclerView list, int position) {
        frames(6);
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so only
        // laid-out rows can be clicked this way.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> screen, boolean isArticle, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The default is the opposite of the expected value, so a missing is_article extra fails
        // rather than passes.
        assertEquals(isArticle, intent.getBooleanExtra("is_article", !isArticle));
        // The entity must be an ArticleEntity exactly when isArticle is true. When it is false,
        // any other value, null included, passes.
        assertTrue(intent.getSerializableExtra("entity") instanceof ArticleEntity == isArticle);
    }

    @Test
    public void searchShowsResultsSavesTheQueryAndClearsBackToRecent() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText query = (EditText) activity.findViewById(R.id.edit_search_content);
        // A query of only spaces shows the fill-in toast, starts no service and leaves
        // RecentSearchFragment in place.
        query.setText("   ");
        activity.findViewById(R.id.img_search).performClick();
        assertEquals("请填写搜索内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).peekNextStartedService());
        assertTrue(shown(activity) instanceof RecentSearchFragment);

        query.setText("廉");
        activity.findViewById(R.id.img_search).performClick();
        // A real query starts the save service. Running it stores "廉" as the first loaded entry
        // before the three results are awaited.
        Start.runStartedServices();
        assertEquals("廉", session.getRecentSearchEntityDao().loadAll().get(0).getContent());
        final RecyclerView results = list(shown(activity).getView());
        waitUntil(() -> results.getAdapter().getItemCount() == 3);
        assertEquals(List.of("廉洁文化进校园", "清风廉韵书画展", "古代廉吏的故事"), rows(results));
        // The three results open different screens. Row 0 opens an article in NewsDetailActivity,
        // row 1 an article in NewsGalleryActivity, and row 2 NewsDetailActivity without an
        // ArticleEntity.
        assertOpens(NewsDetailActivity.class, true, clickRow(activity, results, 0));
        assertOpens(NewsGalleryActivity.class, true, clickRow(activity, results, 1));
        assertOpens(NewsDetailActivity.class, false, clickRow(activity, results, 2));

        // The clear button empties the query box and brings back RecentSearchFragment once the
        // looper has run.
        activity.findViewById(R.id.img_clear).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", query.getText().toString());
        assertTrue(shown(activity) instanceof RecentSearchFragment);

        // With private mode on, the search still shows SearchContentFragment but starts no save
        // service.
        RememberMe.getInstance().setPrivateMode(true);
        query.setText("作风");
        activity.findViewById(R.id.img_search).performClick();
        assertNull(shadowOf(app).peekNextStartedService());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof SearchContentFragment);
    }

    @Test
    public void aFavouriteChangeRerunsTheSearch() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // A query passed through onFragmentInteraction opens its results, which for "作风" hold one
        // row.
        activity.onFragmentInteraction("作风");
        shadowOf(Looper.getMainLooper()).idle();
        final RecyclerView results = list(shown(activity).getView());
        waitUntil(() -> results.getAdapter().getItemCount() == 1);
        ((EditText) activity.findViewById(R.id.edit_search_content)).setText("廉");
        activity.findViewById(R.id.img_search).performClick();
        waitUntil(() -> results.getAdapter().getItemCount() == 3);
        // The fragment's searchDatas list is emptied by reflection. After that, only a rerun of
        // the search, set off by the favourite broadcast, can bring the three rows back.
        java.lang.reflect.Field datas = SearchContentFragment.class.getDeclaredField("searchDatas");
        datas.setAccessible(true);
        ((List<?>) datas.get(shown(activity))).clear();
        app.sendBroadcast(new Intent("cn.mibenor.sdjiwei_favourite_data_changed"));
        waitUntil(() -> results.getAdapter().getItemCount() == 3);
        assertEquals(List.of("廉洁文化进校园", "清风廉韵书画展", "古代廉吏的故事"), rows(results));

        // After the view is rebuilt, the same broadcast must refill the new view's list, not only
        // the destroyed one's.
        Fragment again = remakeView(activity);
        ((List<?>) datas.get(again)).clear();
        app.sendBroadcast(new Intent("cn.mibenor.sdjiwei_favourite_data_changed"));
        final RecyclerView remade = list(again.getView());
        waitUntil(() -> remade.getAdapter().getItemCount() == 3);
    }

    @Test
    public void recentSearchesNewestFirstUpdateAndOpenTheirResults() throws Exception {
        // The entries go in as 1000 then 2000. The list must show the heading row, then the 2000
        // entry, then the 1000 one, so the order on screen is not the insertion order.
        session.getRecentSearchEntityDao().insert(new RecentSearchEntity(1000L, "旧的"));
        session.getRecentSearchEntityDao().insert(new RecentSearchEntity(2000L, "新的"));
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        final RecyclerView recent = list(shown(activity).getView());
        waitUntil(() -> recent.getAdapter().getItemCount() == 3);
        assertEquals(List.of("最近搜索", "新的", "旧的"), rows(recent));

        // Saving through the service while the screen is open must add "廉" at the top of the list
        // already shown, without rebuilding the activity.
        cn.mibenor.sdjiwei.service.RecentSearchIntentService.startActionSave(activity, "廉");
        Start.runStartedServices();
        waitUntil(() -> recent.getAdapter().getItemCount() == 4);
        assertEquals(List.of("最近搜索", "廉", "新的", "旧的"), rows(recent));

        // Position 0 is the heading, so position 1 is the newest entry. Clicking it fills the
        // query box and loads that query's three results.
        recent.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("廉", ((EditText) activity.findViewById(R.id.edit_search_content)).getText().toString());
        final RecyclerView results = list(shown(activity).getView());
        waitUntil(() -> results.getAdapter().getItemCount() == 3);
    }

    @Test
    public void favouritesListShowsLocalFavouritesAndFollowsChanges() throws Exception {
        // The favourites screen is opened with the same action the main screen's favourite entry
        // uses, plus a title extra that the toolbar shows.
        Intent open = new Intent(app, NewsActivity.class).setAction("cn.mibenor.sdjiwei.action.open.favorite")
                .putExtra("cn.mibenor.sdjiwei.extra.param.title", "我的收藏");
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class, open).setup().get();
        assertEquals("我的收藏", ((TextView) activity.findViewById(R.id.toolbar_text)).getText().toString());
        View page = shown(activity).getView();
        // With the favourite table empty, the empty layout is shown.
        assertEquals(View.VISIBLE, page.findViewById(R.id.favorite_empty_layout).getVisibility());

        ArticleEntity article = new ArticleEntity();
        article.setArticalId("1009");
        article.setTitle("红色教育基地巡礼");
        article.setType("1");
        article.setVideoType("0");
        // The first favourite wraps an ArticleEntity and the second is built from plain fields
        // with a null article. The broadcast then makes the page reload and hide the empty layout.
        FavoriteEntity favourite = new FavoriteEntity(article, true);
        favourite.setIsFavorite("0");
        session.getFavoriteEntityDao().insert(favourite);
        session.getFavoriteEntityDao().insert(new FavoriteEntity(null, "廉洁文化图集", null, "0", "t1-3", false, null, null, null, null, "0", "1", false));
        app.sendBroadcast(new Intent("cn.mibenor.sdjiwei_favourite_data_changed"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, page.findViewById(R.id.favorite_empty_layout).getVisibility());
        RecyclerView list = list(page);
        assertEquals(List.of("红色教育基地巡礼", "廉洁文化图集"), rows(list));
        // Both rows open NewsGalleryActivity, but only the one built around an ArticleEntity
        // passes it on as the entity.
        assertOpens(NewsGalleryActivity.class, true, clickRow(activity, list, 0));
        assertOpens(NewsGalleryActivity.class, false, clickRow(activity, list, 1));

        // With the view rebuilt, deleting every favourite and broadcasting must bring the empty
        // layout back on the new view.
        View remade = remakeView(activity).getView();
        session.getFavoriteEntityDao().deleteAll();
        app.sendBroadcast(new Intent("cn.mibenor.sdjiwei_favourite_data_changed"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, remade.findViewById(R.id.favorite_empty_layout).getVisibility());
        // One more rebuild with the table empty; any exception here fails the test.
        remakeView(activity);
    }

    @Test
    public void cityGridOpensTheCitysPagedNews() throws Exception {
        CityListActivity cities = Robolectric.buildActivity(CityListActivity.class).setup().get();
        final GridView grid = (GridView) cities.findViewById(R.id.grid_view);
        // The grid has no adapter until the city list is loaded, so the test polls for it. Three
        // cities are then stored in the database.
        waitUntil(() -> grid.getAdapter() != null);
        assertEquals("济南", grid.getAdapter().getItem(0).toString());
        assertEquals(3, session.getCityEntityDao().loadAll().size());
        // Clicking the first city starts the city-news action. That intent is then used to build
        // NewsActivity, which titles itself with the city and lists three articles.
        grid.performItemClick(null, 0, 0);
        Intent news = shadowOf(cities).getNextStartedActivity();
        assertEquals("cn.mibenor.sdjiwei.action.open.city_news", news.getAction());

        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class, news).setup().get();
        assertEquals("济南", ((TextView) activity.findViewById(R.id.toolbar_text)).getText().toString());
        final RecyclerView list = list(shown(activity).getView());
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(List.of("全省纪检监察工作会议召开", "持续整治群众身边的不正之风", "家风家训故事汇"), rows(list));
        assertOpens(NewsDetailActivity.class, true, clickRow(activity, list, 0));

        // The static endpoint is pointed at an unknown path so the city request fails and shows
        // the network-failure toast. It is restored in finally, so other tests keep the working
        // endpoint.
        String endpoint = Constants.selArticalCity;
        Constants.selArticalCity = endpoint + "/unknown";
        try {
            Robolectric.buildActivity(CityListActivity.class).setup();
            waitUntil(() -> "网络请求失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            Constants.selArticalCity = endpoint;
        }
    }

    @Test
    public void specialTopicsListOpensATopicWithFoldedClasses() throws Exception {
        SpecialActivity special = Robolectric.buildActivity(SpecialActivity.class).setup().get();
        // The topic list is found from the window's decor view, not from a fragment in the
        // container.
        final RecyclerView topics = list(special.getWindow().getDecorView());
        waitUntil(() -> topics.getAdapter().getItemCount() == 2);
        assertEquals(List.of("学习贯彻全会精神", "廉洁文化建设"), rows(topics));
        Intent open = clickRow(special, topics, 0);
        assertEquals(STopicActivity.class.getName(), open.getComponent().getClassName());
        // The started intent carries the topic as a SpecialTopicEntity with id t1. It is reused
        // below to build the topic activity and both list fragments.
        SpecialTopicEntity topic = (SpecialTopicEntity) open.getSerializableExtra("entity");
        assertEquals("t1", topic.getTopicsId());

        STopicActivity activity = Robolectric.buildActivity(STopicActivity.class, open).setup().get();
        final ViewGroup content = (ViewGroup) activity.findViewById(R.id.stopic_layout);
        // The topic layout fills in later, so it is polled. The folded class shows parts up to 5
        // and hides 6; after the unfold icon on child 1 is clicked, part 7 is shown too.
        waitUntil(() -> content.getChildCount() > 0);
        List<String> texts = Start.texts(content);
        assertTrue(texts.toString(), texts.contains("权威解读") && texts.contains("全会精神解读之5") && texts.contains("基层干部谈学习体会"));
        assertFalse(texts.contains("全会精神解读之6"));
        content.getChildAt(1).findViewById(R.id.iv_unfold_or_merge).performClick();
        assertTrue(Start.texts(content).contains("全会精神解读之7"));
        // Child 2 is an article row. Clicking it opens NewsDetailActivity with article t1-1 as the
        // entity.
        content.getChildAt(2).findViewById(R.id.list_item_layout).performClick();
        Intent article = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("t1-1", ((SpecialTopicChildrenEntity) article.getSerializableExtra("entity")).getTopicsArticalId());

        STopicListFragment asList = STopicListFragment.newInstance(topic);
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, asList).commitNow();
        final RecyclerView rows = list(asList.getView());
        // The same topic shown in list form must reach 1 + 2 + 8, that is 11 adapter rows.
        waitUntil(() -> rows.getAdapter().getItemCount() == 1 + 2 + 8);

        // Views left for another page before the topic answers: the answer must not reach them.
        // Such a crash goes to the thread's handler, which would end the app.
        final List<Throwable> crashes = new ArrayList<>();
        // The handler is saved and replaced by one that records throwables. It is restored in
        // finally, so later tests keep the normal handler.
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            // Each fragment is shown and at once covered, so its view is destroyed before the
            // topic request can answer.
            for (Fragment early : new Fragment[]{STopicListFragment.newInstance(topic), STopicListReleaseFragment.newInstance(topic)}) {
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, early).commitNow();
                cover(activity);
            }
            // The sleep gives the requests time to answer, and idling the looper delivers their
            // results. An empty crash list means no result reached a destroyed view.
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(handler);
        }
        assertEquals(List.of(), crashes);
    }
}
