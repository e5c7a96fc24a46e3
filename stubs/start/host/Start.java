package host;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Host launcher, not part of the app: starts the app under Robolectric the way a device does. It starts
 * the manifest's launcher activity, grants the permissions each activity asks for, follows the
 * activities they start, then prints what the last screen shows (view ids and texts) and writes a PNG
 * of it to target/screen.png where Robolectric's native graphics run on this machine.
 * Run: mvn test -Dtest=Start -Dmusicplayer.media=LIST (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        Device.install();
        Activity activity = Device.launch(true).get();
        View root = activity.getWindow().getDecorView();
        print(root, "");
        write(root, new File("target/screen.png"));
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        if (view.getId() != View.NO_ID && (view.getId() >>> 24) != 0) {
            try {
                id = " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                id = " #" + view.getId();
            }
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private static void write(View view, File file) throws Exception {
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            System.out.println("screen: nothing laid out, no PNG");
            return;
        }
        try {
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen: " + file.getPath());
        } catch (UnsatisfiedLinkError | RuntimeException e) {
            System.out.println("screen: native graphics do not run here (" + e + "), no PNG");
        }
    }
}
