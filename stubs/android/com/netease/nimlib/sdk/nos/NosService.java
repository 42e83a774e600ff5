package com.netease.nimlib.sdk.nos;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.ImLink;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Base64;

/** STAND-IN (NIM SDK): file upload; the IM service keeps the file and answers its URL. */
public class NosService {
    public AbortableFuture<String> upload(File file, String mimeType) {
        return ImLink.async(() -> uploadBlock(file, mimeType));
    }

    /** The upload, on the calling thread. */
    public static String uploadBlock(File file, String mimeType) throws IOException {
        return (String) ImLink.call("nim/nos/upload", "mime", mimeType, "data", Base64.getEncoder().encodeToString(Files.readAllBytes(file.toPath())));
    }
}
