// Stand-in for Compressor 1.x (not served by any registry here): only the members this project calls, written from its callers.
package id.zelory.compressor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Scales an image down to fit 612 x 816 and writes it as a JPEG at quality 80 into the cache. */
public class Compressor {

    private static final int MAX_WIDTH = 612, MAX_HEIGHT = 816, QUALITY = 80;

    private final File destination;

    private Compressor(Context context) {
        destination = new File(context.getCacheDir(), "images");
    }

    public static Compressor getDefault(Context context) {
        return new Compressor(context);
    }

    /** The compressed copy, named like the source; throws IOException when the source is no image. */
    public File compressToFile(File file) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        if (bitmap == null) throw new IOException("Not an image: " + file);
        float scale = Math.min(1f, Math.min((float) MAX_WIDTH / bitmap.getWidth(), (float) MAX_HEIGHT / bitmap.getHeight()));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        destination.mkdirs();
        File out = new File(destination, file.getName());
        try (FileOutputStream stream = new FileOutputStream(out)) {
            scaled.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
        }
        return out;
    }
}
