/*
 * Replacement for the unserved wheel widget's adapter: each item shown by its text.
 */
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

public class ListWheelAdapter<T> extends ArrayAdapter<T> {
    public ListWheelAdapter(Context context, List<T> items) {
        super(context, android.R.layout.simple_list_item_single_choice, items);
    }
}
