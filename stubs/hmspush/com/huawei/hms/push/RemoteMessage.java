// Stand-in for Huawei push (not served by any registry here; its servers can't be reached): only the members this project calls, written from its callers.
package com.huawei.hms.push;

import java.util.HashMap;
import java.util.Map;

/** A push message: its id, sender and data payload. */
public class RemoteMessage {

    private final String messageId, from;
    private final Map<String, String> data;

    public RemoteMessage(String messageId, String from, Map<String, String> data) {
        this.messageId = messageId;
        this.from = from;
        this.data = new HashMap<>(data);
    }

    public String getMessageId() {
        return messageId;
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getDataOfMap() {
        return data;
    }
}
