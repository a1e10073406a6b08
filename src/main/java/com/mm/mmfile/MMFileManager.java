/*
 * Registers file strategies and routes writes to them. register stores each strategy in
 * StrategyRegistry, creates an MMFile.Holder per FileWriteConfig, and maps the strategy's business
 * names to it. When the upload settings ask for it, register also starts the shared MMFileUploader
 * thread and schedules a task. write and writeWithHeads find the strategy by business, then its
 * MMFile by config, and hand the content to MMFileWriter, which adds the current time as the first
 * head.
 */
package com.mm.mmfile;

import android.os.HandlerThread;

import com.mm.mmfile.core.FileWriteConfig;

import java.util.Arrays;
import java.util.HashMap;

import common.FileListener;
import common.FileStrategy;
import common.StrategyRegistry;
import common.Texts;
import common.UploadConfig;

public final class MMFileManager {

    /**
     * register business file strategy
     *
     * @param strategies strategies
     */
    public static void register(FileStrategy... strategies) {
        for (FileStrategy strategy : strategies) {
            StrategyRegistry.strategies.add(strategy);
            FileWriteConfig config = strategy.config;
            HashMap<FileWriteConfig, MMFile.Holder> holders = MMFile.holders;
            // HashMap accepts a null key, so a null config passes this check and is rejected by
            // the next one.
            if (holders.containsKey(config)) {
                throw new RuntimeException("fileWriteConfig is already registered");
            }
            if (config == null) {
                throw new RuntimeException("fileWriteConfig can not be null");
            }
            holders.put(config, new MMFile.Holder(config));

            // each business name may map to only one strategy
            String[] businesses = strategy.businesses;
            // A strategy with null businesses still gets its holder and upload scheduling, but no
            // business name maps to it.
            if (businesses != null) {
                for (String business : businesses) {
                    // a business that is already mapped to a strategy throws, keeping its mapping.
                    if (StrategyRegistry.businessMap.containsKey(business)) {
                        throw new RuntimeException(Texts.concat("business: ", business, " can not map multiple strategy type"));
                    }
                    StrategyRegistry.businessMap.put(business, strategy);
                }
            }

            MMFileUploader uploader = MMFileUploader.InstanceHolder.INSTANCE;
            UploadConfig upload = strategy.upload;
            // Needs a positive interval and a non-null uploader; otherwise no thread or task is
            // created.
            if (upload != null && upload.interval > 0L && upload.uploader != null) {
                // Synchronizing here makes concurrent registrations start the shared HandlerThread
                // only once.
                synchronized (uploader) {
                    if (uploader.handlerThread == null) {
                        (uploader.handlerThread = new HandlerThread("MMFileUploader")).start();
                        uploader.handler = uploader.new UploadHandler(uploader.handlerThread.getLooper());
                    }
                }
                try {
                    uploader.lock.lock();
                    uploader.schedule(new MMFileUploader.UploadTask(upload));
                } finally {
                    uploader.lock.unlock();
                }
            }
        }
    }

    /**
     * set file listener
     *
     * @param fileListener listener
     */
    public static void setListener(FileListener fileListener) {
        // There is one static listener; each call replaces the previous one.
        MMFile.listener = fileListener;
    }

    /**
     * write content to the file bound to the business strategy
     *
     * @param business business
     * @param content  content
     */
    public static void write(String business, String content) {
        FileStrategy strategy = StrategyRegistry.get(business);
        MMFile mmFile = strategy == null ? null : MMFile.find(strategy.config);
        // A missing strategy and a missing MMFile both throw; for example, write("pay", "x") with
        // no strategy found for "pay" gives "pay do not bind strategy: null".
        if (mmFile == null) {
            throw new RuntimeException(business + " do not bind strategy: " + strategy);
        }
        MMFileWriter.write(mmFile, content, business);
    }

    public static void writeWithHeads(String content, String... heads) {
        // The first head picks the strategy, so an empty heads array throws
        // ArrayIndexOutOfBoundsException; all heads are still written, so ("pay", "v2") becomes
        // [time, "pay", "v2"].
        FileStrategy strategy = StrategyRegistry.get(heads[0]);
        MMFile mmFile = strategy == null ? null : MMFile.find(strategy.config);
        if (mmFile == null) {
            throw new RuntimeException(heads[0] + " do not bind strategy: " + strategy + ", heads: " + Arrays.toString(heads));
        }
        MMFileWriter.write(mmFile, content, heads);
    }

    public static void flush(String business) {
        FileStrategy strategy = StrategyRegistry.get(business);
        // Unlike write, an unknown business or an unbound config is ignored rather than thrown.
        if (strategy == null) {
            return;
        }
        MMFile mmFile = MMFile.find(strategy.config);
        if (mmFile != null) {
            mmFile.flush();
        }
    }
}
