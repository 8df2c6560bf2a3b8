package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's camera changes.
 */
public class MapStatusUpdateFactory {
    public static MapStatusUpdate zoomTo(float zoom) {
        return current -> new MapStatus(zoom, current.target);
    }

    public static MapStatusUpdate zoomIn() {
        return current -> new MapStatus(current.zoom + 1, current.target);
    }

    public static MapStatusUpdate zoomOut() {
        return current -> new MapStatus(current.zoom - 1, current.target);
    }

    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return current -> new MapStatus(Float.isNaN(status.zoom) ? current.zoom : status.zoom,
                status.target != null ? status.target : current.target);
    }
}
