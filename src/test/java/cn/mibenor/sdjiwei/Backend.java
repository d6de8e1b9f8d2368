package cn.mibenor.sdjiwei;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import cn.mibenor.sdjiwei.request.Executor;
import rx.Observable;
import rx.functions.Action1;

/**
 * Starts the backend replacement once for all tests (the app keeps the first base URL it used),
 * points the app at it, and waits for answers.
 */
public final class Backend {
    private static BackendServer server;

    private Backend() {}

    public static synchronized BackendServer start() throws Exception {
        if (server == null) {
            server = BackendServer.start();
        }
        server.serveVersionCheck();
        Executor.onCreate(server.baseUrl(), false);
        return server;
    }

    /** Runs the main looper until the observable has emitted (requests answer on the main thread). */
    public static <T> T await(Observable<T> observable) throws InterruptedException {
        final AtomicReference<T> result = new AtomicReference<>();
        observable.subscribe(new Action1<T>() {
            @Override
            public void call(T value) {
                result.set(value);
            }
        });
        waitUntil(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return result.get() != null;
            }
        });
        return result.get();
    }

    /** Lets the window run frames (layout, scrolling) for the given number of 16 ms steps. */
    public static void frames(int count) {
        for (int i = 0; i < count; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** Runs the main looper until done holds, for 10 s at most. */
    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("not done within 10 s", done.getAsBoolean());
    }
}
