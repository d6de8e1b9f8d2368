/*
 * Robolectric test of the tab sort screen. Finishing with no moves must leave the stored order and
 * its change flag alone. Dragging tabs must store the new order and set the flag. When the main
 * screen resumes, it must rebuild its tabs in that order and clear the flag. stored returns the
 * tab names in the order the tab table loads them.
 */
package cn.mibenor.sdjiwei.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cn.mibenor.sdjiwei.Backend;
import cn.mibenor.sdjiwei.R;
import cn.mibenor.sdjiwei.entity.TabEntity;
import cn.mibenor.support.RememberMe;
import cn.mibenor.support.databuffer.BufferService;
import me.uniauto.widget.ItemTouchHelperAdapter;

@RunWith(RobolectricTestRunner.class)
public class SortTabActivityTest {

    private static List<String> stored() {
        List<String> names = new ArrayList<>();
        for (TabEntity tab : BufferService.getInstance().getDaoSession().getTabEntityDao().loadAll()) {
            names.add(tab.getTabName());
        }
        return names;
    }

    @Test
    public void draggedOrderIsStoredOnlyWhenChangedAndTheHomeTabsFollow() throws Exception {
        Backend.start();
        // The main screen is kept as a controller so that it can be paused and resumed later to
        // pick up the new order.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        List<String> before = stored();
        assertEquals(Arrays.asList("导读", "要闻", "图片", "专题", "互动", "举报"), before);

        SortTabActivity unchanged = Robolectric.buildActivity(SortTabActivity.class).setup().get();
        unchanged.findViewById(R.id.btn_finish).performClick();
        // Finishing without moves closes the screen and leaves the sort-changed flag off.
        assertTrue(unchanged.isFinishing());
        assertFalse(RememberMe.getInstance().isTabSortChange());

        SortTabActivity sort = Robolectric.buildActivity(SortTabActivity.class).setup().get();
        ItemTouchHelperAdapter tabs = (ItemTouchHelperAdapter) ((RecyclerView) sort.findViewById(R.id.recycler_view)).getAdapter();
        // onItemMove must accept both moves. The order that finishing stores must equal the after
        // list.
        assertTrue(tabs.onItemMove(0, 2));
        assertTrue(tabs.onItemMove(3, 1));
        sort.findViewById(R.id.btn_finish).performClick();
        List<String> after = Arrays.asList("导读", "专题", "要闻", "图片", "互动", "举报");
        assertEquals(after, stored());
        assertTrue(RememberMe.getInstance().isTabSortChange());

        // Pausing and resuming the main screen applies the stored order. The flag is cleared, and
        // each tab's text then matches the after list position by position.
        home.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(RememberMe.getInstance().isTabSortChange());
        TabLayout tabLayout = (TabLayout) home.get().findViewById(R.id.tabs);
        for (int i = 0; i < after.size(); i++) {
            assertEquals(after.get(i), tabLayout.getTabAt(i).getText().toString());
        }
    }
}
