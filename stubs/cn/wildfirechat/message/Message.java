package cn.wildfirechat.message;

import cn.wildfirechat.model.Conversation;

/**
 * Stand-in for the Wildfire IM client's received message (cn.wildfirechat, whose library no
 * registry serves). In a single chat the conversation's target is the sender.
 */
public class Message {
    public long messageUid;
    public Conversation conversation;
    public String sender;
    public MessageContent content;
    public long serverTime;
}
