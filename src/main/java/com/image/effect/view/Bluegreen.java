package com.image.effect.view;

import android.graphics.Rect;

public abstract class Bluegreen {

    protected Rect imageRect;

    protected Rect regionRect;

    /**
     * Both rectangles cover the whole image. Subclasses may narrow regionRect in adjustRegion before
     * filterRegion receives it.
     */
    public int[] filterPixels(int[] pixels, int width, int height) {
        imageRect = new Rect(0, 0, width, height);
        regionRect = new Rect(0, 0, width, height);

        adjustRegion(regionRect);

        return filterRegion(width, height, pixels, regionRect);
    }

    protected abstract int[] filterRegion(int width, int height, int[] pixels, Rect region);

    protected void adjustRegion(Rect roi) {
    }

}
