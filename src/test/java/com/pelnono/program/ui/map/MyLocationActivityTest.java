/*
 * Checks that MyLocationActivity returns the typed address together with the device's last known
 * GPS position. The test grants fine location permission, places a GPS fix through the location
 * manager's shadow and turns the geocoder off, then types an address, confirms and reads the
 * result the activity finished with.
 */
package com.pelnono.program.ui.map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;

import com.amap.api.services.core.LatLonPoint;
import com.pelnono.program.JobTests;
import com.pelnono.program.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowGeocoder;

@RunWith(RobolectricTestRunner.class)
public class MyLocationActivityTest {

    /** RegisterActivity reads RESULT_OK, the LatLonPoint "location" and the "title". */
    @Test
    public void typedAddressIsReturnedWithTheDevicePosition() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted so the activity may read the last known location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.23);
        here.setLongitude(121.47);
        // The fix is stamped with the current time, so its age is near zero.
        here.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // No geocoding service on the device: the position comes from the device location.
        ShadowGeocoder.setIsPresent(false);

        MyLocationActivity screen = Robolectric.buildActivity(MyLocationActivity.class).setup().get();
        EditText address = (EditText) screen.findViewById(R.id.et_address);

        address.setText("人民广场1号");
        JobTests.click(screen.findViewById(R.id.btn_confirm));
        // Confirming may finish asynchronously, so the result is read only once isFinishing is
        // true.
        JobTests.waitFor(screen::isFinishing);

        ShadowActivity shadow = shadowOf(screen);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        LatLonPoint point = shadow.getResultIntent().getParcelableExtra("location");
        // The 1e-9 delta allows only floating-point noise, so the point must be the device fix
        // itself.
        assertEquals(31.23, point.getLatitude(), 1e-9);
        assertEquals(121.47, point.getLongitude(), 1e-9);
        assertEquals("人民广场1号", shadow.getResultIntent().getStringExtra("title"));
    }
}
