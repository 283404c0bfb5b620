package com.elsalix.xenbills;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a launcher would, from SplashScreen, against the stand-in server, lets each
 * screen's own routing run and writes a picture of every screen it shows under target/screens.
 * Run by the README's start command; the plain test run leaves it out (its name ends in no Test).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(SplashScreen.class).setup().get();
        for (int screen = 1; activity != null; screen++) {
            shadowOf(getMainLooper()).idle();
            File png = new File("target/screens/" + screen + "-" + activity.getClass().getSimpleName() + ".png");
            png.getParentFile().mkdirs();
            View view = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen " + screen + ": " + png.getAbsolutePath());
            // The splash routes after 3 s; other screens wait for the user.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
            Intent next = shadowOf(activity).getNextStartedActivity();
            activity = next == null ? null : Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        }
    }
}
