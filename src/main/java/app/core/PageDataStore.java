/*
 * Creates PageData records keyed by UUID and stamps each with the device ID. Records are kept in
 * insertion order; reusing a key replaces the earlier record but keeps its original position.
 */
package app.core;

import talvetra.com.mklibrary.core.fdt.PageData;

import java.util.LinkedHashMap;

public final class PageDataStore {
    public LinkedHashMap<String, PageData> pages;

    public PageDataStore() {
        this.pages = new LinkedHashMap<>();
    }

    public final PageData createPage(String str) {
        PageData pageData = new PageData();
        pageData.setUuid(str);
        pageData.setDeviceID(DeviceInfo.getDeviceId());
        this.pages.put(str, pageData);
        return pageData;
    }
}
