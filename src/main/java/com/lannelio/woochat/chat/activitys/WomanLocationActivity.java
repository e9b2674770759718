package com.lannelio.woochat.chat.activitys;

import android.Manifest;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.event.LocationUpdateEvent;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.spark.chat.R;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import app.location.LocationFailureListener;
import app.location.LocationSettingsSuccessListener;
import app.location.LocationUpdateCallback;
import app.location.PermissionResultConsumer;
import io.reactivex.internal.functions.Functions;
import permission.ChatPermissions;

/**
 * A location message opened by a VIP (extras "userBean" and "msg"): with the location permission
 * it finds the device's location through the fused provider (settings check, last known fix, else
 * one live update), shows it and keeps it on the message, which the open chat then redraws.
 * Without the permission it closes.
 */
public class WomanLocationActivity extends AppCompatActivity {
    public FusedLocationProviderClient locationClient;
    public Location lastLocation;
    public boolean locationPermissionGranted;
    public UserBean userBean;
    public IMMessage msg;
    public TextView locationText;
    public View loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_woman_location);
        locationText = findViewById(R.id.tv_location);
        loadingView = findViewById(R.id.location_loading);
        userBean = (UserBean) getIntent().getSerializableExtra("userBean");
        msg = (IMMessage) getIntent().getSerializableExtra("msg");
        locationClient = LocationServices.getFusedLocationProviderClient(this);
        new ChatPermissions(this).request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new PermissionResultConsumer(this)::accept, Functions.ON_ERROR_MISSING);
    }

    /** Checks the location settings; when they allow it the last known fix is read. */
    public void startLocating(boolean moveCamera) {
        loadingView.setVisibility(View.VISIBLE);
        LocationSettingsRequest request = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest()).build();
        LocationServices.getSettingsClient(this).checkLocationSettings(request)
                .addOnSuccessListener(this, new LocationSettingsSuccessListener(this))
                .addOnFailureListener(this, new LocationFailureListener(this));
    }

    public static LocationRequest locationRequest() {
        return LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    /** No fix known yet: asks for live updates (LocationUpdateCallback takes the first one). */
    public static void requestLocationUpdates(WomanLocationActivity activity) {
        activity.locationClient.requestLocationUpdates(locationRequest(), new LocationUpdateCallback(activity), Looper.getMainLooper())
                .addOnFailureListener(activity, new LocationFailureListener(activity));
    }

    /** Shows the fix and keeps it on the message, which the open chat redraws. */
    public static void handleLocation(WomanLocationActivity activity) {
        Location location = activity.lastLocation;
        activity.locationText.setText(location.getLatitude() + ", " + location.getLongitude());
        if (activity.msg != null) {
            Map<String, Object> extension = activity.msg.getLocalExtension() == null
                    ? new HashMap<>() : new HashMap<>(activity.msg.getLocalExtension());
            extension.put("latitude", location.getLatitude());
            extension.put("longitude", location.getLongitude());
            activity.msg.setLocalExtension(extension);
            EventBus.getDefault().post(new LocationUpdateEvent<>(activity.msg));
        }
    }

    public void onLocatingFinished() {
        loadingView.setVisibility(View.GONE);
    }
}
