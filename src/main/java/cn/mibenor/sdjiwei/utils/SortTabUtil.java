/*
 * Returns the tab list. The list is rebuilt from the R.array.tabs string array whenever the cached
 * TabEntity table is empty or its row count differs from the array's length, and the rebuilt list
 * is written back to the table.
 */
package cn.mibenor.sdjiwei.utils;

import android.content.Context;

import cn.mibenor.sdjiwei.R;
import cn.mibenor.sdjiwei.entity.TabEntity;
import cn.mibenor.support.databuffer.BufferService;

import java.util.ArrayList;
import java.util.List;

public class SortTabUtil {
    public static List<TabEntity> getTabEntityList(Context context) {
        List<TabEntity> tabEntityList = BufferService.getInstance().getDaoSession().getTabEntityDao().loadAll();
        // For example, 5 cached rows against 6 strings forces a rebuild. Only the size is
        // compared, so renamed tabs with an unchanged count are kept from the cache.
        if (RequestUtils.collectionIsEmpty(tabEntityList) || tabEntityList.size() != context.getResources().getStringArray(R.array.tabs).length) {
            String[] tabStrings = context.getResources().getStringArray(R.array.tabs);
            tabEntityList = new ArrayList<>();
            for (String string : tabStrings) {
                tabEntityList.add(new TabEntity(string));
            }
            // Old rows are deleted before the insert, so the table ends with exactly the array's
            // entries, in array order.
            BufferService.getInstance().getDaoSession().getTabEntityDao().deleteAll();
            BufferService.getInstance().getDaoSession().getTabEntityDao().insertInTx(tabEntityList);
        }
        return tabEntityList;
    }
}
