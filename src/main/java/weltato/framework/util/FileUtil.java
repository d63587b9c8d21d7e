package weltato.framework.util;

import android.content.Context;

import java.io.File;

/**
 * The file the camera writes a picture to.
 */
public class FileUtil {

    /**
     * Always the same app-private file, so each new picture replaces the last one.
     */
    public static File getSaveFile(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");
    }
}
