/*
 * Stand-in for the push service's pending tag and alias request, under the name the receiver calls.
 */
package cn.jpush.android.api;

import java.util.Set;

public class a {
    /** The alias asked for. */
    public final String a;
    /** The tags asked for. */
    public final Set<String> b;
    /** Where the result goes. */
    public final TagAliasCallback c;

    public a(String alias, Set<String> tags, TagAliasCallback callback) {
        this.a = alias;
        this.b = tags;
        this.c = callback;
    }
}
