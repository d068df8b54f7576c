/*
 * Sets up the app's on-device folders and seed files, and copies user-picked media into a
 * temporary folder. The constructor must run before the static copy methods and any reader of
 * these fields, because it fills the static directory fields and the AppConfig paths. It creates
 * each folder only when missing. It then writes a watermark-free PNG from a drawable, and copies
 * the watermark GIF and a default MP3 from assets, each only when absent. copyAudioToMp3 and
 * copyVideoToMp4 stream a content Uri into a fixed file name in tempMDir and record that path in
 * AppConfig.musicPath. deleteRecursively clears a file tree.
 */
package app.state;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import app.listeners.NetworkAwareActivity;

import ph.talrolor.photoslideshowwithmusic.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileManager {
    /**
     * Static, so every instance and caller shares the paths set by the most recent constructor
     * call.
     */
    public static File internalThemeVideoDir, themeVideoDir;
    public static String filesPath;
    public static File tempDir, tempMDir, tempEditImageDir, tempMusicDir;

    public FileManager(Context context) {
        int sdkVersion = Build.VERSION.SDK_INT;
        filesPath = context.getFilesDir().getPath();

        // On Android 10 (Q) and later the media folder lives under the app's private files
        // directory. On Pie and earlier it sits in the public DCIM folder.
        if (sdkVersion > Build.VERSION_CODES.P) {
            AppConfig.storagePath = context.getFilesDir() + File.separator + context.getResources().getString(R.string.app_name);
        } else {
            AppConfig.storagePath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + context.getResources().getString(R.string.app_name);
        }

        AppConfig.roofoPath = context.getFilesDir() + File.separator + context.getResources().getString(ph.talrolor.photoslideshowwithmusic.R.string.roofo);
        AppConfig.storageDir = context.getFilesDir() + File.separator + context.getResources().getString(ph.talrolor.photoslideshowwithmusic.R.string.roofo) + File.separator + context.getResources().getString(ph.talrolor.photoslideshowwithmusic.R.string.rootv);

        // File.mkdir creates only one level, so the roofo folder must exist before the storageDir
        // folder nested inside it is made.
        File nowfoMainFolder = new File(AppConfig.roofoPath);
        if (!nowfoMainFolder.exists()) {
            nowfoMainFolder.mkdir();
        }
        File nowfoSubFolder = new File(AppConfig.storageDir);
        if (!nowfoSubFolder.exists()) {
            nowfoSubFolder.mkdir();
        }
        File mediaStorageDir = new File(AppConfig.storagePath);

        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdir();
        }
        // Below Q, storagePath points into DCIM, so the private files/app-name folder is made
        // here. On Q and later storagePath is that same folder and was already created above.
        if (sdkVersion < Build.VERSION_CODES.Q) {
            File dir = new File(context.getFilesDir() + "/" + context.getResources().getString(R.string.app_name));
            if (!dir.exists()) {
                dir.mkdir();
            }
        }
        // Needs the files/app-name folder created above; on Q and later this and themeVideoDir
        // resolve to the same path.
        internalThemeVideoDir = new File(context.getFilesDir() + "/" + context.getResources().getString(R.string.app_name) + "/Theme Video");
        if (!internalThemeVideoDir.exists()) {
            internalThemeVideoDir.mkdir();
        }
        themeVideoDir = new File(AppConfig.storagePath, "Theme Video");
        if (!themeVideoDir.exists()) {
            themeVideoDir.mkdir();
        }


        // Dot-prefixed names mark these scratch folders as hidden.
        tempDir = new File(context.getFilesDir(), ".temp");
        if (!tempDir.exists()) {
            tempDir.mkdir();
        }
        tempMDir = new File(context.getFilesDir(), ".tempM");
        if (!tempMDir.exists()) {
            tempMDir.mkdir();
        }
        tempEditImageDir = new File(context.getFilesDir(), ".temp_editimg");
        if (!tempEditImageDir.exists()) {
            tempEditImageDir.mkdir();
        }
        tempMusicDir = new File(context.getFilesDir(), ".temp_music");
        if (!tempMusicDir.exists()) {
            tempMusicDir.mkdir();
        }
        // Seeded only when absent, so user runs after the first skip decoding. A null bitmap from
        // an undecodable resource leaves the file unwritten.
        File file = new File(AppConfig.storageDir, context.getString(ph.talrolor.photoslideshowwithmusic.R.string.nowatermark_image));
        if (!file.exists()) {
            Bitmap bitmap = BitmapFactory.decodeStream(context.getResources().openRawResource(ph.talrolor.photoslideshowwithmusic.R.drawable.no_watermark));
            if (bitmap != null) {
                if (file.exists()) {
                    file.delete();
                }
                try {
                    FileOutputStream scaledlogofos = new FileOutputStream(file);

                    // PNG is lossless, so the quality value of 100 has no effect on the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, scaledlogofos);
                    scaledlogofos.flush();
                    scaledlogofos.close();

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Copied from assets only once; later launches find the file and skip the copy.
        File watermarkFile = new File(AppConfig.storageDir, "watermark.gif");
        if (!watermarkFile.exists()) {
            final String outPutDirPath = watermarkFile.getAbsolutePath();
            try {
                InputStream in = context.getAssets().open("watermark.gif");
                OutputStream out = new FileOutputStream(outPutDirPath);

                // Transfer bytes from in to out
                byte[] buffer = new byte[1024];
                int len;
                // read returns -1 at end of stream, and the loop stops on any value at or below
                // zero.
                while ((len = in.read(buffer)) > 0) {
                    out.write(buffer, 0, len);
                }
                out.flush();
                out.close();
                in.close();


            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Relies on tempMusicDir having been created a few steps earlier in this constructor.
        File musicFile = new File(tempMusicDir.getAbsolutePath(), "default.mp3");
        if (!musicFile.exists()) {
            final String outPutDirPath = musicFile.getAbsolutePath();
            try {
                InputStream in = context.getAssets().open("default.mp3");
                OutputStream out = new FileOutputStream(outPutDirPath);

                // Transfer bytes from in to out
                byte[] buffer = new byte[1024];
                int len;
                while ((len = in.read(buffer)) > 0) {
                    out.write(buffer, 0, len);
                }
                out.flush();
                out.close();
                in.close();


            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }
    /**
     * Reads tempMDir, so the constructor must have run. Opens the Uri read-only through the
     * content resolver and copies it in 8 KB chunks to tempMDir/mymusic.mp3, overwriting any
     * earlier copy. The finally block sets AppConfig.musicPath to that path whether or not the
     * copy completed.
     */
    public static final void copyAudioToMp3(NetworkAwareActivity activity, Uri uri) {
        File file = tempMDir;
        try {
            ParcelFileDescriptor parcelFileDescriptor = activity.getContentResolver().openFileDescriptor(uri, "r");
            FileInputStream fileInputStream = new FileInputStream(parcelFileDescriptor.getFileDescriptor());

            if (file != null) {
                final String outPutDirPath = file.getAbsoluteFile() + "/mymusic.mp3";
                OutputStream out = new FileOutputStream(outPutDirPath);
                byte[] buffer = new byte[8192];
                // Ends at the first read of zero or less, then closes the output, the input stream
                // and the descriptor before returning.
                while (true) {
                    int length = fileInputStream.read(buffer);
                    if (length > 0) {
                        out.write(buffer, 0, length);
                    } else {
                        out.close();
                        fileInputStream.close();
                        parcelFileDescriptor.close();
                        return;
                    }
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        } catch (NullPointerException e3) {
            e3.printStackTrace();
        } finally {
            AppConfig.musicPath = file.getAbsoluteFile() + "/mymusic.mp3";
        }
    }
    /**
     * Same flow as copyAudioToMp3, but writes mymusic.mp4. Both methods set AppConfig.musicPath,
     * so whichever ran last decides the path.
     */
    public static final void copyVideoToMp4(NetworkAwareActivity activity, Uri uri) {
        File file = tempMDir;
        try {
            ParcelFileDescriptor parcelFileDescriptor = activity.getContentResolver().openFileDescriptor(uri, "r");
            FileInputStream fileInputStream = new FileInputStream(parcelFileDescriptor.getFileDescriptor());

            if (file != null) {
                final String outPutDirPath = file.getAbsoluteFile() + "/mymusic.mp4";
                OutputStream out = new FileOutputStream(outPutDirPath);
                byte[] buffer = new byte[8192];
                while (true) {
                    int length = fileInputStream.read(buffer);
                    if (length > 0) {
                        out.write(buffer, 0, length);
                    } else {
                        out.close();
                        fileInputStream.close();
                        parcelFileDescriptor.close();
                        return;
                    }
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        } catch (NullPointerException e3) {
            e3.printStackTrace();
        } finally {
            AppConfig.musicPath = file.getAbsoluteFile() + "/mymusic.mp4";
        }
    }
    /**
     * Depth-first: children are deleted before their directory, because File.delete fails on a
     * non-empty directory. A null or missing file returns silently, and listFiles returning null
     * skips straight to the directory delete.
     */
    public static void deleteRecursively(File file) {
        if (file == null) {
            return;
        }
        if (file.exists()) {
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                if (files != null && files.length > 0) {
                    for (File file2 : files) {
                        deleteRecursively(file2);
                    }
                }
                file.delete();
                return;
            }
            file.delete();

        }
    }
}
