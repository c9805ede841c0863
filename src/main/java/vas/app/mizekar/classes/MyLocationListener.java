package vas.app.mizekar.classes;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.HandlerThread;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Keeps the device's position in the static latitude and longitude. getLocation fills them before
 * it returns: from the newest last known fix of any enabled provider or, when there is none, from
 * one GPS update waited for up to five seconds. AddProjectPickFromMapActivity calls it again each
 * time it resumes until both are set.
 */
public class MyLocationListener implements LocationListener {

    static double latitude = 0.0;
    static double longitude = 0.0;
    Context context;
    CountDownLatch fix = new CountDownLatch(1);

    public MyLocationListener(Context context) {
        this.context = context;
    }

    @SuppressWarnings("MissingPermission")
    public void getLocation() {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        try {
            for (String provider : locationManager.getProviders(true)) {
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null && (location == null || last.getTime() > location.getTime()))
                    location = last;
            }
            if (location != null) {
                onLocationChanged(location);
            } else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                // the update comes on a thread of its own, since this one waits for it
                HandlerThread thread = new HandlerThread("MyLocationListener");
                thread.start();
                locationManager.requestSingleUpdate(LocationManager.GPS_PROVIDER, this, thread.getLooper());
                fix.await(5, TimeUnit.SECONDS);
                locationManager.removeUpdates(this);
                thread.quit();
            }
        } catch (SecurityException | InterruptedException e) {
        }
    }

    public static double getLatitude() {
        return latitude;
    }

    public static double getLongitude() {
        return longitude;
    }

    @Override
    public void onLocationChanged(Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        fix.countDown();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
