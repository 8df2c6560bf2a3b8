package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's camera change: makes the new status from the current one.
 */
public interface MapStatusUpdate {
    MapStatus applyTo(MapStatus current);
}
