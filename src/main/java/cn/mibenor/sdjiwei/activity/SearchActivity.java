/*
 * Search screen: a toolbar with a text field and clear and search icons, above a container holding
 * either a RecentSearchFragment or a SearchContentFragment. It starts with the recent list.
 * Submitting by the search icon, the IME search action or Enter runs onSearchClick, which saves
 * the term unless private mode is on, shows or updates the results fragment, and hides the
 * keyboard. Picking a recent item comes back through onFragmentInteraction and shows its results.
 * The clear icon empties the field and returns to the recent list.
 */
package cn.mibenor.sdjiwei.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.mibenor.sdjiwei.R;
import cn.mibenor.sdjiwei.fragment.RecentSearchFragment;
import cn.mibenor.sdjiwei.fragment.SearchContentFragment;
import cn.mibenor.sdjiwei.service.RecentSearchIntentService;
import cn.mibenor.sdjiwei.utils.TextErrorUtils;
import cn.mibenor.support.RememberMe;

import com.umeng.analytics.MobclickAgent;

public class SearchActivity extends AppCompatActivity
        implements RecentSearchFragment.OnFragmentInteractionListener
{

    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.edit_search_content)
    EditText editSearchContent;
    @InjectView(R.id.img_clear)
    ImageView imgClear;
    @InjectView(R.id.appbar)
    AppBarLayout appbar;
    @InjectView(R.id.container)
    FrameLayout container;
    @InjectView(R.id.main_content)
    CoordinatorLayout mainContent;
    @InjectView(R.id.img_search)
    ImageView imgSearch;
    @InjectView(R.id.toolbar_text)
    TextView toolbarText;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.inject(this);
        setSupportActionBar(toolbar);
        setTitle("");
        toolbarText.setText(R.string.search);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The navigation arrow finishes directly, with a slide-out animation, instead of going
        // through onOptionsItemSelected.
        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
                overridePendingTransition(R.anim.in_left, R.anim.out_right);
            }
        });

        editSearchContent.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // The clear icon is shown only while the field holds text. INVISIBLE keeps its
                // space in the toolbar, so the field does not shift.
                if (TextUtils.isEmpty(s))
                {
                    imgClear.setVisibility(View.INVISIBLE);
                } else
                {
                    imgClear.setVisibility(View.VISIBLE);
                }
            }
        });
        editSearchContent.setOnEditorActionListener(new EditText.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                boolean handled = false;
                // Both the IME search action and a hardware Enter key submit. The event is null
                // for IME actions, hence the null check. A key submits on its down event only.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (null != event && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                {
                    if (null == event || event.getAction() == KeyEvent.ACTION_DOWN)
                    {
                        onSearchClick();
                    }
                    // handled is also true for the key-up event, so the Enter release is consumed
                    // rather than passed on.
                    handled = true;
                }
                return handled;
            }
        });

        // Added on every onCreate, so after recreation the recent list is shown again in place of
        // any restored fragment.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, new RecentSearchFragment())
                .commit();
    }

    @OnClick(R.id.img_clear)
    public void onClearClick()
    {
        editSearchContent.setText("");
        // Swaps back to the recent list only when the container holds something else. If it
        // already shows RecentSearchFragment, that fragment is kept and no transaction is made.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (null == fragment || (!(fragment instanceof RecentSearchFragment)))
        {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new RecentSearchFragment())
                    .commit();
        }
    }

    @Override
    public void onFragmentInteraction(String item)
    {
        // Unlike onSearchClick, this path neither saves the term to recent searches nor hides the
        // keyboard, and it always replaces the container with a new results fragment.
        editSearchContent.setText(item);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, SearchContentFragment.instance(item))
                .commit();
    }

    @OnClick(R.id.img_search)
    public void onSearchClick()
    {
        // The text is trimmed, so input of only spaces counts as empty and shows the error toast.
        String content = editSearchContent.getText().toString().trim();
        if (TextUtils.isEmpty(content))
        {
            TextErrorUtils.showErrorWithToast(this, "请填写搜索内容");
        } else
        {
            // In private mode the term is searched but not stored by RecentSearchIntentService.
            if(!RememberMe.getInstance()
                    .isPrivateMode())
            {
                RecentSearchIntentService.startActionSave(this, content);
            }
            // An existing results fragment is reused through requestSearch and stays in place.
            // Otherwise a new one built for the term replaces the recent list.
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
            if (null != fragment
                    && (fragment instanceof SearchContentFragment))
            {
                ((SearchContentFragment) fragment).requestSearch(content);
            } else
            {
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, SearchContentFragment.instance(content))
                        .commit();
            }
            // The keyboard is hidden only after a non-empty search. An empty one leaves it open,
            // with the toast.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editSearchContent.getWindowToken(), 0);
        }
    }

    /**
     * Umeng analytics lifecycle reporting, paired with onResume.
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
