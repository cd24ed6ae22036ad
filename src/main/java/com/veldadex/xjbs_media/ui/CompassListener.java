/*
 * Turns orientation sensor readings into a four-way arrow on the traffic screen. Each azimuth
 * reading is snapped to 0, 90, 180 or 270 degrees. When the snapped angle differs from
 * traffic.currentAngle, a short RotateAnimation turns sensorImage from the old angle to the new
 * one, currentAngle is updated, and the static direction text is rewritten with the current
 * trafficStatus. Nothing happens while traffic.canSend is false.
 */
package com.veldadex.xjbs_media.ui;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

class CompassListener implements SensorEventListener {
    final DailyTraffic traffic;

    CompassListener(DailyTraffic traffic) {
        super();
        this.traffic = traffic;
    }
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    public void onSensorChanged(SensorEvent event) {
        // Other sensor types are ignored; values[0] of an orientation event is the azimuth in
        // degrees.
        if(event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            float degree = event.values[0];
            if(traffic.canSend) {
                // Cleared before one of the branches below builds a new animation for this
                // reading.
                traffic.arrowAnimation = null;
                // snap the heading to one of four directions and rotate the arrow
                if(!(degree >= 0.0F && degree < 45.0F)) {
                    if(degree < 315.0F) {
                        if(degree >= 45.0F && degree < 135.0F) {
                            // Returning when the arrow already points this way keeps the animation
                            // from restarting on every sensor event; a reading of 100 degrees, for
                            // example, lands here and animates only if currentAngle is not 90.
                            if(traffic.currentAngle == 90.0F) {
                                return;
                            }

                            traffic.arrowAnimation = new RotateAnimation(traffic.currentAngle, 90.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
                            traffic.currentAngle = 90.0F;
                            DailyTraffic.direction = "西向东行驶";
                            DailyTraffic.updateTrafficText(DailyTraffic.direction, DailyTraffic.trafficStatus);
                        } else if(degree >= 135.0F && degree < 225.0F) {
                            if(traffic.currentAngle == 180.0F) {
                                return;
                            }

                            traffic.arrowAnimation = new RotateAnimation(traffic.currentAngle, 180.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
                            traffic.currentAngle = 180.0F;
                            DailyTraffic.direction = "北向南行驶";
                            DailyTraffic.updateTrafficText(DailyTraffic.direction, DailyTraffic.trafficStatus);
                        } else if(degree >= 225.0F && degree < 315.0F) {
                            if(traffic.currentAngle == 270.0F) {
                                return;
                            }

                            traffic.arrowAnimation = new RotateAnimation(traffic.currentAngle, 270.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
                            traffic.currentAngle = 270.0F;
                            DailyTraffic.direction = "东向西行驶";
                            DailyTraffic.updateTrafficText(DailyTraffic.direction, DailyTraffic.trafficStatus);
                        }
                    } else {
                        // Readings from 315 up wrap to north. The arrow animates toward 360, so
                        // from 270 it turns 90 degrees forward instead of 270 back, while
                        // currentAngle is stored as 0, which draws the same.
                        if(traffic.currentAngle == 0.0F) {
                            return;
                        }

                        traffic.arrowAnimation = new RotateAnimation(traffic.currentAngle, 360.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
                        traffic.currentAngle = 0.0F;
                        DailyTraffic.direction = "南向北行驶";
                        DailyTraffic.updateTrafficText(DailyTraffic.direction, DailyTraffic.trafficStatus);
                    }
                } else {
                    if(traffic.currentAngle == 0.0F) {
                        return;
                    }

                    // Readings from 0 to under 45 also mean north and animate straight to 0.
                    traffic.arrowAnimation = new RotateAnimation(traffic.currentAngle, 0.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
                    traffic.currentAngle = 0.0F;
                    DailyTraffic.direction = "南向北行驶";
                    DailyTraffic.updateTrafficText(DailyTraffic.direction, DailyTraffic.trafficStatus);
                }

                // This is a 200 ms turn; setFillAfter keeps the arrow at its end angle afterwards,
                // otherwise it would snap back to its layout orientation.
                traffic.arrowAnimation.setDuration(200L);
                traffic.arrowAnimation.setFillAfter(true);
                traffic.sensorImage.startAnimation(traffic.arrowAnimation);
            }
        }

    }
}
