package com.netease.nimlib.sdk.misc;

/** STAND-IN (NIM SDK): the kinds of cached files, one folder each under the client's storage root. */
public enum DirCacheFileType {
    THUMB, IMAGE, AUDIO, LOG, OTHER
}
