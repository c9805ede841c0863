/*
 * Lists skills by name, each row with an Add button that asks the server to attach that skill to
 * the current user. Before any request, AddSkill calls MainActivity.CheckUserSubscription and then
 * reads the static MainActivity.UserSubscriptionSkillRemain; when that count is not positive,
 * nothing more happens. The request runs asynchronously behind a blocking progress dialog. On
 * success it hides the pressed button. When the adapter was built for
 * YouHaveNotSEnoughSkillsDialog, it also updates that dialog's static state.
 */
package vas.app.mizekar.adapters.project_list;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vas.app.mizekar.R;
import vas.app.mizekar.activities.MainActivity;
import vas.app.mizekar.classes.KarishePackModules;
import vas.app.mizekar.dialogs.YouHaveNotSEnoughSkillsDialog;
import vas.app.mizekar.models.update_skills;
import vas.app.mizekar.network.NetworkHandler;
import vas.app.mizekar.usefulclasses.TextViewFont;
import vas.app.mizekar.usefulclasses.TextViewFontBold;
import vas.app.mizekar.usefulclasses.UsableFunctions;

public class AddSkillsForProjectAdapter extends RecyclerView.Adapter<AddSkillsForProjectAdapter.ViewHolder>
{
    /**
     * Set only by the four-argument constructor; read in the success branch of AddSkill to decide
     * whether the dialog is notified.
     */
    String WhichPage;
    Context context;

    /**
     * Parallel lists: Id.get(i) is the skill sent to the server for the row showing Name.get(i).
     */
    ArrayList<String> Id;
    ArrayList<String> Name;

    /**
     * Starts with empty lists, so the list shows no rows.
     */
    public AddSkillsForProjectAdapter(Context context)
    {
        this.context = context;
        Id = new ArrayList<>();
        Name = new ArrayList<>();
    }

    /**
     * Keeps the caller's list objects rather than copying them.
     */
    public AddSkillsForProjectAdapter(Context context, String WhichPage, ArrayList<String> Id, ArrayList<String> Name)
    {
        this.context = context;
        this.Id = Id;
        this.Name = Name;
        this.WhichPage = WhichPage;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View v =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.add_skills_for_project_adapter, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position)
    {
        final int pos = position;
        holder.NameView.setText(Name.get(pos));

        if (UsableFunctions.checkAndroidVersion(19))
        {
            holder.Add.setBackgroundResource(R.drawable.ripple);
        }

        holder.Add.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Passes this row's button so the asynchronous callback can hide exactly the
                // button that was pressed.
                AddSkill(holder.Add, pos);
            }
        });
    }

    public void AddSkill(final TextViewFontBold btn, int position)
    {

        MainActivity.CheckUserSubscription(context, KarishePackModules.AddSkill);
        // The remaining count is a string parsed after the subscription check; only a value above
        // zero starts the request.
        if (Integer.parseInt(MainActivity.UserSubscriptionSkillRemain) > 0)
        {
            //User Skills
            final ProgressDialog progress = new ProgressDialog(context);
            progress.setMessage("انجام عملیات");
            progress.setCancelable(false);
            progress.show();

            String SecurityCode = UsableFunctions.getSecurityCode(context);
            // Sends the security code, the stored UserID setting, the fixed value "94" and this
            // row's skill id. enqueue returns at once, and Retrofit delivers the callbacks on the
            // main thread on Android.
            NetworkHandler.getInstanceV2(context).UpdateSkills(
                    SecurityCode,
                    UsableFunctions.getSettingVariable(context, "UserID"),
                    "94",
                    Id.get(position)).enqueue(new Callback<vas.app.mizekar.models.update_skills>()
            {
                @Override
                public void onResponse(Call<update_skills> call,
                                       Response<update_skills> response)
                {
                    progress.dismiss();
                    vas.app.mizekar.models.update_skills result = response.body();
                    // A missing body, for example from a non-success HTTP status, shows a
                    // connection-error toast. The dialog was already dismissed above.
                    if (result == null)
                    {
                        UsableFunctions.showToast(context, "ارتباط با مشکل روبرو شد");
                        return;
                    }
                    if (result.isResult())
                    {
                        // Hiding the button stops the same skill from being added again from this
                        // row.
                        btn.setVisibility(TextViewFont.GONE);

                        if (WhichPage.equals("YouHaveNotSEnoughSkillsDialog"))
                        {
                            YouHaveNotSEnoughSkillsDialog.EnableBTN();
                            YouHaveNotSEnoughSkillsDialog.setIsOnSkillAdd(true);
                        }
                    }
                    else
                    {
                        // Shows the server's own error text when the result flag is false.
                        UsableFunctions.showToast(context, result.getError());
                    }
                }

                @Override
                public void onFailure(Call<vas.app.mizekar.models.update_skills> call,
                                      Throwable t)
                {
                    // Network or conversion failure: shows the same toast as a missing body and
                    // releases the progress dialog.
                    UsableFunctions.showToast(context, "ارتباط با مشکل روبرو شد");
                    progress.dismiss();
                }
            });

            System.gc();
        }
    }


    @Override
    public int getItemCount()
    {
        // Row count comes from Id, so Name must have an entry at every index below it.
        return Id.size();
    }

    /**
     * Holds the row views; Add is also passed to AddSkill so it can be hidden later.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder
    {
        LinearLayout main;
        TextViewFont NameView;
        TextViewFontBold Add;

        public ViewHolder(View itemView)
        {
            super(itemView);

            main = (LinearLayout) itemView.findViewById(R.id.main);
            NameView = (TextViewFont) itemView.findViewById(R.id.NameView);
            Add = (TextViewFontBold) itemView.findViewById(R.id.Add);
        }
    }
}
