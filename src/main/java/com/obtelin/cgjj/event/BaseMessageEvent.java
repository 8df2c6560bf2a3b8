/*
 * Base payload posted on EventBus: a success flag and an untyped result.
 */
package com.obtelin.cgjj.event;

public class BaseMessageEvent {
    public boolean success;
    public Object result;
}
