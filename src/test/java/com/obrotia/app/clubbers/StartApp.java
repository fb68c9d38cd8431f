/*
 * Launches the app, runs the services it started, waits until the splash ImageView has a drawable,
 * then draws the window's decor view into an ARGB_8888 bitmap of that view's size and writes it as
 * PNG. NATIVE graphics mode makes Robolectric render real pixels into the saved image.
 */
package com.obrotia.app.clubbers;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The README's start command: starts the stand-in server on its data, launches MainActivity as the
 * launcher does, lets its syncs run and saves what the screen shows to target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestCase {

    @Test
    public void start() throws Exception {
        launch();
        runStartedServices();
        ImageView splash = view(R.id.start_image_view);
        waitFor(() -> splash.getDrawable() != null);
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // folder does not exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
