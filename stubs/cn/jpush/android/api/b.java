/*
 * Stand-in for the push service's result codes, under the name the receiver calls.
 */
package cn.jpush.android.api;

public class b {
    /** Success. */
    public static final int b = 0;
}
