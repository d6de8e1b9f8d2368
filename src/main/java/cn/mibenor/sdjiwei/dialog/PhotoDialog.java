/*
 * Offers a small dialog with three actions: take a photo, pick a photo and cancel. The first two
 * are reported to an optional listener. ButterKnife binds the buttons in onCreate. Each photo
 * handler dismisses the dialog before calling back, and cancel only dismisses. TakePhotoResult is
 * a separate plain holder pairing a Uri with a file path.
 */
package cn.mibenor.sdjiwei.dialog;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mibenor.sdjiwei.R;

public class PhotoDialog extends Dialog {

    public static final int REQUEST_SELECT_PIC_CODE = 0;
    public static final int REQUEST_TAKE_PIC_CODE = 1;

    PhotoDialogListener listener;

    Context context;
    public PhotoDialog(Context context) {
        super(context, R.style.defaultSelectStyle);
        this.context=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_photo, null);
        ButterKnife.inject(this,view);
        setContentView(view);
    }

    @OnClick(R.id.take_photo_tv)
    public void takePhoto(){
        // The dialog closes whether or not a listener is set; with none, the tap does nothing
        // more.
        this.dismiss();
        if (listener!=null)
            listener.takePhoto();
    }

    @OnClick(R.id.sel_photo_tv)
    public void selPhoto(){
        this.dismiss();
        if (listener!=null)
            listener.selPhoto();
    }

    /**
     * Overrides Dialog.cancel without calling super, so it only dismisses and skips the base
     * class's cancel path.
     */
    @Override
    @OnClick(R.id.cancel_tv)
    public void cancel(){
        this.dismiss();
    }

    /**
     * Returns this so the listener can be set in the same expression that builds the dialog; a
     * later call replaces the earlier listener.
     */
    public PhotoDialog setPhotoDialogListener(PhotoDialogListener listener) {
        this.listener = listener;
        return this;
    }

    public interface PhotoDialogListener{
        void takePhoto();

        void selPhoto();
    }

    /**
     * Mutable holder for a Uri and a file path; both can be changed through the setters after
     * construction.
     */
    public static class TakePhotoResult{
        Uri uri;
        String filePath;

        public TakePhotoResult(Uri uri, String filePath) {
            this.uri = uri;
            this.filePath = filePath;
        }

        public String getFilePath() {
            return filePath;
        }

        public Uri getUri() {
            return uri;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public void setUri(Uri uri) {
            this.uri = uri;
        }
    }
}
