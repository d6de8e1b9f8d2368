/*
 * Gives callers a way to reach an object's CookieStore.
 */
package cn.mibenor.sdjiwei.request.cookie;

public interface HasCookieStore {
  public CookieStore getCookieStore();
}
