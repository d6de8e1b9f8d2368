package cn.mibenor.sdjiwei.eventbus;

/**
 * Asks the special-topic page to scroll back to its top.
 */
public class STopicToTopEvent {
}
