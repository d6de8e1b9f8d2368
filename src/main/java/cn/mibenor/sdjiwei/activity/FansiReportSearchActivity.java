/*
 * Lets the user look up a reply for a query code they type into fansiCodeEt. A search starts from
 * the button or from the keyboard's search or enter key, and both paths call search(). search()
 * rejects an empty code, shows a progress dialog, sends the request bound to the lifecycle and
 * hides the keyboard. The reply decides where the text goes: type "1" shows it in the empty-tip
 * view, any other type in the progress view, and a failed reply shows the server message in a
 * Snackbar and clears both views. pd is shared between search() and onDestroy, which closes it if
 * it is still showing.
 */
package cn.mibenor.sdjiwei.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.mibenor.sdjiwei.R;
import cn.mibenor.sdjiwei.entity.FansiQueryEntity;
import cn.mibenor.sdjiwei.entity.param.FansiQueryParam;
import cn.mibenor.sdjiwei.request.Executor;
import cn.mibenor.sdjiwei.response.ResponseData;
import cn.mibenor.sdjiwei.utils.RequestUtils;
import cn.mibenor.sdjiwei.utils.TextErrorUtils;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;

import rx.functions.Action1;

public class FansiReportSearchActivity extends RxAppCompatActivity implements View.OnClickListener {
    @InjectView(R.id.toolbar_text)
    TextView toolbarText;
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.appbar)
    AppBarLayout appbar;
    @InjectView(R.id.fansi_code_et)
    EditText fansiCodeEt;
    @InjectView(R.id.fansi_progress_tv)
    TextView fansiProgressTv;
    @InjectView(R.id.search_empty_tip_tv)
    TextView searchEmptyTipTv;
    @InjectView(R.id.search_bt)
    Button searchBt;
    @InjectView(R.id.fan_si_goback)
    ImageView fanSiGoback;
    @InjectView(R.id.linearLayout)
    CoordinatorLayout linearLayout;
    private ProgressDialog pd;
    /**
     * 查询反馈进度
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fansi_report_search);
        ButterKnife.inject(this);
        // Button taps come to this activity's onClick, which forwards only searchBt to search().
        searchBt.setOnClickListener(this);
        setSupportActionBar(toolbar);
        setTitle("");
        toolbarText.setText(R.string.title_name);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        fansiCodeEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // event is null for plain IME actions, hence the check. Returning true consumes
                // the action so no other handler sees it. A key searches on its down event only.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                        search();
                    }
                    handled = true;
                }
                return handled;
            }
        });
    }

    private void search() {
        String queryCode = fansiCodeEt.getText().toString();
        // An empty code marks the field with an error and sends nothing.
        if (TextUtils.isEmpty(queryCode)) {
            TextErrorUtils.TextError(fansiCodeEt, "请填写查询码");
        } else {
            FansiQueryParam fansiQueryParam = new FansiQueryParam();
            // A fresh dialog is made for each search and stays until the reply callback dismisses
            // it.
            pd = new ProgressDialog(this);
            pd.setMessage("正在查询...");
            pd.show();
            fansiQueryParam.setQueryCode(queryCode);
            // The typed code is sent unchanged, with no trimming, so a code made only of spaces is
            // still sent.
            Executor.getInstance().create().selReport(fansiQueryParam).compose(this.<ResponseData<FansiQueryEntity>>bindToLifecycle())
                    .subscribe(new Action1<ResponseData<FansiQueryEntity>>() {
                        @Override
                        public void call(ResponseData<FansiQueryEntity> data) {
                            // Closed before the reply is read, on every path.
                            pd.dismiss();
                            // Success is judged by the reply code alone, and the data is then read
                            // for its type and reply text.
                            if (RequestUtils.isRequestSuccess(data.getCode())) {
                                // Type "1" puts the reply in the empty-tip view and clears the
                                // progress text. Any other type hides the tip and shows the reply
                                // as progress.
                                if (data.getData().getType().equals("1")) {
                                    searchEmptyTipTv.setVisibility(View.VISIBLE);
                                    TextErrorUtils.showErrorOnView(searchEmptyTipTv);
                                    fansiProgressTv.setText("");
                                    searchEmptyTipTv.setText(data.getData().getReplyContent());
                                } else {

                                    searchEmptyTipTv.setVisibility(View.GONE);
                                    fansiProgressTv.setText(data.getData().getReplyContent());
                                    TextErrorUtils.showErrorOnView(fansiProgressTv);
                                }
                            } else {
                                // On failure the server message shows in a long Snackbar with a
                                // cancel action. Both result views are cleared so no old result
                                // stays on screen.
                                final Snackbar snackbar = Snackbar.make(linearLayout, data.getMessage(), Snackbar.LENGTH_LONG);
                                snackbar.setAction(R.string.cancel, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        snackbar.dismiss();
                                    }
                                });
                                snackbar.show();
                                searchEmptyTipTv.setVisibility(View.GONE);
                                fansiProgressTv.setText("");
                            }
                        }
                    });

            // Runs right after the request is sent, not when the reply arrives, so the keyboard
            // closes as soon as a search starts.
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(fansiCodeEt.getWindowToken(), 0);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow acts as back. The item then still goes to the superclass, whose
                // return value is passed on.
                onBackPressed();
                break;
            default:
                break;
        }


        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume are reported in pairs to the analytics agent.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The query is dropped with the activity, so its dialog is closed here.
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Any other click routed here is ignored.
        if (v == searchBt) {
            search();
        }
    }
}
