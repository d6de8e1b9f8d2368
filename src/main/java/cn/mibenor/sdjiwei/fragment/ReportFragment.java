/*
 * Shows three animated banner images, each opening ProtocolActivity on a different web page when
 * tapped. onCreateView loads the animations with Glide, routes all three clicks to this fragment's
 * onClick and sizes each banner to the screen width. onClick picks the page by the tapped view's
 * id.
 */
package cn.mibenor.sdjiwei.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.mibenor.sdjiwei.R;
import cn.mibenor.sdjiwei.activity.ProtocolActivity;
import cn.mibenor.sdjiwei.activity.ProtocolActivity;
import cn.mibenor.sdjiwei.bean.Constants;
import cn.mibenor.sdjiwei.entity.TabEntity;
import cn.mibenor.sdjiwei.utils.RequestUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import utils.DeviceInfoUtils;
import utils.UtilPixelTransform;

public class ReportFragment extends Fragment implements View.OnClickListener {

    private ImageView shifeng_gif;
    private ImageView xunshizu_gif;
    private ImageView xinfang_gif;

    /**
     * Stores the tab and tag as arguments in the same shape ItemFragment.instance uses.
     */
    public static ReportFragment instance(TabEntity tabEntity, String tag) {
        ReportFragment reportFragment = new ReportFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", tabEntity);
        bundle.putString("tag", tag);
        reportFragment.setArguments(bundle);
        return reportFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report, container, false);
        shifeng_gif = (ImageView) view.findViewById(R.id.shifeng_gif);
        // DiskCacheStrategy.SOURCE keeps the original GIF data in Glide's disk cache rather than
        // resized results.
        Glide.with(this).load(R.drawable.windgif).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(shifeng_gif);
        shifeng_gif.setOnClickListener(this);
        xunshizu_gif = (ImageView) view.findViewById(R.id.xunshizu_gif);
        Glide.with(this).load(R.drawable.mailgif).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(xunshizu_gif);
        xunshizu_gif.setOnClickListener(this);
        xinfang_gif = (ImageView) view.findViewById(R.id.xinfang_gif);
        Glide.with(this).load(R.drawable.reportgif).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(xinfang_gif);
        xinfang_gif.setOnClickListener(this);
        float screenWidth = DeviceInfoUtils.getInstance().getScreenWidth();
        // Banners keep a 640:220 aspect at full screen width: a 1080-pixel-wide screen gives 1080
        // × 220 / 640 = 371.25, truncated to 371 pixels high.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) screenWidth, (int)(screenWidth * 220 / 640));
        // The 6 dp top margin is converted to pixels for this device.
        layoutParams.topMargin = UtilPixelTransform.dpToPx(getActivity(), 6.0F);
        // One LayoutParams object is set on all three banners, so changing it later changes each
        // of them.
        shifeng_gif.setLayoutParams(layoutParams);
        xunshizu_gif.setLayoutParams(layoutParams);
        xinfang_gif.setLayoutParams(layoutParams);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shifeng_gif :
                // The first banner's page is a fixed constant and is sent with no name type extra.
                startActivity(new Intent(getContext(), ProtocolActivity.class).putExtra("title", getString(R.string.title_name)).putExtra("url", Constants.reportHtmlUrl));
                break;
            case R.id.xunshizu_gif :
                // URL and name type come from RequestUtils.
                startActivity(new Intent(getContext(), ProtocolActivity.class).putExtra("title", getString(R.string.title_name)).putExtra("nameType", RequestUtils.UrlEnum.XUN_SHI.getNameType())
                    .putExtra("url", RequestUtils.getUrl(RequestUtils.UrlEnum.XUN_SHI)));
                break;
            case R.id.xinfang_gif :
                // Falls back to Constants.xinfangHtmlUrl when RequestUtils gives a null or empty
                // URL for this entry.
                String url = RequestUtils.getUrl(RequestUtils.UrlEnum.XIN_FANG);
                if (url == null || url.isEmpty()) {
                    url = Constants.xinfangHtmlUrl;
                }
                startActivity(new Intent(getContext(), ProtocolActivity.class).putExtra("title", getString(R.string.title_name)).putExtra("nameType", RequestUtils.UrlEnum.XIN_FANG.getNameType())
                        .putExtra("url", url));
                break;
            // Only the three banners register this listener, so no other id is expected here.
            default:

                break;
        }
    }
}
