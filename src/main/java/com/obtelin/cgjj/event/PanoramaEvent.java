/*
 * Marker event with no fields of its own, told apart by class.
 */
package com.obtelin.cgjj.event;

public class PanoramaEvent extends BaseMessageEvent {
}
