package com.image.effect.view;

import android.graphics.PointF;

/**
 * Samples a cubic Bezier curve running from frimp4 (t = 0) towards frimp1 (t = 1) into a
 * 1024-entry lookup table.
 */
public class Anna1 {

    private PointF frimp1;
    private PointF frimp2;
    private PointF frimp3;
    private PointF frimp4;
    private int frimp5;

    public Anna1(PointF frimp1, PointF frimp2, PointF frimp3, PointF frimp4) {
        this.frimp1 = frimp1;
        this.frimp2 = frimp2;
        this.frimp3 = frimp3;
        this.frimp4 = frimp4;
        frimp5 = 1024;
    }

    public int[] setValue1() {
        int[] lut = new int[frimp5];
        // Since t = i / 1024 never reaches 1, frimp1 itself is never sampled.
        for (int i = 0; i < frimp5; i++) {
            setValue2(i, lut);
        }

        return lut;
    }

    private void setValue2(float t, int[] lut) {
        PointF currentPoint = setValue3(t / frimp5);
        // Entries are indexed by rounded x, so every sampled x must lie in 0..1023. Entries no
        // sample lands on stay 0, and later samples overwrite earlier ones at the same x.
        lut[Math.round(currentPoint.x)] = Math.round(currentPoint.y);
    }

    private PointF setValue3(float t) {
        float x;
        float y;

        x = setValue4(t);
        y = setValue5(t);

        PointF p = new PointF();
        p.x = x;
        p.y = y;
        return p;
    }

    private float setValue4(float t) {
        float f0, f1, f2, f3;

        f0 = setValue6(t);
        f1 = setValue7(t);
        f2 = setValue8(t);
        f3 = setValue9(t);

        return f0 * frimp1.x + f1 * frimp2.x + f2 * frimp3.x + f3
                * frimp4.x;
    }

    private float setValue5(float t) {
        float f0, f1, f2, f3;

        f0 = setValue6(t);
        f1 = setValue7(t);
        f2 = setValue8(t);
        f3 = setValue9(t);

        return f0 * frimp1.y + f1 * frimp2.y + f2 * frimp3.y + f3
                * frimp4.y;
    }

    /**
     * These are the Bernstein weights, from t^3 for frimp1 through (1 - t)^3 for frimp4; the four
     * always sum to 1.
     */
    private float setValue6(float t) {
        float f0 = t * t * t;
        return f0;
    }

    private float setValue7(float t) {
        float f1 = 3 * t * t * (1 - t);
        return f1;
    }

    private float setValue8(float t) {
        float f2 = 3 * t * (1 - t) * (1 - t);
        return f2;
    }

    private float setValue9(float t) {
        float f3 = (1 - t) * (1 - t) * (1 - t);
        return f3;
    }
}
