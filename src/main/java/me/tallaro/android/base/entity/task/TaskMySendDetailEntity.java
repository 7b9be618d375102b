/*
 * Models a task's detail screen. A holder wraps a MissionBean for the task itself, a list of
 * CMissionBean sub-task summaries, discussion and report counts, the viewer's executor status and
 * name, and the parent task's end time. MissionBean keeps executors and copys as raw strings, and
 * the nested People class gives the shape of their entries, so callers parse those strings
 * themselves. Only commentNum and the mission's fileNum have setters, so those two counts can be
 * changed in place after loading; every other value is assigned by reflection.
 */
package me.tallaro.android.base.entity.task;

import java.util.List;

/**
 * Detail of a task: the task (mission), its sub-tasks (cMission), counts of discussion and reports, and
 * the viewer's own state as executor. executors and copys of the mission are JSON arrays of People.
 */
public class TaskMySendDetailEntity {

    private MissionBean mission;
    /**
     * cMission may be null or empty; each element carries only what is needed to list a sub-task:
     * id, title, creator and end time.
     */
    private List<CMissionBean> cMission;
    private int commentNum;
    private int courseNum;
    /**
     * executorStatus is a raw string; this class defines no set of allowed values for it.
     */
    private String executorStatus;
    private String userName;
    /**
     * pMissionEndTime is a long with no unit fixed here and reads as 0 when absent.
     */
    private long pMissionEndTime;

    public MissionBean getMission() {
        return mission;
    }

    /**
     * The getter is named getCMission while the field is cMission; callers must use this exact
     * name.
     */
    public List<CMissionBean> getCMission() {
        return cMission;
    }

    public int getCommentNum() {
        return commentNum;
    }

    /**
     * This is the only writable count at the top level; it changes the object in memory and sends
     * nothing anywhere.
     */
    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getCourseNum() {
        return courseNum;
    }

    public String getExecutorStatus() {
        return executorStatus;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * The lowercase p after get keeps the field name pMissionEndTime visible in the getter; leave
     * it as is if anything looks up getters by name.
     */
    public long getpMissionEndTime() {
        return pMissionEndTime;
    }

    /**
     * The task itself: id, text, status and rank, several long times, executors and copies,
     * progress counters, one attachment name and URL with a file count, the creator and
     * department, descriptive texts, flags and the parent's title.
     */
    public static class MissionBean {

        private long id;
        private String missionTitle;
        private String missionDesc;
        private String status;
        private long gmtCreate;
        private long missStartTime;
        private long missEndTime;
        private long callTime;
        private String callType;
        private String rank;
        /**
         * Both are held as strings, not lists; each must be parsed into People entries before
         * names or ids can be read, and either may be null.
         */
        private String executors;
        private String copys;
        /**
         * The four counters are independent ints, and nothing here keeps executorOverNum at or
         * below executorsNum or cMissionOverNum at or below cMissionNum. A ratio such as 2 of 5 is
         * left to the caller, who must guard against a zero total, because integer division by 0
         * throws.
         */
        private int executorsNum;
        private int executorOverNum;
        private int cMissionNum;
        private int cMissionOverNum;
        private int delayApplyNum;
        private int fileNum;
        private String fileName;
        private String fileUrl;
        private long createUserId;
        private String createUserName;
        private long createUserDepId;
        private String createUserDepName;
        private String missionIndex;
        private String missionBenchmark;
        private String missionGuide;
        private String missionCourse;
        private String missionCourseRate;
        private boolean hasCoures;
        private boolean hasEvaluate;
        private boolean hasEvaluateSelf;
        private boolean mainMission;
        private String pMissionTitle;

        public long getId() {
            return id;
        }

        public String getMissionTitle() {
            return missionTitle;
        }

        public String getMissionDesc() {
            return missionDesc;
        }

        public String getStatus() {
            return status;
        }

        public long getGmtCreate() {
            return gmtCreate;
        }

        public long getMissStartTime() {
            return missStartTime;
        }

        public long getMissEndTime() {
            return missEndTime;
        }

        public long getCallTime() {
            return callTime;
        }

        public String getCallType() {
            return callType;
        }

        public String getRank() {
            return rank;
        }

        public String getExecutors() {
            return executors;
        }

        public String getCopys() {
            return copys;
        }

        public int getExecutorsNum() {
            return executorsNum;
        }

        public int getExecutorOverNum() {
            return executorOverNum;
        }

        public int getCMissionNum() {
            return cMissionNum;
        }

        public int getCMissionOverNum() {
            return cMissionOverNum;
        }

        public int getDelayApplyNum() {
            return delayApplyNum;
        }

        public int getFileNum() {
            return fileNum;
        }

        /**
         * fileNum is writable while fileName and fileUrl are not, so after a change the count can
         * differ from the single stored name and URL.
         */
        public void setFileNum(int fileNum) {
            this.fileNum = fileNum;
        }

        public String getFileName() {
            return fileName;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public long getCreateUserId() {
            return createUserId;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public long getCreateUserDepId() {
            return createUserDepId;
        }

        public String getCreateUserDepName() {
            return createUserDepName;
        }

        public String getMissionIndex() {
            return missionIndex;
        }

        public String getMissionBenchmark() {
            return missionBenchmark;
        }

        public String getMissionGuide() {
            return missionGuide;
        }

        public String getMissionCourse() {
            return missionCourse;
        }

        public String getMissionCourseRate() {
            return missionCourseRate;
        }

        public boolean isHasCoures() {
            return hasCoures;
        }

        public boolean isHasEvaluate() {
            return hasEvaluate;
        }

        public boolean isHasEvaluateSelf() {
            return hasEvaluateSelf;
        }

        public boolean isMainMission() {
            return mainMission;
        }

        /**
         * Uses the same lowercase-p getter form as getpMissionEndTime on the outer class.
         */
        public String getpMissionTitle() {
            return pMissionTitle;
        }

        /**
         * Shape of one entry in the executors or copys strings: a user id and a name. Nothing in
         * this class creates People, so callers build them from those strings.
         */
        public static class People {

            private long userId;
            private String name;

            public long getUserId() {
                return userId;
            }

            public String getName() {
                return name;
            }
        }
    }

    /**
     * A slim sub-task summary; unlike MissionBean it holds no status or counters.
     */
    public static class CMissionBean {

        private long id;
        private String missionTitle;
        private long createUserId;
        private String createUserName;
        private long missEndTime;

        public long getId() {
            return id;
        }

        public String getMissionTitle() {
            return missionTitle;
        }

        public long getCreateUserId() {
            return createUserId;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public long getMissEndTime() {
            return missEndTime;
        }
    }
}
