/*
 * Binds the views of a MainActivity's layout to its fields and wires four click targets to its
 * methods, then clears those fields again on reset. inject looks each view up by resource id
 * through the finder, casts it to the field's type and assigns it. reset sets the same eight
 * fields back to null. inject has to run after the layout is in place, as MainActivity.onCreate
 * does right after setContentView.
 */
package cn.mibenor.sdjiwei.activity;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.mibenor.sdjiwei.R;

public class MainActivity$$ViewInjector implements ButterKnife.Injector<MainActivity>
{
  /**
   * target is final because the anonymous click listeners below capture it; each listener just
   * forwards the click to the matching MainActivity method. The text passed to findRequiredView
   * names the field or method and goes into the finder's error when the id is not found in the
   * source.
   */
  public void inject(ButterKnife.Finder finder, final MainActivity target, Object source)
  {
    target.layout_home_left = ((ListView)finder.findRequiredView(source, R.id.layout_home_left, "field 'layout_home_left'"));
    target.cache_size_tv = ((TextView)finder.findRequiredView(source, R.id.cache_size_tv, "field 'cache_size_tv'"));
    target.drawer = ((DrawerLayout)finder.findRequiredView(source, R.id.drawer_layout, "field 'drawer'"));
    target.push_switch = ((SwitchCompat)finder.findRequiredView(source, R.id.push_switch, "field 'push_switch'"));
    target.private_switch = ((SwitchCompat)finder.findRequiredView(source, R.id.private_switch, "field 'private_switch'"));
    target.setting_go_right_iv = ((ImageView)finder.findRequiredView(source, R.id.setting_go_right_iv, "field 'setting_go_right_iv'"));
    target.show_version_text = ((TextView)finder.findRequiredView(source, R.id.show_version_text, "field 'show_version_text'"));
    // The edition view is both stored in a field and given a click listener, so it is looked up
    // once and used for both.
    View editionView = finder.findRequiredView(source, R.id.edition, "field 'edition' and method 'checkVersion'");
    target.edition = ((TextView)editionView);
    editionView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        target.checkVersion();
      }
    });
    finder.<View>findRequiredView(source, R.id.search_text, "method 'search'").setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        target.search();
      }
    });
    finder.<View>findRequiredView(source, R.id.favorite_text, "method 'favorite'").setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        target.favorite();
      }
    });
    finder.<View>findRequiredView(source, R.id.clean_layout, "method 'clearCache'").setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        target.clearCache();
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners set in inject stay attached to their views.
   */
  public void reset(MainActivity activity)
  {
    activity.layout_home_left = null;
    activity.cache_size_tv = null;
    activity.drawer = null;
    activity.push_switch = null;
    activity.private_switch = null;
    activity.setting_go_right_iv = null;
    activity.show_version_text = null;
    activity.edition = null;
  }
}
