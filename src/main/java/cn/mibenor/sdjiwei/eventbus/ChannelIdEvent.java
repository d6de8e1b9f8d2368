/*
 * Declares an empty event type with no fields, so an instance can signal only through its class.
 */
package cn.mibenor.sdjiwei.eventbus;

public class ChannelIdEvent {
}
