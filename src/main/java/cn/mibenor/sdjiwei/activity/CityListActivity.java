/*
 * Shows the article cities from the server in a grid and opens the news screen for the city
 * tapped. onCreate shows a blocking progress dialog, sets up the toolbar and requests the list.
 * The reply callback closes the dialog, then either stores the list in the local database and
 * binds it to the grid, or shows the server's message. The item click listener is attached only
 * once data has arrived, so taps do nothing before that.
 */
package cn.mibenor.sdjiwei.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.mibenor.sdjiwei.R;
import cn.mibenor.sdjiwei.entity.CityEntity;
import cn.mibenor.sdjiwei.entity.param.BaseParam;
import cn.mibenor.sdjiwei.request.Executor;
import cn.mibenor.sdjiwei.response.ResponseData;
import cn.mibenor.sdjiwei.utils.RequestUtils;
import cn.mibenor.sdjiwei.utils.TextErrorUtils;
import cn.mibenor.support.databuffer.BufferService;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import rx.functions.Action1;

public class CityListActivity extends RxAppCompatActivity {

    @InjectView(R.id.toolbar_text)
    TextView toolbarText;
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.appbar)
    AppBarLayout appbar;
    @InjectView(R.id.grid_view)
    GridView gridView;
    @InjectView(R.id.city_layout)
    CoordinatorLayout cityLayout;

    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shown before the layout is set. It is indeterminate and not cancelable, so it stays
        // until the reply arrives or the activity is destroyed.
        mProgressDialog = ProgressDialog.show(this, null, "加载中...", true, false);
        setContentView(R.layout.activity_city_list);
        ButterKnife.inject(this);
        setSupportActionBar(toolbar);

        setTitle("");
        toolbarText.setText(R.string.title_name);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The up arrow closes this screen directly instead of going through onBackPressed.
                finish();
            }
        });
        Executor.getInstance().create().selArticalCity(new BaseParam())
                .compose(this.<ResponseData<List<CityEntity>>>bindToLifecycle())
                .subscribe(new Action1<ResponseData<List<CityEntity>>>() {
                    @Override
                    public void call(ResponseData<List<CityEntity>> data) {
                        // Closed first, so the dialog goes away whether the reply succeeded or
                        // not.
                        mProgressDialog.dismiss();

                        if (RequestUtils.isReqSuccAndHasData(data)) {
                            // The cached cities are wiped before the new list is written, so the
                            // table holds only the latest reply. insertOrReplaceInTx then writes
                            // all entries in one transaction.
                            BufferService.getInstance().getDaoSession().getCityEntityDao().deleteAll();
                            BufferService.getInstance().getDaoSession().getCityEntityDao().insertOrReplaceInTx(data.getData());
                            // Each cell shows the CityEntity's toString() in the text1 view of
                            // city_list_item.
                            ArrayAdapter<CityEntity> adapter = new ArrayAdapter<>(CityListActivity.this, R.layout.city_list_item, android.R.id.text1, data.getData());
                            gridView.setAdapter(adapter);

                            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Intent intent = new Intent(parent.getContext(), NewsActivity.class);
                                    intent.setAction("cn.mibenor.sdjiwei.action.open.city_news");
                                    // The whole CityEntity goes into the extra, so it must be
                                    // Serializable or Parcelable for the intent to carry it.
                                    intent.putExtra("cn.mibenor.sdjiwei.extra.param.city", (CityEntity) parent.getItemAtPosition(position));
                                    parent.getContext().startActivity(intent);
                                }
                            });
                        } else {
                            TextErrorUtils.showErrorWithToast(CityListActivity.this, data.getMessage());
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the dialog's window when the activity goes away before the reply has dismissed
        // it.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
