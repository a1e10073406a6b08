/*
 * Keeps one process-wide session state behind static methods: the user id, token and session type,
 * the API mode, a host listener, a map of pending requests keyed by message id, and a bounded
 * queue of recently seen message ids. Every static method reaches the state through getInstance,
 * which creates the single instance on first use. The static synchronized methods all lock
 * ImSessionStore.class, the same monitor getInstance uses while creating the instance. Host and
 * app-version lookups go to the listener and fall back to an empty string when none is set.
 */
package com.galravan.photon.im;

import android.text.TextUtils;

import com.galravan.photon.im.util.ImLogger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ImSessionStore {

    private volatile String token = "";
    private volatile String userId = "";
    private volatile int sessionType;
    private volatile int apiMode = 0;
    /**
     * Insertion-ordered map from message id to its pending request; clones of it keep that order.
     */
    private volatile HashMap<String, PendingRequest> pendingRequests = new LinkedHashMap<>();

    private PhotonIMClient.PhotonIMCommonListener listener;
    private static ImSessionStore instance;
    /**
     * Static FIFO holding at most 100 message ids, used only by isDuplicateMessage.
     */
    private  static ConcurrentLinkedQueue<String> pendingMsgIds = new ConcurrentLinkedQueue<>();


    public synchronized static int getApiMode() {
        return getInstance().apiMode;
    }

    public static synchronized void setApiMode(int apiMode) {
        getInstance().apiMode = apiMode;
    }

    public static synchronized void removePendingByType(int type, String msgId) {
        // Works on a shallow clone so entries can be removed from the live map while iterating
        // without a ConcurrentModificationException. Removal uses the request's own key field, not
        // the map key, and msgId must be non-null.
        HashMap<String, PendingRequest> snapshot = (HashMap<String, PendingRequest>) getInstance().pendingRequests.clone();
        Iterator iterator = snapshot.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, PendingRequest> entry = (Map.Entry) iterator.next();
            PendingRequest request = entry.getValue();
            if (request.type == type && msgId.equals(request.msgId)) {
                getInstance().pendingRequests.remove(request.key);
            }
        }
    }

    /**
     * Not synchronized. After storing the listener, a non-null default domain from it is pushed
     * into HostConfig, so setting a null listener leaves the previous domain in place.
     */
    public static void setListener( PhotonIMClient.PhotonIMCommonListener listener) {
        getInstance().listener = listener;
        DefaultDomain defaultDomain = null;
        if(getInstance().listener != null){
            defaultDomain = getInstance().listener.getDefaultDomain();
        }
        if(defaultDomain != null){
            HostConfig.getInstance().setDefaultDomain(defaultDomain);
        }
    }

    public static synchronized PendingRequest removePending(String msgId) {
        return getInstance().pendingRequests.remove(msgId);
    }

    public static synchronized void addPending(String msgId,PendingRequest request) {
        getInstance().pendingRequests.put(msgId, request);
    }

    public static void setSessionConfig(String userId, String token, int sessionType) {
        getInstance().userId = userId;
        getInstance().token = token;
        getInstance().sessionType = sessionType;
    }

    public static synchronized void removePendingAll(List<String> msgIds) {
        if (msgIds == null || msgIds.isEmpty()) {
            return;
        }
        for (String msgId:msgIds){
            getInstance().pendingRequests.remove(msgId);
        }
    }

    public static String getUserId() {
        return getInstance().userId;
    }

    /**
     * Returns true if msgId is already cached; otherwise records it and returns false. At 100
     * cached ids the oldest is dropped first, so adding a 101st id evicts the head and the size
     * stays 100. An empty or null id is never stored, yet it still triggers eviction when the
     * queue is full.
     */
    public synchronized static boolean isDuplicateMessage(String msgId) {
        ImLogger.info("PIM_INFO", "cacheMessageQueue.size = " + pendingMsgIds.size());
        if (pendingMsgIds.contains(msgId)) {
            ImLogger.info("PIM_INFO", "cacheMessageQueue contains msgId");
            return true;
        }
        if (!pendingMsgIds.isEmpty() && pendingMsgIds.size() >= 100) {
            pendingMsgIds.poll();
            ImLogger.info("PIM_INFO", "cacheMessageQueue remove the head of queue");
        }
        if (!TextUtils.isEmpty(msgId)){
            ImLogger.info("PIM_INFO", "cacheMessageQueue add the tail of queue");
            pendingMsgIds.offer(msgId);
        }
        return false;
    }

    public static String getToken() {
        return getInstance().token;
    }

    public static int getSessionType() {
        return getInstance().sessionType;
    }

    public static synchronized void clearPending() {
        getInstance().pendingRequests.clear();
    }

    public static synchronized Map<String, PendingRequest> copyPending() {
        return (HashMap<String, PendingRequest>) getInstance().pendingRequests.clone();
    }

    public static boolean isPendingEmpty() {
        return getInstance().pendingRequests.isEmpty();
    }

    /**
     * Returns the live map rather than a copy, so changes made through it alter the store
     * directly; copyPending gives a snapshot instead.
     */
    public static synchronized Map<String, PendingRequest> getPendingMap() {
        return getInstance().pendingRequests;
    }

    public static String getConnectHost() {
        PhotonIMClient.PhotonIMCommonListener listener = getInstance().listener;
        if(listener!=null){
            return listener.onConnectHost();
        }
        return "";
    }

    public static String getAppVersion() {
        PhotonIMClient.PhotonIMCommonListener listener = getInstance().listener;
        if(listener!=null){
            return listener.onAppVersion();
        }
        return "";
    }

    public static String getHttpReqHost() {
        PhotonIMClient.PhotonIMCommonListener listener = getInstance().listener;
        if(listener!=null){
            return listener.onHttpReqHost();
        }
        return "";
    }

    private ImSessionStore() {
    }

    /**
     * Lazily creates the single instance with a double-checked lock on the class.
     */
    private static ImSessionStore getInstance() {
        if (instance == null) {
            synchronized (ImSessionStore.class) {
                if (instance == null) {
                    instance = new ImSessionStore();
                }
            }
        }
        return instance;
    }
}
