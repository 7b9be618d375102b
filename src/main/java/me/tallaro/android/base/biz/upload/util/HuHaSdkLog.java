/*
 * Wraps android.util.Log behind global switches. It offers static per-level helpers and, per
 * instance, a message buffer that is filled with append calls and emitted by d(), i(), e() or w()
 * under the tag given to the constructor. Most helpers log only while the static printLog flag is
 * on. The three-argument e instead asks isLogEnable whether ErrorEnable passes the level
 * threshold. Because the switches are static, one setPrintLog call affects every caller.
 */
package me.tallaro.android.base.biz.upload.util;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class HuHaSdkLog {
    private static final String TAG = "mtopsdk.HuHaSdkLog";
    private String lTag = null;
    private static boolean printLog = true;
    private static boolean tLogEnabled = true;
    private StringBuilder logBuf = null;

    /**
     * Minimum level that isLogEnable lets through, compared by ordinal; the DebugEnable default
     * admits every level except VerboseEnable.
     */
    private static LogEnable logEnable = LogEnable.DebugEnable;
    /**
     * Keyed by the letter code from getLogEnable(). An entry found for a queried level replaces
     * the global threshold inside isLogEnable.
     */
    private static Map<String, LogEnable> logEnabaleMap = new HashMap<String, LogEnable>(5);

    public HuHaSdkLog(String tag) {
        this.lTag = tag;
        this.logBuf = new StringBuilder();
    }

    /**
     * 设置是否开启MTOP SDk Log开关.
     */
    public static void setPrintLog(boolean enable) {
        Log.i(TAG, "set HuHaSdkLog Switch=" + enable);
        HuHaSdkLog.printLog = enable;
    }

    /**
     * 获取MTOP SDk Log开关值.
     */
    public static boolean isPrintLog() {
        return HuHaSdkLog.printLog;
    }

    public static void d(String tag, String msg) {
        if (printLog) {
            Log.d(tag, msg);
        }
    }

    /**
     * Each message is followed by a comma, so d(tag, "a", "b") logs "a,b,". A call with exactly
     * one string picks the non-varargs overload instead.
     */
    public static void d(String tag, String... msgs) {
        if (printLog && msgs != null) {
            StringBuilder sb = new StringBuilder();
            for (String str : msgs) {
                sb.append(str).append(",");
            }
            Log.d(tag, sb.toString());
        }
    }

    public static void i(String tag, String msg) {
        if (printLog) {
            Log.i(tag, msg);
        }
    }

    public static void i(String tag, String... msgs) {
        if (printLog && msgs != null) {
            StringBuilder sb = new StringBuilder();
            for (String str : msgs) {
                sb.append(str).append(",");
            }
            Log.i(tag, sb.toString());
        }
    }

    public static void e(String tag, String msg) {
        if (printLog) {
            Log.e(tag, msg);
        }
    }

    public static void e(final String tag, String data, String msg) {
        if (isLogEnable(LogEnable.ErrorEnable)) {
            // With tLogEnabled set the message is logged even when printLog is off, and printLog
            // only matters otherwise. For example, data "7" and msg "x" give "[seq:7]|x".
            if (tLogEnabled) {
                Log.e(tag, append(data, msg));
            } else if (printLog) {
                Log.e(tag, append(data, msg));
            }
        }
    }

    /**
     * Commas go only between messages, so append(null, "a", "b") yields "a,b". A non-null seqno is
     * placed first as [seq:seqno]|.
     */
    private static String append(String seqno, String... msgs) {
        StringBuilder sbuffer = new StringBuilder();
        if (seqno != null) {
            sbuffer.append(String.format("[seq:%s]", seqno)).append("|");
        }
        if (msgs != null) {
            for (int i = 0; i < msgs.length; i++) {
                sbuffer.append(msgs[i]);
                if (i < msgs.length - 1) {
                    sbuffer.append(",");
                }
            }
        }
        return sbuffer.toString();
    }

    /**
     * 是否允许打印日志
     */
    public static boolean isLogEnable(LogEnable logEnable) {
        // Before comparing, a map entry for this level's code that names a different level becomes
        // the new global threshold. For example, threshold DebugEnable (ordinal 1) lets
        // ErrorEnable (4) through but rejects VerboseEnable (0).
        if (tLogEnabled) {
            LogEnable newEnable = logEnabaleMap.get(logEnable.getLogEnable());
            if (newEnable != null && logEnable.ordinal() != newEnable.ordinal()) {
                setLogEnable(newEnable);
            }
        }
        if (logEnable.ordinal() >= HuHaSdkLog.logEnable.ordinal()) {
            return true;
        }
        return false;
    }

    public static void setLogEnable(LogEnable logEnable) {
        // Null is ignored, so the threshold is never null.
        if (logEnable != null) {
            HuHaSdkLog.logEnable = logEnable;
            Log.d(TAG, "[setLogEnable] logEnable=" + logEnable);
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (printLog) {
            Log.e(tag, msg, tr);
        }
    }

    public static void w(String tag, String msg) {
        if (printLog) {
            Log.w(tag, msg);
        }
    }

    public static void w(String tag, String msg, Throwable tr) {
        if (printLog) {
            Log.w(tag, msg, tr);
        }
    }


    public static void w(String tag, String msg, String msg2) {
        if (printLog) {
            Log.w(tag, append(null, msg, msg2));
        }
    }

    public static void w(String tag, String msg, String msg2, Throwable tr) {
        if (printLog) {
            Log.w(tag, append(null, msg, msg2), tr);
        }
    }


    public HuHaSdkLog append(Object object) {
        logBuf.append(object);
        return this;
    }

    public HuHaSdkLog append(final String msg) {
        logBuf.append(msg);
        return this;
    }

    /**
     * The buffer is not cleared after emitting, so a later d(), or any other level method, logs
     * everything appended so far.
     */
    public void d() {
        if (printLog) {
            Log.d(lTag, logBuf.toString());
        }
    }

    public void i() {
        if (printLog) {
            Log.i(lTag, logBuf.toString());
        }
    }

    public void e() {
        if (printLog) {
            Log.e(lTag, logBuf.toString());
        }
    }

    public void e(Throwable tr) {
        if (printLog) {
            Log.e(lTag, logBuf.toString(), tr);
        }
    }

    public void w() {
        if (printLog) {
            Log.w(lTag, logBuf.toString());
        }
    }

    public void w(Throwable tr) {
        if (printLog) {
            Log.w(lTag, logBuf.toString(), tr);
        }
    }

    /**
     * Threshold checks compare ordinals, so the declaration order from VerboseEnable up to
     * NoneEnable acts as the severity order. Reordering the constants changes which messages pass.
     */
    public enum LogEnable {
        VerboseEnable("V"),
        DebugEnable("D"),
        InfoEnable("I"),
        WarnEnable("W"),
        ErrorEnable("E"),
        NoneEnable("L");

        private String logEnable;

        public String getLogEnable() {
            return logEnable;
        }

        LogEnable(String logEnable) {
            this.logEnable = logEnable;
        }
    }


}
