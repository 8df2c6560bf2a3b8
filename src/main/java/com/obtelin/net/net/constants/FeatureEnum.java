/*
 * Feature keys; a constant's name is the key looked up in LoginVO's feature map.
 */
package com.obtelin.net.net.constants;

public enum FeatureEnum {
    MAP_VR
}
