/*
 * Writes a file or a directory tree into a ZipOutputStream owned by the caller, recursing through
 * directories. Entries are named either by their path under basePath or by bare file name,
 * depending on hasDir. The stream is never finished or closed here.
 */
package com.mm.rifle;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtils {
    private static final int BUF_SIZE = 2048;

    /**
     * 压缩文件或文件夹
     *
     * @param file     需要压缩的文件或文件夹
     * @param zos      ZipOutputStream
     * @param basePath 需要压缩的根路径
     * @param hasDir   压缩文件是否需要建立文件夹
     */
    public static void compress(File file, ZipOutputStream zos, String basePath, boolean hasDir) {
        if (file.isFile()) {
            ZipEntry zipEntry;
            FileInputStream fis = null;
            try {
                // An empty basePath names the entry after the file itself; otherwise basePath is
                // the full entry name.
                zipEntry = new ZipEntry(TextUtils.isEmpty(basePath) ? file.getName() : basePath);
                zos.putNextEntry(zipEntry);
                fis = new FileInputStream(file);
                byte[] buffer = new byte[BUF_SIZE];
                int length;
                while ((length = fis.read(buffer)) != -1) {
                    zos.write(buffer, 0, length);
                }
            } catch (IOException e) {
                CrashLog.printErrStackTrace(e);
            } finally {
                // Closing both the input file and the entry here means a read error still leaves
                // the stream ready for the next entry; a duplicate entry name makes putNextEntry
                // fail, and that error is logged.
                try {
                    if (fis != null) {
                        fis.close();
                    }
                    zos.closeEntry();
                } catch (IOException e) {
                    CrashLog.printErrStackTrace(e);
                }
            }
        } else {
            // listFiles gives null when the path is not a readable directory, and such a path is
            // treated like an empty one.
            File[] files = file.listFiles();
            if (files == null || files.length == 0) {
                if (hasDir) {
                    try {
                        // The trailing slash marks the entry as a directory, so empty folders are
                        // kept when hasDir is true.
                        zos.putNextEntry(new ZipEntry(basePath + "/"));
                        zos.closeEntry();
                    } catch (IOException e) {
                        CrashLog.printErrStackTrace(e);
                    }
                }
            } else {
                for (File value : files) {
                    if (hasDir) {
                        // For basePath logs and a child a.txt this gives logs/a.txt; with hasDir
                        // false the entry is just a.txt, so nested folders are flattened.
                        compress(value, zos, basePath + "/" + value.getName(), true);
                    } else {
                        compress(value, zos, value.getName(), false);
                    }
                }
            }
        }
    }
}
