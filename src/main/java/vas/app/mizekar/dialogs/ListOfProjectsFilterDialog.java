/*
 * Shows a non-cancelable filter dialog for the project list and seeds it from the arguments
 * bundle: budget range, time bucket, in-person and remote flags, and saved state and city ids. On
 * confirm it writes the chosen values through static setters on ListOfProjectsWithCategoryActivity
 * and calls setFilters on it. Checking the in-person box shows the state and city row and requests
 * the states list until one loads successfully. Picking a state requests that state's cities. Each
 * list keeps a placeholder with an empty id at position 0, so a spinner position indexes the
 * matching id list directly.
 */
package vas.app.mizekar.dialogs;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Spinner;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vas.app.mizekar.R;
import vas.app.mizekar.activities.search_projects.ListOfProjectsWithCategoryActivity;
import vas.app.mizekar.models.get_states;
import vas.app.mizekar.network.NetworkHandler;
import vas.app.mizekar.usefulclasses.MakeTextViewSeperator;
import vas.app.mizekar.usefulclasses.TextViewFont;
import vas.app.mizekar.usefulclasses.UsableFunctions;
import vas.app.mizekar.usefulclasses.range_seekbar.RangeSeekBar;

public class ListOfProjectsFilterDialog extends DialogFragment {
    /**
     * Budget bounds as text. An empty value means no bound and maps to 0 or 10000000 in
     * setUpRangeSeekbar.
     */
    String priceFrom = "";
    String priceTo = "";
    /**
     * The time filter as a spinner position in text form, "0" to "4", matching the order of the
     * list in setupTimeSpinner.
     */
    String time = "0";
    /**
     * Location flags kept as text and read with Boolean.valueOf, so any value other than "true"
     * (in any letter case) counts as false.
     */
    String locout = "true";
    String locin = "false";
    String state = "";
    String City = "";
    /**
     * Becomes true only after a successful states response, so later checks of the in-person box
     * reuse StateName instead of requesting it again.
     */
    boolean isStatesLoaded = false;
    CheckBox HuzuriCheckBox;
    CheckBox GheireHuzuriCheckBox;
    RangeSeekBar BudgetSeekBar;
    Spinner TimeSpinner;
    Spinner stateSpinner;
    Spinner citySpinner;
    TextViewFont MinView;
    TextViewFont MaxView;
    MakeTextViewSeperator MinSP;
    MakeTextViewSeperator MaxSP;
    View view;
    String WhichPage;
    TextViewFont NoView;
    TextViewFont YesView;
    LinearLayout CityStateLinear;
    public Boolean isLoading = false;

    /**
     * Parallel lists: StateId.get(i) is the id for StateName.get(i), and the same holds for the
     * city lists. Index 0 is the placeholder with an empty id.
     */
    ArrayList<String> StateId = new ArrayList<>();
    ArrayList<String> StateName = new ArrayList<>();
    ArrayList<String> CityId = new ArrayList<>();
    ArrayList<String> CityName = new ArrayList<>();
    /**
     * Each saved state or city is restored at most once. It happens on the first list that
     * arrives, and these flags block later responses from overriding the user's choice.
     */
    boolean isCurrentStateSet = false;
    boolean isCurrentCitySet = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Every argument is read before DefineViews and the setup methods, because they use these
        // fields. Each key should be present, since priceFrom, priceTo, time, state, City and
        // WhichPage are later used with equals.
        view = inflater.inflate(R.layout.list_of_projects_filter_dialog, container, false);
        // requestFeature must run before the dialog window gets its content, which is why it is
        // called here during view creation.
        setWindowSetting();
        WhichPage = getArguments().getString("WhichPage");
        priceFrom = getArguments().getString("priceFrom");
        priceTo = getArguments().getString("priceTo");
        time = getArguments().getString("time");
        locin = getArguments().getString("locin");
        locout = getArguments().getString("locout");
        locin = getArguments().getString("locin");
        state = getArguments().getString("state");
        City = getArguments().getString("City");

        DefineViews();
        setUpRangeSeekbar();
        setupTimeSpinner();
        setupLocationChecks();
        return view;

    }

    public void setWindowSetting() {
        // With cancel disabled, back presses and outside touches do nothing. The dialog closes
        // only through NoView or a handled Confirm.
        this.setCancelable(false);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }

    public void DefineViews() {
        MinView = (view.findViewById(R.id.MinView));
        MaxView = (view.findViewById(R.id.MaxView));

        MinSP = new MakeTextViewSeperator(MinView, "", "");
        MaxSP = new MakeTextViewSeperator(MaxView, "", "");

        TimeSpinner = view.findViewById(R.id.TimeSpinner);
        HuzuriCheckBox = view.findViewById(R.id.HuzuriCheckBox);
        GheireHuzuriCheckBox = view.findViewById(R.id.GheireHuzuriCheckBox);
        citySpinner = view.findViewById(R.id.citySpinner);
        stateSpinner = view.findViewById(R.id.stateSpinner);
        CityStateLinear = view.findViewById(R.id.CityStateLinear);
        NoView = (view.findViewById(R.id.NoView));
        YesView = (view.findViewById(R.id.YesView));
        NoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel is ignored while isLoading is true. isLoading is set while a states
                // request is in flight and cleared when it ends.
                if (!isLoading)
                    dismiss();
            }
        });
        YesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm dismisses the dialog only for the page it handles.
                Confirm();
            }
        });
    }

    public void setUpRangeSeekbar() {
        BudgetSeekBar = view.findViewById(R.id.BudgetSeekBar);
        // The same 0 and 10000000 bounds serve as defaults below when priceFrom or priceTo is
        // empty.
        BudgetSeekBar.setRangeValues(0, 10000000, 10000);
        // A non-empty priceFrom is parsed as an integer. For example, "50000" selects 50000, while
        // text that is not numeric throws NumberFormatException.
        if (!priceFrom.equals("")) {
            BudgetSeekBar.setSelectedMinValue(Integer.valueOf(priceFrom));
        } else {
            BudgetSeekBar.setSelectedMinValue(0);
        }
        if (!priceTo.equals("")) {
            BudgetSeekBar.setSelectedMaxValue(Integer.valueOf(priceTo));
        } else {
            BudgetSeekBar.setSelectedMaxValue(10000000);
        }

        // The labels are read back from the bar after setting it, so they show what the bar
        // actually holds.
        MinView.setText(String.valueOf(String.valueOf(BudgetSeekBar.getSelectedMinValue())));
        MaxView.setText(String.valueOf(String.valueOf(BudgetSeekBar.getSelectedMaxValue())));
        BudgetSeekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar<Integer> bar, Integer minValue, Integer maxValue) {
                // handle changed range values
                MinView.setText(String.valueOf(minValue));
                MaxView.setText(String.valueOf(maxValue));
            }
        });
    }

    public void setupTimeSpinner() {
        ArrayList<String> times = new ArrayList<>();
        // The order of this list defines the time codes: position n stands for time "n", and
        // Confirm maps positions back the same way.
        times.add("همه");
        times.add("کمتر از یک هفته");
        times.add("یک هفته تا یک ماه");
        times.add("یک ماه تا سه ماه");
        times.add("بیشتر از سه ماه");
        UsableFunctions.FillSpinnerWithArray(TimeSpinner, getActivity(), times);
        // A time value outside "0" to "4" leaves the spinner on the adapter's default selection.
        if (time.equals("0")) {
            TimeSpinner.setSelection(0);
        } else if (time.equals("1")) {
            TimeSpinner.setSelection(1);
        } else if (time.equals("2")) {
            TimeSpinner.setSelection(2);
        } else if (time.equals("3")) {
            TimeSpinner.setSelection(3);
        } else if (time.equals("4")) {
            TimeSpinner.setSelection(4);
        }
    }

    public void setupLocationChecks() {
        // The listener is registered before the setChecked calls below. Restoring locin as "true"
        // on an unchecked box therefore runs it, showing the row and starting the states request.
        HuzuriCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The callback can fire after the dialog is gone, so the view work is skipped
                // then.
                if (getDialog() != null) {
                    if (HuzuriCheckBox.isChecked()) {
                        CityStateLinear.setVisibility(View.VISIBLE);
                        // getStates only enqueues the request. The lines after it fill the spinner
                        // with whatever StateName holds at that moment and attach the state
                        // listener before the response arrives. The response callback refills the
                        // spinner later.
                        if (!isStatesLoaded) {
                            getStates();
                            if (getDialog() != null) {
                                UsableFunctions.FillSpinnerWithArray(stateSpinner, getActivity(), StateName);
                                setStateSpinnerChangeListener();
                                stateSpinner.setSelection(0);
                            }
                        } else if (getDialog() != null) {
                            UsableFunctions.FillSpinnerWithArray(stateSpinner, getActivity(), StateName);
                            setStateSpinnerChangeListener();
                            stateSpinner.setSelection(0);
                        }
                    } else {
                        CityStateLinear.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Both checkboxes are set from the arguments, remote first and then in-person, which can
        // start the states request.
        if (Boolean.valueOf(locout)) {
            GheireHuzuriCheckBox.setChecked(true);
        } else {
            GheireHuzuriCheckBox.setChecked(false);
        }
        if (Boolean.valueOf(locin)) {
            HuzuriCheckBox.setChecked(true);
        } else {
            HuzuriCheckBox.setChecked(false);
        }
    }

    public void getStates() {
        // The progress dialog is non-cancelable and blocks input until a callback dismisses it.
        // Both onResponse and onFailure do this.
        final ProgressDialog progress = new ProgressDialog(getActivity());
        progress.setMessage("انجام عملیات");
        progress.setCancelable(false);
        progress.show();
        if (getActivity() != null) {
            isLoading = true;
            String SecurityCode = UsableFunctions.getSecurityCode(getActivity());
            // Retrofit's enqueue returns at once. On Android the callbacks run on the main thread,
            // so they can touch views directly.
            Call<get_states> call = NetworkHandler.getInstanceV2(getActivity()).GetStates(SecurityCode);
            call.enqueue(new Callback<get_states>() {
                @Override
                public void onResponse(Call<get_states> call, Response<get_states> response) {
                    progress.dismiss();
                    get_states states = response.body();
                    // Retrofit gives a null body for unsuccessful HTTP responses, so those take
                    // the same path as a connection problem.
                    if (states == null) {
                        UsableFunctions.showSnack(getActivity(), "ارتباط با مشکل روبرو شد");
                    } else if (states.isResult()) {
                        // The placeholder goes first so positions line up. For example, three
                        // states from the server give four entries, and position 2 maps to the
                        // second state's id.
                        StateName.add("انتخاب کنید");
                        StateId.add("");
                        for (int i = 0; i < states.getData().size(); i++) {
                            StateId.add(states.getData().get(i).getId());
                            StateName.add(states.getData().get(i).getName());
                        }
                        if(getActivity()==null){
                            UsableFunctions.FillSpinnerWithArray(stateSpinner, getContext(), StateName);
                        }else {
                            UsableFunctions.FillSpinnerWithArray(stateSpinner, getActivity(), StateName);
                        }
                        isStatesLoaded = true;
                        // The city lists are reset to the placeholder alone, because no state is
                        // chosen yet after a fresh load.
                        CityName = new ArrayList<>();
                        CityId = new ArrayList<>();
                        CityName.add("انتخاب کنید");
                        CityId.add("");
                        UsableFunctions.FillSpinnerWithArray(citySpinner, getActivity(), CityName);

                        // Restores the saved state only on the first successful load.
                        if (!isCurrentStateSet) {
                            setCurrentStateStateStatus();
                        }

                    } else {
                        UsableFunctions.showSnack(getActivity(), states.getError());
                    }
                    // Any response clears isLoading, and so does a failed request.
                    isLoading = false;

                }

                @Override
                public void onFailure(Call<get_states> call, Throwable t) {
                    UsableFunctions.showSnack(getActivity(), "ارتباط با مشکل روبرو شد");
                    progress.dismiss();
                    isLoading = false;
                }
            });
            System.gc();
        }
    }

    public void setStateSpinnerChangeListener() {
        stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the placeholder. It clears the cities to the placeholder alone
                // without sending a request.
                if (stateSpinner.getSelectedItemPosition() == 0) {
                    CityName = new ArrayList<>();
                    CityId = new ArrayList<>();
                    CityName.add("انتخاب کنید");
                    CityId.add("");
                    UsableFunctions.FillSpinnerWithArray(citySpinner, getActivity(), CityName);
                } else {
                    int stateId = stateSpinner.getSelectedItemPosition();
                    // Because index 0 is the placeholder in both lists, the spinner position reads
                    // the matching id from StateId directly.
                    getCities(StateId.get(stateId));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    public void getCities(String StateIds) {
        final ProgressDialog progress = new ProgressDialog(getActivity());
        progress.setMessage("انجام عملیات");
        progress.setCancelable(false);
        progress.show();
        String SecurityCode = UsableFunctions.getSecurityCode(getActivity());
        // The lists are replaced before the request, so the callback fills fresh lists. They stay
        // empty if the request fails or returns no result.
        CityId = new ArrayList<>();
        CityName = new ArrayList<>();
        Call<get_states> call = NetworkHandler.getInstanceV2(getActivity()).GetCities(SecurityCode, StateIds);
        call.enqueue(new Callback<get_states>() {
            @Override
            public void onResponse(Call<get_states> call, Response<get_states> response) {
                progress.dismiss();
                get_states states = response.body();
                if (states == null) {
                    UsableFunctions.showSnack(getActivity(), "ارتباط با مشکل روبرو شد");
                } else if (states.isResult()) {
                    CityName.add("انتخاب کنید");
                    CityId.add("");
                    for (int i = 0; i < states.getData().size(); i++) {
                        CityId.add(states.getData().get(i).getId());
                        CityName.add(states.getData().get(i).getName());
                    }
                    UsableFunctions.FillSpinnerWithArray(citySpinner, getActivity(), CityName);
                    // Only the first cities response applies the saved City. The flag is set even
                    // when nothing is selected.
                    if (!isCurrentCitySet) {
                        setCurrentCityStatus();
                    }

                } else {
                    UsableFunctions.showSnack(getActivity(), states.getError());
                }
                // Runs after every response, so the city spinner is never left without at least
                // the placeholder.
                showCityPlaceholderIfEmpty();

            }

            @Override
            public void onFailure(Call<get_states> call, Throwable t) {
                UsableFunctions.showSnack(getActivity(), "ارتباط با مشکل روبرو شد");
                progress.dismiss();
                showCityPlaceholderIfEmpty();
            }
        });
        System.gc();
    }

    private void showCityPlaceholderIfEmpty() {
        // CityId is empty only when no response filled it: a null body, a false result, or a
        // failed request. In those cases the lists end up as the placeholder alone.
        if (CityId.isEmpty()) {
            CityName.add("انتخاب کنید");
            CityId.add("");
            if (getActivity() != null) {
                UsableFunctions.FillSpinnerWithArray(citySpinner, getActivity(), CityName);
            }
        }
    }

    /**
     * Sets its flag before checking anything, so it acts only once, even when the in-person box is
     * unchecked or no state was saved.
     */
    public void setCurrentStateStateStatus() {
        Log.d("karishe", "Current State " + state);
        isCurrentStateSet = true;
        if (HuzuriCheckBox.isChecked()) {
            if (!state.equals("")) {
                // Finds the spinner position by id. Selecting it runs the state listener, which
                // requests that state's cities and so leads to setCurrentCityStatus.
                int StateSelectionIndex = StateId.indexOf(state);
                stateSpinner.setSelection(StateSelectionIndex);
                Log.d("karishe", "Current State Setting");
                Log.d("karishe", "Current State index " + String.valueOf(StateSelectionIndex));
            }
        }
    }

    public void setCurrentCityStatus() {
        Log.d("karishe", "Current City " + City);
        isCurrentCitySet = true;
        if (HuzuriCheckBox.isChecked()) {
            if (!City.equals("")) {
                // Looks up the saved city id in the list just loaded for the selected state.
                int CitySelectionIndex = CityId.indexOf(City);
                citySpinner.setSelection(CitySelectionIndex);
                Log.d("karishe", "Current City Setting");
                Log.d("karishe", "Current City index " + String.valueOf(CitySelectionIndex));
            }
        }
    }

    public void Confirm() {
        // Only this page value is handled. For any other WhichPage, Confirm changes nothing and
        // leaves the dialog open.
        if (WhichPage.equals("ListOfProjectsWithCategoryActivity")) {
            // Maps spinner positions 0 to 4 back to the codes "0" to "4", the inverse of
            // setupTimeSpinner.
            if (TimeSpinner.getSelectedItemPosition() == 0) {
                ListOfProjectsWithCategoryActivity.setTime("0");
            } else if (TimeSpinner.getSelectedItemPosition() == 1) {
                ListOfProjectsWithCategoryActivity.setTime("1");
            } else if (TimeSpinner.getSelectedItemPosition() == 2) {
                ListOfProjectsWithCategoryActivity.setTime("2");
            } else if (TimeSpinner.getSelectedItemPosition() == 3) {
                ListOfProjectsWithCategoryActivity.setTime("3");
            } else if (TimeSpinner.getSelectedItemPosition() == 4) {
                ListOfProjectsWithCategoryActivity.setTime("4");
            }
            if (HuzuriCheckBox.isChecked()) {
                Log.d("karishe", "Huzuri Is Checked");
                int StateSelection;
                int CitySelection;
                ListOfProjectsWithCategoryActivity.setLocin("true");
                // With no state chosen, the city is cleared too, because a city is only offered
                // after a state is picked.
                if (stateSpinner.getSelectedItemPosition() == 0) {
                    Log.d("karishe", "State Is Not Selected");
                    ListOfProjectsWithCategoryActivity.setState("");
                    ListOfProjectsWithCategoryActivity.setCity("");
                } else {
                    Log.d("karishe", "State Is Selected");
                    StateSelection = stateSpinner.getSelectedItemPosition();
                    // The spinner position indexes StateId directly, thanks to the placeholder at
                    // index 0.
                    ListOfProjectsWithCategoryActivity.setState(StateId.get(StateSelection));
                    Log.d("karishe", "State Id " + StateId.get(StateSelection));
                    if (citySpinner.getSelectedItemPosition() == 0) {
                        Log.d("karishe", "City Is Not Selected");
                        ListOfProjectsWithCategoryActivity.setCity("");
                    } else {
                        CitySelection = citySpinner.getSelectedItemPosition();
                        ListOfProjectsWithCategoryActivity.setCity(CityId.get(CitySelection));
                        Log.d("karishe", "City Id " + CityId.get(CitySelection));
                    }
                }
            } else {
                // Unchecking in-person clears any state and city, so stale location ids are not
                // sent with locin "false".
                ListOfProjectsWithCategoryActivity.setCity("");
                ListOfProjectsWithCategoryActivity.setState("");
                ListOfProjectsWithCategoryActivity.setLocin("false");
            }
            if (GheireHuzuriCheckBox.isChecked()) {
                ListOfProjectsWithCategoryActivity.setLocout("true");
            } else {
                ListOfProjectsWithCategoryActivity.setLocout("false");
            }
            if (!BudgetSeekBar.getSelectedMinValue().equals("0") || !BudgetSeekBar.getSelectedMaxValue().equals("10000000")) {
                ListOfProjectsWithCategoryActivity.setPriceFrom(String.valueOf(BudgetSeekBar.getSelectedMinValue()));
                ListOfProjectsWithCategoryActivity.setPriceTo(String.valueOf(BudgetSeekBar.getSelectedMaxValue()));
            }
            // setFilters runs after every setter, so the activity applies the complete set of
            // values at once. Only then does the dialog close.
            ListOfProjectsWithCategoryActivity.setFilters();
            dismiss();


        }
    }


}
