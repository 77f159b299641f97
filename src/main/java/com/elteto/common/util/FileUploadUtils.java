package com.elteto.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.elteto.common.Contants;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Prepares pictures for upload.
 */
public class FileUploadUtils {

    /**
     * Longest side, in pixels, of a picture that is uploaded.
     */
    private static final int MAX_SIDE = 1280;

    /**
     * Saves a smaller copy of a picture as Contants.baseFileName/dirName/fileName.jpg and returns
     * its path.
     *
     * @param srcPath  picture file, read when bitmap is null
     * @param bitmap   picture already in memory, or null
     * @param maxKb    the JPEG quality is lowered until the file is at most this many KB
     * @param dirName  folder under the app folder, e.g. "Upload"
     * @param fileName file name without extension, e.g. "temp0"
     */
    public static String savPic2Local(String srcPath, Bitmap bitmap, int maxKb, String dirName, String fileName) throws IOException {
        if (bitmap == null) {
            bitmap = decodeScaled(srcPath);
        }
        if (bitmap == null) {
            throw new IOException("not a picture: " + srcPath);
        }
        int quality = 90;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() / 1024 > maxKb && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        File dir = new File(Contants.baseFileName + "/" + dirName + "/");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, fileName + ".jpg");
        FileOutputStream fos = new FileOutputStream(file);
        try {
            out.writeTo(fos);
            fos.flush();
        } finally {
            fos.close();
        }
        return file.getPath();
    }

    /**
     * Decodes the file with its longest side reduced to at most MAX_SIDE (by powers of two).
     */
    private static Bitmap decodeScaled(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int side = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        while (side / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
