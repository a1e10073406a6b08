/*
 * Mutable builder around a DeviceInfo message. Every mutator follows the same steps: if isBuilt is
 * set, it calls copyOnWrite and clears the flag, then forwards to a static DeviceInfo method on
 * the current message and returns this so calls can be chained. Getters read the current message
 * directly, without that guard. Methods that take a nested builder call its build at once and
 * store the built message. The two list getters return read-only views.
 */
package app.core;

import android.os.Build;

import java.util.Collections;
import java.util.List;

public final class DeviceInfoBuilder extends LiteBuilder implements LabelMessageOrBuilder {
    /**
     * Begins from the instance getDefaultInstance returns. Each mutator below runs the isBuilt
     * check before it touches that message.
     */
    public DeviceInfoBuilder() {
        super(DeviceInfo.getDefaultInstance());
    }

    /**
     * Clearing isBuilt right after copyOnWrite limits the copy to the first mutation after a
     * build, so later calls in the same chain skip it. The millisecond value is forwarded with no
     * range check.
     */
    public final DeviceInfoBuilder setElapsedMillis(long j) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        DeviceInfo.setElapsedMillis((DeviceInfo) this.message, j);
        return this;
    }

    /**
     * Clears only the flags field. The guard still runs first, so a clear made right after a build
     * triggers copyOnWrite just as a setter would.
     */
    public final DeviceInfoBuilder clearFlags() {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        DeviceInfo.clearFlags((DeviceInfo) this.message);
        return this;
    }

    public final DeviceInfoBuilder setDeviceModel() {
        String str = Build.MODEL;
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        DeviceInfo.setDeviceModel((DeviceInfo) this.message);
        return this;
    }

    public final DeviceInfoBuilder clearFirstSeen() {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        DeviceInfo.clearFirstSeen((DeviceInfo) this.message);
        return this;
    }

    public final DeviceInfoBuilder clearExtras() {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        DeviceInfo info = (DeviceInfo) this.message;
        int fieldNumber = DeviceInfo.FIELD_NUMBER;
        // Not supported: always fails.
        throw null;
    }

    public final DeviceInfoBuilder clearSessionId() {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        DeviceInfo.clearSessionId((DeviceInfo) this.message);
        return this;
    }

    /**
     * setStartMillis and setEndMillis are independent calls, and nothing here checks that the end
     * is at or after the start.
     */
    public final DeviceInfoBuilder setStartMillis(long j) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        DeviceInfo.setStartMillis((DeviceInfo) this.message, j);
        return this;
    }

    public final DeviceInfoBuilder clearDeviceId() {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        DeviceInfo.clearDeviceId((DeviceInfo) this.message);
        return this;
    }

    public final DeviceInfoBuilder setEndMillis(long j) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        DeviceInfo.setEndMillis((DeviceInfo) this.message, j);
        return this;
    }

    public final DeviceInfoBuilder clearEndMillis() {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        DeviceInfo.clearEndMillis((DeviceInfo) this.message);
        return this;
    }

    public final DeviceInfoBuilder clearBuildTags() {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        DeviceInfo.clearBuildTags((DeviceInfo) this.message);
        return this;
    }

    /**
     * The string, including null, goes to DeviceInfo.setAppVersion unchanged, so any null handling
     * belongs to that method.
     */
    public final DeviceInfoBuilder setAppVersion(String str) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        DeviceInfo.setAppVersion((DeviceInfo) this.message, str);
        return this;
    }

    /**
     * Calls build on the item builder now and stores the built message at index i. This class does
     * not bounds-check i, and the cast needs build to return an ItemListMessage.
     */
    public final DeviceInfoBuilder setItem(int i, ItemListBuilder itemListBuilder) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        DeviceInfo.setItem((DeviceInfo) this.message, i, (ItemListMessage) itemListBuilder.build());
        return this;
    }

    public final DeviceInfoBuilder setLocale(String str) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        DeviceInfo.setLocale((DeviceInfo) this.message, str);
        return this;
    }

    /**
     * Like the other string setters (locale, region, orientation, manufacturer, build id, serial,
     * kernel, hardware, board, display), this forwards the value as given, with no trimming or
     * empty check in this class.
     */
    public final DeviceInfoBuilder setCarrier(String str) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        DeviceInfo.setCarrier((DeviceInfo) this.message, str);
        return this;
    }

    /**
     * Byte counts such as this one and the disk, cache, free-storage and memory values are plain
     * longs passed through as given, so their units and sign are the caller's concern.
     */
    public final DeviceInfoBuilder setNetworkBytes(long j) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        DeviceInfo.setNetworkBytes((DeviceInfo) this.message, j);
        return this;
    }

    public final DeviceInfoBuilder setRegion(String str) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        DeviceInfo.setRegion((DeviceInfo) this.message, str);
        return this;
    }

    /**
     * Takes the flag directly, so unlike the string setters there is no null case.
     */
    public final DeviceInfoBuilder setCharging(boolean z) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        DeviceInfo.setCharging((DeviceInfo) this.message, z);
        return this;
    }

    public final DeviceInfoBuilder setOsVersion() {
        String str = Build.VERSION.RELEASE;
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        DeviceInfo.setOsVersion((DeviceInfo) this.message);
        return this;
    }

    public final DeviceInfoBuilder clearTimezone() {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        DeviceInfo.clearTimezone((DeviceInfo) this.message);
        return this;
    }

    public final DeviceInfoBuilder setFreeStorage(long j) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        DeviceInfo.setFreeStorage((DeviceInfo) this.message, j);
        return this;
    }

    public final DeviceInfoBuilder setLastUpdateMillis(long j) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        DeviceInfo.setLastUpdateMillis((DeviceInfo) this.message, j);
        return this;
    }

    public final DeviceInfoBuilder clearLocale() {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        DeviceInfo.clearLocale((DeviceInfo) this.message);
        return this;
    }

    public final DeviceInfoBuilder setManufacturer(String str) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        DeviceInfo.setManufacturer((DeviceInfo) this.message, str);
        return this;
    }

    /**
     * Density, processor count, revision and version code are ints forwarded unchanged, so zero
     * and negative values are not rejected here.
     */
    public final DeviceInfoBuilder setDensity(int i) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        DeviceInfo.setDensity((DeviceInfo) this.message, i);
        return this;
    }

    public final DeviceInfoBuilder clearManufacturer() {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        DeviceInfo.clearManufacturer((DeviceInfo) this.message);
        return this;
    }

    public final DeviceInfoBuilder setOrientation(String str) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        DeviceInfo.setOrientation((DeviceInfo) this.message, str);
        return this;
    }

    public final DeviceInfoBuilder setUptime(long j) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        DeviceInfo.setUptime((DeviceInfo) this.message, j);
        return this;
    }

    public final DeviceInfoBuilder setProcessorCount(int i) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        DeviceInfo.setProcessorCount((DeviceInfo) this.message, i);
        return this;
    }

    public final DeviceInfoBuilder setMemoryBytes(long j) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        DeviceInfo.setMemoryBytes((DeviceInfo) this.message, j);
        return this;
    }

    public final DeviceInfoBuilder clearMemory() {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        DeviceInfo.clearMemory((DeviceInfo) this.message);
        return this;
    }

    /**
     * Takes an EntryMessage that is already built, so unlike setItem no build call happens here.
     * Index i is forwarded unchecked.
     */
    public final DeviceInfoBuilder setExtension(int i, EntryMessage entryMessage) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        DeviceInfo.setExtension((DeviceInfo) this.message, i, entryMessage);
        return this;
    }

    public final DeviceInfoBuilder setBuildId(String str) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        DeviceInfo.setBuildId((DeviceInfo) this.message, str);
        return this;
    }

    /**
     * Returns a read-only view over the message's current entries, and trying to change the view
     * throws UnsupportedOperationException. Reads skip the isBuilt guard because they modify
     * nothing.
     */
    public final List getEntriesList() {
        return Collections.unmodifiableList(((DeviceInfo) this.message).getEntriesList());
    }

    /**
     * The same kind of read-only view, for items. Change the items through addAllItems, removeItem
     * or clearItems instead.
     */
    public final List getItemsList() {
        return Collections.unmodifiableList(((DeviceInfo) this.message).getItemsList());
    }

    /**
     * The iterable is passed on as is, and this class does not check it for null elements.
     */
    public final DeviceInfoBuilder addAllItems(Iterable iterable) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        DeviceInfo.addAllItems((DeviceInfo) this.message, iterable);
        return this;
    }

    public final DeviceInfoBuilder addCount(int i) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        DeviceInfo.addCount((DeviceInfo) this.message, i);
        return this;
    }

    public final DeviceInfoBuilder addAllFlags(Iterable iterable) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        DeviceInfo.addAllFlags((DeviceInfo) this.message, iterable);
        return this;
    }

    /**
     * Index i is not validated here. An out-of-range index is left to DeviceInfo.removeItem.
     */
    public final DeviceInfoBuilder removeItem(int i) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        DeviceInfo.removeItem((DeviceInfo) this.message, i);
        return this;
    }

    public final DeviceInfoBuilder addAllTags(Iterable iterable) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        DeviceInfo.addAllTags((DeviceInfo) this.message, iterable);
        return this;
    }

    public final DeviceInfoBuilder addTag(String str) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        DeviceInfo.addTag((DeviceInfo) this.message, str);
        return this;
    }

    /**
     * Nothing here copies the iterable, so whether later changes to the source collection matter
     * depends on DeviceInfo.addAllLabels.
     */
    public final DeviceInfoBuilder addAllLabels(Iterable iterable) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        DeviceInfo.addAllLabels((DeviceInfo) this.message, iterable);
        return this;
    }

    /**
     * addCount and addBytes each take a single value, unlike the addAll methods that take
     * iterables, and neither method checks its argument.
     */
    public final DeviceInfoBuilder addBytes(long j) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        DeviceInfo.addBytes((DeviceInfo) this.message, j);
        return this;
    }

    /**
     * Builds the given ItemListBuilder at call time, and the cast needs its build result to be an
     * ItemListMessage.
     */
    public final DeviceInfoBuilder setDetails(ItemListBuilder itemListBuilder) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        DeviceInfo.setDetails((DeviceInfo) this.message, (ItemListMessage) itemListBuilder.build());
        return this;
    }

    public final DeviceInfoBuilder setSerial(String str) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        DeviceInfo.setSerial((DeviceInfo) this.message, str);
        return this;
    }

    /**
     * setSource and setSourceInfo both call DeviceInfo.setSource, so they set the same field. This
     * one builds an EntryBuilder first, while setSourceInfo takes an EntryMessage directly.
     */
    public final DeviceInfoBuilder setSource(EntryBuilder entryBuilder) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        DeviceInfo.setSource((DeviceInfo) this.message, (EntryMessage) entryBuilder.build());
        return this;
    }

    public final DeviceInfoBuilder setKernel(String str) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        DeviceInfo.setKernel((DeviceInfo) this.message, str);
        return this;
    }

    public final DeviceInfoBuilder setSourceInfo(EntryMessage entryMessage) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        DeviceInfo.setSource((DeviceInfo) this.message, entryMessage);
        return this;
    }

    public final DeviceInfoBuilder setHardware(String str) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        DeviceInfo.setHardware((DeviceInfo) this.message, str);
        return this;
    }

    public final DeviceInfoBuilder clearSource() {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        DeviceInfo.clearSource((DeviceInfo) this.message);
        return this;
    }

    public final DeviceInfoBuilder setBoard(String str) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        DeviceInfo.setBoard((DeviceInfo) this.message, str);
        return this;
    }

    public final DeviceInfoBuilder clearDetails() {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        DeviceInfo.clearDetails((DeviceInfo) this.message);
        return this;
    }

    public final DeviceInfoBuilder setRevision(int i) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        DeviceInfo.setRevision((DeviceInfo) this.message, i);
        return this;
    }

    public final DeviceInfoBuilder clearLabels() {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        DeviceInfo.clearLabels((DeviceInfo) this.message);
        return this;
    }

    public final DeviceInfoBuilder setVersionCode(int i) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        DeviceInfo.setVersionCode((DeviceInfo) this.message, i);
        return this;
    }

    public final DeviceInfoBuilder clearTags() {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        DeviceInfo.clearTags((DeviceInfo) this.message);
        return this;
    }

    public final DeviceInfoBuilder setDiskBytes(long j) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        DeviceInfo.setDiskBytes((DeviceInfo) this.message, j);
        return this;
    }

    public final DeviceInfoBuilder clearEntries() {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        DeviceInfo.clearEntries((DeviceInfo) this.message);
        return this;
    }

    public final DeviceInfoBuilder setCacheBytes(long j) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        DeviceInfo.setCacheBytes((DeviceInfo) this.message, j);
        return this;
    }

    public final DeviceInfoBuilder clearCount() {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        DeviceInfo.clearCount((DeviceInfo) this.message);
        return this;
    }

    public final DeviceInfoBuilder setDisplay(String str) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        DeviceInfo.setDisplay((DeviceInfo) this.message, str);
        return this;
    }

    public final DeviceInfoBuilder clearItems() {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        DeviceInfo.clearItems((DeviceInfo) this.message);
        return this;
    }

    public DeviceInfoBuilder(MediaTypeChecker mediaTypeChecker) {
        super(DeviceInfo.getDefaultInstance());
    }

    /**
     * Getters read this.message directly, without the isBuilt guard, so a read never makes a copy.
     */
    public final int getVersionCode() {
        return ((DeviceInfo) this.message).getVersionCode();
    }

    /**
     * Index i is passed to DeviceInfo.getItem with no bounds check here.
     */
    public final EntryMessage getItem(int i) {
        return ((DeviceInfo) this.message).getItem(i);
    }

    public final String getBuildId() {
        return ((DeviceInfo) this.message).getBuildId();
    }

    public final String getDisplay() {
        return ((DeviceInfo) this.message).getDisplay();
    }

    public final int getCount() {
        return ((DeviceInfo) this.message).getCount();
    }

    public final long getDiskBytes() {
        return ((DeviceInfo) this.message).getDiskBytes();
    }

    public final long getCacheBytes() {
        return ((DeviceInfo) this.message).getCacheBytes();
    }

    /**
     * Reads details by index through DeviceInfo.getDetails, and i is not checked in this class.
     */
    public final ItemListMessage getDetails(int i) {
        return ((DeviceInfo) this.message).getDetails(i);
    }
}
