/*
 * Lists the subcategories of one category through DialogSubCategoriesAdapter, with the source
 * chosen by the "WhichPage" argument. The two activity callers pass an "index" that selects a
 * category in that activity's getCategoryChilds(). For that category, its first two lists are used
 * as ids and names. The fragment caller passes the subcategory ids and names directly, and also
 * passes the parent category id and name, which are stored in static fields for later reading. The
 * instance itself is kept in a static field so other code can reach it through getDialogFragment.
 */
package vas.app.mizekar.dialogs;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import vas.app.mizekar.R;
import vas.app.mizekar.activities.profile.EditProfileSkillsActivity;
import vas.app.mizekar.activities.search_projects.ListOfProjectsWithCategoryActivity;
import vas.app.mizekar.adapters.categories_sub_categories.DialogSubCategoriesAdapter;
import vas.app.mizekar.usefulclasses.TextViewFont;

public class SelectSubCategoryDialog extends DialogFragment {

    DialogSubCategoriesAdapter adapter;
    RecyclerView recyclerView;
    String WhichPage;
    View view;
    /**
     * Parent category chosen in fragment mode; being static, it outlives the dialog until the next
     * fragment-mode dialog or setter replaces it.
     */
    static String CategoryId, CategoryName;
    static DialogFragment dialogFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.select_sub_category_dialog, container, false);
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

        if (WhichPage.equals("ListOfProjectsWithCategoryActivity")) {
            // The index is parsed from a string argument, so "2" selects the third category, and a
            // missing or non-numeric value throws.
            int Index = Integer.valueOf(getArguments().getString("index"));
            recyclerView.setAdapter(adapter);
            CurrentCategoryLinear.setVisibility(View.GONE);
            // The sub-list at position 0 is passed as ids and the one at position 1 as names.
            adapter = new DialogSubCategoriesAdapter(getActivity(), WhichPage, ListOfProjectsWithCategoryActivity.getCategoryChilds().get(Index).get(0), ListOfProjectsWithCategoryActivity.getCategoryChilds().get(Index).get(1));

        } else if (WhichPage.equals("EditProfileSkillsActivity")) {
            int Index = Integer.valueOf(getArguments().getString("index"));

            recyclerView.setAdapter(adapter);
            CurrentCategoryLinear.setVisibility(View.GONE);
            adapter = new DialogSubCategoriesAdapter(getActivity(), WhichPage, EditProfileSkillsActivity.getCategoryChilds().get(Index).get(0), EditProfileSkillsActivity.getCategoryChilds().get(Index).get(1));
        } else if (WhichPage.equals("EmployeeProjectMoshakhasatFragment")) {
            // Stored statically so the selection flow can read the parent category through
            // getCategoryId and getCategoryName after a subcategory is picked.
            CategoryId = getArguments().getString("CategoryId");
            CategoryName = getArguments().getString("CategoryName");

            //build adapter from passed sub categories
            adapter = new DialogSubCategoriesAdapter(getActivity(), WhichPage, getArguments().getStringArrayList("Id"), getArguments().getStringArrayList("Name"));

            CurrentCategoryLinear.setVisibility(View.VISIBLE);
            TextViewFont CurrentCategoryName = (TextViewFont) view.findViewById(R.id.CurrentCategoryName);
            // The header shows the caller-supplied "CatTitle" argument.
            CurrentCategoryName.setText(getArguments().getString("CatTitle"));
        }
        // This final call attaches whichever adapter the matching branch built; for an unmatched
        // WhichPage, adapter is still null.
        recyclerView.setAdapter(adapter);

    }

    //getter and setters

    public static String getCategoryId() {
        return CategoryId;
    }

    public static void setCategoryId(String categoryId) {
        CategoryId = categoryId;
    }

    public static String getCategoryName() {
        return CategoryName;
    }

    public static void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }


    /**
     * Returns the last instance created, which may already be dismissed.
     */
    public static DialogFragment getDialogFragment() {
        return dialogFragment;
    }
}
