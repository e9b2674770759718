// Stand-in for the IM SDK's StatusBarNotificationConfig (the app only holds one).
package com.netease.nimlib.sdk;

public class StatusBarNotificationConfig {
}
