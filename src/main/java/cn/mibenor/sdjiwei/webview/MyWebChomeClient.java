/*
 * Shows page-load progress in a ProgressBar and hands every file-chooser request from the WebView
 * to an OpenFileChooserCallBack supplied at construction. Requests arrive either through
 * onShowFileChooser, the API level 21 path with a Uri array callback, or through the older
 * openFileChooser overloads. The older overloads all funnel into the two-argument form. The host
 * therefore implements one method per chooser style and is responsible for passing the chosen Uris
 * back through the ValueCallback.
 */
package cn.mibenor.sdjiwei.webview;

import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

public class MyWebChomeClient extends WebChromeClient {
    /**
     * Implemented by the host screen. The first method serves the older single-Uri chooser calls.
     * The second serves the Uri-array callback, and its return value goes straight back to the
     * WebView.
     */
    public interface OpenFileChooserCallBack {
        void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType);

        boolean openFileChooserCallBackAndroid5(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);
    }

    private OpenFileChooserCallBack mOpenFileChooserCallBack;

    public MyWebChomeClient(OpenFileChooserCallBack mOpenFileChooserCallBack, ProgressBar progressBar) {
        this.mOpenFileChooserCallBack = mOpenFileChooserCallBack;
        this.progressBar = progressBar;
    }

    private ProgressBar progressBar;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // At 100 the bar is hidden. Any lower value shows it again if it was hidden, so a new load
        // after a finished one makes the bar visible again.
        if (newProgress == 100) {
            progressBar.setVisibility(View.GONE);

        } else {
            if (progressBar.getVisibility() == View.GONE)
                progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);

    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     WebChromeClient.FileChooserParams fileChooserParams) {
        return mOpenFileChooserCallBack.
                openFileChooserCallBackAndroid5(webView, filePathCallback, fileChooserParams);
    }

    /* Legacy single-file chooser entry points, all forwarded to the callback */
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        // An empty accept type is passed when the page gives none. The three-argument form below
        // drops its capture argument.
        openFileChooser(uploadMsg, "");
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        mOpenFileChooserCallBack.openFileChooserCallBack(uploadMsg, acceptType);
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        openFileChooser(uploadMsg, acceptType);
    }

}
