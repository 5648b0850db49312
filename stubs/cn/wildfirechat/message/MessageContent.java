package cn.wildfirechat.message;

/**
 * Stand-in for the Wildfire IM client's message content (cn.wildfirechat, whose library no registry
 * serves): a content travels as its type and its text.
 */
public abstract class MessageContent {

    public abstract int getType();

    public abstract String encode();
}
