/*
 * Stand-in for the push service's table of pending tag and alias requests, under the names the
 * receiver calls.
 */
package cn.jpush.android.service;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import cn.jpush.android.api.a;

public class f {
    private static final f INSTANCE = new f();
    private final Map<Long, a> pending = new ConcurrentHashMap<>();

    public static f a() {
        return INSTANCE;
    }

    /** Keeps a request until its result arrives. */
    public void a(long requestId, a request) {
        pending.put(requestId, request);
    }

    /** The pending request of that id, or null. */
    public a a(long requestId) {
        return pending.get(requestId);
    }

    /** Forgets the request of that id. */
    public void b(long requestId) {
        pending.remove(requestId);
    }

    /** How many requests are pending. */
    public int b() {
        return pending.size();
    }

    /** Called after each result; the stand-in has nothing to release. */
    public void a(Context context) {
    }
}
