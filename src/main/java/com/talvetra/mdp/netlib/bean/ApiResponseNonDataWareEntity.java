/*
 * Gson-mapped response envelope that reads a status code, message and timestamp from the JSON keys
 * ec, em and timestamp, and offers a success check on the code.
 */
package com.talvetra.mdp.netlib.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class ApiResponseNonDataWareEntity {

    /**
     * ec 返回的是code
     * em 返回的message
     */
    @SerializedName("ec")
    public int ec = -1;

    @SerializedName("em")
    public String em;

    @SerializedName("timestamp")
    public long timeSec;

    /**
     * Both 200 and 0 count as success; a response without ec keeps the default of -1, so it reads
     * as failure.
     */
    public boolean isSuccessful() {
        return ec == 200 || ec == 0;
    }

    public void setEc(int ec) {
        this.ec = ec;
    }

    public void setEm(String em) {
        this.em = em;
    }

    public void setTimeSec(long timeSec) {
        this.timeSec = timeSec;
    }

    public int getEc() {
        return this.ec;
    }

    public String getEm() {
        return this.em;
    }

    public long getTimeSec() {
        return this.timeSec;
    }
}
