/*
 * Loads the industry tree once, at construction. It first uses a JSON string saved in preferences,
 * falls back to the bundled asset all_industry.json when that string is empty, and parses the
 * result with Gson into a list of IndustryEntity. The list is kept in mDatas, and setDatas can
 * replace it.
 */
package me.tallaro.android.base.entity;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.base.utils.PreferenceUtils;

public class IndustryUtil {
    private List<IndustryEntity> mDatas = new ArrayList<>();

    public IndustryUtil(Context context) {
        // The default is an empty string, so a missing preference triggers the asset fallback
        // below.
        String json = (String) PreferenceUtils.get(context, "industry_info_url_content", "");
        if (TextUtils.isEmpty(json)) {
            try {
                json = convertStreamToString(context.getAssets().open("all_industry.json"));
            } catch (IOException e) {
                // If the asset cannot be opened, the error is only printed and json stays as it
                // was.
                e.printStackTrace();
            }
        }
        Gson gson = new Gson();
        // The anonymous TypeToken subclass captures the generic type, so Gson builds
        // IndustryEntity elements rather than generic maps.
        Type listType = new TypeToken<List<IndustryEntity>>() {
        }.getType();
        mDatas.clear();
        mDatas = gson.fromJson(json, listType);
    }

    public List<IndustryEntity> getDatas() {
        return mDatas;
    }

    public void setDatas(List<IndustryEntity> mDatas) {
        this.mDatas = mDatas;
    }

    /**
     * Reads the stream line by line with the platform default charset and appends a newline after
     * each line. The stream is closed in finally, and if reading fails partway, the text read so
     * far is returned.
     */
    private static String convertStreamToString(InputStream is) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line).append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }
}
