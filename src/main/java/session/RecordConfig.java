package session;

import com.netease.nimlib.sdk.media.record.RecordType;

/** The voice message recorder's settings: format and longest recording in seconds. */
public final class RecordConfig {
    public RecordType recordType = RecordType.AAC;
    public int maxDuration = 120;
}
