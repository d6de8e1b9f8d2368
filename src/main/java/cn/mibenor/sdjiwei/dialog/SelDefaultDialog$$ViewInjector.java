/*
 * Binds SelDefaultDialog. inject assigns the view with id sel_city_wheelview to the target's wheel
 * field and makes a tap on finish_tv call selFinish. reset clears only the wheel field, because
 * the click listener is not stored on the target.
 */
package cn.mibenor.sdjiwei.dialog;

import android.view.View;

import butterknife.ButterKnife;

import cn.mibenor.sdjiwei.R;

public class SelDefaultDialog$$ViewInjector implements ButterKnife.Injector<cn.mibenor.sdjiwei.dialog.SelDefaultDialog> {
  public void inject(ButterKnife.Finder finder, final cn.mibenor.sdjiwei.dialog.SelDefaultDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sel_city_wheelview, "field 'sel_city_wheelview'");
    // The cast names the fully qualified WheelView type, so a view of another class under this id
    // fails here with a ClassCastException.
    target.sel_city_wheelview = (kankan.wheel.widget.WheelView) view;
    view = finder.findRequiredView(source, R.id.finish_tv, "method 'selFinish'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.selFinish();
        }
      });
  }

  public void reset(cn.mibenor.sdjiwei.dialog.SelDefaultDialog target) {
    target.sel_city_wheelview = null;
  }
}
