/*
 * Single-method contract that converts a float value to an int.
 */
package nz.co.belretro.droidbanking.util;

public interface ScaleConverter {
    int scaleToInt(float f);
}
