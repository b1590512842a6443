// Stand-in for the unserved PictureSelector library (com.luck.picture.lib): entry point that opens
// the picker (PictureSelectorActivity) for a result, opens its full-screen preview, and reads the
// chosen files back out of the result Intent.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelector {
    final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType);
    }

    /** Shows medias[position] full screen. */
    public void externalPicturePreview(int position, List<LocalMedia> medias) {
        if (medias == null || position < 0 || position >= medias.size()) {
            return;
        }
        Intent intent = new Intent(activity, PictureSelectorActivity.class);
        intent.putExtra(PictureSelectorActivity.EXTRA_PREVIEW_PATH, medias.get(position).getPath());
        activity.startActivity(intent);
    }

    /** The files chosen in the picker; empty when the Intent carries none. */
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = null;
        if (data != null) {
            result = (List<LocalMedia>) data.getSerializableExtra(PictureConfig.EXTRA_RESULT_SELECTION);
        }
        return result == null ? new ArrayList<LocalMedia>() : result;
    }

    /** The result Intent the picker sends back for the given files. */
    static Intent putIntentResult(List<LocalMedia> medias) {
        return new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, new ArrayList<>(medias));
    }
}
