/*
 * Lets the user choose a point on a map and returns it to whichever screen WhichPage names,
 * through that screen's static setters. It starts from the Latitude and Longitude extras. A zero
 * in either coordinate counts as "no location": the screen then checks GPS, offers the location
 * settings if GPS is off, or reads a fix through MyLocationListener. Otherwise it opens the map
 * directly. The map loads asynchronously; onMapReady centres the camera and enables taps. Each tap
 * overwrites mapLat and mapLong. The confirm button sends those values to the caller, and the
 * delete button sends "0.0".
 */
package vas.app.mizekar.activities.add_project;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import vas.app.mizekar.R;
import vas.app.mizekar.classes.MyLocationListener;
import vas.app.mizekar.dialogs.EditProjectLocationDialog;
import vas.app.mizekar.usefulclasses.TextViewFont;
import vas.app.mizekar.usefulclasses.UsableFunctions;

public class AddProjectPickFromMapActivity extends AppCompatActivity implements OnMapReadyCallback {

    /**
     * Reset to 0 at each GPS check and set to 2 when the settings dialog closes.
     */
    int isItHaveLocationYet = 0 ;
    /**
     * Thread policy with every check permitted; onCreate installs it after the map setup starts.
     */
    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
    TextViewFont ConfirmIt ,DeleteLocation;
    /**
     * Throughout this class, a zero in either coordinate means no location has been chosen.
     */
    Double mapLong = 0.0;
    Double mapLat = 0.0;
    String WhichPage;
    LocationManager locationManager = null ;
    MyLocationListener LocationListener;
    MapView mMapView;
    GoogleMap googleMap;
    boolean IsGpsOn = false;
    boolean isAlertShowing = false;
    /**
     * Kept because setMapView runs later from dialog and location callbacks and must pass this
     * bundle to MapView.onCreate.
     */
    Bundle savedInstanceState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_project_pick_from_map);
        this.savedInstanceState= savedInstanceState;

        getDataFromLast();
        DefineViews();
        // Example: extras "0.0" and "51.4" count as no location, so GPS is checked; "35.7" and
        // "51.4" open the map straight away.
        if (mapLat == 0.0 || mapLong == 0.0 ){
            checkForGpsPower();
        }
        else{
            setMapView();
        }

        MapsInitializer.initialize(this);
        StrictMode.setThreadPolicy(policy);
    }

    public void DefineViews (){
        LinearLayout DeleteBtnLinear = (LinearLayout) findViewById(R.id.DeleteBtnLinear);

        ConfirmIt = (TextViewFont) findViewById(R.id.ConfirmIt);

        DeleteLocation = (TextViewFont) findViewById(R.id.DeleteLocation);

        // The delete row is shown only when the screen opened with a non-zero point, since only
        // then is there a location to remove.
        if (mapLat == 0.0 || mapLong == 0.0 ) {
            DeleteBtnLinear.setVisibility(View.GONE);
        }
        else{
            DeleteBtnLinear.setVisibility(View.VISIBLE);
        }


        if (UsableFunctions.checkAndroidVersion (19)){
            ConfirmIt.setBackgroundResource(R.drawable.ripple);
            DeleteLocation.setBackgroundResource(R.drawable.ripple);
        }

    }

    public void getDataFromLast(){
        // Both extras must be present numeric strings, because Double.valueOf parses them (for
        // example "35.7" gives 35.7) and throws otherwise.
        mapLat = Double.valueOf(getIntent().getStringExtra("Latitude"));
        mapLong = Double.valueOf(getIntent().getStringExtra("Longitude"));
        WhichPage = getIntent().getStringExtra("WhichPage");
    }

    public void checkForGpsPower(){
        isItHaveLocationYet = 0;
        // getting GPS status
        locationManager = (LocationManager) this.getSystemService(LOCATION_SERVICE);
        // GPS off leads to the settings dialog; GPS on leads to an immediate attempt to read the
        // current location.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            IsGpsOn = false;
            TurnGpsOn();
        }
        else{
            IsGpsOn = true;
            getItLocatoionFromCurrent();
        }

    }

    public void TurnGpsOn(){
        isItHaveLocationYet = 0;
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // The provider is checked again, so a caller can use this directly; the dialog opens only
        // if GPS is still off.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            showTurnOnSettingsAlert(this);
        }
        else {
            getItLocatoionFromCurrent();
        }
    }


    public void showTurnOnSettingsAlert(Context mContext) {
        // Stops a second dialog from stacking, since onResume can call checkForGpsPower again
        // while this one is open.
        if (!isAlertShowing) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);

            // Setting Dialog Title
            AlertDialog.Builder alertD = new AlertDialog.Builder(mContext);
            alertD.setTitle("تنظیمات GPS");
            // Setting Dialog Message
            alertD.setMessage("به نظر میرسد GPS گوشی شما فعال نیست. آیا مایلید صفحه تنظیمات GPS را مشاهده کنید؟");
            // On pressing Settings button
            alertD.setPositiveButton("تنظیمات", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    // After returning from the settings screen, onResume checks GPS again as long
                    // as the coordinates are still zero.
                    startActivity(intent);
                    isAlertShowing = false;
                    isItHaveLocationYet = 0;
                }
            });
            // On pressing cancel button
            alertD.setNegativeButton("انصراف",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            isAlertShowing = false;
                            isItHaveLocationYet = 2;
                            IsGpsOn = false;
                            setMapView();
                        }
                    });
            // Runs whenever the dialog closes, including after either button, so the map opens
            // with no GPS point whatever the choice.
            alertD.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dialog.dismiss();
                    isAlertShowing = false;
                    isItHaveLocationYet = 2;
                    IsGpsOn = false;
                    setMapView();
                }
            });

            AlertDialog alert = alertD.create();
            // Showing Alert Message
            alert.show();

            // Set after show so that later calls skip building a new dialog until a listener
            // clears the flag.
            isAlertShowing = true;
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        // onResume also runs right after onCreate, so a first start with no point checks GPS
        // twice; isAlertShowing keeps that from opening two dialogs.
        if (mapLat == 0.0 || mapLong == 0.0 ) {
            checkForGpsPower();
        }
    }


    /**
     * Reads the coordinates from MyLocationListener and sets up the map. With no fix yet (a zero
     * coordinate) the map opens all the same, so that a point can be tapped, and onResume asks for
     * a fix again.
     */
    public void getItLocatoionFromCurrent (){
        // After getLocation, the coordinates are read through MyLocationListener's static getters,
        // not through this instance.
        LocationListener = new MyLocationListener(this);
        LocationListener.getLocation();
        mapLong = MyLocationListener.getLongitude();
        mapLat = MyLocationListener.getLatitude();
        if (mapLat == 0.0){
            setMapView();
        }
        else if (mapLong == 0.0){
            setMapView();
        }
        else {
            setMapView();
        }
    }

    public void setCurrentLocationOnMap(){

        // Zoom to the current location
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(new LatLng(mapLat,mapLong)).zoom(14).build();

        googleMap.animateCamera(CameraUpdateFactory
                .newCameraPosition(cameraPosition));

        if (mapLong != 0.0 && mapLat !=0.0)
        {
        }

        // Attaching the tap listener here, after onMapReady has stored googleMap, avoids calling
        // into a null map.
        makeGoogleMapClickable();

    }

    public void makeGoogleMapClickable(){
        googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng point) {
                AskForSave(point);
            }
        });
    }


    public void setMapView (){

        mMapView = (MapView) findViewById(R.id.mapView);
        // MapView lifecycle calls are forwarded by hand: onCreate and then onResume on every call
        // of this method.
        mMapView.onCreate(savedInstanceState);
        mMapView.onResume();
        try {
            MapsInitializer.initialize(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // onMapReady is called back later with the map; the camera and tap handling wait for it.
        mMapView.getMapAsync(this);

        // Listeners are set again on each call, replacing the earlier ones, so they always read
        // the current mapLat and mapLong.
        ConfirmIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // WhichPage selects which screen's static setters get the point; with any other
                // value the tap does nothing and this screen stays open.
                if (WhichPage.equals("AddProjectTimeBudgetLocationActivity"))
                {
                    // The Double is turned into text for the caller, for example 35.7 becomes
                    // "35.7".
                    AddProjectTimeBudgetLocationActivity.setLatitude(String.valueOf(mapLat));
                    AddProjectTimeBudgetLocationActivity.setLongitude(String.valueOf(mapLong));
                    UsableFunctions.showToast(AddProjectPickFromMapActivity.this ,"موقعیت با موفقیت ثبت شد");
                    AddProjectTimeBudgetLocationActivity.setCityStateAndMapLinearVisibility();
                    finish();
                }
                else if (WhichPage.equals("EmployeeProjectMoshakhasatFragment"))
                {
                    EditProjectLocationDialog.setLatitude(String.valueOf(mapLat));
                    EditProjectLocationDialog.setLongitude(String.valueOf(mapLong));
                    UsableFunctions.showToast(AddProjectPickFromMapActivity.this ,"موقعیت با موفقیت ثبت شد");
                    EditProjectLocationDialog.setCityStateAndMapLinearVisibility();
                    finish();
                }
            }
        });


        DeleteLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (WhichPage.equals("AddProjectTimeBudgetLocationActivity"))
                {
                    // Deleting writes the "0.0" string that the zero checks treat as no location.
                    AddProjectTimeBudgetLocationActivity.setLatitude(String.valueOf("0.0"));
                    AddProjectTimeBudgetLocationActivity.setLongitude(String.valueOf("0.0"));
                    UsableFunctions.showToast(AddProjectPickFromMapActivity.this ,"موقعیت با موفقیت حذف شد");
                    AddProjectTimeBudgetLocationActivity.setCityStateAndMapLinearVisibility();
                    finish();
                }
                else if (WhichPage.equals("EmployeeProjectMoshakhasatFragment"))
                {
                    EditProjectLocationDialog.setLatitude(String.valueOf("0.0"));
                    EditProjectLocationDialog.setLongitude(String.valueOf("0.0"));
                    UsableFunctions.showToast(AddProjectPickFromMapActivity.this ,"موقعیت با موفقیت حذف شد");
                    EditProjectLocationDialog.setCityStateAndMapLinearVisibility();
                    finish();
                }
            }
        });

    }

    /**
     * Only stores the tapped coordinates; nothing reaches the caller until the confirm button is
     * pressed.
     */
    public void AskForSave(final LatLng point){
        mapLat = point.latitude;
        mapLong = point.longitude ;
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The map is stored before setCurrentLocationOnMap, which depends on this field.
        this.googleMap = googleMap;
        setCurrentLocationOnMap();
    }
}
