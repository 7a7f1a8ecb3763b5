package com.zalrira.resultplaymatka;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.firebase.provider.FirebaseInitProvider;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/**
 * The host's part under Robolectric: the API stand-in, Firebase's start, the launch, and waiting for answers.
 */
public class AppHost {
    private static Process server;

    public static void startApi(String data) throws Exception {
        server = new ProcessBuilder("python3", "stubs/api.py", data)
                .redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.appendTo(new File("target/api/server.log")))
                .start();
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

    /** Opens the app as the launcher icon does: Launcher, then the ResultDetails that it starts. */
    public static ResultDetails launch() {
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.ymrofficial.firebaseinitprovider");
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        return Robolectric.buildActivity(ResultDetails.class, intent).setup().get();
    }

    /** Lets the main looper deliver the API's answers until done holds, for ten seconds at most. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
