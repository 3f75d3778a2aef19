/*
 * Lets the user type an address and returns coordinates for it without a map. initData reads the
 * device's last known position, asking for fine location permission first when it is missing, and
 * shows that position on screen. On confirm, the address is geocoded off the main thread. When
 * geocoding gives nothing, the device position is used instead. The result goes back with
 * RESULT_OK as a LatLonPoint "location" extra plus the typed address as "title". Subclasses change
 * only the page title and the hint.
 */
package com.pelnono.program.ui.map;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.pelnono.program.R;
import com.pelnono.program.ui.base.MVPBaseActivity;
import com.pelnono.program.ui.presenter.MyLocationAtPresenter;
import com.pelnono.program.ui.view.IMyLocationAtView;
import com.pelnono.program.util.UIUtils;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 选位置（不画地图）：输入地址，坐标取自设备的地理编码，查不到时用设备当前位置。
 * 确定后以 RESULT_OK 返回 extra "location"(LatLonPoint) 和 "title"(输入的地址)。
 */
public class MyLocationActivity extends MVPBaseActivity<IMyLocationAtView, MyLocationAtPresenter> implements IMyLocationAtView {

    /**
     * This request code is matched again in onRequestPermissionsResult.
     */
    private static final int REQUEST_LOCATION_PERMISSION = 1;

    private TextView mTvLocation;
    private EditText mEtAddress;
    /**
     * 设备当前位置，没有定位权限或没有定位结果时为 null
     */
    private Location mDeviceLocation;

    @Override
    protected MyLocationAtPresenter createPresenter() {
        return new MyLocationAtPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_my_location;
    }

    /**
     * Subclasses override this; initView reads it once for the toolbar.
     */
    protected String getPageTitle() {
        return "我的位置";
    }

    /**
     * The hint also serves as the toast text when confirm finds no address.
     */
    protected String getAddressHint() {
        return "请输入地址";
    }

    @Override
    public void initView() {
        setToolbarTitle(getPageTitle());
        mTvLocation = (TextView) findViewById(R.id.tv_location);
        mEtAddress = (EditText) findViewById(R.id.et_address);
        mEtAddress.setHint(getAddressHint());
    }

    @Override
    public void initData() {
        // With permission already granted the position is read now; otherwise it is read only
        // after the user grants it. On refusal, mDeviceLocation stays null.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            readDeviceLocation();
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION_PERMISSION);
        }
    }

    @Override
    public void initListener() {
        if (mToolbarNavigation != null) {
            // The navigation view is checked for null because not every layout provides one.
            mToolbarNavigation.setOnClickListener(v -> finish());
        }
        findViewById(R.id.btn_confirm).setOnClickListener(this::confirm);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults counts as a refusal. The position text is then never set, and
        // confirm can only use geocoding.
        if (requestCode == REQUEST_LOCATION_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            readDeviceLocation();
        }
    }

    /**
     * Both callers reach this only after seeing the permission granted, which is what the lint
     * suppression relies on.
     */
    @SuppressWarnings("MissingPermission")
    private void readDeviceLocation() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Keeps the newer of the GPS and network fixes. For example, a GPS fix at time 1000 and a
        // network fix at 2000 leave the network fix. A provider with no fix returns null and is
        // skipped.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location location = manager.getLastKnownLocation(provider);
            // The comparison includes any fix already held, so a second call only replaces it with
            // a newer one.
            if (location != null && (mDeviceLocation == null || location.getTime() > mDeviceLocation.getTime())) {
                mDeviceLocation = location;
            }
        }
        mTvLocation.setText(mDeviceLocation == null ? "无法获取当前位置"
                : "当前位置：" + mDeviceLocation.getLatitude() + ", " + mDeviceLocation.getLongitude());
    }

    private void confirm(View view) {
        // Input is trimmed, so an address of spaces only counts as empty and stops here with a
        // toast.
        String address = mEtAddress.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            UIUtils.showToast(getAddressHint());
            return;
        }
        // Geocoding can block on the network, so it runs on the io scheduler and the result is
        // handled on the main thread. RxJava 1 allows the null that geocode returns as an item.
        Observable.fromCallable(() -> geocode(address))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(point -> {
                    // The fallback order is the geocoded point, then the device position. With
                    // neither, a toast shows and the screen stays open.
                    if (point == null && mDeviceLocation != null) {
                        point = new LatLonPoint(mDeviceLocation.getLatitude(), mDeviceLocation.getLongitude());
                    }
                    if (point == null) {
                        UIUtils.showToast("无法获取位置，请打开定位后重试");
                        return;
                    }
                    Intent data = new Intent();
                    data.putExtra("location", point);
                    // "title" is the trimmed text as typed, not an address returned by the
                    // geocoder.
                    data.putExtra("title", address);
                    setResult(RESULT_OK, data);
                    finish();
                });
    }

    /**
     * 设备的地理编码查地址的坐标，没有这项服务或查不到时返回 null
     */
    private LatLonPoint geocode(String address) {
        // Without a geocoder backend on the device, the caller falls back to the device position.
        if (!Geocoder.isPresent()) {
            return null;
        }
        try {
            // Asks for at most one match. That match is used only when it has both a latitude and
            // a longitude.
            List<Address> found = new Geocoder(this).getFromLocationName(address, 1);
            if (found != null && !found.isEmpty() && found.get(0).hasLatitude() && found.get(0).hasLongitude()) {
                return new LatLonPoint(found.get(0).getLatitude(), found.get(0).getLongitude());
            }
        } catch (Exception e) {
            // 没有网络或服务不可用时用设备位置
        }
        // Reached after no match, a match without coordinates, or any exception.
        return null;
    }
}
