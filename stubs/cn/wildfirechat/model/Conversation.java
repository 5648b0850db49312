package cn.wildfirechat.model;

/**
 * Stand-in for the Wildfire IM client's conversation (cn.wildfirechat, whose library no registry
 * serves): a single chat with a user or a group chat, by the peer's IM id.
 */
public class Conversation {

    public enum ConversationType {
        Single(0),
        Group(1);

        private final int value;

        ConversationType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static ConversationType type(int value) {
            return value == Group.value ? Group : Single;
        }
    }

    public ConversationType type;
    public String target;
    public int line;

    public Conversation(ConversationType type, String target) {
        this(type, target, 0);
    }

    public Conversation(ConversationType type, String target, int line) {
        this.type = type;
        this.target = target;
        this.line = line;
    }
}
