package cn.mibenor.sdjiwei.request.cookie;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Keeps cookies in memory only, grouped by the key uri.host(), so they are lost when the process
 * ends.
 */
public class MemoryCookieStore implements CookieStore {
  private final HashMap<String, List<Cookie>> allCookies;

  public MemoryCookieStore() {
    this.allCookies = new HashMap<>();
  }

  @Override
  public void add(HttpUrl uri, List<Cookie> cookies) {
    // get() returns the live list held in the map, so changing urlCookies changes the stored
    // cookies directly.
    List<Cookie> urlCookies = get(uri);
    List<Cookie> removeCookies = new ArrayList<>();
    // Old cookies whose name equals a new cookie's are collected first and dropped together,
    // so the loop never edits the list it is walking.
    for (Cookie item : cookies) {
      for (Cookie c : urlCookies) {
        if (item.name().equals(c.name())) {
          removeCookies.add(c);
        }
      }
    }
    urlCookies.removeAll(removeCookies);
    urlCookies.addAll(cookies);
  }

  @Override
  public List<Cookie> get(HttpUrl uri) {
    // A miss inserts an empty list under this key, so even a lookup with no result leaves an entry
    // behind.
    List<Cookie> cookies = allCookies.get(uri.host());
    if (cookies == null) {
      cookies = new ArrayList<>();
      allCookies.put(uri.host(), cookies);
    }
    return cookies;
  }

  @Override
  public List<Cookie> getCookies() {
    // Returns a new list, so changing it leaves the store untouched.
    List<Cookie> cookies = new ArrayList<>();
    for (String domain : allCookies.keySet()) {
      cookies.addAll(allCookies.get(domain));
    }
    return cookies;
  }

  @Override
  public boolean remove(HttpUrl uri, Cookie cookie) {
    // Uses the map directly rather than get(), so removing from an unknown key creates no entry
    // and returns false.
    List<Cookie> cookies = allCookies.get(uri.host());
    return cookie != null && cookies != null ? cookies.remove(cookie) : false;
  }

  @Override
  public boolean removeAll() {
    allCookies.clear();
    return true;
  }
}
