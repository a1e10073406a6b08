/*
 * Sensor listener that divides each axis reading by standard gravity, takes the vector magnitude
 * and, above a threshold, calls initialize on the listener. Both callbacks return early while
 * CrashGuard reports this object as crashing, and they pass any thrown error to CrashGuard.handle.
 */
package app.core

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.sqrt

class ShakeDetector : SensorEventListener {
    var onShakeListener: OnShakeListener? = null

    override fun onSensorChanged(event: SensorEvent) {
        if (CrashGuard.isCrashing(this)) {
            return
        }
        try {
            // Readings are skipped when no listener is set. The listener must be an AppIdInitTask,
            // or the cast below throws into the catch.
            onShakeListener?.let { listener ->
                val values = event.values
                val x = (values[0] / SensorManager.GRAVITY_EARTH).toDouble()
                val y = (values[1] / SensorManager.GRAVITY_EARTH).toDouble()
                val z = (values[2] / SensorManager.GRAVITY_EARTH).toDouble()
                // For example, a reading of (0, 0, 9.81) scales to (0, 0, 1) and gives a magnitude
                // of 1.0.
                val acceleration = sqrt(z * z + (y * y + x * x))
                // 合加速度超过约 2.3g 视为摇动
                if (acceleration > 2.3) {
                    (listener as AppIdInitTask).initialize()
                }
            }
        } catch (e: Throwable) {
            CrashGuard.handle(e, this)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        if (CrashGuard.isCrashing(this)) {
            return
        }
        try {
        } catch (e: Throwable) {
            CrashGuard.handle(e, this)
        }
    }

    interface OnShakeListener
}
