package com.mivetix;

import android.view.animation.Interpolator;

/**
 * A bounce that swings with the frequency and dies down with the amplitude, settling at 1.
 */
public class MyBounceInterpolator implements Interpolator {
    private double mAmplitude;
    private double mFrequency;

    public MyBounceInterpolator(double amplitude, double frequency) {
        mAmplitude = amplitude;
        mFrequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        // At time 0 this is -1·1·1+1 = 0; a larger amplitude makes the swing die down more slowly.
        return (float) (-1 * Math.pow(Math.E, -time / mAmplitude) * Math.cos(mFrequency * time) + 1);
    }
}
