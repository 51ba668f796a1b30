package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Umeng push message (com.umeng.message.entity.UMessage): the fields the push
 * service fills in before it hands the message to the app's handlers.
 */
public class UMessage {

    /** Text of a custom (non-notification) message. */
    public String custom;
    public String title;
    public String text;
    public String ticker;
    /** Notification style chosen by the sender; 0 is the default style. */
    public int builder_id;
    /** Key/value pairs the sender attached. */
    public Map<String, String> extra = new HashMap<>();
}
