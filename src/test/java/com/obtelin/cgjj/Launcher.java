/*
 * Renders each screen for inspection. It launches the map tab, switches tabs by clicking, then
 * builds MagneticActivity directly. For each screen it waits, prints the shown texts depth-first
 * and saves a PNG of the decor view.
 */
package com.obtelin.cgjj;

import android.graphics.*;
import android.view.*;
import android.widget.TextView;

import com.obtelin.cgjj.ui.activity.MagneticActivity;
import com.xxjr.sjdt.R;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * The start: shows each tab and the magnetic screen, prints their texts and writes target/NAME.png.
 */
@Config(qualifiers = "w360dp-h640dp")
public class Launcher extends AppTest {
    @Test
    public void start() throws Exception {
        launch(R.id.tabMap);
        show("map");
        click(R.id.tabSpots);
        show("spots");
        click(R.id.tabMe);
        show("me");
        activity = Robolectric.buildActivity(MagneticActivity.class).setup().get();
        show("magnetic");
    }

    private void show(String name) throws Exception {
        long end = System.currentTimeMillis() + 1000;
        // Waits about a second of wall time, roughly 100 rounds, and each round also advances the
        // looper clock by 10 ms.
        waitFor(() -> System.currentTimeMillis() > end);
        View root = activity.getWindow().getDecorView();
        System.out.println(name + ":" + texts(root));
        // The fixed w360dp-h640dp size gives the decor view a non-zero width and height, which
        // createBitmap needs.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target folder must already exist, or the stream throws FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static String texts(View view) {
        String texts = view instanceof TextView && view.isShown() && ((TextView) view).length() > 0 ? " [" + ((TextView) view).getText() + "]" : "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts += texts(((ViewGroup) view).getChildAt(i));
        }
        return texts;
    }
}
