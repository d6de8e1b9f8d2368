/*
 * Shows either the favorites list or one city's news under a toolbar, chosen by the action of the
 * starting intent. The two static starters build those intents. onCreate reads the action and
 * extras, sets the toolbar text and puts the matching fragment into the container. Any other
 * action leaves the container empty and the toolbar text unset.
 */
package cn.mibenor.sdjiwei.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.mibenor.sdjiwei.R;
import cn.mibenor.sdjiwei.entity.CityEntity;
import cn.mibenor.sdjiwei.fragment.FavoriteFragment;
import cn.mibenor.sdjiwei.fragment.ItemCityFragment;

import com.umeng.analytics.MobclickAgent;

public class NewsActivity extends AppCompatActivity {

    @InjectView(R.id.tool_bar)
    Toolbar toolBar;

    @InjectView(R.id.container)
    FrameLayout container;

    @InjectView(R.id.toolbar_text)
    TextView toolbarText;

    /**
     * The CityEntity goes into the intent as a Serializable extra. onCreate reads it back with
     * getSerializableExtra under the same key.
     */
    public static void startActivityCityNews(Context context, CityEntity cityEntity) {
        Intent intent = new Intent(context, NewsActivity.class);
        intent.setAction("cn.mibenor.sdjiwei.action.open.city_news");
        intent.putExtra("cn.mibenor.sdjiwei.extra.param.city", cityEntity);
        context.startActivity(intent);
    }

    public static void startActivityFavorite(Context context) {
        Intent intent = new Intent(context, NewsActivity.class);
        intent.setAction("cn.mibenor.sdjiwei.action.open.favorite");
        intent.putExtra("cn.mibenor.sdjiwei.extra.param.title", context.getString(R.string.favorite));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        ButterKnife.inject(this);

        // The toolbar becomes the action bar before getSupportActionBar is used, so that call has
        // a bar to return here. The up arrow it enables is handled in onOptionsItemSelected.
        setSupportActionBar(toolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (TextUtils.equals("cn.mibenor.sdjiwei.action.open.favorite",
                getIntent().getAction())) {
            toolbarText.setText(getIntent().getStringExtra("cn.mibenor.sdjiwei.extra.param.title"));
            // Clearing the default title leaves toolbarText as the only visible heading.
            setTitle("");
            getSupportFragmentManager().beginTransaction().replace(R.id.container,
                    new FavoriteFragment()).commit();
        } else if (TextUtils.equals("cn.mibenor.sdjiwei.action.open.city_news",
                getIntent().getAction())) {
            // The key is split across two literals but joins to the same string
            // startActivityCityNews uses. The extra must be present, since getCityName is called
            // on it below without a check.
            CityEntity cityEntity = (CityEntity) getIntent().getSerializableExtra("cn.mibenor" +
                    ".sdjiwei.extra.param.city");
            setTitle("");
            toolbarText.setText(cityEntity.getCityName());

            getSupportFragmentManager().beginTransaction().replace(R.id.container,
                    ItemCityFragment.instance(cityEntity, "city_tag")).commit();

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up goes through onBackPressed, so it behaves exactly like the back key.
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
