/*
 * Binds the nine views that FansiReportSearchActivity uses, from the toolbar to the search button
 * and the result texts, into its fields. inject looks each view up by id in the source, casts it
 * and assigns it. findRequiredView stops injection and names the field when an id is absent. reset
 * nulls the same nine fields, so the activity must not touch them after a reset.
 */
package cn.mibenor.sdjiwei.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.mibenor.sdjiwei.R;

public class FansiReportSearchActivity$$ViewInjector implements ButterKnife.Injector<cn.mibenor.sdjiwei.activity.FansiReportSearchActivity> {
    public void inject(ButterKnife.Finder finder, final cn.mibenor.sdjiwei.activity.FansiReportSearchActivity target, Object source) {
        target.toolbarText = (TextView) finder.findRequiredView(source, R.id.toolbar_text, "field 'toolbarText'");
        target.toolbar = (Toolbar) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.appbar = (AppBarLayout) finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
        target.fansiCodeEt = (EditText) finder.findRequiredView(source, R.id.fansi_code_et, "field 'fansiCodeEt'");
        target.fansiProgressTv = (TextView) finder.findRequiredView(source, R.id.fansi_progress_tv, "field 'fansiProgressTv'");
        target.searchEmptyTipTv = (TextView) finder.findRequiredView(source, R.id.search_empty_tip_tv, "field 'searchEmptyTipTv'");
        target.searchBt = (Button) finder.findRequiredView(source, R.id.search_bt, "field 'searchBt'");
        target.fanSiGoback = (ImageView) finder.findRequiredView(source, R.id.fan_si_goback, "field 'fanSiGoback'");
        // The field named linearLayout holds a CoordinatorLayout, and the activity anchors its
        // Snackbar to it.
        target.linearLayout = (CoordinatorLayout) finder.findRequiredView(source, R.id.linearLayout, "field 'linearLayout'");
    }

    public void reset(cn.mibenor.sdjiwei.activity.FansiReportSearchActivity target) {
        target.toolbarText = null;
        target.toolbar = null;
        target.appbar = null;
        target.fansiCodeEt = null;
        target.fansiProgressTv = null;
        target.searchEmptyTipTv = null;
        target.searchBt = null;
        target.fanSiGoback = null;
        target.linearLayout = null;
    }
}
