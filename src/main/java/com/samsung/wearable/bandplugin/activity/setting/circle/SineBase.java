/*
 * Piecewise quadratic Bezier easing: the input range 0..1 is split equally among the segments,
 * each holding start, control and end values.
 */
package com.samsung.wearable.bandplugin.activity.setting.circle;

//Bezier curve calculation for connecting points
class SineBase {

    public static float getInterpolation(float input, float[][] segments) {
        int segment;
        float t1;
        float stepInOutSize = 1.0f / (float)segments.length;
        float stepSize;

        stepSize = (float)segments.length;

        float x = input / 1.0f;
        // Input 1 lands past the last part and is clamped into it; negative input would give a
        // negative index.
        segment = (int)Math.floor(segments.length * x);
        if (segment >= segments.length)
            segment = segments.length-1;

        float off1 = 0.0f + segment * stepInOutSize;

        t1 = ((x-off1)*stepSize);

        // Quadratic Bezier p0 + 2t(1-t)(p1-p0) + t²(p2-p0); SineInOut60 at 0.5 gives segment 1, t
        // 0.5 and 0.370 + 0.5 * (0.259 + 0.35) = 0.6745.
        return (1.0f * (segments[segment][0] + t1 * ((segments[segment][2] - segments[segment][0])*t1 + (1.0f-t1) * 2.0f * (segments[segment][1]- segments[segment][0])))
                + 0.0f);
    }
}
