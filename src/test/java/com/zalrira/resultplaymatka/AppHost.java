/*
 * Helpers that the Robolectric tests share to run the app against a local HTTPS API on port 443.
 * startApi runs stubs/api.py with a data file until the port accepts, and stopApi ends that
 * process; refusingApi serves 401s on the same port and so can only run while that process is
 * stopped. launch starts Firebase and Launcher, then builds the ResultDetails that Launcher
 * started, and await pumps the main looper so that network answers get delivered.
 */
package com.zalrira.resultplaymatka;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.firebase.provider.FirebaseInitProvider;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.robolectric.Robolectric;

/**
 * The host's part under Robolectric: the API stand-in, Firebase's start, the launch, and waiting for answers.
 */
public class AppHost {
    /**
     * Null until startApi runs, so stopApi must follow a startApi.
     */
    private static Process server;

    public static void startApi(String data) throws Exception {
        server = new ProcessBuilder("python3", "stubs/api.py", data)
                .redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.appendTo(new File("target/api/server.log")))
                .start();
        // Polls 100 times, 100 ms apart, so about ten seconds, until port 443 accepts; each probe
        // socket is closed at once.
        for (int i = 0; i < 100; i++) {
            try (Socket socket = new Socket("127.0.0.1", 443)) {
                return;
            } catch (IOException e) {
                Thread.sleep(100);
            }
        }
        throw new IllegalStateException("The API stand-in did not start: see target/api/server.log");
    }

    public static void stopApi() throws InterruptedException {
        server.destroy();
        server.waitFor();
    }

    /** An API in the stand-in's place that refuses every call (401) and counts the calls to each path. */
    public static HttpsServer refusingApi(Map<String, AtomicInteger> calls) throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream("target/api/server.p12")) {
            keys.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);
        // Binds the address and port the script uses, so creating it fails while that process
        // still holds the port.
        HttpsServer refusing = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        refusing.setHttpsConfigurator(new HttpsConfigurator(ssl));
        refusing.createContext("/", exchange -> {
            // Counts by path alone; the handler runs on the server's own thread, so callers pass a
            // concurrent map.
            calls.computeIfAbsent(exchange.getRequestURI().getPath(), path -> new AtomicInteger()).incrementAndGet();
            byte[] body = "{\"error\":\"true\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(401, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        refusing.start();
        return refusing;
    }

    /** Opens the app as the launcher icon does: Launcher, then the ResultDetails that it starts. */
    public static ResultDetails launch() {
        // Starts Firebase's init provider before any activity, as an installed app would at
        // process start.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.ymrofficial.firebaseinitprovider");
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // Launcher starts ResultDetails and finishes, and its started intent is replayed here to
        // build that activity.
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        return Robolectric.buildActivity(ResultDetails.class, intent).setup().get();
    }

    /** Lets the main looper deliver the API's answers until done holds, for ten seconds at most. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Each round gives the network threads 50 ms of real time, then runs the main-looper tasks
        // due within 50 ms; after 200 rounds it returns without failing, so callers must assert
        // the outcome themselves.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
