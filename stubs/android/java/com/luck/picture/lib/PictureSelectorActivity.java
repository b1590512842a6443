// Stand-in for the unserved PictureSelector library (com.luck.picture.lib): the picker screen.
// It lists the image files found in the device's external storage (Pictures, DCIM, Download),
// newest first, as a grid of thumbnails. A tap returns that file. The result is RESULT_OK with the
// chosen file as LocalMedia (real file path); back returns RESULT_CANCELED. With compression asked
// for, a chosen file of at least the minimum size also gets a JPEG copy (at most 1280 px a side,
// quality 60) in the picker's cache (picture_cache), given as its compress path. Started with
// EXTRA_PREVIEW_PATH it shows that one image full screen instead.
package com.luck.picture.lib;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PictureSelectorActivity extends Activity {
    static final String EXTRA_SPAN = "picture_span";
    static final String EXTRA_GIF = "picture_gif";
    static final String EXTRA_THUMB = "picture_thumb";
    static final String EXTRA_PREVIEW_PATH = "picture_preview_path";
    static final String EXTRA_COMPRESS = "picture_compress";
    static final String EXTRA_COMPRESS_MIN_KB = "picture_compress_min_kb";

    private final List<File> mFiles = new ArrayList<>();
    private int mThumb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String preview = getIntent().getStringExtra(EXTRA_PREVIEW_PATH);
        // This preview shows only the one image and closes on a tap, while the library's external
        // preview lets the user page through the whole list it is given.
        if (preview != null) {
            ImageView image = new ImageView(this);
            image.setBackgroundColor(Color.BLACK);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setImageBitmap(decode(preview, 2048));
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            setContentView(image);
            return;
        }
        mThumb = getIntent().getIntExtra(EXTRA_THUMB, 160);
        boolean gif = getIntent().getBooleanExtra(EXTRA_GIF, false);

        // Finds images by walking the Pictures, DCIM and Download folders on disk, down to five
        // levels, rather than querying MediaStore as the library's picker does.
        String[] dirs = {Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_DCIM, Environment.DIRECTORY_DOWNLOADS};
        for (String dir : dirs) {
            scan(Environment.getExternalStoragePublicDirectory(dir), gif, 0);
        }
        Collections.sort(mFiles, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xFF393A3E);
        TextView title = new TextView(this);
        title.setText("相机胶卷");
        title.setTextColor(Color.WHITE);
        title.setTextSize(18);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        title.setPadding(pad, pad, pad, pad);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);

        if (mFiles.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText("没有找到图片");
            empty.setGravity(Gravity.CENTER);
            root.addView(empty, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        } else {
            GridView grid = new GridView(this);
            grid.setNumColumns(Math.max(1, getIntent().getIntExtra(EXTRA_SPAN, 4)));
            grid.setAdapter(new ThumbAdapter());
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    returnChosen(mFiles.get(position).getPath());
                }
            });
            root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        }
        setContentView(root);
    }

    private void scan(File dir, boolean gif, int depth) {
        File[] children = dir == null || depth > 4 ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File f : children) {
            String name = f.getName().toLowerCase();
            if (name.startsWith(".")) {
                continue;
            }
            if (f.isDirectory()) {
                scan(f, gif, depth + 1);
            } else if (f.canRead() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                    || name.endsWith(".webp") || name.endsWith(".bmp") || (gif && name.endsWith(".gif")))) {
                mFiles.add(f);
            }
        }
    }

    private void returnChosen(String path) {
        LocalMedia media = new LocalMedia(path, PictureMimeType.fileToType(path));
        if (getIntent().getBooleanExtra(EXTRA_COMPRESS, false)
                && new File(path).length() >= getIntent().getIntExtra(EXTRA_COMPRESS_MIN_KB, 100) * 1024L) {
            media.setCompressPath(compress(path));
        }
        setResult(RESULT_OK, PictureSelector.putIntentResult(Collections.singletonList(media)));
        finish();
    }

    /** Writes a smaller JPEG copy of the image into the picker's cache; null when it cannot. */
    private String compress(String path) {
        Bitmap bitmap = decode(path, 1280);
        if (bitmap == null) {
            return null;
        }
        float scale = Math.min(1f, 1280f / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        }
        File dir = new File(getCacheDir(), "picture_cache");
        dir.mkdirs();
        String name = new File(path).getName();
        File out = new File(dir, System.currentTimeMillis() + "_" + name.replaceFirst("\\.[^.]*$", "") + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
        } catch (IOException e) {
            return null;
        }
        return out.getPath();
    }

    private static Bitmap decode(String path, int size) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        decode(path, o);
        o.inSampleSize = 1;
        while (o.outWidth / (o.inSampleSize * 2) >= size && o.outHeight / (o.inSampleSize * 2) >= size) {
            o.inSampleSize *= 2;
        }
        o.inJustDecodeBounds = false;
        return decode(path, o);
    }

    /** Reads the file through a stream of our own (decodeFile's own file handling fails on this host). */
    private static Bitmap decode(String path, BitmapFactory.Options o) {
        try (FileInputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, o);
        } catch (IOException e) {
            return null;
        }
    }

    private class ThumbAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mFiles.size();
        }

        @Override
        public Object getItem(int position) {
            return mFiles.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView image = (ImageView) convertView;
            if (image == null) {
                image = new ImageView(PictureSelectorActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                int width = parent.getWidth() > 0 ? parent.getWidth() / ((GridView) parent).getNumColumns() : mThumb;
                image.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width));
            }
            String path = mFiles.get(position).getPath();
            image.setImageBitmap(decode(path, mThumb));
            image.setContentDescription(mFiles.get(position).getName());
            return image;
        }
    }
}
