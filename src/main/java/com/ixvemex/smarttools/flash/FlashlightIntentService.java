/*
 * Handles start intents on IntentService's worker thread: each recognised action sets the torch of
 * the first camera the system lists, records the new state in the static isFlashlightOn and shows
 * or cancels a notification. Intents with any other action do nothing.
 */
package com.ixvemex.smarttools.flash;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;

/**
 * Turns the camera's torch on for "flashlight_app.TURN_ON" and off for "flashlight_app.TURN_OFF";
 * isFlashlightOn tells the tools screen which action the next tap sends.
 */
public class FlashlightIntentService extends IntentService {

    public static boolean isFlashlightOn = false;

    public FlashlightIntentService() {
        super("FlashlightIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent carries no action, so it is ignored.
        if (intent == null) {
            return;
        }
        if ("flashlight_app.TURN_ON".equals(intent.getAction())) {
            setTorch(true);
        } else if ("flashlight_app.TURN_OFF".equals(intent.getAction())) {
            setTorch(false);
        }
    }

    private void setTorch(boolean on) {
        CameraManager cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        try {
            String[] cameraIds = cameraManager.getCameraIdList();
            if (cameraIds.length == 0) {
                return;
            }
            cameraManager.setTorchMode(cameraIds[0], on);
            // Set only after setTorchMode returns, so a CameraAccessException or
            // IllegalArgumentException leaves the flag at its previous value.
            isFlashlightOn = on;
            if (on) new app.util.NotificationHelper(this).showFlashlightNotification();
            else getSystemService(android.app.NotificationManager.class).cancel(10102);
        } catch (CameraAccessException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
