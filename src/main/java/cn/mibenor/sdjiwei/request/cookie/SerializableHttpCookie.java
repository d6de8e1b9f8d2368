/*
 * Wraps an OkHttp Cookie so that it can go through Java serialization, even though the Cookie
 * itself sits in transient fields. writeObject writes the cookie's fields one at a time in a fixed
 * order, and readObject must read them back in exactly that order to build a new Cookie. getCookie
 * returns that rebuilt cookie when one exists, and otherwise returns the cookie given to the
 * constructor.
 */
package cn.mibenor.sdjiwei.request.cookie;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

public class SerializableHttpCookie implements Serializable {

  private static final long serialVersionUID = 6374381323722046732L;

  private transient final Cookie cookie;
  private transient Cookie clientCookie;

  public SerializableHttpCookie(Cookie cookie) {
    this.cookie = cookie;
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    String name = (String) in.readObject();
    String value = (String) in.readObject();
    long expiresAt = in.readLong();
    String domain = (String) in.readObject();
    String path = (String) in.readObject();
    boolean secure = in.readBoolean();
    boolean httpOnly = in.readBoolean();
    boolean hostOnly = in.readBoolean();
    boolean persistent = in.readBoolean();

    Cookie.Builder builder = new Cookie.Builder().name(name).value(value).expiresAt(expiresAt);
    // A host-only cookie is rebuilt with hostOnlyDomain so that it still matches only its exact
    // host; domain() would let it match subdomains too.
    builder = hostOnly ? builder.hostOnlyDomain(domain) : builder.domain(domain);
    builder = builder.path(path);
    builder = secure ? builder.secure() : builder;
    builder = httpOnly ? builder.httpOnly() : builder;
    clientCookie = builder.build();
  }

  private void writeObject(ObjectOutputStream out) throws IOException {
    out.writeObject(this.cookie.name());
    out.writeObject(this.cookie.value());
    out.writeLong(this.cookie.expiresAt());
    out.writeObject(this.cookie.domain());
    out.writeObject(this.cookie.path());
    out.writeBoolean(this.cookie.secure());
    out.writeBoolean(this.cookie.httpOnly());
    out.writeBoolean(this.cookie.hostOnly());
    out.writeBoolean(this.cookie.persistent());
  }

  public Cookie getCookie() {
    Cookie bestCookie = cookie;
    if (clientCookie != null) {
      bestCookie = clientCookie;
    }
    return bestCookie;
  }
}
