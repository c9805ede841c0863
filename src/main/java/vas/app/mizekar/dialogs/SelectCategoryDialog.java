/*
 * Lists top-level categories in a RecyclerView through DialogCategoriesAdapter, with the data
 * source chosen by the "WhichPage" argument. The two activity callers supply category ids and
 * names from their own static getters. For "EmployeeProjectMoshakhasatFragment", the dialog
 * fetches every category from a web service with Retrofit, fills static lists, and shows the
 * current category path. The lists, the path text and the dialog reference are static and exposed
 * through static getters, so the latest instance and the latest fetch overwrite them for every
 * reader. onCreateView reads the arguments before DefineViews, because DefineViews branches on
 * WhichPage.
 */
package vas.app.mizekar.dialogs;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vas.app.mizekar.R;
import vas.app.mizekar.activities.profile.EditProfileSkillsActivity;
import vas.app.mizekar.activities.search_projects.ListOfProjectsWithCategoryActivity;
import vas.app.mizekar.adapters.categories_sub_categories.DialogCategoriesAdapter;
import vas.app.mizekar.models.get_all_cats;
import vas.app.mizekar.network.NetworkHandler;
import vas.app.mizekar.usefulclasses.TextViewFont;
import vas.app.mizekar.usefulclasses.UsableFunctions;

public class SelectCategoryDialog extends DialogFragment {

    RecyclerView recyclerView;
    /**
     * Parallel lists: index i across Id, Name, Description and ImageUrl describes one category.
     */
    static ArrayList<String> Id = new ArrayList<>();
    static ArrayList<String> Name = new ArrayList<>();
    static ArrayList<String> Description = new ArrayList<>();
    static ArrayList<String> ImageUrl = new ArrayList<>();
    /**
     * Childs.get(i) holds four lists for category i's subcategories, in the order ids, names,
     * descriptions, image URLs.
     */
    static ArrayList<ArrayList<ArrayList<String>>> Childs = new ArrayList<>();
    static String CatNameString;
    String WhichPage;
    DialogCategoriesAdapter adapter;
    View view;
    /**
     * The most recently created instance, exposed via getDialogFragment so other code can reach or
     * close it.
     */
    static DialogFragment dialogFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.select_category_dialog, container, false);
        dialogFragment = this;
        setWindowSetting();
        recieveDataFromLast();
        DefineViews();
        return view;
    }

    //setting for dialog window
    public void setWindowSetting() {
        getDialog().setCancelable(false);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }

    //recieve data from Activity Caller
    public void recieveDataFromLast() {
        WhichPage = getArguments().getString("WhichPage");
    }

    //Define views of Class
    public void DefineViews() {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        LinearLayout CurrentCategoryLinear = (LinearLayout) view.findViewById(R.id.CurrentCategoryLinear);

        // A WhichPage value matching none of the branches leaves the list without an adapter.
        if (WhichPage.equals("ListOfProjectsWithCategoryActivity")) {
            adapter = new DialogCategoriesAdapter(getActivity(), WhichPage, ListOfProjectsWithCategoryActivity.getCategoryId(), ListOfProjectsWithCategoryActivity.getCategoryName());
            recyclerView.setAdapter(adapter);
            CurrentCategoryLinear.setVisibility(View.GONE);

        } else if (WhichPage.equals("EditProfileSkillsActivity")) {
            adapter = new DialogCategoriesAdapter(getActivity(), WhichPage, EditProfileSkillsActivity.getCategoryId(), EditProfileSkillsActivity.getCategoryName());
            recyclerView.setAdapter(adapter);
            CurrentCategoryLinear.setVisibility(View.GONE);

        } else if (WhichPage.equals("EmployeeProjectMoshakhasatFragment")) {
            // The path joins two arguments, so "A" and "B" give "A / B"; an absent argument shows
            // as "null".
            CatNameString = getArguments().getString("CategoryName") + " / " + getArguments().getString("subCategoryName");
            //set data
            GetCategories();

            CurrentCategoryLinear.setVisibility(View.VISIBLE);
            TextViewFont CurrentCategoryName = (TextViewFont) view.findViewById(R.id.CurrentCategoryName);
            CurrentCategoryName.setText(CatNameString);
        }
    }

    //get all categories with webservice(GetAllCats)
    public void GetCategories() {
        // The blocking progress dialog is closed in both the response and failure callbacks.
        final ProgressDialog progress = new ProgressDialog(getActivity());
        progress.setMessage("انجام عملیات");
        progress.setCancelable(false);
        progress.show();

        String SecurityCode = UsableFunctions.getSecurityCode(getActivity());

        //reset lists
        Id = new ArrayList<>();
        Name = new ArrayList<>();
        Description = new ArrayList<>();
        ImageUrl = new ArrayList<>();
        Childs = new ArrayList<>();

        // Sends the stored security code plus fixed request arguments; Retrofit on Android
        // delivers the callbacks on the main thread, so views can be touched there.
        NetworkHandler.getInstanceV2(getActivity()).GetAllCats(SecurityCode, "2167", "1", "0.9.99-mz").enqueue(new Callback<get_all_cats>() {
            @Override
            public void onResponse(Call<get_all_cats> call, Response<get_all_cats> response) {
                progress.dismiss();
                get_all_cats categories = response.body();
                // A null body, for example from a non-success HTTP response, shows a connection
                // message and leaves the lists empty.
                if (categories == null) {
                    UsableFunctions.showSnack(getActivity(), "ارتباط با مشکل روبرو شد");
                    return;
                }
                // When the server reports failure, its own error text is shown instead.
                if (categories.isResult()) {

                    //save responses into lists
                    for (int i = 0; i < categories.getData().size(); i++) {
                        Id.add(categories.getData().get(i).getId());
                        Name.add(categories.getData().get(i).getName());
                        Description.add(categories.getData().get(i).getDescription());
                        ImageUrl.add(categories.getData().get(i).getImageUrl());
                        //fill children
                        ArrayList<String> childId = new ArrayList<>();
                        ArrayList<String> childName = new ArrayList<>();
                        ArrayList<String> childDescription = new ArrayList<>();
                        ArrayList<String> childImageUrl = new ArrayList<>();
                        for (int j = 0; j < categories.getData().get(i).getChilds().size(); j++) {
                            childId.add(categories.getData().get(i).getChilds().get(j).getId());
                            childName.add(categories.getData().get(i).getChilds().get(j).getName());
                            childDescription.add(categories.getData().get(i).getChilds().get(j).getDescription());
                            childImageUrl.add(categories.getData().get(i).getChilds().get(j).getImageUrl());
                        }//fill all children
                        ArrayList<ArrayList<String>> tmp = new ArrayList<>();
                        tmp.add(childId);
                        tmp.add(childName);
                        tmp.add(childDescription);
                        tmp.add(childImageUrl);

                        //fill all categories
                        Childs.add(tmp);
                    }

                    // The list is filled from the freshly fetched ids and names only for the
                    // fragment caller that started this fetch.
                    if (WhichPage.equals("EmployeeProjectMoshakhasatFragment")) {
                        adapter = new DialogCategoriesAdapter(getActivity(), WhichPage, Id, Name);
                        recyclerView.setAdapter(adapter);
                    }
                } else {
                    UsableFunctions.showSnack(getActivity(), categories.getError());
                }
            }

            @Override
            public void onFailure(Call<get_all_cats> call, Throwable t) {
                UsableFunctions.showSnack(getActivity(), "ارتباط با مشکل روبرو شد");
                progress.dismiss();
            }
        });
        // This runs right after enqueue, while the request is still pending.
        System.gc();

    }


    //getter and setters
    public static ArrayList<ArrayList<ArrayList<String>>> getChilds() {
        return Childs;
    }

    public static void setChilds(ArrayList<ArrayList<ArrayList<String>>> childs) {
        Childs = childs;
    }

    public static DialogFragment getDialogFragment() {
        return dialogFragment;
    }

    /**
     * Set only by the fragment branch of DefineViews or by setCatNameString; otherwise it stays
     * null or keeps an earlier value.
     */
    public static String getCatNameString() {
        return CatNameString;
    }

    public static void setCatNameString(String catNameString) {
        CatNameString = catNameString;
    }
}
