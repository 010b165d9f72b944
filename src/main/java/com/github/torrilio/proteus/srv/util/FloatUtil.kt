package com.github.torrilio.proteus.srv.util

object FloatUtil {

    private const val EPSILON = 0.00000001f

    /**
     * True when the two values differ by no more than a tiny epsilon.
     */
    fun compareFloats(f1: Float, f2: Float): Boolean {
        return Math.abs(f1 - f2) <= EPSILON
    }
}
