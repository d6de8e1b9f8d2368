/*
 * Shows a caller's list in a ListView inside a dialog and leaves row views and click handling to
 * subclasses. The constructor stores the list. onCreate inflates the layout and binds listview
 * through ButterKnife. It then installs an adapter whose getView forwards to adapterGetView and
 * registers the dialog itself as the item click listener.
 */
package cn.mibenor.sdjiwei.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.mibenor.sdjiwei.R;

import java.util.List;

public abstract class ListViewDialog<T> extends Dialog implements AdapterView.OnItemClickListener {

	private List<T> list;
	private Context context;
	@InjectView(R.id.listview)
	ListView listview;
	private ListViewAdapter adapter;


	/**
	 * Inner and non-static, so getCount can read the dialog's list directly; it is made concrete
	 * inside onCreate.
	 */
	public abstract class ListViewAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			// The list is the one passed to the constructor, held by reference, so the row count
			// follows that list's size each time the ListView asks.
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return getItemId(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
	}

	public ListViewDialog(Context context,List<T> list){
		super(context, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
		this.context=context;
		this.list = list;
	}

	public abstract View adapterGetView(int position,View convertView,ViewGroup parent);
	
	 @Override   
	 protected void onCreate(Bundle savedInstanceState) {     
	     super.onCreate(savedInstanceState); 
	     View view = LayoutInflater.from(context).inflate(R.layout.dialog_listview, null);
	     // Must run before listview is used below, because this call assigns that field from the
	     // inflated view.
	     ButterKnife.inject(this,view);
	     setContentView(view);
		 adapter = new ListViewAdapter() {
			 @Override
			 public View getView(int position, View convertView, ViewGroup parent) {
				 return adapterGetView(position,convertView,parent);
			 }
		 };
		 listview.setAdapter(adapter);
		 // Row clicks go to onItemClick, which a concrete subclass must supply because this class
		 // stays abstract.
		 listview.setOnItemClickListener(this);
	 }

}
