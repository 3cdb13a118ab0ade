package com.image.effect.view;

import android.graphics.Rect;

public abstract class Bluegreen {

    protected Rect tringel1;

    protected Rect tringel2;

    /**
     * Both rectangles cover the whole image. Subclasses may narrow tringel2 in tringelViews before
     * mainViews1 receives it.
     */
    public int[] subViews(int[] pixels, int width, int height) {
        tringel1 = new Rect(0, 0, width, height);
        tringel2 = new Rect(0, 0, width, height);

        tringelViews(tringel2);

        return mainViews1(width, height, pixels, tringel2);
    }

    protected abstract int[] mainViews1(int width, int height, int[] pixels, Rect re);

    protected void tringelViews(Rect roi) {
    }

}
