package me.tallaro.android.base.utils;

import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
public class LocalMediaLoaderUtil {
    /**
     * Order matters: the loader reads columns by index here (1 path, 2 MIME type, 3 width, 4
     * height, 5 duration).
     */
    static final String[] PROJECTION = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.WIDTH,
            MediaStore.MediaColumns.HEIGHT,
            MediaStore.Video.Media.DURATION};
    /**
     * The shared Files table covers every media type, so queries must filter on media_type.
     */
    static final Uri FILES_URI = MediaStore.Files.getContentUri("external");

    static String[] mediaTypeArgs(final int mediaType) {
        return new String[]{String.valueOf(mediaType)};
    }

    /**
     * Sorts in place, largest image count first. A folder whose image list is null compares equal
     * to any other folder.
     */
    static void sortFoldersByImageCount(List<LocalMediaFolder> imageFolders) {
        Collections.sort(imageFolders, new Comparator() {
            public int compare(Object lhs, Object rhs) {
                return compareFolders((LocalMediaFolder) lhs, (LocalMediaFolder) rhs);
            }

            public int compareFolders(LocalMediaFolder frontFolder, LocalMediaFolder backFolder) {
                if (frontFolder.getImages() == null) {
                    return 0;
                } else if (backFolder.getImages() == null) {
                    return 0;
                } else {
                    int compareResult = frontFolder.getImageNum() - backFolder.getImageNum();
                    return compareResult > 0 ? -1 : (compareResult < 0 ? 1 : 0);
                }
            }
        });
    }

    /**
     * Returns the entry for the file's parent directory, creating and appending one when none
     * matches. Matching uses the directory name only, so same-named directories share one entry.
     * path must have a parent.
     */
    static LocalMediaFolder obtainFolder(String path, List<LocalMediaFolder> imageFolders) {
        File folderFile = (new File(path)).getParentFile();
        Iterator folderIterator = imageFolders.iterator();

        LocalMediaFolder imageFolder;
        do {
            if (!folderIterator.hasNext()) {
                imageFolder = new LocalMediaFolder();
                imageFolder.setName(folderFile.getName());
                imageFolder.setPath(folderFile.getAbsolutePath());
                // The first file seen for a directory becomes its cover.
                imageFolder.setFirstImagePath(path);
                imageFolders.add(imageFolder);
                return imageFolder;
            }

            imageFolder = (LocalMediaFolder) folderIterator.next();
        } while (!imageFolder.getName().equals(folderFile.getName()));

        return imageFolder;
    }

    public interface LocalMediaLoadListener {
        void loadComplete(List<LocalMediaFolder> folders, List<LocalMedia> medias);
    }
}
