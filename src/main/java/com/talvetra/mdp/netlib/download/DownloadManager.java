/*
 * Starts, tracks and cancels file downloads by URL on top of a process-wide download engine,
 * reached through one shared instance. init installs the engine singleton with a
 * timing-instrumented HTTP client, and it throws if an engine already exists, so it can succeed at
 * most once. Two concurrent maps hold shared state. One maps each in-flight URL to its job id; it
 * is filled when a job is built and cleared on task end or manual pause. The other holds per-URL
 * listeners for the shared stream listener. Each start method checks the URL, configures a job
 * builder, records the job, and then either enqueues it or runs it on the caller's thread.
 */
package com.talvetra.mdp.netlib.download;

import android.app.Application;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import app.core.AbstractStreamListener;
import app.core.AppLogger;
import app.core.CdnInfoCache;
import app.core.CdnTimingListener;
import core.ConnectionConfig;
import core.DownloadEngine;
import core.DownloadInfo;
import core.DownloadJob;
import core.DownloadStateListener;
import core.DownloadStatus;
import app.core.HttpClient;
import core.IdentifiedJob;
import core.JobCall;
import core.JobStore;
import core.ResponseHeaders;
import core.SpeedInfo;
import core.TaskDispatcher;
import core.TaskLogger;
import core.TimeoutDefaults;

import org.json.JSONObject;

@Keep
public class DownloadManager {

    public static String PNG_SUFFIX = ".png";

    public static String ZIP_SUFFIX = ".zip";

    private static final String DOWNLOAD_FAIL = "download_fail";

    public static final String TAG = "DownloadManager";

    /**
     * App-wide success/failure hook stored by init. Every path that uses it checks it for null
     * first, so events before init simply skip it.
     */
    private DownloadCallback callback;

    /**
     * One stream listener shared by every gift-video and no-CDN job. At each event it looks up the
     * caller's listener by the task's URL in listeners, so a listener swapped in later for the
     * same URL receives the remaining events.
     */
    private AbstractStreamListener listener4WithSpeed = new AbstractStreamListener() {

        @Override
        public void onInfoReady(DownloadJob task, DownloadInfo info) {
            DownloadStateListener temp = listeners.get(task.url);
            if (temp != null) {
                info.getTotalLength();
                temp.onStarted();
            }
        }

        @Override
        public void onProgress(DownloadJob task, long currentOffset, SpeedInfo taskSpeed) {
            DownloadStateListener temp = listeners.get(task.url);
            if (temp != null) {
                // An unknown total length falls back to Long.MAX_VALUE so the percentage below
                // stays defined; for example, offset 5000 then gives 5000*100/Long.MAX_VALUE = 0.
                long totalLength = task.getTotalLength() == null ? Long.MAX_VALUE : task.getTotalLength().getValue();
                AppLogger.info(TAG, "progress =" + currentOffset);
                long progress = currentOffset * 100 / totalLength;
                temp.onProgress();
            }

        }

        @Override
        public void onTaskEnd(DownloadJob task, DownloadStatus status, Exception exception) {
            // The entry is removed rather than read, so the listener leaves the map with its
            // terminal callback. A later start for this URL then registers afresh instead of
            // taking the resume branch.
            DownloadStateListener temp = listeners.remove(task.url);
            // A missing file counts as failure even when the status is COMPLETED.
            if (task.getFile() == null || status != DownloadStatus.COMPLETED) {
                if (temp != null) {
                    temp.onFailed();
                }
            } else {
                if (task.getTotalLength() != null) {
                    task.getTotalLength().getValue();
                }
                if (temp != null) {
                    task.getFile().getAbsolutePath();
                    temp.onCompleted();

                }
                concurrentHashMap.remove(task.url);
            }
            // Runs on both outcomes, clearing the in-flight entry so that isDownloading turns
            // false and the URL can be started again.
            concurrentHashMap.remove(task.url);
        }

    };

    /**
     * Per-URL caller listeners for jobs driven by listener4WithSpeed, at most one per URL; the
     * newest registration replaces the old one.
     */
    private ConcurrentHashMap<String, DownloadStateListener> listeners = new ConcurrentHashMap<>();

    /**
     * 判断每个下载任务是否存在
     */
    private ConcurrentHashMap<String, Integer> concurrentHashMap = new ConcurrentHashMap<>();

    private boolean checkUrl(String url) {
        if (url.startsWith("https://") ||
                url.startsWith("http://") ||
                url.startsWith("HTTPS://") ||
                url.startsWith("HTTP://")) {
            return true;
        }
        return false;
    }

    /**
     * Builds a JSON report of one download's server IP and phase timings. Each phase is written
     * only when both its start and end are known, as end minus start; for example, DNS start 100
     * and end 130 give dns_time "30".
     */
    private String getReportInfo(DownloadConnection.CDNInfo info, DownloadJob downloadTask, Exception exception, long totalTime, boolean suc) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("app_name", "Voga");
            jsonObject.put("platform", "Android");
            jsonObject.put("url", downloadTask.url);
            ResponseHeaders respHeaders = downloadTask.responseHeaders;
            if (respHeaders != null) {
                jsonObject.put("resp_header", respHeaders.toString());
            }
            jsonObject.put("server_ip", info.getCdnIp());
            jsonObject.put("status_code", downloadTask.statusCode);
            if (info.getCallStart() != null && info.getCallEnd() != null) {
                jsonObject.put("call_time", String.valueOf(info.getCallEnd() - info.getCallStart()));
            }
            if (info.getDnsStartTime() != null && info.getDnsEndTime() != null) {
                jsonObject.put("dns_time", String.valueOf(info.getDnsEndTime() - info.getDnsStartTime()));
            }
            if (info.getSslStartTime() != null && info.getSslEndTime() != null) {
                jsonObject.put("ssl_time", String.valueOf(info.getSslEndTime() - info.getSslStartTime()));
            }
            if (info.getConnectStart() != null && info.getConnectEnd() != null) {
                jsonObject.put("connect_time", String.valueOf(info.getConnectEnd() - info.getConnectStart()));
            }
            // totalTime comes from the caller: the engine's elapsed time on failure, or uptime
            // since onTaskStart on success.
            jsonObject.put("total_time", String.valueOf(totalTime));
            if (downloadTask.httpProtocol != null) {
                jsonObject.put("http_protocol", downloadTask.httpProtocol);
            }
            if (exception != null) {
                jsonObject.put("error", exception.toString());
            }
            jsonObject.put("suc", String.valueOf(suc));
        } catch (Exception e) {
            // Any exception while filling the object, including one from the getters, yields an
            // empty string rather than partial JSON.
            return "";
        }
        return jsonObject.toString();
    }

    /**
     * Configures and installs the engine. It builds an HTTP client with a CdnTimingListener as
     * event listener plus connect, read and 10-second write timeouts, then raises the dispatcher's
     * parallel limit. The callback is stored before any check, so it is replaced even when the
     * call then throws.
     */
    public void init(Application application, DownloadCallback callback) {
        this.callback = callback;
        DownloadEngine.Builder builder = new DownloadEngine.Builder(application);
        ConnectionConfig.Builder builder1 = new ConnectionConfig.Builder();
        HttpClient.Builder httpClientBuilder = new HttpClient.Builder();
        CdnTimingListener cdnTimingListener = new CdnTimingListener();
        httpClientBuilder.setEventListener(cdnTimingListener);
        httpClientBuilder.connectTimeout(TimeoutDefaults.CONNECT_TIMEOUT, TimeUnit.SECONDS);
        httpClientBuilder.readTimeout(TimeoutDefaults.READ_TIMEOUT, TimeUnit.SECONDS);
        httpClientBuilder.writeTimeout(10L, TimeUnit.SECONDS);
        builder1.httpClientBuilder = httpClientBuilder;
        builder.connectionConfig = builder1;
        // The engine is built before the singleton checks, so a rejected init still constructs
        // one, which is then dropped.
        DownloadEngine build = builder.build();
        // The singleton is checked outside and again inside the class lock, so two racing init
        // calls cannot both install an engine. The losing call throws IllegalArgumentException,
        // and so does any later init.
        if (DownloadEngine.singleton != null) {
            throw new IllegalArgumentException("OkDownload must be null.");
        }
        synchronized (DownloadEngine.class) {
            if (DownloadEngine.singleton != null) {
                throw new IllegalArgumentException("OkDownload must be null.");
            }
            DownloadEngine.singleton = build;
        }
        TaskDispatcher downloadDispatcher = DownloadEngine.with().dispatcher;
        // Compares exact classes, so a subclass dispatcher is rejected. The pause and one-step
        // methods below work directly on this dispatcher's queues, counters and lock.
        if (downloadDispatcher.getClass() != TaskDispatcher.class) {
            throw new IllegalStateException("The current dispatcher is " + downloadDispatcher + " not DownloadDispatcher exactly!");
        }
        // Math.max(1, 100) is always 100, so up to 100 jobs may run in parallel.
        downloadDispatcher.maxParallelRunningCount = Math.max(1, 100);
    }

    /**
     * True while the URL has an entry in the in-flight map; a null or empty URL is never reported
     * as downloading.
     */
    public boolean isDownloading(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return concurrentHashMap.containsKey(url);
    }

    /**
     * Cancels, in one batch, every job the dispatcher holds as ready, running or running
     * synchronously.
     */
    public void pauseAllDownload() {
        TaskDispatcher dispatcher = DownloadEngine.with().dispatcher;
        // The pending-cancel counter is raised before the queues are read. It is lowered at the
        // end, after the batch is handled, and also when nothing was found.
        dispatcher.pendingCancelCount.incrementAndGet();
        ArrayList<DownloadJob> tasks = new ArrayList<>();
        // The three queues are copied into one task list before the dispatcher lock is taken.
        for (JobCall call : dispatcher.readyCalls) {
            tasks.add(call.task);
        }
        for (JobCall call : dispatcher.runningCalls) {
            tasks.add(call.task);
        }
        for (JobCall call : dispatcher.runningSyncCalls) {
            tasks.add(call.task);
        }
        // With no calls in any queue, the lock is skipped and only the counter moves.
        if (!tasks.isEmpty()) {
            // The DownloadJob array is assigned to an IdentifiedJob array, the type that
            // filterCanceledCalls takes per task.
            IdentifiedJob[] taskArray = tasks.toArray(new DownloadJob[tasks.size()]);
            synchronized (dispatcher) {
                long uptimeMillis = SystemClock.uptimeMillis();
                TaskLogger.debug("DownloadDispatcher", "start cancel bunch task manually: " + taskArray.length);
                ArrayList<JobCall> canceledCalls = new ArrayList<>();
                ArrayList<JobCall> callbackCalls = new ArrayList<>();
                // filterCanceledCalls sorts matching calls into the two lists. The finally makes
                // handleCanceledCalls run on whatever was gathered, even if filtering throws
                // part-way.
                try {
                    for (IdentifiedJob task : taskArray) {
                        dispatcher.filterCanceledCalls(task, canceledCalls, callbackCalls);
                    }
                } finally {
                    dispatcher.handleCanceledCalls(canceledCalls, callbackCalls);
                    TaskLogger.debug("DownloadDispatcher",
                            "finish cancel bunch task manually: " + taskArray.length + " consume "
                            + (SystemClock.uptimeMillis() - uptimeMillis) + "ms");
                }
            }
        }
        dispatcher.pendingCancelCount.decrementAndGet();
    }

    /**
     * ConcurrentHashMap.contains tests values, not keys, so this asks whether any in-flight URL
     * currently maps to this job id. Its cost grows with the number of entries.
     */
    public boolean isDownloadByTaskId(int id) {
        return concurrentHashMap.contains(id);
    }

    /**
     * Cancels one in-flight job by URL; a null, empty or unrecorded URL returns without touching
     * the dispatcher.
     */
    public void pauseDownload(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Integer downLoadId = concurrentHashMap.get(url);
        if (downLoadId == null) {
            return;
        }
        // The entry is removed before cancelling, so isDownloading reports false at once and the
        // in-flight check in the listener-driven start methods no longer blocks this URL.
        concurrentHashMap.remove(url);
        TaskDispatcher dispatcher = DownloadEngine.with().dispatcher;
        int taskId = downLoadId;
        dispatcher.pendingCancelCount.incrementAndGet();
        // The cancel targets the job by its numeric id, wrapped in an IdKey, rather than by its
        // URL.
        DownloadJob.IdKey idKey = new DownloadJob.IdKey(taskId);
        synchronized (dispatcher) {
            TaskLogger.debug("DownloadDispatcher", "cancel manually: " + idKey.getUrl());
            ArrayList<JobCall> canceledCalls = new ArrayList<>();
            ArrayList<JobCall> callbackCalls = new ArrayList<>();
            // As in pauseAllDownload, the finally makes handleCanceledCalls run on the filtered
            // lists while the dispatcher lock is still held.
            try {
                dispatcher.filterCanceledCalls(idKey, canceledCalls, callbackCalls);
            } finally {
                dispatcher.handleCanceledCalls(canceledCalls, callbackCalls);
            }
            if (canceledCalls.size() <= 0) {
                callbackCalls.size();
            }
        }
        dispatcher.pendingCancelCount.decrementAndGet();
        dispatcher.processCalls();
    }

    /**
     * Only drops the caller listener for the URL. The job keeps running, and listener4WithSpeed no
     * longer forwards its events to anyone.
     */
    public void removeListener(String url) {
        listeners.remove(url);
    }

    /**
     * Enqueues a background download that reports to the caller's listener and never builds a CDN
     * report. Its failure branch calls the app-wide callback; its success branch does not.
     */
    public void startAsynDownload(String sourceUrl,
                      String destinationPath,
                      String targetFileName,
                      DownloadStateListener downloadListener) {
        // An empty URL or destination fails at once through the listener, whereas a rejected URL
        // scheme below returns silently.
        if (TextUtils.isEmpty(sourceUrl) || TextUtils.isEmpty(destinationPath)) {
            if (downloadListener != null) {
                downloadListener.onFailed();
            }
            return;
        }

        if (!checkUrl(sourceUrl)) {
            return;
        }

        DownloadJob.Builder builder = new DownloadJob.Builder(sourceUrl, destinationPath, targetFileName);
        builder.minIntervalMillisCallbackProcess = 30;
        builder.wifiRequired = false;
        // On API 29 and above the builder's scoped-storage adapter is turned on;
        // startOneStepDownload turns it on at every API level.
        if (Build.VERSION.SDK_INT >= 29) {
            builder.setUseAndroidScopedStorageApiAdapter();
        }
        DownloadJob build = builder.build();
        // The job id is recorded before enqueue, so it is already in place when any callback for
        // the task removes it. A second start for the same URL overwrites the older id.
        concurrentHashMap.put(sourceUrl, build.id);
        build.enqueue(new AbstractStreamListener() {

            // Per-job total set in onInfoReady and used as the divisor for every later progress
            // figure.
            private long totalLength;

            @Override
            public void onInfoReady(DownloadJob task, DownloadInfo info) {
                AppLogger.info(TAG, "infoReady" + info.getTotalLength() + " offsize =" + info.getOffset());
                totalLength = info.getTotalLength();
                long offset = info.getOffset();
                if (downloadListener != null) {
                    String downloadUrl = task.url;
                    // The percentage is computed but not passed on, since onProgress takes no
                    // arguments; for example, offset 250 of 1000 gives 25.
                    long p = offset * 100 / totalLength;
                    downloadListener.onProgress();
                }
            }

            @Override
            public void onProgress(DownloadJob task, long currentOffset, SpeedInfo taskSpeed) {
                AppLogger.info(TAG, "progress ==currentOffset =" + currentOffset + ";taskSpeed =" + taskSpeed);
                if (downloadListener != null) {
                    String downloadUrl = task.url;
                    long p = currentOffset * 100 / totalLength;
                    downloadListener.onProgress();
                }
            }

            @Override
            public void onTaskEnd(DownloadJob task, DownloadStatus status, Exception exception) {
                if (task.getFile() == null || status != DownloadStatus.COMPLETED) {
                    if (downloadListener != null) {
                        // On failure the caller's listener receives onFailed and then onReleased,
                        // and the app-wide onDownloadFailed follows if init supplied a callback.
                        downloadListener.onFailed();
                        downloadListener.onReleased();
                    }
                    AppLogger.errorWithStack("DownloadHeaderInterceptor", exception);
                    if (callback != null) {
                        if (exception == null) {
                            status.toString();
                        } else {
                            exception.getMessage();
                        }
                        callback.onDownloadFailed();
                    }
                } else {
                    if (downloadListener != null) {
                        String path = task.getFile().getAbsolutePath();
                        downloadListener.onCompleted();
                    }
                    // Removed on success here and again below for either outcome; the second
                    // remove of an absent key just returns null.
                    concurrentHashMap.remove(task.url);

                }
                concurrentHashMap.remove(task.url);
            }
        });
    }

    /**
     * Same enqueue flow as startAsynDownload, with noCdn set to false and CDN reporting added.
     * onTaskStart stamps the start time, and the per-URL timing held in CdnInfoCache becomes a
     * logged JSON report when the task fails or completes.
     */
    public void startSyncDownload(String sourceUrl,
                                  String destinationPath,
                                  String targetFileName,
                                  DownloadStateListener downloadListener) {
        if (TextUtils.isEmpty(sourceUrl) || TextUtils.isEmpty(destinationPath)) {
            if (downloadListener != null) {
                downloadListener.onFailed();
            }
            return;
        }

        if (!checkUrl(sourceUrl)) {
            return;
        }

        DownloadJob.Builder builder = new DownloadJob.Builder(sourceUrl, destinationPath, targetFileName);
        builder.minIntervalMillisCallbackProcess = 30;
        builder.noCdn = false;
        builder.wifiRequired = false;
        if (Build.VERSION.SDK_INT >= 29) {
            builder.setUseAndroidScopedStorageApiAdapter();
        }
        DownloadJob build = builder.build();
        concurrentHashMap.put(sourceUrl, build.id);
        build.enqueue(new AbstractStreamListener() {

            private long totalLength;
            // Uptime in milliseconds stamped by onTaskStart; the success report measures
            // total_time from it.
            private long startTime;

            @Override
            public void onInfoReady(DownloadJob task, DownloadInfo info) {
                AppLogger.info(TAG, "infoReady" + info.getTotalLength() + " offsize =" + info.getOffset());
                totalLength = info.getTotalLength();
                long offset = info.getOffset();
                if (downloadListener != null) {
                    String downloadUrl = task.url;
                    long p = offset * 100 / totalLength;
                    downloadListener.onProgress();
                }
            }

            @Override
            public void onProgress(DownloadJob task, long currentOffset, SpeedInfo taskSpeed) {
                AppLogger.info(TAG, "progress ==currentOffset =" + currentOffset + ";taskSpeed =" + taskSpeed);
                if (downloadListener != null) {
                    String downloadUrl = task.url;
                    long p = currentOffset * 100 / totalLength;
                    downloadListener.onProgress();
                }
            }

            // Failure report path, with the engine's elapsedMillis as total time. Both the log and
            // onDownloadFailed are skipped when the task has no URL or no cached CDN info.
            @Override
            public void onTaskFail(DownloadJob task, Exception exception, long elapsedMillis) {
                AppLogger.info(TAG, "downloadFail");
                if (task == null || TextUtils.isEmpty(task.url)) {
                    return;
                }
                // removeInfo takes the timing entry out of the cache, so the same entry is never
                // reported twice.
                DownloadConnection.CDNInfo info = CdnInfoCache.getInstance().removeInfo(task.url);
                //report cdn
                if (info == null) {
                    return;
                }
                long u = elapsedMillis;
                String reportInfo = getReportInfo(info, task, exception, u, false);
                AppLogger.info(TAG, "reportInfo =" + reportInfo);
                if (callback != null) {
                    String.valueOf(u);
                    callback.onDownloadFailed();
                }
            }

            @Override
            public void onTaskEnd(DownloadJob task, DownloadStatus status, Exception exception) {
                if (task.getFile() == null || status != DownloadStatus.COMPLETED) {
                    if (downloadListener != null) {
                        downloadListener.onFailed();
                        downloadListener.onReleased();
                    }
                    // A null exception makes getStackTrace throw inside this try. The empty catch
                    // swallows it, so the stack lines are skipped and the callback still runs.
                    try {
                        StackTraceElement[] elements = exception.getStackTrace();
                        for (StackTraceElement item : elements) {
                            AppLogger.errorWithCaller("DownloadHeaderInterceptor", item.toString());
                        }
                    } catch (Exception e) {
                    }
                    if (callback != null) {
                        if (exception == null) {
                            status.toString();
                        } else {
                            exception.getMessage();
                        }
                        callback.onDownloadFailed();
                    }
                } else {
                    if (downloadListener != null) {
                        String path = task.getFile().getAbsolutePath();
                        downloadListener.onCompleted();
                    }
                    // Removed before the CDN lookup because the return below can leave the method
                    // before the trailing remove.
                    concurrentHashMap.remove(task.url);
                    DownloadConnection.CDNInfo info = CdnInfoCache.getInstance().removeInfo(task.url);
                    //report cdn
                    if (info == null) {
                        return;
                    }
                    // For example, a start at uptime 10000 and an end at 12500 give total_time
                    // "2500".
                    long u = SystemClock.uptimeMillis() - startTime;
                    String reportInfo = getReportInfo(info, task, exception, u, true);
                    AppLogger.info(TAG, "reportInfo =" + reportInfo + "\ncdninfo =" + info.toString());
                    // The app-wide success callback fires only when CDN info was cached for this
                    // URL.
                    if (callback != null) {
                        String.valueOf(u);
                        callback.onDownloadSucceeded();
                    }
                }
                concurrentHashMap.remove(task.url);
            }

            @Override
            public void onTaskStart(DownloadJob task) {
                startTime = SystemClock.uptimeMillis();
            }
        });
    }


    /**
     * Runs the download on the calling thread. The listener is attached to the job instead of
     * being passed to enqueue, and the job is then run through call.run() here, after the
     * dispatcher checks.
     */
    public void startOneStepDownload(String sourceUrl,
                                  String destinationPath,
                                  String targetFileName,
                                  DownloadStateListener downloadListener) {
        if (TextUtils.isEmpty(sourceUrl) || TextUtils.isEmpty(destinationPath)) {
            if (downloadListener != null) {
                downloadListener.onFailed();
            }
            return;
        }

        if (!checkUrl(sourceUrl)) {
            return;
        }

        DownloadJob.Builder builder = new DownloadJob.Builder(sourceUrl, destinationPath, targetFileName);
        builder.minIntervalMillisCallbackProcess = 30;
        builder.noCdn = false;
        builder.wifiRequired = false;
        // Unlike the other start methods, the scoped-storage adapter is enabled without an
        // API-level check.
        builder.setUseAndroidScopedStorageApiAdapter();
        DownloadJob build = builder.build();
        concurrentHashMap.put(sourceUrl, build.id);
        build.listener = new AbstractStreamListener() {

            private long totalLength;
            private long startTime;

            @Override
            public void onInfoReady(DownloadJob task, DownloadInfo info) {
                AppLogger.info(TAG, "infoReady" + info.getTotalLength() + " offsize =" + info.getOffset());
                totalLength = info.getTotalLength();
                long offset = info.getOffset();
                if (downloadListener != null) {
                    String downloadUrl = task.url;
                    long p = offset * 100 / totalLength;
                    downloadListener.onProgress();
                }
            }

            @Override
            public void onTaskStart(DownloadJob task) {
                startTime = SystemClock.uptimeMillis();
            }

            @Override
            public void onProgress(DownloadJob task, long currentOffset, SpeedInfo taskSpeed) {
                AppLogger.info(TAG, "progress ==currentOffset =" + currentOffset + ";taskSpeed =" + taskSpeed);
                if (downloadListener != null) {
                    String downloadUrl = task.url;
                    long p = currentOffset * 100 / totalLength;
                    downloadListener.onProgress();
                }
            }

            @Override
            public void onTaskFail(DownloadJob task, Exception exception, long elapsedMillis) {
                AppLogger.info(TAG, "downloadFail");
                if (task == null || TextUtils.isEmpty(task.url)) {
                    return;
                }
                DownloadConnection.CDNInfo info = CdnInfoCache.getInstance().removeInfo(task.url);
                //report cdn
                if (info == null) {
                    return;
                }
                long u = elapsedMillis;
                String reportInfo = getReportInfo(info, task, exception, u, false);
                AppLogger.info(TAG, "reportInfo =" + reportInfo);
                if (callback != null) {
                    String.valueOf(u);
                    callback.onDownloadFailed();
                }
            }

            @Override
            public void onTaskEnd(DownloadJob task, DownloadStatus status, Exception exception) {
                if (task.getFile() == null || status != DownloadStatus.COMPLETED) {
                    if (downloadListener != null) {
                        downloadListener.onFailed();
                        downloadListener.onReleased();
                    }
                    try {
                        StackTraceElement[] elements = exception.getStackTrace();
                        for (StackTraceElement item : elements) {
                            AppLogger.errorWithCaller("DownloadHeaderInterceptor", item.toString());
                        }
                    } catch (Exception e) {
                    }
                    if (callback != null) {
                        if (exception == null) {
                            status.toString();
                        } else {
                            exception.getMessage();
                        }
                        callback.onDownloadFailed();
                    }
                } else {
                    if (downloadListener != null) {
                        String path = task.getFile().getAbsolutePath();
                        downloadListener.onCompleted();
                    }
                    concurrentHashMap.remove(task.url);
                    DownloadConnection.CDNInfo info = CdnInfoCache.getInstance().removeInfo(task.url);
                    //report cdn
                    if (info == null) {
                        return;
                    }
                    long u = SystemClock.uptimeMillis() - startTime;
                    String reportInfo = getReportInfo(info, task, exception, u, true);
                    AppLogger.info(TAG, "reportInfo =" + reportInfo + "\ncdninfo =" + info.toString());
                    if (callback != null) {
                        String.valueOf(u);
                        callback.onDownloadSucceeded();
                    }
                }
                concurrentHashMap.remove(task.url);
            }
        };
        //同步执行
        TaskDispatcher dispatcher = DownloadEngine.with().dispatcher;
        TaskLogger.debug("DownloadDispatcher", "execute: " + build);
        JobCall call;
        // Under the dispatcher lock the job is dropped if inspectCompleted or inspectForConflict
        // flags it. Otherwise its call joins runningSyncCalls, where pauseAllDownload can find it.
        synchronized (dispatcher) {
            if (dispatcher.inspectCompleted(build)) {
                return;
            }
            if (dispatcher.inspectForConflict(build)) {
                return;
            }
            JobStore store = dispatcher.store;
            call = new JobCall(build, false, store);
            dispatcher.runningSyncCalls.add(call);
        }
        // run is called after the lock is released, so other dispatcher work is not held up for
        // the whole transfer.
        call.run();
    }

    /**
     * Starts a gift-video download driven by listener4WithSpeed and deduplicated per URL, with
     * noCdn and fromCache both false.
     */
    public void startDownloadGiftVideo(String sourceUrl,
                                  String destinationPath,
                                  String targetFileName,
                                  DownloadStateListener downloadListener) {
        if (TextUtils.isEmpty(sourceUrl) || TextUtils.isEmpty(destinationPath)) {
            if (downloadListener != null) {
                downloadListener.onFailed();
            }
            return;
        }

        if (!checkUrl(sourceUrl)) {
            return;
        }
        // A listener already registered for this URL means a job for it is live. The new listener
        // replaces the old one and gets onResumed, and no second job is built. A null new listener
        // skips this branch.
        if (listeners.get(sourceUrl) != null && downloadListener != null) {
            listeners.put(sourceUrl, downloadListener);
            downloadListener.onResumed();
            return;
        }
        // Registered before the in-flight check, so if the URL's job runs on listener4WithSpeed,
        // this listener receives its remaining events even though no job is built here.
        if (downloadListener != null) {
            listeners.put(sourceUrl, downloadListener);
        }

        // A URL already in flight, started by any start method, returns here without a new job.
        if (concurrentHashMap.containsKey(sourceUrl)) {
            return;
        }

        DownloadJob.Builder builder = new DownloadJob.Builder(sourceUrl, destinationPath, targetFileName);
        builder.minIntervalMillisCallbackProcess = 30;
        builder.noCdn = false;
        builder.fromCache = false;
        builder.wifiRequired = false;
        if (Build.VERSION.SDK_INT >= 29) {
            builder.setUseAndroidScopedStorageApiAdapter();
        }
        DownloadJob build = builder.build();
        concurrentHashMap.put(sourceUrl, build.id);
        build.enqueue(listener4WithSpeed);
    }

    /**
     * Same flow as startDownloadGiftVideo; the only difference is that noCdn is set to true.
     */
    public void startNoCDNDownload(String sourceUrl,
                                       String destinationPath,
                                       String targetFileName,
                                       DownloadStateListener downloadListener) {
        if (TextUtils.isEmpty(sourceUrl) || TextUtils.isEmpty(destinationPath)) {
            if (downloadListener != null) {
                downloadListener.onFailed();
            }
            return;
        }

        if (!checkUrl(sourceUrl)) {
            return;
        }
        if (listeners.get(sourceUrl) != null && downloadListener != null) {
            listeners.put(sourceUrl, downloadListener);
            downloadListener.onResumed();
            return;
        }
        if (downloadListener != null) {
            listeners.put(sourceUrl, downloadListener);
        }

        if (concurrentHashMap.containsKey(sourceUrl)) {
            return;
        }

        DownloadJob.Builder builder = new DownloadJob.Builder(sourceUrl, destinationPath, targetFileName);
        builder.minIntervalMillisCallbackProcess = 30;
        builder.noCdn = true;
        builder.fromCache = false;
        builder.wifiRequired = false;
        if (Build.VERSION.SDK_INT >= 29) {
            builder.setUseAndroidScopedStorageApiAdapter();
        }
        DownloadJob build = builder.build();
        concurrentHashMap.put(sourceUrl, build.id);
        build.enqueue(listener4WithSpeed);
    }

    /**
     * Private, so the holder's instance is the only one. It routes the engine's TaskLogger output
     * to the app logger through DownloadLogger.
     */
    private DownloadManager() {
        TaskLogger.logSink = new DownloadLogger();
    }

    public static DownloadManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * The holder's field is created when the holder class is first used, which getInstance
     * triggers on its first call.
     */
    public static final class InstanceHolder {
        public static DownloadManager instance = new DownloadManager();
    }

    /**
     * App-wide hook given to init, whose methods carry no data. onDownloadSucceeded is called only
     * from success branches that found CDN info, while onDownloadFailed comes from several failure
     * paths.
     */
    public interface DownloadCallback {
        void onDownloadSucceeded();

        void onDownloadFailed();
    }
}
