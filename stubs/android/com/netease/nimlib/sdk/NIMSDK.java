package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.nos.NosService;

/** STAND-IN (NIM SDK): shortcuts to the client's services. */
public class NIMSDK {
    public static NosService getNosService() {
        return NIMClient.getService(NosService.class);
    }
}
