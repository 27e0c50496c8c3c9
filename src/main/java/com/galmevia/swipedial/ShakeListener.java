package com.galmevia.swipedial;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

/**
 * Listens to the accelerometer between resume() and pause() and calls OnShakeListener.onShake()
 * when the phone is shaken.
 */
public class ShakeListener implements SensorEventListener {

	/**
	 * Acceleration, in multiples of gravity, that counts as a shake; a phone lying still reads 1.
	 */
	private static final double SHAKE_THRESHOLD = 2.5;
	/**
	 * Milliseconds after a shake during which further readings are not reported, so one shake
	 * makes one call.
	 */
	private static final long SHAKE_GAP = 1000;

	private final SensorManager mSensorMgr;
	private OnShakeListener mShakeListener;
	private long mLastShake = -SHAKE_GAP;

	public interface OnShakeListener {
		public void onShake();
	}

	public ShakeListener(Context context) {
		mSensorMgr = (SensorManager) context
				.getSystemService(Context.SENSOR_SERVICE);
	}

	public void setOnShakeListener(OnShakeListener listener) {
		mShakeListener = listener;
	}

	public void resume() {
		mSensorMgr.registerListener(this,
				mSensorMgr.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_GAME);
	}

	public void pause() {
		mSensorMgr.unregisterListener(this);
	}

	public void onSensorChanged(SensorEvent event) {
		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];
		double force = Math.sqrt(x * x + y * y + z * z)
				/ SensorManager.GRAVITY_EARTH;
		long now = SystemClock.uptimeMillis();

		if (force > SHAKE_THRESHOLD && now - mLastShake > SHAKE_GAP) {
			mLastShake = now;
			mShakeListener.onShake();
		}
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
