/*
 * Stores per-user drafts of the offer, interview, job and task pages in preferences as Gson JSON.
 * Each save turns the entity into JSON, or into an empty string for null, and writes it through
 * putString, which appends the current user id to the key. Each get reads through getString, which
 * turns an empty stored value into null, so a draft saved as null comes back as null rather than
 * as an empty object.
 */
package me.tallaro.qiye.secretaries.cache;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;

import me.tallaro.android.base.biz.user.UserMgrImpl;
import me.tallaro.android.base.entity.enterprise.PostEntity;
import me.tallaro.android.base.utils.PreferenceUtils;
import me.tallaro.qiye.secretaries.module.extra.entity.ExtraRecord;
import me.tallaro.qiye.secretaries.module.flows.manage.data.TaskPublishEntity;

/**
 * 与小a缓存的数据
 */
public class SecretaryCache {

    private static SecretaryCache instance;

    public static final SecretaryCache getInstance() {
        return instance == null ? new SecretaryCache() : instance;
    }

    public void putString(Context context, String key, String value) {
        if (!TextUtils.isEmpty(key)) {
            // Appending the user id keeps accounts apart: for user id 42, key "job_key" is stored
            // as "job_key42". An empty key writes nothing.
            PreferenceUtils.put(context, key + UserMgrImpl.getInstance().getId(), value);
        }
    }

    /**
     * 按当前用户取缓存，空值返回 null
     */
    public String getString(Context context, String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        // Because the default is an empty string, a missing entry and a stored empty string both
        // return null.
        String value = (String) PreferenceUtils.get(context, key + UserMgrImpl.getInstance().getId(), "");
        return TextUtils.isEmpty(value) ? null : value;
    }

    private static final String OFFER = "offer_key";

    /**
     * 缓存录用页面
     */
    public static void saveOffer(Context context, ExtraRecord entity) {
        // Saving null stores an empty string instead of removing the entry, and getOffer then
        // reads that as no cached record.
        String str = "";
        if (null != entity) {
            Gson gson = new Gson();
            str = gson.toJson(entity);
        }
        getInstance().putString(context, OFFER, str);
    }

    /**
     * 拉取缓存的录用页面
     */
    public static ExtraRecord getOffer(Context context) {

        String str = getInstance().getString(context, OFFER);
        ExtraRecord record = null;
        if (!TextUtils.isEmpty(str)) {
            Gson gson = new Gson();
            // Any parse failure thrown by Gson here reaches the caller.
            record = gson.fromJson(str, ExtraRecord.class);
        }
        return record;
    }

    private static final String INTERVIEV = "interview_key";

    /**
     * 缓存邀约面试页面
     */
    public static void saveInterview(Context context, ExtraRecord entity) {
        String str = "";
        if (null != entity) {
            str = new Gson().toJson(entity);
        }

        getInstance().putString(context, INTERVIEV, str);
    }

    /**
     * 拉取缓存的邀约面试页面
     */
    public static ExtraRecord getInterview(Context context) {
        String str = getInstance().getString(context, INTERVIEV);
        ExtraRecord record = null;
        if (!TextUtils.isEmpty(str)) {
            record = new Gson().fromJson(str, ExtraRecord.class);
        }

        return record;
    }

    private static final String JOB = "job_key";

    /**
     * 拉取招聘的实体
     */
    public static PostEntity getJob(Context context) {
        String str = getInstance().getString(context, JOB);
        PostEntity entity = null;
        if (!TextUtils.isEmpty(str)) {
            entity = new Gson().fromJson(str, PostEntity.class);
        }
        return entity;
    }

    /**
     * 缓存招聘页面
     */
    public static void saveJob(Context context, PostEntity entity) {
        String str = "";
        if (null != entity) {
            str = new Gson().toJson(entity);
        }
        getInstance().putString(context, JOB, str);
    }

    private static final String TASK = "task_key";

    /**
     * Task drafts follow the same convention as the other pairs, where an empty stored value means
     * no draft.
     */
    public static TaskPublishEntity getTask(Context context) {
        String str = getInstance().getString(context, TASK);
        TaskPublishEntity entity = null;
        if (!TextUtils.isEmpty(str)) {
            entity = new Gson().fromJson(str, TaskPublishEntity.class);
        }
        return entity;
    }

    public static void saveTask(Context context, TaskPublishEntity entity) {
        String str = "";
        if (null != entity) {
            str = new Gson().toJson(entity);
        }
        getInstance().putString(context, TASK, str);
    }
}
