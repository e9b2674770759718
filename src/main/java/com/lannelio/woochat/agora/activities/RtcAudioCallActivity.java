package com.lannelio.woochat.agora.activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The audio call screen, started by the call helpers with the channel and peer in its extras
 * (rtc_channel_name, key-calling-peer-userid, key-calling-role, invent_*). Its controls come with
 * the call area.
 */
public class RtcAudioCallActivity extends AppCompatActivity {
}
