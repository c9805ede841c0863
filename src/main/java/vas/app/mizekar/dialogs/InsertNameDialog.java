/*
 * Collects a user's first and last name in an untitled dialog that cannot be cancelled, checks
 * them, and sends them to the server through a Retrofit call. onCreateView reads routing values
 * from the fragment arguments. DefineViews then binds the fields and wires the confirm button,
 * which runs CheckFields and calls SaveUserProfile only if the check passes. After a successful
 * response the names are written to settings and to the side menu, the dialog closes, and
 * ToWhichPage, or failing that FromWhichPage, picks the next screen. The static FirstName and
 * LastName prefill the fields.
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vas.app.mizekar.R;
import vas.app.mizekar.activities.MainActivity;
import vas.app.mizekar.activities.add_project.AddProjectSelectCategoryActivity;
import vas.app.mizekar.activities.dashoard.DashboardHome;
import vas.app.mizekar.activities.search_projects.ProjectDetailsFromSearchListActivity;
import vas.app.mizekar.adapters.menu_items.MenuItems;
import vas.app.mizekar.classes.KarishePackModules;
import vas.app.mizekar.models.update_user_profile;
import vas.app.mizekar.network.NetworkHandler;
import vas.app.mizekar.usefulclasses.EditTextFont;
import vas.app.mizekar.usefulclasses.TextViewFont;
import vas.app.mizekar.usefulclasses.UsableFunctions;

public class InsertNameDialog extends DialogFragment {

    View view;

    Integer InnerUserID;

    TextViewFont Confirm;

    EditTextFont FirstNameEditText, LastNameEditText;

    String Price;
    String OfferType;
    String FromWhichPage;
    /**
     * These are static, so every instance of this dialog shares them; this class only reads them,
     * to prefill the inputs with whatever values they hold when the view is built.
     */
    static String FirstName, LastName;
    String ToWhichPage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.insert_name_dialog, container, false);

        // The window title feature has to be requested before the window gets its content, which
        // is why this call runs before the inflated view is returned.
        setWindowSetting();


        // Callers must supply an arguments bundle, because it is dereferenced at once; ToWhichPage
        // and FromWhichPage drive navigation in the success callback.
        Bundle bundle = this.getArguments();
        FromWhichPage = bundle.getString("FromWhichPage");
        ToWhichPage = bundle.getString("ToWhichPage");

        Price = bundle.getString("Price");
        OfferType = bundle.getString("OfferType");

        DefineViews();
        return view;
    }

    public void DefineViews() {

        FirstNameEditText = (EditTextFont) view.findViewById(R.id.FirstNameEditText);
        LastNameEditText = (EditTextFont) view.findViewById(R.id.LastNameEditText);

        FirstNameEditText.setText(FirstName);
        LastNameEditText.setText(LastName);

        Confirm = (TextViewFont) view.findViewById(R.id.Register);
        // The ripple background is applied only when checkAndroidVersion(19) passes; otherwise the
        // button keeps the background set in the layout.
        if (UsableFunctions.checkAndroidVersion(19))
            Confirm.setBackgroundResource(R.drawable.ripple);

        Confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckFields()) {
                    SaveUserProfile();
                }
            }
        });
    }


    /**
     * The checks run in order and stop at the first failure, so at most one snackbar appears.
     * Example: with first name "Al" and an empty last name, the empty last name is reported,
     * because both emptiness tests come before the length tests.
     */
    public boolean CheckFields() {
        boolean result = true;
        if (FirstNameEditText.getText().toString().length() == 0) {
            result = false;
            UsableFunctions.showSnack(getActivity(), "لطفا نام را وارد کنید.");
        } else if (LastNameEditText.getText().toString().length() == 0) {
            result = false;
            UsableFunctions.showSnack(getActivity(), "لطفا نام خانوادگی را وارد کنید.");
        } else if (FirstNameEditText.getText().toString().length() < 3) {
            result = false;
            UsableFunctions.showSnack(getActivity(), "نام حداقل باید سه کاراکتر باشد");
        } else if (LastNameEditText.getText().toString().length() < 3) {
            result = false;
            UsableFunctions.showSnack(getActivity(), "نام خانوادگی حداقل باید سه کاراکتر باشد");
        }
        return result;
    }

    public void SaveUserProfile() {

        // The progress dialog cannot be cancelled, so it blocks input until one of the callbacks
        // below dismisses it.
        final ProgressDialog progress = new ProgressDialog(getActivity());
        progress.setMessage("انجام عملیات");
        progress.setCancelable(false);
        progress.show();

        String UserId = UsableFunctions.getSettingVariable(getActivity(), "UserID");
        String SecurityCode = UsableFunctions.getSecurityCode(getActivity());
        // The stored UserID must be a decimal integer string; otherwise parseInt throws
        // NumberFormatException before any request is sent.
        InnerUserID = Integer.parseInt(UserId);

        Call<update_user_profile> call = NetworkHandler.getInstanceV2(getActivity())
                .SaveUserName(SecurityCode, UserId, FirstNameEditText.getText().toString(), LastNameEditText.getText().toString());
        // enqueue returns at once; all follow-up work happens in these callbacks, which Retrofit
        // on Android delivers on the main thread.
        call.enqueue(new Callback<update_user_profile>() {
            @Override
            public void onResponse(Call<update_user_profile> call, Response<update_user_profile> response) {
                update_user_profile uup = response.body();
                progress.dismiss();
                // A missing body, as Retrofit returns for a non-2xx response, is treated like a
                // connection failure: both dialogs close.
                if (uup == null) {
                    dismiss();
                    UsableFunctions.showSnack(getActivity(), "ارتباط با مشکل روبرو شد");
                    return;
                }
                // When the server rejects the names, the name dialog stays open and shows the
                // server's error, so the user can edit and confirm again.
                if (uup.isResult()) {

                    UsableFunctions.setSettingVariable(getActivity(), "FirstName", FirstNameEditText.getText().toString());
                    UsableFunctions.setSettingVariable(getActivity(), "LastName", LastNameEditText.getText().toString());

                    MenuItems.setUserProfile(FirstNameEditText.getText().toString(), LastNameEditText.getText().toString());

                    dismiss();

                    // ToWhichPage is tested first; FromWhichPage decides only when the target is
                    // none of DashboardHome, AddProjectSelectCategoryActivity and the drawer's
                    // notifications and messages screens.
                    if (ToWhichPage.equals("DashboardHome")) {
                        Intent myIntent = new Intent(getActivity(), DashboardHome.class);
                        // Caller-Activity carries the host activity's class name; CLEAR_TOP
                        // together with finishing the host keeps the back stack from holding the
                        // old screen.
                        myIntent.putExtra("Caller-Activity", getContext().getClass().getName()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(myIntent);
                        getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        getActivity().finish();
                    } else if (ToWhichPage.equals("AddProjectSelectCategoryActivity")) {

                        // After the subscription check, the remaining project count is parsed from
                        // a string. Navigation happens only when it is above zero; for example "0"
                        // leaves the user on the current screen with the dialog already closed.
                        MainActivity.CheckUserSubscription(getContext(), KarishePackModules.AddProject);
                        if (Integer.parseInt(MainActivity.UserSubscriptionProjectRemain) > 0) {
                            getContext().startActivity(new Intent(getActivity(), AddProjectSelectCategoryActivity.class)
                                    .putExtra("WhichPage", "ListOfFreelancersWithSkillsActivity")
                                    .putExtra("Caller-Activity", getContext().getClass().getName())
                                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                            getActivity().finish();
                        }
                    } else if (ToWhichPage.equals("NotificationsActivity")) {
                        MainActivity.getAdapter().GoToNotifications();
                    } else if (ToWhichPage.equals("MessagesHomeActivity")) {
                        MainActivity.getAdapter().GoToMessages();
                    } else if (FromWhichPage.contains("ProjectDetailsFromSearchListActivity")) {
                        ProjectDetailsFromSearchListActivity.CheckIfProjectIsNotDoingAndUserHaveSkills(getActivity());
                    } else if (ToWhichPage.equals("OffersHomeActivity")) {
                        // A ToWhichPage that matches no branch leaves the user on the current
                        // screen with the dialog already dismissed.
                        dismiss();
                    }

                } else {
                    UsableFunctions.showSnack(getActivity(), uup.getError());
                }
            }

            @Override
            public void onFailure(Call<update_user_profile> call, Throwable t) {
                // A transport failure closes both dialogs. A server-side rejection, by contrast,
                // keeps the name dialog open.
                progress.dismiss();
                dismiss();
                UsableFunctions.showSnack(getActivity(), "ارتباط با مشکل روبرو شد");
            }
        });

        System.gc();
    }

    public void setWindowSetting() {
        getDialog().setCancelable(false);
        // requestFeature must come before any content is added to the dialog window.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }
}
