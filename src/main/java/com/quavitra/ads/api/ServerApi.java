/*
 * Builds JSON request bodies from the ad layer's shared state (GAD's app and callback, Constants'
 * channel and server URL) and posts them one at a time on a single daemon thread. Each caller gets
 * a Handler message back, or nothing when no handler is given, as for reports. Body building never
 * throws: a field that fails is logged, and the request is sent without it.
 */
package com.quavitra.ads.api;

import android.os.Handler;

import com.quavitra.ads.core.Constants;
import com.quavitra.ads.core.GAD;
import com.quavitra.ads.models.AdSrc;
import com.quavitra.ads.models.InitRequestResp;
import com.quavitra.ads.models.ReportType;
import com.quavitra.ads.models.UnionID;
import com.quavitra.ads.utils.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * JSON over HTTP POST to the ad config server at Constants.serverUrl, on one worker thread.
 * Results go to the given Handler: what 200 with the response (arg1 1 for a new user), 400 with
 * the response when the server refuses (HTTP error or ret not 0), 499 when it cannot be reached or
 * read.
 */
public class ServerApi {
    /**
     * One thread means requests run strictly in order; being a daemon, it never keeps the process
     * alive.
     */
    public static final ExecutorService worker = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "ServerApi");
        thread.setDaemon(true);
        return thread;
    });

    public static void init(Handler handler) {
        // The body starts from base, so pkg is always present, possibly empty, before it is read
        // back here.
        JSONObject body = base();
        try {
            String pkg = body.getString("pkg");
            // Without an application the version is empty. A failed package lookup skips both the
            // version and the attribute, since they share one try.
            body.put("version", GAD.app == null ? "" : GAD.app.getPackageManager().getPackageInfo(pkg, 0).versionName);
            Map<String, String> attribute = GAD.callback == null ? null : GAD.callback.getAttribute();
            // A missing attribute map becomes an empty object rather than being left out.
            body.put("attribute", new JSONObject(attribute == null ? new HashMap<>() : attribute));
        } catch (Exception e) {
            Log.e("ServerApi init body " + e);
        }
        post("ad/init", body, handler);
    }

    public static void srcs(String adType, String unitid, Handler handler) {
        JSONObject body = base();
        try {
            body.put("unitid", unitid);
            body.put("type", adType);
        } catch (Exception e) {
            Log.e("ServerApi srcs body " + e);
        }
        post("ad/src", body, handler);
    }

    /**
     * Fire and forget: with a null handler the result is never delivered.
     */
    public static void report(String srcid, ReportType reportType) {
        JSONObject body = base();
        try {
            body.put("srcid", srcid);
            body.put("type", reportType.name());
            // ts is the device's wall-clock time in milliseconds.
            body.put("ts", System.currentTimeMillis());
        } catch (Exception e) {
            Log.e("ServerApi report body " + e);
        }
        post("ad/report", body, null);
    }

    public static JSONObject base() {
        JSONObject body = new JSONObject();
        try {
            body.put("pkg", GAD.app == null ? "" : GAD.app.getPackageName());
            body.put("channel", Constants.channel);
            body.put("oaid", GAD.getOaid());
            body.put("userId", GAD.getUserId());
        } catch (Exception e) {
            Log.e("ServerApi body " + e);
        }
        return body;
    }

    public static void post(final String path, final JSONObject body, final Handler handler) {
        // The URL is read now, on the caller's thread, so a later change to Constants.serverUrl
        // does not affect requests already queued.
        final String serverUrl = Constants.serverUrl;
        worker.execute(() -> {
            InitRequestResp resp = null;
            int what = 499;
            try {
                // The path is resolved relative to the server URL, so the base needs a trailing
                // slash to keep its last path segment.
                HttpURLConnection connection = (HttpURLConnection) new URL(new URL(serverUrl), path).openConnection();
                // A connect timeout of 3 s and a read timeout of 5 s bound each request; hitting
                // either lands in the catch as 499.
                connection.setConnectTimeout(3000);
                connection.setReadTimeout(5000);
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
                int code = connection.getResponseCode();
                // Any 2xx counts as reached, for example 204 / 100 = 2. The body's ret then
                // decides, and a missing ret parses as -1, giving 400.
                if (code / 100 == 2) {
                    resp = parse(read(connection.getInputStream()));
                    what = resp.ret == 0 ? 200 : 400;
                } else {
                    // An HTTP error becomes a response carrying the status code as ret and the
                    // status text as msg.
                    resp = new InitRequestResp();
                    resp.ret = code;
                    resp.msg = connection.getResponseMessage();
                    what = 400;
                }
                connection.disconnect();
            } catch (Exception e) {
                Log.e("ServerApi " + path + " " + e);
                // Any exception, a parse failure included, reports 499. resp is then null unless
                // it was built before the failure.
                what = 499;
            }
            if (handler != null) {
                // arg1 is 1 only for a parsed response flagged newUser; obj is the response, or
                // null when nothing was built.
                handler.obtainMessage(what, resp != null && resp.newUser ? 1 : 0, 0, resp).sendToTarget();
            }
        });
    }

    /**
     * Reads until read returns zero or end of stream, then closes the stream and decodes the bytes
     * as UTF-8.
     */
    public static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }

    /**
     * Rows naming a union this layer does not know are dropped.
     */
    public static InitRequestResp parse(String text) throws Exception {
        JSONObject json = new JSONObject(text);
        InitRequestResp resp = new InitRequestResp();
        // Absent fields take defaults: ret -1, msg empty, newUser false.
        resp.ret = json.optInt("ret", -1);
        resp.msg = json.optString("msg", "");
        resp.newUser = json.optBoolean("newUser");
        // A missing globalConfig or params object becomes an empty map.
        resp.globalConfig = toMap(json.optJSONObject("globalConfig"));
        JSONArray rows = json.optJSONArray("rows");
        for (int i = 0; rows != null && i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            AdSrc adSrc = new AdSrc();
            adSrc.id = row.optString("id", "");
            try {
                // valueOf needs the exact enum constant name, case included. A missing unionid
                // yields an empty string, which fails the same way.
                adSrc.unionid = UnionID.valueOf(row.optString("unionid"));
            } catch (IllegalArgumentException e) {
                Log.e("ServerApi unknown union " + row.optString("unionid"));
                continue;
            }
            adSrc.params = toMap(row.optJSONObject("params"));
            resp.rows.add(adSrc);
        }
        return resp;
    }

    /**
     * Every value is stored as its string form, so numbers and booleans become text; a null object
     * gives an empty map.
     */
    public static Map<String, String> toMap(JSONObject json) {
        Map<String, String> map = new HashMap<>();
        if (json != null) {
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, json.optString(key));
            }
        }
        return map;
    }
}
