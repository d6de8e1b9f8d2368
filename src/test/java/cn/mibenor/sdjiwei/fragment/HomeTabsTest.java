/*
 * Drives the tab pager of the MainActivity returned by Start.launch under Robolectric. The tests
 * check that each tab holds the expected fragment, loads its rows, opens the right screen when
 * tapped, pages and refreshes, shows its empty text, and fills banners from the local cache.
 * list() shows a tab and waits for rows, clickRow() taps a row and returns the intent the activity
 * started, and assertOpens() checks the target class and entity id. Tests that repoint a static
 * Constants endpoint restore it in a finally block, because later tests in the same process read
 * the same fields.
 */
package cn.mibenor.sdjiwei.fragment;

import static cn.mibenor.sdjiwei.Backend.frames;
import static cn.mibenor.sdjiwei.Backend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.nostra13.universalimageloader.core.ImageLoader;

import cn.mibenor.sdjiwei.R;
import cn.mibenor.sdjiwei.Start;
import cn.mibenor.sdjiwei.activity.MainActivity;
import cn.mibenor.sdjiwei.activity.NewsDetailActivity;
import cn.mibenor.sdjiwei.activity.NewsGalleryActivity;
import cn.mibenor.sdjiwei.activity.NewsVideoActivity;
import cn.mibenor.sdjiwei.activity.ProtocolActivity;
import cn.mibenor.sdjiwei.activity.STopicActivity;
import cn.mibenor.sdjiwei.bean.Constants;
import cn.mibenor.sdjiwei.entity.ArticleEntity;
import cn.mibenor.sdjiwei.entity.SpecialTopicEntity;
import cn.mibenor.sdjiwei.entity.TabEntity;
import cn.mibenor.sdjiwei.entity.UrlEntity;
import cn.mibenor.sdjiwei.greendao.gen.DaoSession;
import cn.mibenor.sdjiwei.view.IndicatorTitleViewPager;
import cn.mibenor.support.databuffer.BufferService;

@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {
    private MainActivity activity;
    private ViewPager pager;

    @Before
    public void setUp() throws Exception {
        activity = Start.launch();
        // Drops the activities started during launch, so the first getNextStartedActivity in a
        // test returns the one started by that test's own click.
        shadowOf(activity).clearNextStartedActivities();
        pager = (ViewPager) activity.findViewById(R.id.viewPager);
    }

    private Fragment page(int index) {
        // The tests call getView() on the result, so they depend on this adapter's getItem
        // returning the fragment the pager already shows rather than a fresh, unattached one.
        return ((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(index);
    }

    /** Shows the tab and waits for its list to hold at least the given number of rows. */
    private RecyclerView list(int index, final int rows) throws Exception {
        // Passing false switches pages without a smooth scroll, so the page is current at once.
        pager.setCurrentItem(index, false);
        final RecyclerView list = ((UltimateRecyclerView) page(index).getView().findViewById(R.id.recycle_view)).mRecyclerView;
        // The count includes any header row, so for the headlines tab 5 rows means the banner
        // header plus four articles. frames(6) then lets layout create the view holders that later
        // lookups need.
        waitUntil(() -> list.getAdapter().getItemCount() >= rows);
        frames(6);
        return list;
    }


    /**
     * A clickedViewId of 0 clicks the whole row; any other id clicks that child view. The list
     * scrolls first because findViewHolderForAdapterPosition gives null for a row that has not
     * been laid out.
     */
    private Intent clickRow(RecyclerView list, int position, int clickedViewId) {
        list.scrollToPosition(position);
        frames(6);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (clickedViewId == 0 ? row : row.findViewById(clickedViewId)).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The "entity" extra must be an ArticleEntity or a SpecialTopicEntity. Any other type fails
     * the test with a ClassCastException.
     */
    private static void assertOpens(Class<?> screen, String id, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        Object entity = intent.getSerializableExtra("entity");
        assertEquals(id, entity instanceof ArticleEntity ? ((ArticleEntity) entity).getArticalId()
                : ((SpecialTopicEntity) entity).getTopicsId());
    }

    @Test
    public void tabsArePagesOfTheirKindAndATitleDoubleTapScrollsToTheTop() throws Exception {
        // The order must match the tab order. Tabs 3 and 4 are both topic lists.
        List<Class<?>> kinds = Arrays.asList(ImportNewFragment.class, ItemFragment.class, GridFragment.class,
                STItemFragment.class, STItemFragment.class, ReportFragment.class);
        assertEquals(kinds.size(), pager.getAdapter().getCount());
        for (int i = 0; i < kinds.size(); i++) {
            assertEquals(kinds.get(i), page(i).getClass());
        }
        RecyclerView list = list(1, 20);
        // Scrolling to row 19 of 20 moves the first visible row past 0. The two title clicks that
        // follow act as a double tap, and the 120 frames give the scroll back to the top time to
        // finish.
        list.scrollToPosition(19);
        frames(6);
        LinearLayoutManager manager = (LinearLayoutManager) list.getLayoutManager();
        assertTrue(manager.findFirstVisibleItemPosition() > 0);
        View title = activity.findViewById(R.id.toolbar_text);
        title.performClick();
        title.performClick();
        frames(120);
        assertEquals(0, manager.findFirstVisibleItemPosition());
    }

    @Test
    public void headlinesListOpensEachKindAndBannersFallBackToTheCache() throws Exception {
        RecyclerView list = list(0, 5);
        // Position 0 is the banner header. Positions 1, 3 and 4 are an article, a gallery and a
        // video, and each opens its own activity.
        assertEquals(1 + 4, list.getAdapter().getItemCount());
        assertOpens(NewsDetailActivity.class, "1001", clickRow(list, 1, 0));
        assertOpens(NewsGalleryActivity.class, "1003", clickRow(list, 3, 0));
        assertOpens(NewsVideoActivity.class, "1004", clickRow(list, 4, 0));

        ViewGroup header = (ViewGroup) list.findViewHolderForAdapterPosition(0).itemView;
        ViewPager banners = (ViewPager) header.getChildAt(0);
        assertEquals(3, banners.getAdapter().getCount());
        // The first banner page opens the same article, 1001, as the first row.
        banners.getChildAt(0).performClick();
        assertOpens(NewsDetailActivity.class, "1001", shadowOf(activity).getNextStartedActivity());
        ((IndicatorTitleViewPager) header).setViewPagerAdapter(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        DaoSession session = BufferService.getInstance().getDaoSession();
        // The three banners of the first load must already be stored in the local database.
        assertEquals(3, session.getBannerEntityDao().loadAll().size());
        String endpoint = Constants.selArticalBanner;
        // The banner request now goes to a path with no route, so the fresh fragment's banner load
        // fails and its header can only be filled from the three cached rows.
        Constants.selArticalBanner = endpoint + "/unknown";
        try {
            ImportNewFragment fresh = ImportNewFragment.instance(new TabEntity("导读"), "fresh");
            activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, fresh).commitNow();
            // Marked visible by hand, since the fragment sits in the container rather than the
            // pager. The test then waits for its load.
            fresh.setUserVisibleHint(true);
            final RecyclerView freshList = ((UltimateRecyclerView) fresh.getView().findViewById(R.id.recycle_view)).mRecyclerView;
            waitUntil(() -> freshList.getAdapter().getItemCount() == 5);
            frames(6);
            PagerAdapter cached = ((ViewPager) ((ViewGroup) freshList.findViewHolderForAdapterPosition(0).itemView).getChildAt(0)).getAdapter();
            waitUntil(() -> cached.getCount() == 3);
        } finally {
            Constants.selArticalBanner = endpoint;
        }
    }

    @Test
    public void categoryListPagesAndRefreshesAndShowsEmptyView() throws Exception {
        RecyclerView list = list(1, 20);
        assertEquals(20, list.getAdapter().getItemCount());
        list.scrollToPosition(19);
        frames(6);
        // Scrolling past the last of the 20 rows asks for the next page, which brings the count to
        // 23. Row 3 is then article 1011.
        list.scrollBy(0, 10);
        waitUntil(() -> list.getAdapter().getItemCount() == 23);
        assertOpens(NewsDetailActivity.class, "1011", clickRow(list, 3, 0));

        // The refresh brings the count back to 20, so a refresh replaces the loaded pages rather
        // than appending to them.
        refresh(page(1));
        waitUntil(() -> list.getAdapter().getItemCount() == 20);

        // A tab name that matches no articles leaves the list empty, and the test waits for the
        // empty text to show.
        ItemFragment empty = ItemFragment.instance(new TabEntity("没有文章的栏目"), "empty");
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, empty).commitNow();
        empty.setUserVisibleHint(true);
        final View emptyView = empty.getView().findViewById(R.id.empty_tv);
        waitUntil(() -> emptyView.getVisibility() == View.VISIBLE);

        // A first load without articles, then a refresh with them, hides the empty text again.
        String endpoint = Constants.selArticalList;
        // The list request is sent to the report lookup path, which returns no articles, so this
        // first load of the headlines fragment is empty.
        Constants.selArticalList = Constants.selReport;
        ImportNewFragment headlines = ImportNewFragment.instance(new TabEntity("导读"), "headlines");
        try {
            activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, headlines).commitNow();
            headlines.setUserVisibleHint(true);
            final View headlinesEmpty = headlines.getView().findViewById(R.id.empty_tv);
            waitUntil(() -> headlinesEmpty.getVisibility() == View.VISIBLE);
        } finally {
            // Restored before the refresh, so the refresh goes to the real list path and fills
            // header plus four rows.
            Constants.selArticalList = endpoint;
        }
        refresh(headlines);
        final RecyclerView headlinesList = ((UltimateRecyclerView) headlines.getView().findViewById(R.id.recycle_view)).mRecyclerView;
        waitUntil(() -> headlinesList.getAdapter().getItemCount() == 5);
        assertEquals(View.GONE, headlines.getView().findViewById(R.id.empty_tv).getVisibility());
    }

    /**
     * Calls the private mListener of SwipeRefreshLayout directly instead of simulating a pull
     * gesture. It assumes the SwipeRefreshLayout is the first child of recycle_view and that the
     * support library keeps the field under this name.
     */
    private static void refresh(Fragment page) throws Exception {
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) ((ViewGroup) page.getView().findViewById(R.id.recycle_view)).getChildAt(0);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
    }

    @Test
    public void imageGridAndTopicTabsOpenTheirItems() throws Exception {
        RecyclerView grid = list(2, 3);
        assertEquals(3, grid.getAdapter().getItemCount());
        // Grid rows react on their image_grid_layout child, so that view is clicked rather than
        // the row.
        assertOpens(NewsGalleryActivity.class, "1008", clickRow(grid, 0, R.id.image_grid_layout));

        RecyclerView topics = list(3, 2);
        assertEquals(2, topics.getAdapter().getItemCount());
        assertOpens(STopicActivity.class, "t2", clickRow(topics, 1, 0));
        ImageView thumb = (ImageView) topics.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.image);
        // Checks that the thumbnail is loaded from the topic's own image. startsWith leaves room
        // for anything the loader appends to the URI.
        assertTrue(ImageLoader.getInstance().getLoadingUriForView(thumb).startsWith("http://img.news.example/topic/t2.jpg"));
    }

    @Test
    public void reportBannersOpenTheReportMailboxAndPetitionPages() throws Exception {
        pager.setCurrentItem(5, false);
        View report = page(5).getView();
        // Each entry holds a banner view id, the expected "url" extra and the expected "nameType"
        // extra. The shifeng_gif banner uses Constants.reportHtmlUrl and sets no nameType.
        Object[][] banners = {{R.id.shifeng_gif, Constants.reportHtmlUrl, null},
                {R.id.xunshizu_gif, "http://news.example/page/2.html", "2"},
                {R.id.xinfang_gif, "http://news.example/page/3.html", "3"}};
        for (Object[] banner : banners) {
            report.findViewById((Integer) banner[0]).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(ProtocolActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(banner[1], intent.getStringExtra("url"));
            assertEquals(banner[2], intent.getStringExtra("nameType"));
        }
        // Once only type "2" is left in the stored url table, the xinfang_gif banner has no stored
        // url and gets Constants.xinfangHtmlUrl. The final check makes sure that fallback is
        // non-empty, so the comparison means something.
        DaoSession session = BufferService.getInstance().getDaoSession();
        session.getUrlEntityDao().deleteAll();
        session.getUrlEntityDao().insert(new UrlEntity("2", "http://news.example/page/2.html"));
        report.findViewById(R.id.xinfang_gif).performClick();
        assertEquals(Constants.xinfangHtmlUrl, shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        assertFalse(Constants.xinfangHtmlUrl.isEmpty());
    }
}
