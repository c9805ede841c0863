/*
 * Milestone list adapter that always starts with exactly one row, because the constructor seeds Id
 * with one empty string. isItEmpty decides what that row is: when it is true the empty-milestone
 * layout is inflated, and when it is false the row is a plain View. Binding sets nothing.
 */
package vas.app.mizekar.adapters.my_projects.employee_projects;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import vas.app.mizekar.R;

public class EmployeeProjectMileStoneAdapter extends RecyclerView.Adapter<EmployeeProjectMileStoneAdapter.ViewHolder> {

    Context context;
    private int lastPosition = -1;


    boolean isItEmpty;
    String WhichPage;
    ArrayList<String> Id;

    public EmployeeProjectMileStoneAdapter(Context context, String WhichPage, boolean isItEmpty) {
        this.context = context;
        this.WhichPage = WhichPage;
        this.isItEmpty = isItEmpty;
        Id = new ArrayList<>();
        // This single placeholder entry makes getItemCount return 1.
        Id.add("");
    }

    @Override
    public EmployeeProjectMileStoneAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The bare View made here stays as the row unless isItEmpty swaps in the inflated layout.
        View v = new View(parent.getContext());
        if (isItEmpty) {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.empty_milestone_adapter, parent, false);
        }
        return new ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if(!isItEmpty){

        }



    }

    @Override
    public int getItemCount() {
        return Id.size();
    }


    public ArrayList<String> getId() {
        return Id;
    }

    /**
     * The new list's size becomes the row count, so an empty list shows no rows.
     */
    public void setId(ArrayList<String> id) {
        Id = id;
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);

        }
    }

}
