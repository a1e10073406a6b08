/*
 * Handles the reply to a periodic report upload of one file. The file is deleted only when the
 * reply's JSON has ec 0, and every outcome is just logged.
 */
package com.galravan.photon.im;

import com.galravan.photon.im.util.ImLogger;

import java.io.File;
import java.io.IOException;

import app.core.fy;
import app.core.wn3;
import app.core.zx;

import org.json.JSONObject;

final class PeriodicReportCallback implements fy {
    @Override
    public final void onFailure(zx call, IOException e) {
        ImLogger.info("PIM_INFO", "PeriodicReport Failed");
    }

    @Override
    public final void onResponse(zx call, wn3 response) {
        try {
            JSONObject json = new JSONObject(response.g.string());
            // optInt yields 0 when ec is absent, so a reply without ec counts as success and
            // deletes the file.
            int errCode = json.optInt("ec");
            if (errCode == 0) {
                this.file.delete();
                ImLogger.info("PIM_REPORT", "[ PeriodicReport Succ ]");
            } else {
                ImLogger.info("PIM_REPORT", "[ PeriodicReport Failed ec]");
            }
        } catch (Exception e) {
            ImLogger.info("PIM_REPORT", "[ PeriodicReport Failed parse ] " + e);
        } finally {
            // Closes response.g on every path, including parse failures.
            if(response != null && response.g != null){
                response.g.close();
            }
        }
    }

    public PeriodicReportCallback(File file) {
        this.file = file;
    }

    public final File file;
}
