/*
 * Reads Robolectric's captured log entries. count is the number of entries under exactly that tag
 * whose message contains the text as a substring, and contain is count above zero.
 */
package com.renlatia.android;

import org.robolectric.shadows.ShadowLog;

/** What the app logged through android.util.Log under Robolectric. */
public final class Logs {

    private Logs() {
    }

    public static boolean contain(String tag, String text) {
        return count(tag, text) > 0;
    }

    public static int count(String tag, String text) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                count++;
            }
        }
        return count;
    }
}
