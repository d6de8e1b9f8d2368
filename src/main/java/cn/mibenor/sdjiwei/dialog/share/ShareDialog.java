/*
 * A dialog that shares one piece of content to five ShareSDK platforms (Wechat, WechatMoments,
 * SinaWeibo, QQ, QZone) or by SMS. The constructor initialises ShareSDK, fills every null field of
 * the given ShareInfo with defaults, and turns it into one Platform.ShareParams that every target
 * reuses. onCreate binds the buttons and registers the dialog as its own click and show listener.
 * onShow pops the six target buttons in with staggered scale animations. A click starts the share
 * with this dialog as the platform listener, whose callbacks show the result as a toast, and then
 * dismisses the dialog.
 */
package cn.mibenor.sdjiwei.dialog.share;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import cn.mibenor.sdjiwei.R;
import cn.mibenor.sdjiwei.utils.TextErrorUtils;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;
import java.util.Random;

public class ShareDialog extends Dialog implements DialogInterface.OnShowListener, View.OnClickListener, PlatformActionListener {

    private TextView share_dialog_wx;
    private TextView share_dialog_wxfirend;
    private TextView share_dialog_sina;
    private TextView share_dialog_qq;
    private TextView share_dialog_qqzone;
    private TextView share_dialog_sms;
    private TextView share_dialog_cancel;
    /**
     * Map produced from the completed ShareInfo. It only feeds shareParams and is not read again
     * after the constructor.
     */
    private HashMap<String, Object> params;
    /**
     * The single parameter set handed to every platform's share call and read for the SMS body, so
     * all targets send identical content.
     */
    private Platform.ShareParams shareParams;
    /**
     * The constructor's context, kept so onClick can start the SMS activity.
     */
    private Context context;
    // Default values used when the given ShareInfo leaves a field empty
    private final String titleUrl = "http://sharesdk.cn";

    private final String text = "示例门户";

    private final String imageUrl = "http://s0.hao123img.com/res/r/image/2015-09-14/03d4a4f1595e6a38d19cea2bbd138355.jpg";

    private final String site = "http://sharesdk.cn";

    private final String siteUrl = "http://sharesdk.cn";

    private final String url = "http://sharesdk.cn";

    private final String imagePath = "";


    /**
     * Passing null builds a ShareInfo entirely from defaults. Otherwise only fields that are null
     * get filled, so empty strings stay empty, and the caller's ShareInfo object is modified in
     * place.
     */
    public ShareDialog(Context context, ShareInfo share) {
        super(context, R.style.defaultSelectStyle);
        this.context = context;
        // ShareSDK is initialised here, before any getPlatform call in onClick can run.
        ShareSDK.initSDK(context);

        if (share == null) {
            share = new ShareInfo();
            share.setTitle(context.getString(R.string.app_name));
            share.setTitleUrl(titleUrl);
            share.setText(text);
            share.setImageUrl(imageUrl);
            share.setSite(site);
            share.setSiteUrl(siteUrl);
            share.setUrl(url);
            share.setImagePath(imagePath);
        } else {
            if (share.getTitle() == null) {
                share.setTitle(context.getString(R.string.app_name));
            }
            if (share.getTitleUrl() == null) {
                share.setTitleUrl(titleUrl);
            }
            if (share.getText() == null) {
                share.setText(text);
            }
            if (share.getImageUrl() == null) {
                share.setImageUrl(imageUrl);
            }
            if (share.getSite() == null) {
                share.setSite(site);
            }
            if (share.getSiteUrl() == null) {
                share.setSiteUrl(siteUrl);
            }
            if (share.getUrl() == null) {
                share.setUrl(url);
            }
            if (share.getImagePath() == null) {
                share.setImagePath(imagePath);
            }
        }

        params = share.getShareParamsMap();
        shareParams = new Platform.ShareParams(params);
        // The share type is fixed to 4 for every target, because all platform buttons send this
        // same params object.
        shareParams.setShareType(4);
    }


    /**
     * Pops a view in by scaling it from zero to full size about its centre over 400 ms with an
     * overshoot. pos is 5 to 8, so the start delay is 500 to 800 ms. For example, nextInt
     * returning 2 gives pos 7 and a 700 ms delay. Random delays make the buttons appear out of
     * step. fillAfter keeps the full-size end state once the animation ends.
     */
    public static void getScaleAnimation(View view) {
        int pos = new Random().nextInt(4) + 5;
        long delay = pos * 100;
        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        scaleAnimation.setDuration(400);
        scaleAnimation.setStartOffset(delay);
        scaleAnimation.setInterpolator(new OvershootInterpolator());
        scaleAnimation.setFillAfter(true);
        view.startAnimation(scaleAnimation);
    }


    /**
     * ShareSDK callback for a cancelled share. Like onComplete and onError, it only shows a toast
     * through TextErrorUtils using the dialog's context.
     */
    @Override
    public void onCancel(Platform platform, int action) {
        TextErrorUtils.showErrorWithToast(getContext(), "分享取消");
    }


    /**
     * Each platform case fetches its platform, registers this dialog for the result callbacks, and
     * shares shareParams. The cancel button has no case, so a click on it only reaches the dismiss
     * call at the end.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_dialog_wx:
                Platform wxPlatform = ShareSDK.getPlatform(Wechat.NAME);// 微信
                wxPlatform.setPlatformActionListener(this);
                wxPlatform.share(shareParams);
                break;
            case R.id.share_dialog_wxfirend:
                Platform wxFPlatform = ShareSDK.getPlatform(WechatMoments.NAME);// 微信朋友圈
                wxFPlatform.setPlatformActionListener(this);
                wxFPlatform.share(shareParams);
                break;
            case R.id.share_dialog_sina:
                Platform sinaPlatform = ShareSDK.getPlatform(SinaWeibo.NAME); // 新浪微博
                sinaPlatform.setPlatformActionListener(this);
                sinaPlatform.share(shareParams);

                break;
            case R.id.share_dialog_qq:
                Platform qqPlatform = ShareSDK.getPlatform(QQ.NAME);// QQ
                qqPlatform.setPlatformActionListener(this);
                qqPlatform.share(shareParams);
                break;
            case R.id.share_dialog_qqzone:
                Platform qZonePlatform = ShareSDK.getPlatform(QZone.NAME);// QQ空间
                qZonePlatform.setPlatformActionListener(this);
                qZonePlatform.share(shareParams);
                break;
            case R.id.share_dialog_sms:

                // The SMS path bypasses ShareSDK. It opens the messaging app with no recipient and
                // puts the text of shareParams in the sms_body extra, so no platform callback or
                // toast follows it.
                Uri smsToUri = Uri.parse("smsto:");
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW, smsToUri);
                intent.putExtra("sms_body", shareParams.getText());
                intent.setType("vnd.android-dir/mms-sms");
                context.startActivity(intent);


                break;
        }
        // Runs after every button, cancel included, whether or not the share has finished.
        dismiss();
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        TextErrorUtils.showErrorWithToast(getContext(), "分享成功");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        share_dialog_qq = (TextView) findViewById(R.id.share_dialog_qq);
        share_dialog_qq.setOnClickListener(this);

        share_dialog_qqzone = (TextView) findViewById(R.id.share_dialog_qqzone);
        share_dialog_qqzone.setOnClickListener(this);


        share_dialog_sina = (TextView) findViewById(R.id.share_dialog_sina);
        share_dialog_sina.setOnClickListener(this);


        share_dialog_wx = (TextView) findViewById(R.id.share_dialog_wx);
        share_dialog_wx.setOnClickListener(this);

        share_dialog_wxfirend = (TextView) findViewById(R.id.share_dialog_wxfirend);
        share_dialog_wxfirend.setOnClickListener(this);

        share_dialog_sms = (TextView) findViewById(R.id.share_dialog_sms);
        share_dialog_sms.setOnClickListener(this);

        share_dialog_cancel = (TextView) findViewById(R.id.share_dialog_cancel);
        share_dialog_cancel.setOnClickListener(this);

        setOnShowListener(this);
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        TextErrorUtils.showErrorWithToast(getContext(), "分享失败");
    }

    /**
     * Animates the six share targets each time the dialog is shown. The cancel button is left
     * unanimated.
     */
    @Override
    public void onShow(DialogInterface dialog) {
        getScaleAnimation(share_dialog_sina);
        getScaleAnimation(share_dialog_wx);
        getScaleAnimation(share_dialog_wxfirend);
        getScaleAnimation(share_dialog_qq);
        getScaleAnimation(share_dialog_qqzone);
        getScaleAnimation(share_dialog_sms);
    }


}
