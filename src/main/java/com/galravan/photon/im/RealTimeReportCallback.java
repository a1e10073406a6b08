/*
 * Handles the reply to a real-time report upload: when the reply's JSON has ec 0, the report's log
 * list is cleared; otherwise it is left in place.
 */
package com.galravan.photon.im;

import com.galravan.photon.im.util.ImLogger;
import com.galravan.photon.im.statistic.IMRealTimeReport;

import java.io.IOException;

import app.core.fy;
import app.core.wn3;
import app.core.zx;

import org.json.JSONObject;

final class RealTimeReportCallback implements fy {
    @Override
    public final void onFailure(zx call, IOException e) {
        ImLogger.info("PIM_INFO", "RealTimeReport Failed");
    }

    @Override
    public final void onResponse(zx call, wn3 response) {
        try {
            JSONObject json = new JSONObject(response.g.string());
            // optInt treats a missing ec as 0, so such a reply also clears the logs; a non-zero ec
            // logs nothing.
            int errCode = json.optInt("ec");
            if (errCode == 0) {
                this.report.getLogs().clear();
                ImLogger.info("PIM_INFO", "[ RealTimeReport Succ ]");
            }
        } catch (Exception e) {
            ImLogger.info("PIM_INFO", "[ RealTimeReport Failed ec]");
        } finally {
            // Closes response.g on every path.
            if(response != null && response.g != null){
                response.g.close();
            }
        }
    }

    public RealTimeReportCallback(IMRealTimeReport report) {
        this.report = report;
    }

    public final IMRealTimeReport report;
}
