/*
 * Shows input errors by briefly shaking a view sideways. For text fields, the error text is set
 * once the shake has finished. The class also shows short toasts.
 */
package cn.mibenor.sdjiwei.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class TextErrorUtils {

    /**
     * resId is a string resource id, resolved with the EditText's context.
     */
    public static void TextError(EditText editText, int resId) {
        // Resolves the string and then delegates, so the shake and the error behave the same as in
        // the String overload.
        TextError(editText, editText.getContext().getString(resId));
    }

    public static void TextError(final EditText editText, final String errorString) {
        // A null field is ignored silently.
        if (editText != null) {
            editText.requestFocus();
            // The view moves 10px right and back within 100ms. A repeat count of 3 with REVERSE
            // gives four runs, about 400ms in total.
            final ObjectAnimator animator = ObjectAnimator.ofFloat(editText, "translationX", 0, 10, 0).setDuration(100);
            animator.setRepeatCount(3);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    // The error is set only after the last repeat, so it appears once the field
                    // has come to rest.
                    editText.setError(errorString);
                }
            });
            animator.start();
        }
    }

    public static void showErrorOnTextView(final TextView tv, final String errorString) {
        if (tv != null) {
            // The view is made visible first, since it may be hidden until an error is shown.
            tv.setVisibility(View.VISIBLE);
            tv.requestFocus();
            final ObjectAnimator animator = ObjectAnimator.ofFloat(tv, "translationX", 0, 10, 0).setDuration(100);
            animator.setRepeatCount(3);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    // The text is replaced only at the end, so during the shake the view still
                    // shows its earlier content.
                    tv.setText(errorString);
                }
            });
            animator.start();
        }
    }

    public static void showErrorOnView(View vw) {
        // The same four-run shake, with no text change and no null guard.
        final ObjectAnimator animator = ObjectAnimator.ofFloat(vw, "translationX", 0, 10, 0).setDuration(100);
        animator.setRepeatCount(3);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();
    }

    public static void showErrorWithToast(Context context, String errorString) {
        Toast.makeText(context, errorString, Toast.LENGTH_SHORT).show();
    }

    public static void showNoDataErrorWithToast(Context context) {
        // A fixed message shown for empty results.
        Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
    }
}
