/*
 * Describes one file entry for listing, picking and downloading: name, byte size, a display time
 * string, local path, remote url, folder flag, check, selection and tag flags, a numeric type and
 * download progress. It implements Parcelable, so it can be passed between Android components. The
 * Parcel constructor and writeToParcel must handle the fields in the same order.
 */
package me.tallaro.android.base.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AddFileInfo  implements Parcelable {


    private String name;//名字 = 320cf19b-a359-4ab0-b562-cfe9f1c66c12.pdf
    private long size;//文件字节数
    /**
     * Starts as an empty string rather than null.
     */
    public String url = "";//网络路径
    private String time;//2018年04月24日 17:47 500KB字节
    private boolean isCheck;
    private String path;
    private int downloadProgress;
    private boolean isFolder;
    public boolean isSelected;
    public boolean tag;  //用于本地文件选择器
    public int type;//文件 DOC doc/docx/pdf	PPT ppt/pptx	PICTURE jpg/jpeg/png/gif);

    public AddFileInfo() {
    }

    /**
     * The size is a boxed Long that is unboxed on assignment, so passing null throws
     * NullPointerException. isFolder, type, url and progress keep their defaults.
     */
    public AddFileInfo(String name, Long size, String time, boolean checked, String path) {
        this.name = name;
        this.size = size;
        this.time = time;
        this.isCheck = checked;
        this.path = path;
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them: url, isSelected, tag, name,
     * size, time, isCheck, path, isFolder, type, downloadProgress. Changing one side alone shifts
     * every later read. Each boolean travels as one byte, and any nonzero value reads back as
     * true.
     */
    protected AddFileInfo(Parcel in) {
        url = in.readString();
        isSelected = in.readByte() != 0;
        tag = in.readByte() != 0;
        name = in.readString();
        size = in.readLong();
        time = in.readString();
        isCheck = in.readByte() != 0;
        path = in.readString();
        isFolder = in.readByte() != 0;
        type = in.readInt();
        downloadProgress = in.readInt();
    }

    /**
     * Any field added here must be read at the same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeByte((byte) (tag ? 1 : 0));
        dest.writeString(name);
        dest.writeLong(size);
        dest.writeString(time);
        dest.writeByte((byte) (isCheck ? 1 : 0));
        dest.writeString(path);
        dest.writeByte((byte) (isFolder ? 1 : 0));
        dest.writeInt(type);
        dest.writeInt(downloadProgress);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable needs this static CREATOR to rebuild instances. newArray returns an array of the
     * requested length with every slot null.
     */
    public static final Parcelable.Creator<AddFileInfo> CREATOR = new Parcelable.Creator<AddFileInfo>() {
        @Override
        public AddFileInfo createFromParcel(Parcel in) {
            return new AddFileInfo(in);
        }

        @Override
        public AddFileInfo[] newArray(int size) {
            return new AddFileInfo[size];
        }
    };

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getSize() {
        return size;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public boolean isFolder() {
        return isFolder;
    }

    public void setFolder(boolean folder) {
        isFolder = folder;
    }

    public int getDownloadProgress() {
        return downloadProgress;
    }

    public void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

}
