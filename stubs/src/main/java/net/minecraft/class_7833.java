// Stand-in for Minecraft 1.21.1 RotationAxis.
package net.minecraft;

import org.joml.Quaternionf;

@FunctionalInterface
public interface class_7833 {
    /**
     * Only a Z axis exists here; the game also has X and Y.
     */
    class_7833 field_40718 = r -> new Quaternionf().rotationZ(r);

    Quaternionf rotation(float radians);

    default Quaternionf rotationDegrees(float deg) { return rotation((float) Math.toRadians(deg)); }
}
