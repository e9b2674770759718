// Stand-in for the IM SDK's RecordType: audio format of a recording.
package com.netease.nimlib.sdk.media.record;

public enum RecordType {
    AAC, AMR
}
