/*
 * Builds the app's folder paths once, when the class is first loaded, so AppDataManager must
 * already hold a context by then; the apk path ends with a separator.
 */
package app.info;

import com.valdera.data.AppDataManager;

import java.io.File;

/**
 * The app's own folders, under its private files directory.
 */
public final class FileDirs {

    private FileDirs() {
    }

    private static String root() {
        return AppDataManager.getInstance().getContext().getFilesDir().getAbsolutePath();
    }

    public static final String FILE_DIR_APK_FILE = root() + File.separator + "apk" + File.separator;

    public static final String XNKJ_KEY_FILE = root() + File.separator + "key" + File.separator + "xnkj.key";
}
