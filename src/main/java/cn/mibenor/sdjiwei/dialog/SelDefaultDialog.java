/*
 * Shows a caller's list on a wheel picker in a dialog and passes the chosen item to a listener
 * when finish is tapped. onCreate fills the wheel from the list, records the item under the wheel
 * as the selection, and updates it on each wheel change. selFinish then dismisses and hands that
 * item on. The list is held by reference and read at each change, so its positions must match the
 * wheel's.
 */
package cn.mibenor.sdjiwei.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.mibenor.sdjiwei.R;

import java.util.List;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ListWheelAdapter;

public class SelDefaultDialog<T> extends Dialog {

    private List<T> list;

    Context context;

    private SelDefaultDialogListener listener;

    private T selectedItem;

    @InjectView(R.id.sel_city_wheelview)
    WheelView sel_city_wheelview;


    public SelDefaultDialog(Context context,List<T> list) {
        super(context, R.style.defaultSelectStyle);
        this.context=context;
        this.list=list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_sel_city, null);
        // The content view is set before injection here. Since inject reads from the inflated view
        // itself, the order of these two calls does not matter.
        setContentView(view);
        ButterKnife.inject(this,view);

        sel_city_wheelview.setViewAdapter(new ListWheelAdapter<T>(context,list));
        // The wheel shows its current item before any move, so that is the selection until then.
        selectedItem = list.isEmpty() ? null : list.get(sel_city_wheelview.getCurrentItem());
        sel_city_wheelview.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheelView, int oldValue, int newValue) {
                // newValue is the wheel index, used directly as a list index; it stays in range
                // while the list keeps the size the adapter was built with.
                selectedItem=list.get(newValue);
            }
        });

    }

    /**
     * If the wheel was never moved, the listener receives the item it shows first.
     */
    @OnClick(R.id.finish_tv)
    public  void selFinish(){
        this.dismiss();
        if (listener!=null)
            listener.data(selectedItem);
    }

    public interface SelDefaultDialogListener<T>{
        void data(T selectedItem);
    }

    /**
     * Returns this for chaining. A new listener replaces the old one, and with none set, selFinish
     * only dismisses.
     */
    public SelDefaultDialog setSelCityDialogListener(SelDefaultDialogListener listener) {
        this.listener = listener;
        return this;
    }
}
