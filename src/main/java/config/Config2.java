package config;

/**
 * Chat settings of the chat kit (AppConfig.chatConfig).
 */
public class Config2 {
}
