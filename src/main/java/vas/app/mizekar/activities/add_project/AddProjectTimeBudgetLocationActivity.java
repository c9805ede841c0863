/*
 * Collects the budget range, duration and on-site location step of a project-creation flow and
 * hands everything on to AddProjectSkillsActivity. Earlier steps' values arrive as intent extras
 * and are either forwarded to the next screen after CheckFields passes or sent back to the calling
 * screen on back. The location part fills a state spinner and then a city spinner from two
 * asynchronous network calls, kept in parallel id/name lists whose index 0 is a placeholder with
 * an empty id. A map point held in static Latitude/Longitude strings, with "0.0", "0" or ""
 * meaning no point, replaces the state/city choice and decides which location views are shown.
 */
package vas.app.mizekar.activities.add_project;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.Switch;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vas.app.mizekar.R;
import vas.app.mizekar.activities.MainActivity;
import vas.app.mizekar.models.get_states;
import vas.app.mizekar.network.NetworkHandler;
import vas.app.mizekar.usefulclasses.CancelClass;
import vas.app.mizekar.usefulclasses.EditTextFont;
import vas.app.mizekar.usefulclasses.MakeEditTextSperator;
import vas.app.mizekar.usefulclasses.NumberPickerFont;
import vas.app.mizekar.usefulclasses.TextViewFont;
import vas.app.mizekar.usefulclasses.TextViewFontBold;
import vas.app.mizekar.usefulclasses.TextViewIcon;
import vas.app.mizekar.usefulclasses.UsableFunctions;

public class AddProjectTimeBudgetLocationActivity extends AppCompatActivity {

    TextViewFontBold toolbarHeader;
    /**
     * Name of this screen, sent as the "WhichPage" extra both forward and back so the receiving
     * screen knows where it was opened from.
     */
    String WhichPage = "AddProjectTimeBudgetLocationActivity" ;
    TextViewFont cancelBTN;
    TextViewIcon BackBTN;
    /**
     * Values from earlier steps, read once in getDataFromLast and passed on unchanged in
     * GoToNextPage and onBackPressed; FromWhichPage holds the incoming "WhichPage" extra, while
     * WhichPage names this screen.
     */
    String SourcePage,FromWhichPage,CategoryId,CategoryName,CategoryDescription,CategoryImageUrl,SubCategoryId,SubCategoryName,SubCategoryDescription,SubCategoryImageUrl,ProjectName,ProjectDescription;
    ImageView fab ;
    /**
     * Static reference to the live instance, read through getActivity by CancelIt and by the snack
     * messages in CheckFields; onDestroy clears it only if it still points at the instance being
     * destroyed.
     */
    static AppCompatActivity Activity ;
    Spinner budgetRenge,citySpinner,stateSpinner;
    EditTextFont budgetFrom,budgetTo,timeCount;
    Switch huzuriSwitch;
    TextViewFont huzuriText;
    /**
     * Static so that the static setCityStateAndMapLinearVisibility can reach it without an
     * instance; set in DefineViews and nulled in onDestroy.
     */
    static TextViewFont DeleteLocation;
    NumberPickerFont timePicker;
    LinearLayout BudgetFieldsLinear,locationLinear,pickFromMapBtn;
    static LinearLayout CityStateLinear,MapLinear;
    /**
     * Wrappers around the two budget fields; their getMeghdareTextView values are what CheckFields
     * parses and what GoToNextPage sends, rather than the raw field text.
     */
    MakeEditTextSperator budgetFromSP,budgetToSP;
    /**
     * Class name of the screen to return to on back, taken from the "Caller-Activity" extra.
     */
    String prevouseActivity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_project_time_budget_location_activity);
        prevouseActivity = getIntent().getStringExtra("Caller-Activity");
        // Without a caller name, back navigation falls back to MainActivity.
        prevouseActivity = prevouseActivity != null ? prevouseActivity : MainActivity.class.getName() ;
        Activity = this ;
        // Must run before the logging below and before anything that forwards the extras, because
        // it fills the fields those steps read.
        getDataFromLast() ;
        Log.d("data",  "WhichPage " + WhichPage);
        Log.d("data",  "FromWhichPage " + FromWhichPage);
        Log.d("data", "SourcePage " + SourcePage);
        Log.d("data", "CatId " + CategoryId);
        Log.d("data", "CatName " + CategoryName);
        Log.d("data", "CatDescription " + CategoryDescription);
        Log.d("data", "CatImageUrl " + CategoryImageUrl);
        Log.d("data", "SubCatId " + SubCategoryId);
        Log.d("data", "SubCatName " + SubCategoryName);
        Log.d("data", "SubCatDescription " + SubCategoryDescription);
        Log.d("data", "SubCatImageUrl " + SubCategoryImageUrl);
        Log.d("data", "ProjectName " + ProjectName);
        Log.d("data","ProjectDescription " + ProjectDescription);
        // Views must be bound before the following calls, which all use them;
        // setCityStateAndMapLinearVisibility would otherwise return early on its null check.
        DefineViews();
        setCityStateAndMapLinearVisibility();
        toolbarHeader.setText("بودجه، زمان و مکان");
        setTimePickerTexts() ;
        setHuzuriSwitchText();

    }


    /**
     * Reads each earlier-step value from its extra; a missing extra leaves the field null, and
     * that null is passed on as-is.
     */
    public void getDataFromLast() {
        Intent intent = getIntent();
        SourcePage = intent.getStringExtra("SourcePage");
        FromWhichPage = intent.getStringExtra("WhichPage");
        CategoryId = intent.getStringExtra("CategoryId");
        CategoryName = intent.getStringExtra("CategoryName");
        CategoryDescription = intent.getStringExtra("CategoryDescription");
        CategoryImageUrl = intent.getStringExtra("CategoryImageUrl");
        SubCategoryId = intent.getStringExtra("SubCategoryId");
        SubCategoryName = intent.getStringExtra("SubCategoryName");
        SubCategoryDescription = intent.getStringExtra("SubCategoryDescription");
        SubCategoryImageUrl = intent.getStringExtra("SubCategoryImageUrl");
        ProjectName = intent.getStringExtra("ProjectName");
        ProjectDescription = intent.getStringExtra("ProjectDescription");
    }

    /**
     * Binds every view and wires the buttons: fab validates and moves forward only when
     * CheckFields returns true, back behaves like the system back key, cancel goes through
     * CancelIt and the map button opens the picker.
     */
    public void DefineViews() {
        toolbarHeader = (TextViewFontBold) findViewById(R.id.toolbarHeader);
        cancelBTN = (TextViewFont) findViewById(R.id.cancelBTN);
        BackBTN = (TextViewIcon) findViewById(R.id.BackBTN);
        pickFromMapBtn = (LinearLayout) findViewById(R.id.pickFromMapBtn);
        fab = (ImageView) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (CheckFields())
                    GoToNextPage();
            }
        });
        BackBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        cancelBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CancelIt();
            }
        });

        BudgetFieldsLinear = (LinearLayout) findViewById(R.id.BudgetFieldsLinear);
        timePicker = (NumberPickerFont) findViewById(R.id.timePicker);
        budgetRenge = (Spinner) findViewById(R.id.budgetRenge);

        budgetFrom = (EditTextFont) findViewById(R.id.budgetFrom);
        budgetTo = (EditTextFont) findViewById(R.id.budgetTo);
        // The separators are created with empty extra arguments and wrap the budget fields that
        // timePicker setup later fills with default values.
        budgetFromSP = new MakeEditTextSperator(budgetFrom, "", "");
        budgetToSP = new MakeEditTextSperator(budgetTo, "", "");
        timeCount = (EditTextFont) findViewById(R.id.timeCount);

        huzuriSwitch = (Switch) findViewById(R.id.huzuriSwitch);
        huzuriText = (TextViewFont) findViewById(R.id.huzuriText);

        locationLinear = (LinearLayout) findViewById(R.id.locationLinear);
        // The location section stays hidden until the on-site switch listener shows it.
        locationLinear.setVisibility(View.GONE);
        citySpinner = (Spinner) findViewById(R.id.citySpinner);
        stateSpinner = (Spinner) findViewById(R.id.stateSpinner);
        CityStateLinear = (LinearLayout) findViewById(R.id.CityStateLinear);
        MapLinear = (LinearLayout) findViewById(R.id.MapLinear);
        DeleteLocation = (TextViewFont) findViewById(R.id.DeleteLocation);
        DeleteLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the map point means writing the "0.0" markers back and refreshing
                // visibility, which brings back the state/city choice and hides this button.
                Latitude = "0.0";
                Longitude = "0.0";
                setCityStateAndMapLinearVisibility();
            }
        });

        // Ripple backgrounds are applied only when UsableFunctions.checkAndroidVersion(19) passes;
        // otherwise the views keep their layout backgrounds.
        if (UsableFunctions.checkAndroidVersion(19)) {
            cancelBTN.setBackgroundResource(R.drawable.ripple);
            BackBTN.setBackgroundResource(R.drawable.ripple);
            DeleteLocation.setBackgroundResource(R.drawable.ripple);
            pickFromMapBtn.setBackgroundResource(R.drawable.ripple);
        }

        pickFromMapBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PickLocationFromMap();
            }
        });

    }

    /**
     * With no map point (Latitude "0.0", "0" or empty) the state/city section is shown and the
     * delete button hidden; with a point the state/city section is hidden and delete shown; the
     * map section is visible either way. Being static, it can be called without an instance, so it
     * returns early when the views are not bound, as before DefineViews or after onDestroy.
     */
    public static void setCityStateAndMapLinearVisibility() {
        if (CityStateLinear == null) return;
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

    @SuppressLint("SetTextI18n")
    public void setHuzuriSwitchText() {
        huzuriSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (huzuriSwitch.isChecked()) {
                    huzuriText.setText("حضوری");
                    locationLinear.setVisibility(View.VISIBLE);
                    // getStates returns at once and its result arrives later, so the fill below
                    // uses whatever StateName already holds; the callback refills the spinner and
                    // the city spinner once the states are in.
                    if (!isStatesLoaded) {
                        getStates();
                        UsableFunctions.FillSpinnerWithArray(stateSpinner, AddProjectTimeBudgetLocationActivity.this, StateName);
                        setStateSpinnerChangeListener();
                        // Selecting index 0 lets the state listener reset the city list to its
                        // single placeholder if the selection changes.
                        stateSpinner.setSelection(0);
                    } else {
                        UsableFunctions.FillSpinnerWithArray(stateSpinner, AddProjectTimeBudgetLocationActivity.this, StateName);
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
     * Picking a real state (position above 0) loads that state's cities using the id at the same
     * index in StateId; going back to the placeholder replaces the city lists with one placeholder
     * entry and an empty id.
     */
    public void setStateSpinnerChangeListener() {
        stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (stateSpinner.getSelectedItemPosition() != 0) {
                    int StateIdPossition = stateSpinner.getSelectedItemPosition() ;
                    getCities(StateId.get(StateIdPossition));
                } else {
                    CityName = new ArrayList<>();
                    CityId = new ArrayList<>();
                    CityName.add("انتخاب کنید");
                    CityId.add("");
                    UsableFunctions.FillSpinnerWithArray(citySpinner, AddProjectTimeBudgetLocationActivity.this, CityName);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Starts with empty city lists and a spinner showing only a placeholder, so an old state's
     * cities cannot be picked while the request runs. On a successful result the placeholder and
     * then each returned city are appended in matching order, so CityId and CityName stay
     * index-aligned with the spinner. The progress dialog cannot be cancelled and is dismissed in
     * both callbacks; a null body or a failure shows a connection message and leaves only the
     * placeholder in the spinner.
     */
    public void getCities(String StateIds) {
        final ProgressDialog progress = new ProgressDialog(this);
        progress.setMessage("انجام عملیات");
        progress.setCancelable(false);
        progress.show();
        String SecurityCode = UsableFunctions.getSecurityCode(this);
        CityId = new ArrayList<>();
        CityName = new ArrayList<>();
        UsableFunctions.FillSpinnerWithArray(citySpinner, AddProjectTimeBudgetLocationActivity.this, new ArrayList<String>(Arrays.asList("انتخاب کنید")));
        NetworkHandler.getInstanceV2(this).GetCities(SecurityCode, StateIds).enqueue(new Callback<get_states>() {
            @Override
            public void onResponse(Call<get_states> call, Response<get_states> response) {
                progress.dismiss();
                get_states states = response.body();
                if (states == null) {
                    UsableFunctions.showSnack(AddProjectTimeBudgetLocationActivity.this, "ارتباط با مشکل روبرو شد");
                    return;
                }
                if (states.isResult()) {
                    CityName.add("انتخاب کنید");
                    CityId.add("");
                    for (int i = 0; i < states.getData().size(); i++) {
                        CityId.add(states.getData().get(i).getId());
                        CityName.add(states.getData().get(i).getName());
                    }
                    UsableFunctions.FillSpinnerWithArray(citySpinner, AddProjectTimeBudgetLocationActivity.this, CityName);
                } else {
                    UsableFunctions.showSnack(AddProjectTimeBudgetLocationActivity.this, states.getError());
                }
            }

            @Override
            public void onFailure(Call<get_states> call, Throwable t) {
                UsableFunctions.showSnack(AddProjectTimeBudgetLocationActivity.this, "ارتباط با مشکل روبرو شد");
                progress.dismiss();
            }
        });
        System.gc();
    }

    /**
     * Set only after a successful state load, so a failed load is tried again the next time the
     * switch is turned on.
     */
    boolean isStatesLoaded = false;
    ArrayList<String> StateId = new ArrayList<>();
    ArrayList<String> StateName = new ArrayList<>();

    /**
     * Appends a placeholder and then every returned state to StateName and StateId, keeping both
     * lists aligned with spinner positions. On success it also marks the states as loaded and
     * resets the city spinner to a single placeholder. A null body shows a connection message, and
     * a false result shows the server's error text.
     */
    public void getStates() {
        final ProgressDialog progress = new ProgressDialog(this);
        progress.setMessage("انجام عملیات");
        progress.setCancelable(false);
        progress.show();
        String SecurityCode = UsableFunctions.getSecurityCode(this);
        NetworkHandler.getInstanceV2(this).GetStates(SecurityCode).enqueue(new Callback<get_states>() {
            @Override
            public void onResponse(Call<get_states> call, Response<get_states> response) {
                progress.dismiss();
                get_states states = response.body();
                if (states == null) {
                    UsableFunctions.showSnack(AddProjectTimeBudgetLocationActivity.this, "ارتباط با مشکل روبرو شد");
                    return;
                }
                if (states.isResult()) {
                    StateName.add("انتخاب کنید");
                    StateId.add("");
                    for (int i = 0; i < states.getData().size(); i++) {
                        StateId.add(states.getData().get(i).getId());
                        StateName.add(states.getData().get(i).getName());
                    }
                    UsableFunctions.FillSpinnerWithArray(stateSpinner, AddProjectTimeBudgetLocationActivity.this, StateName);
                    isStatesLoaded = true;
                    CityName = new ArrayList<>();
                    CityId = new ArrayList<>();
                    CityName.add("انتخاب کنید");
                    CityId.add("");
                    UsableFunctions.FillSpinnerWithArray(citySpinner, AddProjectTimeBudgetLocationActivity.this, CityName);


                } else {
                    UsableFunctions.showSnack(AddProjectTimeBudgetLocationActivity.this, states.getError());
                }
            }

            @Override
            public void onFailure(Call<get_states> call, Throwable t) {
                UsableFunctions.showSnack(AddProjectTimeBudgetLocationActivity.this, "ارتباط با مشکل روبرو شد");
                progress.dismiss();
            }
        });
        System.gc();
    }

    /**
     * Parallel to the city spinner's items; index 0 is the placeholder with an empty id, and
     * GoToNextPage reads both lists at the spinner's selected position.
     */
    ArrayList<String> CityId = new ArrayList<>();
    ArrayList<String> CityName = new ArrayList<>();

    @SuppressLint("SetTextI18n")
    public void setTimePickerTexts() {
        // Blocking descendant focus stops the picker from opening a keyboard; three non-wrapping
        // values 0 to 2 carry the labels, and GoToNextPage maps them to time types.
        timePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        timePicker.setWrapSelectorWheel(false);
        timePicker.setMinValue(0);
        timePicker.setMaxValue(2);
        timePicker.setDisplayedValues(new String[]{"روز", "هفته", "ماه"});
        timePicker.setValue(0);


        // The custom budget fields start hidden; only the last spinner entry makes them visible.
        BudgetFieldsLinear.setVisibility(View.GONE);
        ArrayList<String> budgets = new ArrayList<>();
        budgets.add("لطفا انتخاب کنید");
        budgets.add("از 10.000 تا 50.000 تومان");
        budgets.add("از 50.000 تومان تا 250.000 تومان");
        budgets.add("از 250.000 تومان تا 500.000 تومان");
        budgets.add("از 500.000 تومان تا 1.000.000 تومان");
        budgets.add("از 1.000.000 تومان تا 2.000.000 تومان");
        budgets.add("از 2.000.000 تومان تا 5.000.000 تومان");
        budgets.add("از 5.000.000 تومان تا 10.000.000 تومان");
        budgets.add("سایر");


        UsableFunctions.FillSpinnerWithArray(budgetRenge, AddProjectTimeBudgetLocationActivity.this, budgets);
        // Default values are in place before any selection is made; choosing a range other than
        // index 0 overwrites them.
        budgetFrom.setText("0");
        budgetTo.setText("100000");
        budgetRenge.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()

        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Index 0 is the prompt and changes nothing. Otherwise the index minus one selects
                // a fixed range, for example spinner index 3 gives 2 and sets 250000 to 500000
                // with the custom fields hidden.
                if (!(budgetRenge.getSelectedItemPosition() == 0)) {
                    int possition = budgetRenge.getSelectedItemPosition() - 1;
                    if (possition == 0) {
                        budgetFrom.setText("10000");
                        budgetTo.setText("50000");
                        BudgetFieldsLinear.setVisibility(View.GONE);
                    } else if (possition == 1) {
                        budgetFrom.setText("50000");
                        budgetTo.setText("250000");
                        BudgetFieldsLinear.setVisibility(View.GONE);
                    } else if (possition == 2) {
                        budgetFrom.setText("250000");
                        budgetTo.setText("500000");
                        BudgetFieldsLinear.setVisibility(View.GONE);
                    } else if (possition == 3) {
                        budgetFrom.setText("500000");
                        budgetTo.setText("1000000");
                        BudgetFieldsLinear.setVisibility(View.GONE);
                    } else if (possition == 4) {
                        budgetFrom.setText("1000000");
                        budgetTo.setText("2000000");
                        BudgetFieldsLinear.setVisibility(View.GONE);
                    } else if (possition == 5) {
                        budgetFrom.setText("2000000");
                        budgetTo.setText("5000000");
                        BudgetFieldsLinear.setVisibility(View.GONE);
                    } else if (possition == 6) {
                        budgetFrom.setText("5000000");
                        budgetTo.setText("10000000");
                        BudgetFieldsLinear.setVisibility(View.GONE);
                    } else if (possition == 7) {
                        // The last entry (index 8, so 7 here) shows the fields for user input and
                        // seeds them with 0 and 10000.
                        BudgetFieldsLinear.setVisibility(View.VISIBLE);
                        budgetFrom.setText("0");
                        budgetTo.setText("10000");
                    }
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }

    /**
     * Runs the checks in order and shows a message for the first that fails only, so the user sees
     * one problem at a time. Order: a range chosen, both budget fields non-empty, first amount not
     * above the second, the two texts not equal, second amount not zero, a time given and not
     * zero, then the location rules for on-site projects.
     */
    public boolean CheckFields() {
        boolean CheckWasOk = true;
        if (budgetRenge.getSelectedItemPosition() == 0) {
            CheckWasOk = false;
            UsableFunctions.showSnack(AddProjectTimeBudgetLocationActivity.this, "لطفا بودجه را وارد کنید");
        } else if (budgetFrom.getText().toString().length() == 0) {
            CheckWasOk = false;
            UsableFunctions.showSnack(AddProjectTimeBudgetLocationActivity.this, "لطفا بازه قیمت را وارد کنید");
        } else if (budgetTo.getText().toString().length() == 0) {
            CheckWasOk = false;
            UsableFunctions.showSnack(AddProjectTimeBudgetLocationActivity.this, "لطفا بازه قیمت را وارد کنید");
        } else if ((Long.valueOf(budgetFromSP.getMeghdareTextView()) > Double.valueOf(budgetToSP.getMeghdareTextView()))) {
            CheckWasOk = false;
            UsableFunctions.showSnack(AddProjectTimeBudgetLocationActivity.this, "مبلغ اول نمیتواند از دومی بزرگتر باشد");
        } else if (budgetFrom.getText().toString().equals(budgetTo.getText().toString())) {
            CheckWasOk = false;
            UsableFunctions.showSnack(AddProjectTimeBudgetLocationActivity.this, "مبلغ اول نمیتواند با دومی برابر باشد");
        } else if (Long.valueOf(budgetToSP.getMeghdareTextView()) == 0) {
            CheckWasOk = false;
            UsableFunctions.showSnack(AddProjectTimeBudgetLocationActivity.this, "مبلغ دوم نمیتواند 0 باشد");
        } else if (timeCount.getText().toString().length() == 0) {
            CheckWasOk = false;
            UsableFunctions.showSnack(AddProjectTimeBudgetLocationActivity.this, "لطفا زمان را وارد کنید");
        } else if (Double.valueOf(timeCount.getText().toString()) == 0) {
            CheckWasOk = false;
            UsableFunctions.showSnack(getActivity(), "زمان نمیتواند 0 باشد");
        } else if (huzuriSwitch.isChecked()) {
            // With no map point, both a state and a city past their placeholders are required.
            if (Latitude.equals("0.0") || Latitude.equals("0") || Latitude.equals("")) {
                if (stateSpinner.getSelectedItemPosition() == 0) {
                    CheckWasOk = false;
                    UsableFunctions.showSnack(getActivity(), "لطفا استان را انتخاب کنید");
                } else if (citySpinner.getSelectedItemPosition() == 0) {
                    CheckWasOk = false;
                    UsableFunctions.showSnack(getActivity(), "لطفا شهر را انتخاب کنید");
                }
            }
            else {
                // With a map point the state/city choice is ignored, so the state spinner goes
                // back to its placeholder, which through its listener clears the city list when
                // the selection changes.
                stateSpinner.setSelection(0);
            }
        }

        return CheckWasOk;
    }

    /**
     * Forwards only when this screen was opened from AddProjectNameAndDescActivity; for any other
     * FromWhichPage value the call does nothing. Every earlier value is passed on together with
     * this screen's budget, time and location data.
     */
    public void GoToNextPage() {
        if (FromWhichPage.equals("AddProjectNameAndDescActivity")) {
            Intent myIntent = new Intent(AddProjectTimeBudgetLocationActivity.this, AddProjectSkillsActivity.class);
            // CLEAR_TOP together with this class name as the caller lets the next screen come back
            // here.
            myIntent.putExtra("Caller-Activity", Activity.getClass().getName()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            myIntent.putExtra("ProjectName", ProjectName);
            myIntent.putExtra("ProjectDescription", ProjectDescription);
            myIntent.putExtra("SourcePage", SourcePage);
            myIntent.putExtra("WhichPage", WhichPage);
            myIntent.putExtra("CategoryId", CategoryId);
            myIntent.putExtra("CategoryName", CategoryName);
            myIntent.putExtra("CategoryDescription", CategoryDescription);
            myIntent.putExtra("CategoryImageUrl", CategoryImageUrl);
            myIntent.putExtra("SubCategoryId", SubCategoryId);
            myIntent.putExtra("SubCategoryName", SubCategoryName);
            myIntent.putExtra("SubCategoryDescription", SubCategoryDescription);
            myIntent.putExtra("SubCategoryImageUrl", SubCategoryImageUrl);

            myIntent.putExtra("budgetFrom", String.valueOf(budgetFromSP.getMeghdareTextView()));
            myIntent.putExtra("budgetTo", String.valueOf(budgetToSP.getMeghdareTextView()));
            myIntent.putExtra("time", timeCount.getText().toString());
            // Picker indexes 0, 1 and 2 are sent as timeType "1", "3" and "4".
            if (timePicker.getValue() == 0)
                myIntent.putExtra("timeType", "1");
            else if (timePicker.getValue() == 1)
                myIntent.putExtra("timeType", "3");
            else if (timePicker.getValue() == 2)
                myIntent.putExtra("timeType", "4");
            if (huzuriSwitch.isChecked()) {
                myIntent.putExtra("huzuriType", "true");
                // Coordinates are sent whenever the project is on-site, including the "0.0"
                // markers when no map point was picked.
                myIntent.putExtra("latitude", Latitude);
                myIntent.putExtra("longitude", Longitude);

                if (Latitude.equals("0.0") || Latitude.equals("0") || Latitude.equals("")) {
                    // The selected positions index straight into the parallel lists; CheckFields
                    // has already required both selections to be past the placeholder.
                    int selectedItem = citySpinner.getSelectedItemPosition();
                    myIntent.putExtra("cityId", CityId.get(selectedItem));
                    myIntent.putExtra("cityName", CityName.get(selectedItem));
                    int selectedState = stateSpinner.getSelectedItemPosition();
                    myIntent.putExtra("stateId", StateId.get(selectedState));
                    myIntent.putExtra("stateName", StateName.get(selectedState));
                } else {
                    // A map point replaces the state/city choice, so those extras are sent empty.
                    myIntent.putExtra("cityId", "");
                    myIntent.putExtra("cityName", "");
                    myIntent.putExtra("stateId", "");
                    myIntent.putExtra("stateName", "");
                }
            } else {
                // For projects that are not on-site every location extra is present but empty, so
                // the next screen always finds the same keys.
                myIntent.putExtra("huzuriType", "false");
                myIntent.putExtra("cityId", "");
                myIntent.putExtra("cityName", "");
                myIntent.putExtra("stateId", "");
                myIntent.putExtra("stateName", "");
                myIntent.putExtra("latitude", "");
                myIntent.putExtra("longitude", "");
            }
            startActivity(myIntent);
            this.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent myIntent = new Intent();
        // The caller name is checked for null again even though onCreate already gave it a
        // default.
        myIntent.setComponent(new ComponentName(getPackageName(), (prevouseActivity != null ? prevouseActivity : MainActivity.class.getName())));
        myIntent.putExtra("ProjectName", ProjectName);
        myIntent.putExtra("ProjectDescription", ProjectDescription);
        myIntent.putExtra("SourcePage", SourcePage);
        myIntent.putExtra("WhichPage", WhichPage);
        myIntent.putExtra("CategoryId", CategoryId);
        myIntent.putExtra("CategoryName", CategoryName);
        myIntent.putExtra("CategoryDescription", CategoryDescription);
        myIntent.putExtra("CategoryImageUrl", CategoryImageUrl);
        myIntent.putExtra("SubCategoryId", SubCategoryId);
        myIntent.putExtra("SubCategoryName", SubCategoryName);
        myIntent.putExtra("SubCategoryDescription", SubCategoryDescription);
        myIntent.putExtra("SubCategoryImageUrl", SubCategoryImageUrl);
        myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(myIntent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }

    /**
     * Static access to the registered instance; returns null after that instance has been
     * destroyed.
     */
    public static AppCompatActivity getActivity() {
        return Activity;
    }

    public static void setActivity(AppCompatActivity activity) {
        Activity = activity;
    }


    /**
     * Gathers the registered instances of the four flow screens, any of which may be null, and
     * passes them with a prompt and the "MainActivity" target to CancelClass.CancelIt.
     */
    public void CancelIt() {


        ArrayList<AppCompatActivity> activities = new ArrayList<>(Arrays.asList(
                AddProjectNameAndDescActivity.getActivity()
                , AddProjectSelectSubCategoryActivity.getActivity()
                , AddProjectSelectCategoryActivity.getActivity()
                , AddProjectTimeBudgetLocationActivity.getActivity()

        ));
        CancelClass.CancelIt("آیا از ثبت پروژه منصرف شده اید؟", "MainActivity", this, activities);
    }





    /**
     * Passes the current coordinates, or the "0.0" markers when none are set, plus this screen's
     * name to the map picker.
     */
    public void PickLocationFromMap() {
        Intent myIntent = new Intent(AddProjectTimeBudgetLocationActivity.this, AddProjectPickFromMapActivity.class);
        myIntent.putExtra("Latitude", Latitude);
        myIntent.putExtra("Longitude", Longitude);
        myIntent.putExtra("WhichPage", WhichPage);
        startActivity(myIntent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

    }


    /**
     * Static and string-typed so that code outside this instance can set a picked point through
     * the setters; "0.0", "0" and "" all count as no point.
     */
    static String Longitude = "0.0";
    static String Latitude = "0.0";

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

    /**
     * Resets the coordinates so the next instance starts without a map point, and clears the
     * static view references only when this is still the registered instance, so a newer
     * instance's views stay untouched.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Latitude = "0.0";
        Longitude = "0.0";
        if (Activity == this) {
            Activity = null;
            DeleteLocation = null;
            CityStateLinear = null;
            MapLinear = null;
        }
    }
}
