/*
 * Launches the app against the test backend and checks the home screen. The tab titles must match
 * the string array, and a headline from the first tab's list must show. RequestUtils must give the
 * expected about-us URL, and the backend must know this device's id.
 */
package cn.mibenor.sdjiwei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import cn.mibenor.sdjiwei.activity.MainActivity;
import cn.mibenor.sdjiwei.utils.RequestUtils;
import utils.DeviceInfoUtils;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startShowsTheHomeTabsAndTheFirstTabsArticles() throws Exception {
        MainActivity activity = Start.launch();
        // Returns the server that launch already started, since Backend starts only one.
        BackendServer server = Backend.start();

        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
        String[] defined = activity.getResources().getStringArray(R.array.tabs);
        // The counts must match first; the titles are then compared in the array's order.
        assertEquals(defined.length, tabs.getTabCount());
        for (int i = 0; i < defined.length; i++) {
            assertEquals(defined[i], tabs.getTabAt(i).getText().toString());
        }
        List<String> texts = Start.texts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("深化作风建设 推动政策落地"));
        // The first shown list must hold exactly five items.
        assertEquals(1 + 4, Start.firstList(activity.getWindow().getDecorView()));

        assertEquals("http://news.example/page/5.html", RequestUtils.getUrl(RequestUtils.UrlEnum.ABOUT_US));
        assertTrue(server.devices().containsKey(DeviceInfoUtils.getInstance().getDeviceId()));
    }
}
