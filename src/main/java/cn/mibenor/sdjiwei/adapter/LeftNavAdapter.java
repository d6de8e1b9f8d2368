package cn.mibenor.sdjiwei.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import cn.mibenor.sdjiwei.R;

/**
 * Rows of the navigation drawer, in the order MainActivity.onItemClick handles them: home, city
 * news, special topics, policies, integrity test, messages, about us.
 */
public class LeftNavAdapter extends ArrayAdapter<String> {
    public LeftNavAdapter(Context context) {
        super(context, R.layout.left_nav_item, android.R.id.text1, context.getResources().getStringArray(R.array.left_nav_items));
    }
}
