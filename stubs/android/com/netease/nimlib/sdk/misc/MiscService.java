package com.netease.nimlib.sdk.misc;

import com.netease.nimlib.sdk.ImLink;
import com.netease.nimlib.sdk.InvocationFuture;

import java.io.File;
import java.util.List;

/** STAND-IN (NIM SDK): the size of the client's cache folders, and clearing them (0, 0: any time). */
public class MiscService {
    public InvocationFuture<Long> getSizeOfDirCache(List<DirCacheFileType> types, long startTime, long endTime) {
        return ImLink.async(() -> walk(types, startTime, endTime, false));
    }

    public InvocationFuture<Void> clearDirCache(List<DirCacheFileType> types, long startTime, long endTime) {
        return ImLink.async(() -> {
            walk(types, startTime, endTime, true);
            return null;
        });
    }

    private static long walk(List<DirCacheFileType> types, long start, long end, boolean delete) {
        long size = 0;
        for (DirCacheFileType type : types) {
            File[] files = new File(ImLink.storageRoot(), type.name().toLowerCase()).listFiles();
            if (files == null) continue;
            for (File file : files) {
                long time = file.lastModified();
                if (!file.isFile() || (end > 0 && (time < start || time > end))) continue;
                size += file.length();
                if (delete) file.delete();
            }
        }
        return size;
    }
}
