/*
 * Stand-in for the push service's client library: the callback that gets the result of setting
 * an alias and tags (0 for success).
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    void gotResult(int code, String alias, Set<String> tags);
}
