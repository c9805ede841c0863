/*
 * Lets the user edit a project's location in a dialog that cannot be cancelled. A switch picks
 * between the two huzuriType modes; when it is on, the location is given either as a map point or
 * as a state and city chosen from spinners that two server calls fill. Initial values come from
 * the fragment arguments. The switch listener loads the states, and the state spinner's listener
 * loads that state's cities; on the first pass through both callbacks, the stored stateId and
 * cityId are selected again. The map point lives in the static Latitude and Longitude, where
 * "0.0", "0" or an empty string means no point is set, and Save checks the fields before handing
 * the result to EmployeeProjectMoshakhasatFragment through its static methods.
 */
package vas.app.mizekar.dialogs;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vas.app.mizekar.R;
import vas.app.mizekar.activities.add_project.AddProjectPickFromMapActivity;
import vas.app.mizekar.activities.myprojects.emplyee_project_details.fragments.EmployeeProjectMoshakhasatFragment;
import vas.app.mizekar.models.get_states;
import vas.app.mizekar.network.NetworkHandler;
import vas.app.mizekar.usefulclasses.TextViewFont;
import vas.app.mizekar.usefulclasses.UsableFunctions;

public class EditProjectLocationDialog extends DialogFragment {

    View view;


    String FromWhichPage;
    String LocationTitleInMap;


    Switch huzuriSwitch;
    /**
     * Stays false until the first city list arrives. While it is false, getStates selects the
     * stored stateId and getCities selects the stored cityId; later loads skip that step.
     */
    boolean isFirstTimeAdded = false;
    TextViewFont huzuriText;
    LinearLayout locationLinear;
    String huzuriType;
    Spinner stateSpinner;
    /**
     * These views are static so that the static setCityStateAndMapLinearVisibility can toggle
     * them. DefineViews assigns them again for each new view.
     */
    static LinearLayout CityStateLinear;
    static LinearLayout MapLinear;
    static TextViewFont DeleteLocation;
    LinearLayout pickFromMapBtn;

    TextViewFont Save;

    /**
     * Set once a states request succeeds, so turning the switch on again reuses the lists instead
     * of requesting them again.
     */
    boolean isStatesLoaded = false;


    /**
     * Parallel lists: the id at index i belongs to the name at index i, and index 0 holds an empty
     * id with the placeholder name, so a spinner position maps straight to an id.
     */
    ArrayList<String> StateId = new ArrayList<>();
    ArrayList<String> StateName = new ArrayList<>();

    ArrayList<String> CityId = new ArrayList<>();
    ArrayList<String> CityName = new ArrayList<>();
    Spinner citySpinner;


    /**
     * Ids passed in the arguments, used only to select the spinners again on the first load.
     */
    String stateId;
    String cityId;
    /**
     * Shared by every instance and overwritten from the arguments in onCreateView.
     */
    static String Latitude = "0.0";
    static String Longitude = "0.0";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.edit_project_location_dialog, container, false);
        setWindowSetting();


        // getArguments() is used without a null check, so the caller must supply a bundle with
        // these keys.
        FromWhichPage = getArguments().getString("WhichPage");
        Latitude = getArguments().getString("latitude");
        Longitude = getArguments().getString("longitude");
        huzuriType = getArguments().getString("huzuriType");
        cityId = getArguments().getString("cityId");
        stateId = getArguments().getString("stateId");
        LocationTitleInMap = getArguments().getString("LocationTitleInMap");

        // DefineViews must run first because the next three calls use the views it finds. The
        // switch listener is installed before setOldValues, so a stored "true" fires it and starts
        // loading the states.
        DefineViews();

        setCityStateAndMapLinearVisibility();
        setHuzuriSwitchText();
        setOldValues();
        return view;
    }


    /**
     * Boolean.valueOf returns true only for "true", ignoring case. Any other value leaves the
     * switch off, and because it was already off, no listener fires and locationLinear stays
     * hidden.
     */
    public void setOldValues() {
        if (Boolean.valueOf(huzuriType)) {
            huzuriSwitch.setChecked(true);
        } else {
            huzuriSwitch.setChecked(false);
        }
    }

    /**
     * Runs inside onCreateView, before the content is attached, as requestFeature requires. Back
     * presses do not cancel the dialog; in this class it closes through dismiss in SaveName.
     */
    public void setWindowSetting() {
        getDialog().setCancelable(false);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }

    public void DefineViews() {
        huzuriSwitch = (Switch) view.findViewById(R.id.huzuriSwitch);
        huzuriText = (TextViewFont) view.findViewById(R.id.huzuriText);
        locationLinear = (LinearLayout) view.findViewById(R.id.locationLinear);
        // Hidden until the switch is turned on.
        locationLinear.setVisibility(View.GONE);
        citySpinner = (Spinner) view.findViewById(R.id.citySpinner);
        stateSpinner = (Spinner) view.findViewById(R.id.stateSpinner);

        CityStateLinear = (LinearLayout) view.findViewById(R.id.CityStateLinear);
        MapLinear = (LinearLayout) view.findViewById(R.id.MapLinear);
        DeleteLocation = (TextViewFont) view.findViewById(R.id.DeleteLocation);
        // Clearing the point resets both coordinates to "0.0". That brings back the state and city
        // row and hides this button.
        DeleteLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Latitude = "0.0";
                Longitude = "0.0";
                setCityStateAndMapLinearVisibility();
            }
        });

        pickFromMapBtn = (LinearLayout) view.findViewById(R.id.pickFromMapBtn);
        pickFromMapBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PickLocationFromMap();
            }
        });

        Save = (TextViewFont) view.findViewById(R.id.Save);
        if (UsableFunctions.checkAndroidVersion(19)) {
            Save.setBackgroundResource(R.drawable.ripple_dark);
            DeleteLocation.setBackgroundResource(R.drawable.ripple);
            pickFromMapBtn.setBackgroundResource(R.drawable.ripple);
        }
        Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CheckFields()) {
                    SaveName();
                }
            }
        });
    }

    /**
     * Choices are required only in checked mode with no map point, and position 0 of either
     * spinner is the placeholder. For example, state 3 with city 0 fails with the city toast. When
     * the switch is off, the check always passes.
     */
    public boolean CheckFields() {
        boolean result = true;
        if (huzuriSwitch.isChecked()) {
            if (Latitude.equals("0.0") || Latitude.equals("0") || Latitude.equals("")) {

                if (stateSpinner.getSelectedItemPosition() == 0) {
                    result = false;
                    UsableFunctions.showToast(getActivity(), "لطفا استان را انتخاب کنید");
                } else if (citySpinner.getSelectedItemPosition() == 0) {
                    result = false;
                    UsableFunctions.showToast(getActivity(), "لطفا شهر را انتخاب کنید");
                }
            } else {
                // A map point is set, so the state and city are ignored. If this changes the
                // selection, the state listener swaps in a city list that holds only the
                // placeholder.
                stateSpinner.setSelection(0);
            }
        }
        return result;
    }

    /**
     * Turning the switch on shows the location section, refills the state spinner, attaches its
     * listener and selects position 0. Turning it off only hides the section, and the spinners
     * keep their contents.
     */
    public void setHuzuriSwitchText() {
        huzuriSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (huzuriSwitch.isChecked()) {
                    huzuriText.setText("حضوری");
                    locationLinear.setVisibility(View.VISIBLE);
                    if (!isStatesLoaded) {
                        // getStates is asynchronous, so the fill right after it shows whatever
                        // StateName already holds; its callback refills the spinner when the data
                        // arrives.
                        getStates();
                        UsableFunctions.FillSpinnerWithArray(stateSpinner, getActivity(), StateName);
                        setStateSpinnerChangeListener();
                        stateSpinner.setSelection(0);
                    } else {
                        UsableFunctions.FillSpinnerWithArray(stateSpinner, getActivity(), StateName);
                        setStateSpinnerChangeListener();
                        stateSpinner.setSelection(0);
                    }
                } else {
                    huzuriText.setText("غیر حضوری");
                    locationLinear.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Position 0 installs a city list holding only the placeholder, without a request. Any other
     * position loads cities for the id at that position. For example, position 2 reads
     * StateId.get(2), the second server state, because index 0 is the placeholder.
     */
    public void setStateSpinnerChangeListener() {
        stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (stateSpinner.getSelectedItemPosition() == 0) {

                    CityName = new ArrayList<>();
                    CityId = new ArrayList<>();
                    CityName.add("انتخاب کنید");
                    CityId.add("");
                    UsableFunctions.FillSpinnerWithArray(citySpinner, getActivity(), CityName);
                } else {
                    // This local shadows the StateId field, so the field is reached through
                    // EditProjectLocationDialog.this.
                    int StateId = stateSpinner.getSelectedItemPosition();
                    getCities(EditProjectLocationDialog.this.StateId.get(StateId));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Shows a blocking progress dialog and requests the states with the security code. On success
     * it appends the placeholder and each returned state to the parallel lists, refills the
     * spinner, and resets the city lists to the placeholder alone. A null body shows a generic
     * message, and result false shows the server's error. Both callbacks dismiss the progress
     * dialog.
     */
    public void getStates() {
        final ProgressDialog progress = new ProgressDialog(getActivity());
        progress.setMessage("انجام عملیات");
        progress.setCancelable(false);
        progress.show();

        String SecurityCode = UsableFunctions.getSecurityCode(getActivity());

        Call<get_states> call = NetworkHandler.getInstanceV2(getActivity()).GetStates(SecurityCode);

        call.enqueue(new Callback<get_states>() {
            @Override
            public void onResponse(Call<get_states> call, Response<get_states> response) {
                progress.dismiss();
                get_states body = response.body();
                if (body != null && body.isResult()) {

                    StateName.add("انتخاب کنید");
                    StateId.add("");
                    for (int i = 0; i < body.getData().size(); i++) {
                        StateId.add(body.getData().get(i).getId());
                        StateName.add(body.getData().get(i).getName());
                    }
                    UsableFunctions.FillSpinnerWithArray(stateSpinner, getActivity(), StateName);

                    isStatesLoaded = true;

                    CityName = new ArrayList<>();
                    CityId = new ArrayList<>();
                    CityName.add("انتخاب کنید");
                    CityId.add("");
                    UsableFunctions.FillSpinnerWithArray(citySpinner, getActivity(), CityName);

                    // Selecting the stored state's position fires the state listener, which
                    // fetches that state's cities so that getCities can then select cityId.
                    if (!isFirstTimeAdded) {
                        int index = StateId.indexOf(stateId);
                        stateSpinner.setSelection(index);
                    }
                } else {
                    UsableFunctions.showSnack(getActivity(), body != null ? body.getError() : "ارتباط با مشکل روبرو شد");
                }

            }

            @Override
            public void onFailure(Call<get_states> call, Throwable t) {
                UsableFunctions.showSnack(getActivity(), "ارتباط با مشکل روبرو شد");
                progress.dismiss();
            }
        });
        System.gc();
    }

    /**
     * Follows the same request pattern as getStates, but for the cities of the given state id.
     */
    public void getCities(String StateIds) {
        final ProgressDialog progress = new ProgressDialog(getActivity());
        progress.setMessage("انجام عملیات");
        progress.setCancelable(false);
        progress.show();

        String SecurityCode = UsableFunctions.getSecurityCode(getActivity());

        // New lists are created before the request, and the callback appends to them. Until then
        // the city spinner shows only the placeholder, so no earlier city can be picked.
        CityId = new ArrayList<>();
        CityName = new ArrayList<>();
        UsableFunctions.FillSpinnerWithArray(citySpinner, getActivity(), new ArrayList<String>(Arrays.asList("انتخاب کنید")));

        Call<get_states> call = NetworkHandler.getInstanceV2(getActivity()).GetCities(SecurityCode, StateIds);

        call.enqueue(new Callback<get_states>() {
            @Override
            public void onResponse(Call<get_states> call, Response<get_states> response) {
                progress.dismiss();
                get_states body = response.body();
                if (body != null && body.isResult()) {
                    CityName.add("انتخاب کنید");
                    CityId.add("");
                    for (int i = 0; i < body.getData().size(); i++) {
                        CityId.add(body.getData().get(i).getId());
                        CityName.add(body.getData().get(i).getName());
                    }
                    UsableFunctions.FillSpinnerWithArray(citySpinner, getActivity(), CityName);
                    // The flag is set before selecting, so only this first load brings back the
                    // stored city; a later change of state does not.
                    if (!isFirstTimeAdded) {
                        isFirstTimeAdded = true;
                        int index = CityId.indexOf(cityId);
                        citySpinner.setSelection(index);
                    }
                } else {
                    UsableFunctions.showSnack(getActivity(), body != null ? body.getError() : "ارتباط با مشکل روبرو شد");
                }

            }

            @Override
            public void onFailure(Call<get_states> call, Throwable t) {
                UsableFunctions.showSnack(getActivity(), "ارتباط با مشکل روبرو شد");
                progress.dismiss();
            }
        });
        System.gc();
    }

    /**
     * Static, so it reads only static fields. With no map point, both the state/city row and the
     * map row show. With a point set, the state/city row is hidden and the delete button appears;
     * for example, Latitude "35.7" hides CityStateLinear and shows DeleteLocation.
     */
    public static void setCityStateAndMapLinearVisibility() {
        if (Latitude.equals("0.0") || Latitude.equals("0") || Latitude.equals("")) {
            CityStateLinear.setVisibility(View.VISIBLE);
            MapLinear.setVisibility(View.VISIBLE);
            DeleteLocation.setVisibility(View.GONE);

        } else {
            CityStateLinear.setVisibility(View.GONE);
            MapLinear.setVisibility(View.VISIBLE);
            DeleteLocation.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Passes the current point and the page name to the map activity. Because it uses
     * startActivity, no result is delivered back to this dialog.
     */
    public void PickLocationFromMap() {
        Intent myIntent = new Intent(getActivity(), AddProjectPickFromMapActivity.class);
        myIntent.putExtra("Latitude", Latitude);
        myIntent.putExtra("Longitude", Longitude);
        myIntent.putExtra("WhichPage", FromWhichPage);
        startActivity(myIntent);
        getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Only the EmployeeProjectMoshakhasatFragment page value is handled; for any other value
     * nothing is saved and the dialog stays open. These locals shadow the fields: the coordinates
     * are copied from the static fields, and the city and state come from the parallel lists at
     * the selected spinner positions.
     */
    public void SaveName() {
        switch (FromWhichPage) {
            case "EmployeeProjectMoshakhasatFragment":
                String huzuriType;
                String Latitude;
                String Longitude;
                String CityId;
                String CityName;
                String StateId;
                String StateName;
                if (huzuriSwitch.isChecked()) {
                    huzuriType = "true";
                    Latitude = EditProjectLocationDialog.Latitude;
                    Longitude = EditProjectLocationDialog.Longitude;
                    // A map point takes precedence: the state and city are sent empty. With the
                    // switch off, everything, including the coordinates, is sent empty.
                    if (Latitude.equals("0.0") || Latitude.equals("0") || Latitude.equals("")) {
                        int citySelected = citySpinner.getSelectedItemPosition();
                        CityId = this.CityId.get(citySelected);
                        CityName = this.CityName.get(citySelected);


                        int stateSelected = stateSpinner.getSelectedItemPosition();
                        StateId = this.StateId.get(stateSelected);
                        StateName = this.StateName.get(stateSelected);

                    } else {
                        CityId = "";
                        CityName = "";

                        StateId = "";
                        StateName = "";
                    }
                } else {
                    huzuriType = "false";
                    CityId = "";
                    CityName = "";
                    StateId = "";
                    StateName = "";
                    Latitude = "";
                    Longitude = "";
                }
                EmployeeProjectMoshakhasatFragment.setLocation(getActivity(), huzuriType, CityName, CityId, StateName, StateId, Latitude, Longitude, LocationTitleInMap);
                EmployeeProjectMoshakhasatFragment.EnableConfirmEditBTN();
                dismiss();
                break;
        }
    }

    /**
     * These static accessors do not refresh the views, so after a change
     * setCityStateAndMapLinearVisibility must run for the layout to match the new point.
     */
    public static String getLongitude() {
        return Longitude;
    }

    public static void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public static String getLatitude() {
        return Latitude;
    }

    public static void setLatitude(String latitude) {
        Latitude = latitude;
    }
}
