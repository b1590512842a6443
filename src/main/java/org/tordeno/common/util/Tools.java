package org.tordeno.common.util;

import java.io.File;

public class Tools {

    /**
     * Deletes a file or a whole folder tree; a missing path is ignored.
     */
    public static void RecursionDeleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    RecursionDeleteFile(child);
                }
            }
        }
        file.delete();
    }

    /**
     * Creates the app's folders on external storage.
     */
    public static void initAllFolder() {
        String[] dirs = {MyConstant.APP_DIR, MyConstant.DOWNLOAD_DIR, MyConstant.IMAGE_DIR, MyConstant.VIDEO_DIR,
                MyConstant.TEMP_DIR, MyConstant.APK_DIR, MyConstant.ErrorLog_DIR};
        for (String dir : dirs) {
            File f = new File(dir);
            if (!f.exists()) {
                f.mkdirs();
            }
        }
    }
}
