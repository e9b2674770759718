package com.lannelio.woodata.entities.response;

import java.util.List;

/**
 * What a match call's screen shows of the match: the greetings offered to send.
 */
public class RtcMatchInfoResponse {
    public List<String> hiWords;
}
