/*
 * Wires PhotoDialog's three buttons to its methods. The views with ids sel_photo_tv, take_photo_tv
 * and cancel_tv get click listeners that call selPhoto, takePhoto and cancel on the target.
 */
package cn.mibenor.sdjiwei.dialog;

import android.view.View;

import butterknife.ButterKnife;

import cn.mibenor.sdjiwei.R;

public class PhotoDialog$$ViewInjector implements ButterKnife.Injector<cn.mibenor.sdjiwei.dialog.PhotoDialog> {
  public void inject(ButterKnife.Finder finder, final cn.mibenor.sdjiwei.dialog.PhotoDialog target, Object source) {
    View view;
    // The view variable is reused for each lookup; each listener captures only target, so it does
    // not depend on which view the variable holds later.
    view = finder.findRequiredView(source, R.id.sel_photo_tv, "method 'selPhoto'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.selPhoto();
        }
      });
    view = finder.findRequiredView(source, R.id.take_photo_tv, "method 'takePhoto'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.takePhoto();
        }
      });
    view = finder.findRequiredView(source, R.id.cancel_tv, "method 'cancel'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.cancel();
        }
      });
  }

  /**
   * Empty because inject assigns no fields, only click listeners, so there is nothing to clear.
   */
  public void reset(cn.mibenor.sdjiwei.dialog.PhotoDialog target) {
  }
}
