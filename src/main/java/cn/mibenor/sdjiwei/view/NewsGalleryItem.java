/*
 * Inflates one gallery page: an image loaded by URL through ImageLoader, a scrollable caption
 * inside a content panel, and page counters. Each instance registers on the default EventBus in
 * init. Tapping the image posts a TextSizeEvent, which every registered page handles by showing or
 * hiding its panel, so all pages toggle together. A TextEvent changes the caption's text size on
 * the main thread.
 */
package cn.mibenor.sdjiwei.view;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mibenor.sdjiwei.R;
import cn.mibenor.sdjiwei.eventbus.TextEvent;
import cn.mibenor.sdjiwei.eventbus.TextSizeEvent;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

public class NewsGalleryItem extends LinearLayout {
    private TextView allPage;
    private TextView thisPage;

    public NewsGalleryItem(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_news_gallery_item, this, true);
        // Passing null for both skips the image load and the caption in init.
        init(null, null);
    }

    public NewsGalleryItem(Context context, String newsImg, String newsContent) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_news_gallery_item, this, true);
        init(newsImg, newsContent);
    }

    private Context context;
    private ImageView newsImg;
    private TextView newsContent;
    private float mTextSize;
    private LinearLayout content;

    /**
     * Must run after inflation, because it looks up the inflated child views.
     */
    private void init(String newsImg, String newsContent) {
        // From here this instance receives TextSizeEvent and TextEvent from any sender, until
        // NewsGalleryActivity unregisters it when it is destroyed.
        EventBus.getDefault().register(this);
        this.newsImg = (ImageView) findViewById(R.id.news_img);
        this.newsContent = (TextView) findViewById(R.id.news_content);
        thisPage = (TextView) findViewById(R.id.thisPage);
        allPage = (TextView) findViewById(R.id.allPage);
        content = (LinearLayout) findViewById(R.id.content);

        // Lets a long caption scroll within its own bounds.
        this.newsContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        this.newsImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts the opposite of this page's current visibility. For example, a visible
                // panel sends GONE to every page.
                if (content.getVisibility() == VISIBLE)
                    EventBus.getDefault().post(new TextSizeEvent(mTextSize, View.GONE));
                else
                    EventBus.getDefault().post(new TextSizeEvent(mTextSize, View.VISIBLE));
            }
        });

        if (newsImg != null) {
            ImageLoader.getInstance().displayImage(newsImg, this.newsImg);
        }
        if (newsContent != null) {
            this.newsContent.setText(newsContent);
        }
    }

    /**
     * Under the EventBus onEvent convention, this runs on the posting thread; here the tap posts
     * from the UI thread.
     */
    public void onEvent(TextSizeEvent textEvent) {
        content.setVisibility(textEvent.getVisibility());
    }

    /**
     * Delivered on the main thread, whichever thread posted the event.
     */
    public void onEventMainThread(TextEvent textEvent) {
        this.newsContent.setTextSize(textEvent.getTextSize());
    }

    /**
     * Null leaves the current text unchanged.
     */
    public void setNewsContent(String newsContent) {
        if (newsContent != null) {
            this.newsContent.setText(newsContent);
        }
    }

    /**
     * Null leaves the current image unchanged.
     */
    public void setNewsImg(String newsImg) {
        if (newsImg != null) {
            ImageLoader.getInstance().displayImage(newsImg, this.newsImg);
        }
    }

    public void setContentVisibility(int visibility) {
        content.setVisibility(visibility);
    }

    public void setAllPage(int number) {
        // Joining with an empty string turns the int into text. Passing the int itself to setText
        // would be read as a resource id.
        allPage.setText(number + "");
    }

    public void setThisPage(int number) {
        thisPage.setText(number + "");
    }
}
