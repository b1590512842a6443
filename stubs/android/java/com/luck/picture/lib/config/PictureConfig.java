// Stand-in for the unserved PictureSelector library (com.luck.picture.lib): picker constants.
package com.luck.picture.lib.config;

public final class PictureConfig {
    /** Selection mode: one file, returned as soon as it is tapped. */
    public static final int SINGLE = 1;
    /** Request code the screens pass to forResult and look for in onActivityResult. */
    public static final int CHOOSE_REQUEST = 188;

    /** Intent extra holding the chosen ArrayList<LocalMedia>. */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";
}
