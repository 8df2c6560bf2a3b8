package com.yingyongduoduo.ad.interfaceimpl;

import android.graphics.Bitmap;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * Stand-in for the ad SDK's Glide transformation: rounds the image's corners by the given radius.
 */
public class ImageTransformation extends MultiTransformation<Bitmap> {
    public ImageTransformation(int radius) {
        super(new RoundedCorners(radius));
    }
}
