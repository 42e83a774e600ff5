package com.netease.nimlib.sdk.nos;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.ImLink;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

/** STAND-IN (NIM SDK): file upload; the IM service keeps the file and answers its URL. */
public class NosService {
    public AbortableFuture<String> upload(File file, String mimeType) {
        return ImLink.async(() -> (String) ImLink.call("nim/nos/upload", "mime", mimeType,
                "data", Base64.getEncoder().encodeToString(Files.readAllBytes(file.toPath()))));
    }
}
