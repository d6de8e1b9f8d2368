package cn.mibenor.sdjiwei.request.cookie;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Stores cookies per URL key. Callers of add() replace earlier cookies on the same key that share
 * a name with a new one.
 */
public interface CookieStore {
  void add(HttpUrl uri, List<Cookie> cookies);

  List<Cookie> get(HttpUrl uri);

  List<Cookie> getCookies();

  boolean remove(HttpUrl uri, Cookie cookie);

  boolean removeAll();
}
