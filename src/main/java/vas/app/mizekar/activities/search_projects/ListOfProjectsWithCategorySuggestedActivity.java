/*
 * Runs the category project list in suggested mode by setting suggest to "true" before the
 * parent's onCreate and onResume. On back, a caller that was the plain category list is replaced
 * with CategoriesSelectCategoryActivity.
 */
package vas.app.mizekar.activities.search_projects;

import android.os.Bundle;

import vas.app.mizekar.activities.categories.CategoriesSelectCategoryActivity;

public class ListOfProjectsWithCategorySuggestedActivity extends ListOfProjectsWithCategoryActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        suggest = "true";
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        suggest = "true";
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        if (prevouseActivity.equals(ListOfProjectsWithCategoryActivity.class.getName())) {
            prevouseActivity = CategoriesSelectCategoryActivity.class.getName();
        }
        super.onBackPressed();
    }
}
