package com.norveto.navratrivideostatus2018;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, not a test (the test command leaves it out): runs the app in Robolectric as a phone
 * would, against the server stand-in over stubs/sample, prints each row of the list and saves a
 * screenshot to target/start.png. Run it with: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Rule
    public final Phone.SampleServer sampleServer = new Phone.SampleServer();

    @Test
    public void run() throws Exception {
        VideoActivity screen = Phone.start();
        ListView list = screen.listvideo;
        Phone.idleUntil(() -> list.getAdapter() != null && Phone.thumbnailsShown(list, list.getAdapter().getCount()));

        System.out.println("The list shows:");
        List<String> names = Phone.rowNames(list);
        for (int i = 0; i < names.size(); i++) {
            videoDetail row = (videoDetail) list.getAdapter().getItem(i);
            System.out.println("  " + names.get(i) + "  thumbnail " + row.getVideoid() + ".jpeg");
        }

        View root = screen.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        try (OutputStream out = new FileOutputStream("target/start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
    }
}
