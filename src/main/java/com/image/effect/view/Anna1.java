/*
 * Evaluates a cubic Bezier at 1024 evenly spaced parameters and records the rounded y at the index
 * given by the rounded x. The call chain runs createLookupTable to sample to bezierPoint, which
 * combines bezierX and bezierY from the four weight functions.
 */
package com.image.effect.view;

import android.graphics.PointF;

/**
 * Samples a cubic Bezier curve running from startPoint (t = 0) towards endPoint (t = 1) into a
 * 1024-entry lookup table.
 */
public class Anna1 {

    private PointF endPoint;
    private PointF endControl;
    private PointF startControl;
    private PointF startPoint;
    private int tableSize;

    /**
     * The arguments are listed end first; the curve starts at the last argument.
     */
    public Anna1(PointF endPoint, PointF endControl, PointF startControl, PointF startPoint) {
        this.endPoint = endPoint;
        this.endControl = endControl;
        this.startControl = startControl;
        this.startPoint = startPoint;
        tableSize = 1024;
    }

    public int[] createLookupTable() {
        // Entries that no rounded x reaches stay 0, and a later sample with the same rounded x
        // overwrites an earlier one. Every x must round into 0 to 1023 to index the array.
        int[] lut = new int[tableSize];
        // Since t = i / 1024 never reaches 1, endPoint itself is never sampled.
        for (int i = 0; i < tableSize; i++) {
            sample(i, lut);
        }

        return lut;
    }

    private void sample(float t, int[] lut) {
        // sample receives the loop index as a float, so t = i / 1024 ranges from 0 to 1023 / 1024.
        PointF currentPoint = bezierPoint(t / tableSize);
        // With start (0,0), controls (341,341) and (682,682) and end (1023,1023), i = 512 gives t
        // = 0.5. Then x = 0.125*1023 + 0.375*682 + 0.375*341 = 511.5, which rounds to 512, and y
        // is the same.
        lut[Math.round(currentPoint.x)] = Math.round(currentPoint.y);
    }

    private PointF bezierPoint(float t) {
        float x;
        float y;

        x = bezierX(t);
        y = bezierY(t);

        PointF p = new PointF();
        p.x = x;
        p.y = y;
        return p;
    }

    private float bezierX(float t) {
        float f0, f1, f2, f3;

        f0 = endPointWeight(t);
        f1 = endControlWeight(t);
        f2 = startControlWeight(t);
        f3 = startPointWeight(t);

        return f0 * endPoint.x + f1 * endControl.x + f2 * startControl.x + f3
                * startPoint.x;
    }

    private float bezierY(float t) {
        float f0, f1, f2, f3;

        f0 = endPointWeight(t);
        f1 = endControlWeight(t);
        f2 = startControlWeight(t);
        f3 = startPointWeight(t);

        return f0 * endPoint.y + f1 * endControl.y + f2 * startControl.y + f3
                * startPoint.y;
    }

    /**
     * These are the Bernstein weights, from t^3 for endPoint through (1 - t)^3 for startPoint; the four
     * always sum to 1.
     */
    private float endPointWeight(float t) {
        float f0 = t * t * t;
        return f0;
    }

    private float endControlWeight(float t) {
        float f1 = 3 * t * t * (1 - t);
        return f1;
    }

    private float startControlWeight(float t) {
        float f2 = 3 * t * (1 - t) * (1 - t);
        return f2;
    }

    private float startPointWeight(float t) {
        float f3 = (1 - t) * (1 - t) * (1 - t);
        return f3;
    }
}
