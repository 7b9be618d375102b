/*
 * Holds one Retrofit client for the app and hands out API proxies built from it. init stores the
 * application context. switchEnv must then run before any get…API or getRetrofit call, because it
 * builds the OkHttp client and the Retrofit instance for the chosen environment's base URL.
 * Requests go through a cookie jar backed by the api_cookies preferences file, so cookies the
 * server sets survive a new client or a restart. Calling switchEnv again replaces the client, and
 * proxies made afterwards use the new base URL.
 */
package me.tallaro.android.base.network;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.tallaro.android.base.network.service.BizRepoAPI;
import me.tallaro.android.base.network.service.CircleContactAPI;
import me.tallaro.android.base.network.service.CircleSquareAPI;
import me.tallaro.android.base.network.service.CommentsAPI;
import me.tallaro.android.base.network.service.EmployeeWarnAPI;
import me.tallaro.android.base.network.service.EnterpriseAPI;
import me.tallaro.android.base.network.service.IndexAPI;
import me.tallaro.android.base.network.service.JobAPI;
import me.tallaro.android.base.network.service.MessageAPI;
import me.tallaro.android.base.network.service.ProfileAPI;
import me.tallaro.android.base.network.service.RecommendLetterAPI;
import me.tallaro.android.base.network.service.RecommendationAPI;
import me.tallaro.android.base.network.service.TaskAPI;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求入口: Retrofit 单例，每个接口一个 get…API()。
 * 会话保存在 cookie 中，并持久化到 SharedPreferences，应用重启后仍然有效。
 */
public class ApiService {

    private static ApiService instance;

    private Context context;
    /**
     * Stays ONLINE until switchEnv is called; getBaseH5Url reads it, so that method works after
     * init alone.
     */
    private Env env = Env.ONLINE;
    private Retrofit retrofit;

    public static synchronized ApiService getInstance() {
        if (instance == null) {
            instance = new ApiService();
        }
        return instance;
    }

    public ApiService init(Application application) {
        this.context = application.getApplicationContext();
        return this;
    }

    public void switchEnv(Env env) {
        this.env = env;
        // Timeouts are 15 s to connect and 30 s for each read and write. The new cookie jar reads
        // the same preferences file, so cookies saved under the previous client are still sent.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .cookieJar(new PrefsCookieJar(context.getSharedPreferences("api_cookies", Context.MODE_PRIVATE)))
                .build();
        // The base URL comes from the environment's string resource. Gson turns response bodies
        // into objects, and the RxJava2 adapter lets API methods return RxJava types.
        retrofit = new Retrofit.Builder()
                .baseUrl(context.getString(env.apiUrlRes))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    public String getBaseH5Url() {
        return context.getString(env.h5UrlRes);
    }

    /**
     * Each getter builds a fresh proxy from the current retrofit, so a caller that keeps an old
     * proxy stays on the previous environment.
     */
    public BizRepoAPI getBizRepoAPI() {
        return retrofit.create(BizRepoAPI.class);
    }

    public CircleContactAPI getCircleContactAPI() {
        return retrofit.create(CircleContactAPI.class);
    }

    public CircleSquareAPI getCircleSquareAPI() {
        return retrofit.create(CircleSquareAPI.class);
    }

    public CommentsAPI getCommentAPI() {
        return retrofit.create(CommentsAPI.class);
    }

    public EmployeeWarnAPI getEmployeeWarnAPI() {
        return retrofit.create(EmployeeWarnAPI.class);
    }

    public EnterpriseAPI getEnterpriseAPI() {
        return retrofit.create(EnterpriseAPI.class);
    }

    public IndexAPI getIndexAPI() {
        return retrofit.create(IndexAPI.class);
    }

    public JobAPI getJobAPI() {
        return retrofit.create(JobAPI.class);
    }

    public MessageAPI getMessageAPI() {
        return retrofit.create(MessageAPI.class);
    }

    public ProfileAPI getProfileAPI() {
        return retrofit.create(ProfileAPI.class);
    }

    public RecommendLetterAPI getRecommendLetterAPI() {
        return retrofit.create(RecommendLetterAPI.class);
    }

    public RecommendationAPI getRecommendationAPI() {
        return retrofit.create(RecommendationAPI.class);
    }

    public TaskAPI getTaskAPI() {
        return retrofit.create(TaskAPI.class);
    }

    /**
     * 按主机保存服务器下发的 cookie (会话 sid)。
     */
    private static class PrefsCookieJar implements CookieJar {

        private final SharedPreferences prefs;

        PrefsCookieJar(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            SharedPreferences.Editor editor = prefs.edit();
            for (Cookie cookie : cookies) {
                // Keys are host|name, so a cookie with the same name from the same host overwrites
                // the earlier one. cookie.toString() keeps its attributes so Cookie.parse can
                // rebuild it.
                editor.putString(url.host() + "|" + cookie.name(), cookie.toString());
            }
            editor.apply();
        }

        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> result = new ArrayList<>();
            // Scans every saved key and keeps only those whose prefix is exactly this host, so
            // cookies saved for a.com are not sent to sub.a.com.
            for (String key : prefs.getAll().keySet()) {
                if (key.startsWith(url.host() + "|")) {
                    // A stored value that no longer parses for this URL gives null and is left
                    // out.
                    Cookie cookie = Cookie.parse(url, prefs.getString(key, ""));
                    if (cookie != null) {
                        result.add(cookie);
                    }
                }
            }
            return result;
        }
    }
}
