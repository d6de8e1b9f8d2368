/*
 * Stand-in for the push service's tag and alias callback, under the name the app calls.
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    /** The result of a tag or alias request: its code, the alias and the tags asked for. */
    void a(int responseCode, String alias, Set<String> tags);
}
