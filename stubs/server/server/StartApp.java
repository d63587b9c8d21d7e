// The start: Android's part played by Robolectric. Starts the stand-in server, points the app's hosts at it,
// lets Robolectric create the Application and the launcher activity of the manifest, and lets the app's own
// code go on (the splash timer, then login or a main screen). Prints the activity it ends on and the texts on
// that screen, and writes target/screenshots/start.png. Run: mvn -q test -Dtest=StartApp
package server;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.lanmerio.three.Stage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("stand-in server at " + Stage.server().url());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = Stage.start(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        System.out.println("started " + screen.getClass().getName() + ": " + Stage.texts(screen.getWindow().getDecorView()));
        for (Activity next = screen; next != null; next = Stage.follow(screen)) {
            screen = next;
            Stage.idle(3000);
        }
        View root = screen.getWindow().getDecorView();
        System.out.println("ends on " + screen.getClass().getName() + ": " + Stage.texts(root));
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screenshots/start.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot " + png.getAbsolutePath());
    }
}
