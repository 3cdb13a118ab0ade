/*
 * Static helpers that measure external storage, format byte counts, classify files by extension
 * and delete file trees. Storage roots come from the EXTERNAL_STORAGE and SECONDARY_STORAGE
 * environment variables, and the platform external directory is used when the first is unset. The
 * size methods store their results in public static fields as well as returning them, and
 * getUsedBytes derives its value by calling the other two. deleteRecursive adds each deleted
 * entry's length to the shared deletedSize counter, which only the constructor resets.
 */
package com.selvovia.video.maker.republicday.independenceday.indian.video.maker;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("DefaultLocale")
public class StorageUtils {
    static final String externalStorage = System.getenv("EXTERNAL_STORAGE");
    /**
     * Not final: the first call that sees a ':'-separated list trims it in place to its first
     * entry, so later calls see the trimmed value. For example, "/storage/sdcard1:/storage/usb"
     * becomes "/storage/sdcard1".
     */
    static String secondaryStorage = System.getenv("SECONDARY_STORAGE");

    public static int MODE_0 = 0;
    public static int MODE_1 = 1;
    public static int MODE_2 = 2;
    public static int MODE_3 = 3;

    /**
     * Running total of the bytes counted by deleteRecursive; creating a StorageUtils instance sets
     * it back to zero.
     */
    public static long deletedSize = 0;

    public static String KEY_VIDEO = "key_video";
    public static String KEY_APK = "key_apk";
    public static String KEY_AUDIO = "key_audio";
    public static String KEY_BIG = "key_big";
    public static String KEY_CACHE_DIR = "key_cache_dir";
    public static String KEY_EMPTY_DIR = "key_empty_dir";
    public static String KEY_IMAGE = "key_image";
    public static String KEY_DOWNLOAD = "key_download";
    public static String KEY_THUMBNAIL = "key_thumbnail";

    public static File externalStorageDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
    public static File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

    public StorageUtils() {
        deletedSize = 0;
    }

    /**
     * Returns at most two roots: the primary one (EXTERNAL_STORAGE, otherwise the platform
     * directory) and, when set, the first secondary path. It also sets totalBytes to zero.
     */
    public static List<File> getStorageRoots() {
        totalBytes = 0;
        List<File> roots = new ArrayList<File>();
        if (externalStorage != null) {
            roots.add(new File(externalStorage));
        } else if (externalStorageDir != null) {
            roots.add(externalStorageDir);
        }
        if (secondaryStorage != null) {
            if (secondaryStorage.contains(":")) {
                secondaryStorage = secondaryStorage.substring(0, secondaryStorage.indexOf(":"));
            }
            roots.add(new File(secondaryStorage));
        }
        return roots;
    }

    /**
     * Sums the capacity, block count times block size, of the primary root and, when set, the
     * secondary root.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static Long getTotalBytes() {
        totalBytes = 0;
        StatFs stat;
        if (externalStorage != null) {
            stat = new StatFs(externalStorage);
            // The long-returning StatFs getters exist from JELLY_BEAN_MR2 on, and the TargetApi
            // annotation covers their use behind this check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                totalBytes += (stat.getBlockCountLong()) * stat.getBlockSizeLong();
            } else {
                // The int block count is cast to long before multiplying so that large volumes
                // cannot overflow: 1,000,000 blocks of 4096 bytes is 4,096,000,000, which is above
                // the int limit of 2,147,483,647.
                totalBytes += (long) stat.getBlockCount() * stat.getBlockSize();
            }
        } else if (externalStorageDir != null) {
            stat = new StatFs(externalStorageDir.getAbsolutePath());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                totalBytes += (stat.getBlockCountLong()) * stat.getBlockSizeLong();
            } else {
                totalBytes += (long) stat.getBlockCount() * stat.getBlockSize();
            }
        }
        if (secondaryStorage != null) {
            if (secondaryStorage.contains(":")) {
                secondaryStorage = secondaryStorage.substring(0, secondaryStorage.indexOf(":"));
                stat = new StatFs(secondaryStorage);
            } else {
                stat = new StatFs(secondaryStorage);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                totalBytes += (stat.getBlockCountLong()) * stat.getBlockSizeLong();
            } else {
                totalBytes += (long) stat.getBlockCount() * stat.getBlockSize();
            }
        }
        return totalBytes;
    }

    public static long totalBytes = 0;
    public static long reserved = 0;

    /**
     * Follows the same steps as getTotalBytes but counts the blocks available to applications, so
     * the result is the free space the app can use rather than raw free space.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static Long getAvailableBytes() {
        availableBytes = 0;
        StatFs stat;
        if (externalStorage != null) {
            stat = new StatFs(externalStorage + "/");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                availableBytes += (stat.getAvailableBlocksLong()) * stat.getBlockSizeLong();
            } else {
                availableBytes += (long) stat.getAvailableBlocks() * stat.getBlockSize();
            }
        } else if (externalStorageDir != null) {
            stat = new StatFs(externalStorageDir.getAbsolutePath());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                availableBytes += (stat.getAvailableBlocksLong()) * stat.getBlockSizeLong();
            } else {
                availableBytes += (long) stat.getAvailableBlocks() * stat.getBlockSize();
            }
        }
        if (secondaryStorage != null) {
            if (secondaryStorage.contains(":")) {
                secondaryStorage = secondaryStorage.substring(0, secondaryStorage.indexOf(":"));
                stat = new StatFs(secondaryStorage);
            } else {
                stat = new StatFs(secondaryStorage);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                availableBytes += (stat.getAvailableBlocksLong()) * stat.getBlockSizeLong();
            } else {
                availableBytes += (long) stat.getAvailableBlocks() * stat.getBlockSize();
            }
        }
        return availableBytes;
    }

    public static long availableBytes = 0;

    /**
     * Queries total and available bytes afresh, then subtracts; for example, 32,000,000,000 total
     * and 12,000,000,000 available give 20,000,000,000 used.
     */
    public static Long getUsedBytes() {
        usedBytes = getTotalBytes() - getAvailableBytes();
        return usedBytes;
    }

    public static long usedBytes = 0;

    @SuppressLint("DefaultLocale")
    public static String formatSize(long size, boolean si) {
        int unit = si ? 1000 : 1024;
        if (size < unit)
            return size + " B";
        int exp = (int) (Math.log(size) / Math.log(unit));
        String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");

        // String.format uses the default locale, so the decimal separator can be a comma.
        return String.format("%.1f %sB", size / Math.pow(unit, exp), pre);
    }

    public static boolean isBigFile(File file) {
        // The threshold is inclusive at 10 MiB, which is 10,485,760 bytes.
        if (file.length() >= 10 * 1024 * 1024) {
            return true;
        }
        return false;
    }


    public static String getExtension(File f) {
        String s = f.getName();
        // Returns the text after the last dot, lowercased. With no dot, lastIndexOf gives -1 and
        // the whole name is returned: "README" gives "readme", while "a.tar.gz" gives "gz".
        return s.substring(s.lastIndexOf(".") + 1).toLowerCase();
    }

    /**
     * This check and the other is* checks decide by extension alone and never read the file's
     * contents.
     */
    public static boolean isArchive(File file) {
        String ext = StorageUtils.getExtension(file);
        if (ext.toLowerCase().equals("zip") || ext.toLowerCase().equals("rar")) {
            return true;
        }
        return false;
    }

    public static boolean isVideo(File file) {
        String ext = StorageUtils.getExtension(file);
        if (ext.toLowerCase().equals("mp4")
                || ext.toLowerCase().equals("3gp")
                || ext.toLowerCase().equals("3g2")
                || ext.toLowerCase().equals("flv")
                || ext.toLowerCase().equals("avi")
                || ext.toLowerCase().equals("mpeg")
                || ext.toLowerCase().equals("asf")
                || ext.toLowerCase().equals("mpg")
                || ext.toLowerCase().equals("mov")
                || ext.toLowerCase().equals("rm")
                || ext.toLowerCase().equals("swf")
                || ext.toLowerCase().equals("vob")
                || ext.toLowerCase().equals("mkv")
                || ext.toLowerCase().equals("wmv"))
            return true;
        else
            return false;
    }

    public static boolean isAudio(File file) {
        String ext = StorageUtils.getExtension(file);
        if (ext.toLowerCase().equals("mp3")
                || ext.toLowerCase().equals("wav")
                || ext.toLowerCase().equals("ogg")
                || ext.toLowerCase().equals("aac")
                || ext.toLowerCase().equals("wma"))
            return true;
        else
            return false;
    }

    public static boolean isImage(File file) {
        String ext = StorageUtils.getExtension(file);
        if (ext.toLowerCase().equals("jpg") || ext.toLowerCase().equals("bmp") || ext.toLowerCase().equals("png") || ext.toLowerCase().equals("jpeg")) {
            return true;
        }
        return false;
    }

    /**
     * Wraps the path in a File only to reuse the extension check, so the file need not exist.
     */
    public static boolean isImagePath(String path) {
        File file = new File(path);
        return isImage(file);
    }

    public static boolean isApk(File file) {
        String ext = StorageUtils.getExtension(file);
        if (ext.toLowerCase().equals("apk")) {
            return true;
        }
        return false;
    }

    /**
     * Returns false for null or a missing file. Otherwise it returns whether this entry itself was
     * deleted and ignores the results for its children.
     */
    public static boolean deleteRecursive(File file) {
        if (file == null)
            return false;
        boolean del = false;
        if (!file.exists()) {
            return false;
        }

        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null && files.length > 0) {
                // Children are deleted first so the directory is empty when its own delete runs;
                // if a child fails to delete, the directory is not empty and its delete fails too.
                for (File child : files) {
                    StorageUtils.deleteRecursive(child);
                }
            }
            // The length is added before the delete, so it is counted even when the delete fails.
            // For a directory it is whatever File.length reports for that entry, not the sum of
            // its children.
            deletedSize += file.length();
            del = file.delete();
            return del;
        } else {
            deletedSize += file.length();
            del = file.delete();
        }
        return del;
    }
}
