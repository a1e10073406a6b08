/*
 * Issues the IM HTTP calls: fetching chat history either blocking or through a callback, loading
 * the trace-report config into TraceConfig, and uploading trace log files. Both history calls
 * build their request in buildHistoryRequest. It signs the request with the session's app id and
 * token, and takes its URL from the subclass chooseApi picks by ImSessionStore's API mode, or from
 * a custom host supplied by the session listener. A reply counts as success only when its JSON has
 * ec 0, and history callers get either the raw JSON or null.
 */
package com.galravan.photon.im;

import android.text.TextUtils;

import com.galravan.photon.im.util.AppInfo;
import com.galravan.photon.im.util.HttpClientHolder;
import com.galravan.photon.im.util.ImLogger;
import com.galravan.photon.im.util.NetworkUtil;
import com.galravan.photon.im.util.RequestSigner;
import com.galravan.photon.im.util.TraceFileUtil;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;
import com.mm.mmfile.MMFileManager;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.ar2;
import app.core.el3;
import app.core.fy;
import app.core.hl2;
import app.core.il3;
import app.core.wn3;
import app.core.zx;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class PhotonIMApi {

    /**
     * 私聊消息记录获取的URL
     */
    public String userHistoryPath = "/api/v1/user/getHisMsgList";
    /**
     * 群聊消息记录获取的URL
     */
    public String groupHistoryPath = "/api/v1/group/getHisMsgList";

    /**
     * Base URL for non-group history requests when no custom host is set; getReportUrl plays that
     * role for chatType 2.
     */
    public abstract String getUploadUrl();

    public abstract String getReportUrl();

    /**
     * Receives null when the request fails, throws, returns a non-success status, or carries a
     * non-zero ec.
     */
    public interface HistoryCallback {
        void onResult(String result); // result 为原始 json 字符串
    }

    /**
     * Blocks the calling thread until the reply arrives. Returns the raw body only when
     * response.H() is true and ec is 0 or absent; any exception yields null.
     */
    public static String fetchHistoryMessages(int chatType, String chatId, int count, long beginTime, long endTime) {
        String result = null;
        wn3 response = null;
        try {
            el3 request = buildHistoryRequest(chatType, chatId, count, beginTime, endTime);
            response = FirebasePerfOkHttpClient.execute(HttpClientHolder.getClient().a(request));
            if (response == null) {
                return null;
            }
            if (response.H()) {
                result = response.g.string();
                JSONObject jsonObject = new JSONObject(result);
                int errCode = jsonObject.optInt("ec");
                if(errCode != 0) {
                    result = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }finally {
            if(response != null){
                // Closes response.g whether or not the body was read.
                response.g.close();
            }
        }
        return result;
    }

    public static boolean fetchTraceConfig(String fetchConfigUrl, String token){
        // Returns false without sending any request when the URL or token is empty.
        if(TextUtils.isEmpty(fetchConfigUrl) || TextUtils.isEmpty(token)){
            return false;
        }

        wn3 response =null;
        el3.a requestBuilder = new el3.a();
        requestBuilder.j(fetchConfigUrl);
        requestBuilder.e("Token", token);
        requestBuilder.d();
        el3 request = requestBuilder.b();
        try {
            response =FirebasePerfOkHttpClient.execute(HttpClientHolder.getClient().a(request));
            JSONObject json = new JSONObject(response.g.string());
            // getInt and the getters below throw on missing or mistyped fields; that lands in the
            // catch, which reports get_trace_config_fail and returns false.
            int errCode = json.getInt("ec");
            JSONObject jsonObject;
            boolean enabled;
            boolean errorEnable;
            int reportInterval;
            if (errCode == 0) {
                // data is read as a string and parsed again as JSON. All three settings are read
                // before any is stored, so a partial config leaves TraceConfig unchanged.
                jsonObject = new JSONObject(json.getString("data"));
                enabled = jsonObject.getBoolean("enable");
                errorEnable = jsonObject.getBoolean("errorEnable");
                reportInterval = jsonObject.getInt("reportInterval");
                ImLogger.info("PIM_INFO", "reqTraceConfig enable: " + enabled + " reqTraceConfig: " + reportInterval);
                TraceConfig.setReportEnable(enabled);
                TraceConfig.setErrorEnable(errorEnable);
                TraceConfig.setReportInterval(reportInterval);
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            ImLogger.error("PIM_INFO", e);
            BaseUrlConfig.getReporter().reportEvent(ImSessionStore.getUserId(), "get_trace_config_fail", e.getMessage());
        } finally {
            if(response != null){
                response.close();
            }
        }
        return false;
    }

    public static boolean uploadTraceLogs(String url, String logDir, String prefix, String token) {
        ImLogger.debug("PIM", "PhotonIMApi.upLoadTraceLog url:" + url);
        // Flushes the PIM_TRACE log before any files are listed.
        MMFileManager.flush("PIM_TRACE");
        boolean reportEnable = false;

        int netState = NetworkUtil.getNetworkType();
        // Uploads only on network types 3, 4 or 5; any other type returns false.
        if (netState != 4 && netState != 3 && netState != 5) {
            ImLogger.info("PIM_TRACE", "Trace not wifi or 4G or 5G env ,don't report ");
            return false;
        }

        reportEnable = TraceConfig.isReportEnable();
        //check enable config
        //check the interval of uploading
        int reportInterval = TraceConfig.getReportInterval(259200);
        long lastSucReportTime = TraceConfig.getLastReportTime();
        // diff is whole elapsed seconds plus one: a last success 10000 ms ago gives 11. With an
        // interval of 259200, uploads stay blocked for three days after a success.
        int diff = (int) ((System.currentTimeMillis() - lastSucReportTime) / 1000) + 1;
        if (reportEnable && diff >= reportInterval) {
            //get 10 files at one time.
            List<File> files = TraceFileUtil.listTraceFiles(logDir, prefix, 10);
            ImLogger.info("PIM_INFO", "Trace LogPath : " + logDir);
            if (files != null && !files.isEmpty()) {
                for(final File file : files){

                    // Each file gets its own multipart body under the form field "file", carrying
                    // the file's name, and its own callback that captures that file.
                    il3 requestBody = il3.c(hl2.c("application/x-www-form-urlencoded"), file);
                    ar2.a multiBuilder = new ar2.a();
                    multiBuilder.d(ar2.f);
                    multiBuilder.b(ar2.b.b("file", file.getName(), requestBody));
                    ar2 multiBody = multiBuilder.c();
                    el3.a requestBuilder = new el3.a();
                    requestBuilder.e("Token", token);
                    requestBuilder.j(url);
                    requestBuilder.f("POST", multiBody);
                    el3 request = requestBuilder.b();
                    try {
                        // The upload is asynchronous, so true is returned once the requests are
                        // enqueued, not when they succeed. On ec 0 the callback stores the current
                        // time as the last report time and deletes that file, so each success
                        // restarts the interval.
                        FirebasePerfOkHttpClient.enqueue(HttpClientHolder.getClient().a(request), new fy() {

                            @Override
                            public final void onFailure(zx call, IOException e) {
                                ImLogger.info("PIM_INFO", "PostTraceLog Failed");
                                BaseUrlConfig.getReporter().reportEvent(ImSessionStore.getUserId(), "upload_trace_log_fail", e.getMessage());
                            }

                            @Override
                            public final void onResponse(zx call, wn3 response) throws IOException {
                                try {
                                    JSONObject json = new JSONObject(response.g.string());
                                    int errCode = json.getInt("ec");
                                    if (errCode == 0) {
                                        ImLogger.info("PIM_INFO", String.format("[Trace File Report Success Filename %s]",file.getName()));
                                        TraceConfig.setLastReportTime(System.currentTimeMillis());
                                        file.delete();
                                    } else {
                                        ImLogger.info("PIM_INFO", "[Trace File Report Failed ec]");
                                    }
                                } catch (JSONException e2) {
                                    e2.printStackTrace();
                                } finally {
                                    if(response != null && response.g != null){
                                        response.g.close();
                                    }
                                }
                            }
                        });
                    }catch (Exception e){
                        // A failure to enqueue one file is reported, and the loop moves on to the
                        // next file.
                        ImLogger.error("PIM_INFO", e);
                        BaseUrlConfig.getReporter().reportEvent(ImSessionStore.getUserId(), "upload_trace_log_fail", e.getMessage());
                    }
                }
            }else{
                ImLogger.info("PIM_INFO", "Trace No Post File Exist");
                return false;
            }
        } else {
            ImLogger.info("PIM_INFO", "Trace reportEnable || reportInterval is not fit ");
            return false;
        }
        return true;
    }

    /**
     * Reads the API mode on every call: 1 selects the alternate API, and any other value selects
     * the primary one.
     */
    private static PhotonIMApi chooseApi() {
        int apiMode = ImSessionStore.getApiMode();
        if (apiMode == 1) {
            return AlternatePhotonIMApi.getInstance();
        } else {
            return PrimaryPhotonIMApi.getInstance();
        }
    }

    private static el3 buildHistoryRequest(int chatType, String chatId, int count, long beginTime, long endTime) {
        // Returns null for an empty chatId, before any session values are read.
        if (TextUtils.isEmpty(chatId)) {
            return null;
        }
        String appId = AppInfo.getAppId();
        String userId = ImSessionStore.getUserId();
        String token = ImSessionStore.getToken();

        ImLogger.debug("PIM", "PhotonIMApi.syncHistoryMessagesFromServer:" + appId + " userId:" + userId);
        il3 body = null;

        // A count of zero or less becomes a page size of 50.
        if (count <= 0) {
            count = 50;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("appId", appId);
        map.put("fr", userId);
        map.put("to", chatId);
        map.put("nextKey", "");
        map.put("startTimeStamp", beginTime);
        map.put("endTimeStamp", endTime);
        map.put("size", count);
        String json = new Gson().toJson(map);
        body = il3.d(hl2.c("application/json"), json);

        long timestamp = System.currentTimeMillis();
        // Signs appId, token and the millisecond timestamp, concatenated in that order. The same
        // timestamp goes in the timestamp header, so both must come from this one value.
        String sign = RequestSigner.sign(appId + token + timestamp);

        //choose api server
        String uploadUrl = chooseApi().getUploadUrl();
        // chatType 2 switches to the report URL; every other type uses the upload URL.
        if(chatType == 2){
            uploadUrl = chooseApi().getReportUrl();
        }
        String httpReqHost = ImSessionStore.getHttpReqHost();
        String https ="https://";
        if(!TextUtils.isEmpty(httpReqHost)){
            uploadUrl = https + httpReqHost + chooseApi().userHistoryPath;
            if(chatType == 2){
                uploadUrl = https + httpReqHost + chooseApi().groupHistoryPath;
            }
            ImLogger.debug("PIM_INFO", "custom req host -->" + uploadUrl);
        }
        el3.a requestBuilder = new el3.a();
        requestBuilder.j(uploadUrl);
        requestBuilder.e("Content-Type", "application/json");
        requestBuilder.e("appId", appId);
        requestBuilder.e("sign", sign);
        requestBuilder.e("timestamp", String.valueOf(timestamp));
        requestBuilder.e("userId", userId);
        requestBuilder.f("POST", body);
        return requestBuilder.b();
    }

    /**
     * Follows the same request and result rules as fetchHistoryMessages but delivers the result
     * through callback. If building or enqueueing throws, the stack trace is printed and callback
     * is never invoked.
     */
    public static void fetchHistoryMessagesAsync(int chatType, String chatId, int count, long beginTime, long endTime, final HistoryCallback callback) {

        try {
            el3 request = buildHistoryRequest(chatType, chatId, count, beginTime, endTime);

            FirebasePerfOkHttpClient.enqueue(HttpClientHolder.getClient().a(request),new fy() {

                @Override
                public final void onFailure(zx call, IOException e) {
                    // A network failure reports null.
                    callback.onResult(null);
                }

                @Override
                public final void onResponse(zx call, wn3 response) {
                    String result = null;
                    try {
                        if (response.H()) {
                            result = response.g.string();
                            JSONObject jsonObject = new JSONObject(result);
                            int errCode = jsonObject.optInt("ec");
                            if (errCode != 0) {
                                result = null;
                            }
                        }
                    } catch (Exception e) {
                        result = null;
                    } finally {
                        if(response != null){
                            response.g.close();
                        }
                        // the body is closed before the caller gets the result
                        callback.onResult(result);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
