package cn.mibenor.sdjiwei.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Helpers of the article and web screens: network state, version name, share links and web view
 * setup and teardown.
 */
public class AppUtil {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The version label of the settings drawer, e.g. "V1.6". */
    public static String selVersionName(Context context) {
        try {
            return "V" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The link a share carries: the share portal plus the page's path, the part after the site's
     * 24-character prefix and, where the path starts with "82", after those two characters too (the
     * rule NewsGalleryActivity applies to its share link).
     */
    public static String handleShareUrl(String url) {
        if (url.substring(24, 26).equals("82")) {
            return "https://share.portal.example" + url.substring(26);
        }
        return "https://share.portal.example" + url.substring(24);
    }

    /** Article pages run script (text size, title) and may play video. */
    public static void setWebViewSettings(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
    }

    /** The about-us page is shown as is, fitted to the screen. */
    public static void setWebViewSettingsAboutUs(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }

    /** Detaches the web view and frees it; call when its screen is destroyed. */
    public static void destoryWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.stopLoading();
        webView.removeAllViews();
        webView.destroy();
    }
}
