/*
 * Holds a list of topic records and a list of theme records, with three nested record types that
 * can each be flattened into an Android Parcel and rebuilt from one. TopicsBean carries its own
 * nested list of ThemesBean, written and read through the typed-list Parcel calls, so a change to
 * ThemesBean's layout also changes what a parcelled TopicsBean contains. VoiceBean keeps a URL and
 * a time string and can turn that time into a whole number on request. In each nested type, the
 * Parcel constructor reads fields in exactly the order its writeToParcel writes them; Parcel data
 * holds no field names, so that shared order is the only thing that lines values up.
 */
package me.tallaro.android.base.entity.zhi.zhishuo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

/**
 * Pairs the topic list with the theme list; the only constructor takes a Parcel and assigns
 * nothing, so both lists stay null until their setters are called.
 */
public class ZhishuoListEntity implements Parcelable {

    private List<TopicsBean> topics;
    private List<ThemesBean> themes;

    public ZhishuoListEntity(Parcel in) {
    }

    /**
     * Android finds this public static field by its CREATOR name when it rebuilds an instance from
     * a Parcel, so the name and modifiers must stay as they are.
     */
    public static final Creator<ZhishuoListEntity> CREATOR = new Creator<ZhishuoListEntity>() {
        @Override
        public ZhishuoListEntity createFromParcel(Parcel in) {
            return new ZhishuoListEntity(in);
        }

        @Override
        public ZhishuoListEntity[] newArray(int size) {
            // Returns an array of the requested size filled with nulls, which the framework then
            // populates element by element.
            return new ZhishuoListEntity[size];
        }
    };

    public List<TopicsBean> getTopics() {
        return topics;
    }

    public void setTopics(List<TopicsBean> topics) {
        this.topics = topics;
    }

    public List<ThemesBean> getThemes() {
        return themes;
    }

    public void setThemes(List<ThemesBean> themes) {
        this.themes = themes;
    }

    @Override
    public int describeContents() {
        // Zero means the flattened form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

    }

    /**
     * A theme record made of two long values named for creation and modification, a long id, an
     * int count, a name string, a picture string and an int version.
     */
    public static class ThemesBean implements Parcelable {
        private long gmtModified;
        private long id;
        private int num;
        private long gmtCreate;
        private String themeName;
        private String pic;
        private int version;

        /**
         * Reads in the order gmtModified, id, num, gmtCreate, themeName, pic, version, matching
         * writeToParcel below; moving one line in either method without the other shifts every
         * later value into the wrong field.
         */
        protected ThemesBean(Parcel in) {
            gmtModified = in.readLong();
            id = in.readLong();
            num = in.readInt();
            gmtCreate = in.readLong();
            themeName = in.readString();
            pic = in.readString();
            version = in.readInt();
        }

        /**
         * Used by TopicsBean through createTypedArrayList, so it also rebuilds the theme list
         * nested inside each parcelled topic.
         */
        public static final Creator<ThemesBean> CREATOR = new Creator<ThemesBean>() {
            @Override
            public ThemesBean createFromParcel(Parcel in) {
                return new ThemesBean(in);
            }

            @Override
            public ThemesBean[] newArray(int size) {
                return new ThemesBean[size];
            }
        };

        public long getGmtModified() {
            return gmtModified;
        }

        public void setGmtModified(long gmtModified) {
            this.gmtModified = gmtModified;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public long getGmtCreate() {
            return gmtCreate;
        }

        public void setGmtCreate(long gmtCreate) {
            this.gmtCreate = gmtCreate;
        }

        public String getThemeName() {
            return themeName;
        }

        public void setThemeName(String themeName) {
            this.themeName = themeName;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Each long takes eight bytes and each int four, so swapping a long and an int here,
            // such as id and num, misaligns every later read rather than failing at once.
            parcel.writeLong(gmtModified);
            parcel.writeLong(id);
            parcel.writeInt(num);
            parcel.writeLong(gmtCreate);
            parcel.writeString(themeName);
            parcel.writeString(pic);
            parcel.writeInt(version);
        }
    }

    /**
     * A voice entry holding two strings, a URL and a time, with the time also available as a long
     * through getLongTime.
     */
    public static class VoiceBean implements Parcelable {

        /**
         * Reads url first and then time, the same order writeToParcel uses.
         */
        protected VoiceBean(Parcel in) {
            url = in.readString();
            time = in.readString();
        }

        public static final Creator<VoiceBean> CREATOR = new Creator<VoiceBean>() {
            @Override
            public VoiceBean createFromParcel(Parcel in) {
                return new VoiceBean(in);
            }

            @Override
            public VoiceBean[] newArray(int size) {
                return new VoiceBean[size];
            }
        };

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTime() {
            return time;
        }

        /**
         * Parses the time string into a long and returns 0 when it cannot. For "42" the first
         * parse gives 42. For "42.7" the first parse throws, the string is split on literal dots,
         * and "42" gives 42, so fractions are dropped rather than rounded. For "abc" or "1e3" both
         * parses fail and the result stays 0.
         */
        public long getLongTime(){
            long timeLong = 0;
            // TextUtils.isEmpty is true for both null and a zero-length string, so neither reaches
            // Long.parseLong and both return 0.
            if (!TextUtils.isEmpty(time)){
                    try {
                        timeLong = Long.parseLong(time);
                    }catch (Exception e){
                        try {
                            // The backslashes are needed because split takes a regular expression,
                            // where a bare dot would match every character and leave no pieces,
                            // making index 0 throw.
                            timeLong = Long.parseLong(time.split("\\.")[0]);
                        }catch (Exception e1){

                        }
                    }
            }
            return timeLong;
        }

        public void setTime(String time) {
            this.time = time;
        }

        private String url;
        private String time;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(url);
            parcel.writeString(time);
        }
    }

    /**
     * A topic record of counters, flags, ids and strings, plus a nested list of themes; every
     * field is carried across a Parcel.
     */
    public static class TopicsBean implements Parcelable {

        public static final String COMPANY = "COMPANY";
        public static final String PERSON = "PERSON";

        private long relayTopId;
        private long upNum;
        private long commentNum;
        private long relayNum;
        private long attentionType;
        private boolean isCollection;
        private long collectionNum;
        private String searchKeyword;
        private boolean isFavor;
        private String voices;
        private List<ThemesBean> themesBeans;
        private String topicData;
        private String urlType;
        private long id;
        private String nickName;
        private String goalType;
        private long createUserId;
        private String logo;
        private String urls;
        private boolean originIsDelete;
        private String content;
        private long goalId;
        private int realNameType;
        private String themeName;
        private boolean isRelay;
        private String originLogo;
        private long originTopicId;
        private String location;
        private String originalContent;
        private String postion;
        private boolean isMaster;
        private int originRealNameType;

        /**
         * Leaves every field at its Java default: 0 for numbers, false for flags and null for
         * strings and the theme list.
         */
        public TopicsBean() {
        }

        protected TopicsBean(Parcel in) {
            // The typed list comes first in the stream; a null list written by writeTypedList is
            // stored as a count of -1 and is read back here as null, not as an empty list.
            themesBeans = in.createTypedArrayList(ThemesBean.CREATOR);
            id = in.readLong();
            createUserId = in.readLong();
            themeName = in.readString();
            content = in.readString();
            goalId = in.readLong();
            goalType = in.readString();
            urlType = in.readString();
            urls = in.readString();
            // Booleans travel as a single byte: writeToParcel stores 1 or 0, and any nonzero byte
            // reads back as true.
            isRelay = in.readByte() != 0;
            relayTopId = in.readLong();
            originTopicId = in.readLong();
            originIsDelete = in.readByte() != 0;
            originLogo = in.readString();
            upNum = in.readLong();
            commentNum = in.readLong();
            relayNum = in.readLong();
            nickName = in.readString();
            logo = in.readString();
            attentionType = in.readLong();
            topicData = in.readString();
            isCollection = in.readByte() != 0;
            collectionNum = in.readLong();
            searchKeyword = in.readString();
            isFavor = in.readByte() != 0;
            location = in.readString();
            originalContent = in.readString();
            // realNameType and originRealNameType are ints, not longs, so they must be paired with
            // readInt and writeInt on both sides.
            realNameType = in.readInt();
            voices = in.readString();
            postion = in.readString();
            isMaster = in.readByte() != 0;
            // This is the last field in the stream; a new field should be added at the end of this
            // constructor and of writeToParcel together, so the two stay in the same order.
            originRealNameType = in.readInt();
        }

        /**
         * Rebuilds a topic through the protected Parcel constructor; the public no-argument
         * constructor exists for building one directly.
         */
        public static final Creator<TopicsBean> CREATOR = new Creator<TopicsBean>() {
            @Override
            public TopicsBean createFromParcel(Parcel in) {
                return new TopicsBean(in);
            }

            @Override
            public TopicsBean[] newArray(int size) {
                return new TopicsBean[size];
            }
        };

        public long getRelayTopId() {
            return relayTopId;
        }

        public void setRelayTopId(long relayTopId) {
            this.relayTopId = relayTopId;
        }

        public long getUpNum() {
            return upNum;
        }

        public void setUpNum(long upNum) {
            this.upNum = upNum;
        }

        public long getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(long commentNum) {
            this.commentNum = commentNum;
        }

        public long getRelayNum() {
            return relayNum;
        }

        public void setRelayNum(long relayNum) {
            this.relayNum = relayNum;
        }

        public long getAttentionType() {
            return attentionType;
        }

        public void setAttentionType(long attentionType) {
            this.attentionType = attentionType;
        }

        /**
         * Getter and setter follow the boolean naming pattern, is-prefixed getter and bare setter,
         * while the field itself keeps the is prefix.
         */
        public boolean isCollection() {
            return isCollection;
        }

        public void setCollection(boolean collection) {
            isCollection = collection;
        }

        public long getCollectionNum() {
            return collectionNum;
        }

        public void setCollectionNum(long collectionNum) {
            this.collectionNum = collectionNum;
        }

        public String getSearchKeyword() {
            return searchKeyword;
        }

        public void setSearchKeyword(String searchKeyword) {
            this.searchKeyword = searchKeyword;
        }

        public boolean isFavor() {
            return isFavor;
        }

        public void setFavor(boolean favor) {
            isFavor = favor;
        }

        /**
         * The voices value is kept as a single string; this class never turns it into VoiceBean
         * objects.
         */
        public String getVoices() {
            return voices;
        }

        public void setVoices(String voices) {
            this.voices = voices;
        }

        public List<ThemesBean> getThemesBeans() {
            return themesBeans;
        }

        public void setThemesBeans(List<ThemesBean> themesBeans) {
            this.themesBeans = themesBeans;
        }

        public String getTopicData() {
            return topicData;
        }

        public void setTopicData(String topicData) {
            this.topicData = topicData;
        }

        public String getUrlType() {
            return urlType;
        }

        public void setUrlType(String urlType) {
            this.urlType = urlType;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getGoalType() {
            return goalType;
        }

        public void setGoalType(String goalType) {
            this.goalType = goalType;
        }

        public long getCreateUserId() {
            return createUserId;
        }

        public void setCreateUserId(long createUserId) {
            this.createUserId = createUserId;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getUrls() {
            return urls;
        }

        public void setUrls(String urls) {
            this.urls = urls;
        }

        public boolean isOriginIsDelete() {
            return originIsDelete;
        }

        public void setOriginIsDelete(boolean originIsDelete) {
            this.originIsDelete = originIsDelete;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getGoalId() {
            return goalId;
        }

        public void setGoalId(long goalId) {
            this.goalId = goalId;
        }

        public int getRealNameType() {
            return realNameType;
        }

        public void setRealNameType(int realNameType) {
            this.realNameType = realNameType;
        }

        public String getThemeName() {
            return themeName;
        }

        public void setThemeName(String themeName) {
            this.themeName = themeName;
        }

        /**
         * This pair and isRelay/setRelay further down read and write the same isRelay field, so a
         * change through either pair is seen by both.
         */
        public boolean isIsRelay() {
            return isRelay;
        }

        public void setIsRelay(boolean isRelay) {
            this.isRelay = isRelay;
        }

        public String getOriginLogo() {
            return originLogo;
        }

        public void setOriginLogo(String originLogo) {
            this.originLogo = originLogo;
        }

        public long getOriginTopicId() {
            return originTopicId;
        }

        public void setOriginTopicId(long originTopicId) {
            this.originTopicId = originTopicId;
        }

        public boolean isRelay() {
            return isRelay;
        }

        public void setRelay(boolean relay) {
            isRelay = relay;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getOriginalContent() {
            return originalContent;
        }

        public void setOriginalContent(String originalContent) {
            this.originalContent = originalContent;
        }

        public String getPostion() {
            return postion;
        }

        public void setPostion(String postion) {
            this.postion = postion;
        }

        public boolean isMaster() {
            return isMaster;
        }

        public void setMaster(boolean master) {
            isMaster = master;
        }

        public int getOriginRealNameType() {
            return originRealNameType;
        }

        public void setOriginRealNameType(int originRealNameType) {
            this.originRealNameType = originRealNameType;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Writes in the same order the Parcel constructor reads: theme list, then ids and
            // strings, then counters and flags, and finally isMaster and originRealNameType.
            parcel.writeTypedList(themesBeans);
            parcel.writeLong(id);
            parcel.writeLong(createUserId);
            parcel.writeString(themeName);
            parcel.writeString(content);
            parcel.writeLong(goalId);
            parcel.writeString(goalType);
            parcel.writeString(urlType);
            parcel.writeString(urls);
            // A boolean has no Parcel writer in this form, so it is cast to a byte of 1 or 0 to
            // match the readByte() != 0 check in the constructor.
            parcel.writeByte((byte) (isRelay ? 1 : 0));
            parcel.writeLong(relayTopId);
            parcel.writeLong(originTopicId);
            parcel.writeByte((byte) (originIsDelete ? 1 : 0));
            parcel.writeString(originLogo);
            parcel.writeLong(upNum);
            parcel.writeLong(commentNum);
            parcel.writeLong(relayNum);
            parcel.writeString(nickName);
            parcel.writeString(logo);
            parcel.writeLong(attentionType);
            parcel.writeString(topicData);
            parcel.writeByte((byte) (isCollection ? 1 : 0));
            parcel.writeLong(collectionNum);
            parcel.writeString(searchKeyword);
            parcel.writeByte((byte) (isFavor ? 1 : 0));
            parcel.writeString(location);
            parcel.writeString(originalContent);
            // Written with writeInt because the field is an int; the constructor reads it back
            // with readInt at the same position.
            parcel.writeInt(realNameType);
            parcel.writeString(voices);
            parcel.writeString(postion);
            parcel.writeByte((byte) (isMaster ? 1 : 0));
            parcel.writeInt(originRealNameType);
        }

    }
}
