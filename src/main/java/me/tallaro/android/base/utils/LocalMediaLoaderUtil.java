/*
 * Loads local images from the shared media store and groups them by their parent folder for a
 * picker. A cursor loader queries the external files table for non-empty images, excluding webp
 * and gif, newest first. The finished cursor is walked row by row: each row becomes a media entry,
 * is added to its folder found or created by obtainFolder, and is counted in an aggregate folder.
 * The folders are then sorted by image count, the aggregate is placed first, and both lists are
 * handed to the listener.
 */
package me.tallaro.android.base.utils;

import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.luck.picture.lib.R;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
public class LocalMediaLoaderUtil {
    /**
     * The column order matters because onLoadFinished reads path, mime type, width, height and
     * duration by indexes 1 to 5 of this array.
     */
    static final String[] PROJECTION = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.WIDTH,
            MediaStore.MediaColumns.HEIGHT,
            MediaStore.Video.Media.DURATION};
    /**
     * This is the external volume's files table, which holds all media types, so rows are narrowed
     * by the media_type selection.
     */
    static final Uri FILES_URI = MediaStore.Files.getContentUri("external");

    /**
     * Wraps a media type as the single argument for the "media_type=?" placeholder, e.g. 1 becomes
     * {"1"}.
     */
    static String[] mediaTypeArgs(final int mediaType) {
        return new String[]{String.valueOf(mediaType)};
    }

    /**
     * Sorts in place in descending order of image count, and treats a pair as equal whenever
     * either folder's image list is null.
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
                    // The difference is mapped to -1, 1 or 0 so that larger folders come first: 5
                    // against 3 gives 2, so the comparator returns -1 and the folder with 5 sorts
                    // ahead.
                    return compareResult > 0 ? -1 : (compareResult < 0 ? 1 : 0);
                }
            }
        });
    }

    /**
     * Searches the list linearly by the name of the path's parent directory. On a miss it appends
     * a new folder carrying that name, the absolute directory path and this file as its first
     * image. Matching uses only the last name segment, so /a/Camera and /b/Camera share one entry.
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
                imageFolder.setFirstImagePath(path);
                imageFolders.add(imageFolder);
                return imageFolder;
            }

            imageFolder = (LocalMediaFolder) folderIterator.next();
        } while (!imageFolder.getName().equals(folderFile.getName()));

        return imageFolder;
    }

    /**
     * 遍历所有图片的加载器
     */
    static final class AllMediaLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {
        final FragmentActivity activity;
        final int type;
        final LocalMediaLoaderUtil.LocalMediaLoadListener imageLoadListener;

        AllMediaLoaderCallbacks(FragmentActivity activity, int type, LocalMediaLoaderUtil.LocalMediaLoadListener imageLoadListener) {
            this.activity = activity;
            this.type = type;
            this.imageLoadListener = imageLoadListener;
        }

        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            // 1 is the media store's image media type.
            String[] selectionArgs = LocalMediaLoaderUtil.mediaTypeArgs(1);
            // The query keeps rows with a positive size, drops webp and gif, and orders by
            // descending id so the newest rows come first.
            return new CursorLoader(
                    this.activity, LocalMediaLoaderUtil.FILES_URI,
                    LocalMediaLoaderUtil.PROJECTION,
                    "media_type=? AND _size>0 AND mime_type!='image/webp' AND mime_type!='image/gif'",
                    selectionArgs, "_id DESC");
        }

        /**
         * A null cursor produces no callback. An empty cursor reports two empty lists. Any exception
         * is printed and then reported as two empty lists.
         */
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
            try {
                List<LocalMediaFolder> folders = new ArrayList();
                LocalMediaFolder folder = new LocalMediaFolder();
                List<LocalMedia> imageList = new ArrayList();
                if (data != null) {
                    int count = data.getCount();
                    if (count > 0) {
                        data.moveToFirst();

                        do {
                            String path = data.getString(data.getColumnIndexOrThrow(LocalMediaLoaderUtil.PROJECTION[1]));
                            String mimeType = data.getString(data.getColumnIndexOrThrow(LocalMediaLoaderUtil.PROJECTION[2]));
                            int w = data.getInt(data.getColumnIndexOrThrow(LocalMediaLoaderUtil.PROJECTION[3]));
                            int h = data.getInt(data.getColumnIndexOrThrow(LocalMediaLoaderUtil.PROJECTION[4]));
                            int d = data.getInt(data.getColumnIndexOrThrow(LocalMediaLoaderUtil.PROJECTION[5]));
                            // The duration column is widened to long, and every entry takes the
                            // loader's type rather than a type derived from its own mime type.
                            LocalMedia localFile = new LocalMedia(path, (long) d, this.type, mimeType, w, h);
                            // Each row goes both into its parent folder, whose count rises by one,
                            // and into the flat list counted by the aggregate folder.
                            LocalMediaFolder fatherFolder = LocalMediaLoaderUtil.obtainFolder(path, folders);
                            fatherFolder.getImages().add(localFile);
                            fatherFolder.setImageNum(fatherFolder.getImageNum() + 1);
                            imageList.add(localFile);
                            folder.setImageNum(folder.getImageNum() + 1);
                        } while (data.moveToNext());

                        // Each iteration of the loop adds one entry, so in this branch the list
                        // holds at least one row.
                        if (imageList.size() > 0) {
                            // The folders are sorted before the aggregate is inserted so the
                            // aggregate stays at index 0 whatever its count.
                            LocalMediaLoaderUtil.sortFoldersByImageCount(folders);
                            folders.add(0, folder);
                            // Because the query orders by descending id, the first entry is the
                            // newest image and becomes the aggregate's cover.
                            folder.setFirstImagePath((imageList.get(0)).getPath());
                            // The aggregate's label depends on the loader type: audio gets the
                            // all-audio string, and any other type gets the camera-roll string.
                            String folderName = this.type == PictureMimeType.ofAudio() ? this.activity.getString(R.string.picture_all_audio) : this.activity.getString(R.string.picture_camera_roll);
                            folder.setName(folderName);
                            folder.setImages(imageList);
                        }

                        this.imageLoadListener.loadComplete(folders, imageList);
                    } else {
                        this.imageLoadListener.loadComplete(folders, imageList);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                this.imageLoadListener.loadComplete(new ArrayList<LocalMediaFolder>(), new ArrayList<LocalMedia>());
            }

        }

        /**
         * The lists copy values out of the cursor and keep no reference to it, so a reset has
         * nothing to release.
         */
        public void onLoaderReset(Loader<Cursor> loader) {
        }
    }

    /**
     * The listener receives the folder list, with the aggregate first when there are images, and
     * the flat list of every entry in cursor order.
     */
    public interface LocalMediaLoadListener {
        void loadComplete(List<LocalMediaFolder> folders, List<LocalMedia> medias);
    }
}
