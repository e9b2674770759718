package chat;

/** The chat's input side as the emoji picker holds it (the input bar's controller). */
public interface ChatContext {
}
