package cn.honey.chat;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import java.util.function.BooleanSupplier;

import common.net.client.HttpClient;
import stubs.backend.StubBackend;

/** Starts the stand-in backend on a free port before each test, points the app's HTTP client at it, and stops it after. */
public class BackendRule extends ExternalResource {
    public StubBackend backend;

    @Override
    protected void before() throws Exception {
        backend = new StubBackend(0).start();
        System.setProperty(HttpClient.BASE_URL_SETTING, backend.baseUrl());
    }

    @Override
    protected void after() {
        backend.stop();
    }

    /** Runs the main looper until the condition holds (ten seconds at the most), then asserts it. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }
}
