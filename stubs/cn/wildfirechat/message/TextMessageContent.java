package cn.wildfirechat.message;

/**
 * Stand-in for the Wildfire IM client's text content (cn.wildfirechat, whose library no registry
 * serves).
 */
public class TextMessageContent extends MessageContent {
    public static final int TYPE = 1;

    private final String content;

    public TextMessageContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    @Override
    public int getType() {
        return TYPE;
    }

    @Override
    public String encode() {
        return content;
    }
}
