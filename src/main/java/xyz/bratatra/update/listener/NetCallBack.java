/*
 * Reports a request outcome: onFail, or onSuccess with a result string.
 */
package xyz.bratatra.update.listener;

public interface NetCallBack {
    public void onFail();
    public void onSuccess(String result);
}
