/*
 * Binds ListViewDialog's listview field. inject looks up the view with id listview in source and
 * casts it, and reset sets the field back to null.
 */
package cn.mibenor.sdjiwei.dialog;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.mibenor.sdjiwei.R;

public class ListViewDialog$$ViewInjector implements ButterKnife.Injector<cn.mibenor.sdjiwei.dialog.ListViewDialog> {
  public void inject(ButterKnife.Finder finder, final cn.mibenor.sdjiwei.dialog.ListViewDialog target, Object source) {
    View view;
    // findRequiredView fails with the given description when the layout lacks this id, rather than
    // leaving the field null.
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (ListView) view;
  }

  public void reset(cn.mibenor.sdjiwei.dialog.ListViewDialog target) {
    target.listview = null;
  }
}
