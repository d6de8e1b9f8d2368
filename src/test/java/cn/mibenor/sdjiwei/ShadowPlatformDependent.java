package cn.mibenor.sdjiwei;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * RxJava reads android.os.Build through the system class loader. On a device that loader holds the
 * platform; under Robolectric it holds android-all outside the sandbox, where Build cannot
 * initialise. Here RxJava gets the sandbox's loader instead, as the platform's stand-in.
 */
@Implements(className = "rx.internal.util.PlatformDependent")
public class ShadowPlatformDependent {
    @Implementation
    protected static ClassLoader getSystemClassLoader() {
        return ShadowPlatformDependent.class.getClassLoader();
    }
}
