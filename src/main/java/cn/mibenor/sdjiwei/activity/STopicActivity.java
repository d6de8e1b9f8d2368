/*
 * Hosts a STopicListReleaseFragment for the SpecialTopicEntity passed as the "entity" extra, under
 * a toolbar whose title text acts as a scroll-to-top control. onCreate sets the layout, injects
 * the views and places the fragment in the container. The fragment is kept in a field so that
 * title taps can reach it.
 */
package cn.mibenor.sdjiwei.activity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.mibenor.sdjiwei.R;
import cn.mibenor.sdjiwei.entity.SpecialTopicEntity;
import cn.mibenor.sdjiwei.fragment.STopicListReleaseFragment;

import com.umeng.analytics.MobclickAgent;

public class STopicActivity extends AppCompatActivity {

    @InjectView(R.id.appbar)
    AppBarLayout appbar;
    @InjectView(R.id.tool_bar)
    Toolbar toolBar;
    @InjectView(R.id.toolbar_text)
    TextView toolbarText;

    /**
     * Counts title taps with no time limit. Every second tap scrolls the fragment to the top, and
     * the count starts over.
     */
    private int clickCount = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stopic);
        ButterKnife.inject(this);
        setSupportActionBar(toolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        SpecialTopicEntity entity= (SpecialTopicEntity) getIntent().getSerializableExtra("entity");

        setTitle("");
        toolbarText.setText(R.string.title_name);

        // A configuration change reruns onCreate and replaces the fragment again, so the field
        // points at the newly committed fragment rather than a restored one.
        sTopicListReleaseFragment = STopicListReleaseFragment.newInstance(entity);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, sTopicListReleaseFragment)
                .commit();

        toolbarText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickCount ++;
                if(clickCount >= 2){
                    sTopicListReleaseFragment.scroll2Top();
                    clickCount = 0;
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            // The toolbar home arrow acts as back.
            case android.R.id.home:
                this.onBackPressed();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    STopicListReleaseFragment sTopicListReleaseFragment;
    /**
     * The Umeng analytics pause and resume calls are kept paired with the activity lifecycle.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

}
