/*
 * Fills the five view fields of CityListActivity from its layout and clears them again. inject
 * finds each view by its id in the source object, casts it to the field's type and assigns it. A
 * view missing from the layout stops injection with the quoted field name. reset sets the same
 * five fields to null.
 */
package cn.mibenor.sdjiwei.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.mibenor.sdjiwei.R;

public class CityListActivity$$ViewInjector implements ButterKnife.Injector<cn.mibenor.sdjiwei.activity.CityListActivity> {
    public void inject(ButterKnife.Finder finder, final cn.mibenor.sdjiwei.activity.CityListActivity target, Object source) {
        target.toolbarText = (TextView) finder.findRequiredView(source, R.id.toolbar_text, "field 'toolbarText'");
        target.toolbar = (Toolbar) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.appbar = (AppBarLayout) finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
        target.gridView = (GridView) finder.findRequiredView(source, R.id.grid_view, "field 'gridView'");
        target.cityLayout = (CoordinatorLayout) finder.findRequiredView(source, R.id.city_layout, "field 'cityLayout'");
    }

    public void reset(cn.mibenor.sdjiwei.activity.CityListActivity target) {
        target.toolbarText = null;
        target.toolbar = null;
        target.appbar = null;
        target.gridView = null;
        target.cityLayout = null;
    }
}
