/*
 * Shows the skill ids and names passed in the arguments in a list driven by
 * AddSkillsForProjectAdapter. A Register button lets the user move on only after the shared static
 * flag isOnSkillAdd has been set to true. If the dialog was opened from
 * ProjectDetailsFromSearchListActivity, moving on opens that screen's send-proposal dialog. Static
 * references to the current dialog and its button let EnableBTN restyle the button from outside.
 * onDestroy resets the flag and clears those references, but only for the current instance.
 */
package vas.app.mizekar.dialogs;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import java.util.ArrayList;

import vas.app.mizekar.R;
import vas.app.mizekar.activities.search_projects.ProjectDetailsFromSearchListActivity;
import vas.app.mizekar.adapters.project_list.AddSkillsForProjectAdapter;
import vas.app.mizekar.usefulclasses.TextViewFont;
import vas.app.mizekar.usefulclasses.UsableFunctions;
import vas.app.mizekar.usefulclasses.WrappingLayoutManager;

public class YouHaveNotSEnoughSkillsDialog extends DialogFragment
{
    View view;
    String WhichPage="YouHaveNotSEnoughSkillsDialog";
    RecyclerView recyclerView;
    AddSkillsForProjectAdapter adapter;
    ArrayList<String>SkillId;
    ArrayList<String>SkillNames;
    String FromWhichPage;
    static DialogFragment dialogFragment;
    /**
     * Static so that EnableBTN can reach the button of the dialog that is currently shown.
     */
    static TextViewFont Register;
    /**
     * The flag is shared by every instance. It starts false, is set through setIsOnSkillAdd, and
     * is reset to false in onDestroy.
     */
    static boolean isOnSkillAdd=false;

    public YouHaveNotSEnoughSkillsDialog()
    {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        view = inflater.inflate(R.layout.you_have_not_enough_skills_dialog, container, false);
        setWindowSetting();
        dialogFragment=this;
        getDataFromLastFragment();
        DefineViews();
        return view;
    }

    public void getDataFromLastFragment() {

        SkillId=new ArrayList<>();
        SkillNames=new ArrayList<>();

        // The lists created just above are replaced by the argument lists. The caller must supply
        // "SkillId", "SkillNames" and "WhichPage", because SkillId.size() is called below.
        SkillId=this.getArguments().getStringArrayList("SkillId");
        SkillNames=this.getArguments().getStringArrayList("SkillNames");
        FromWhichPage=this.getArguments().getString("WhichPage");

        Log.d("karishe", String.valueOf(SkillId.size()));
    }

    public void DefineViews()
    {
        Register=(TextViewFont) view.findViewById(R.id.Register);

        if (UsableFunctions.checkAndroidVersion(19))
        {
            Register.setBackgroundResource(R.drawable.ripple);
        }

        Register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckIFSkillAdd();
            }
        });

        recyclerView=(RecyclerView)view.findViewById(R.id.recyclerView);
        WrappingLayoutManager mLayoutManager = new WrappingLayoutManager(getActivity(), 1, false);
        recyclerView.setLayoutManager(mLayoutManager);

        // The adapter receives this dialog's WhichPage along with the skill ids and names.
        adapter=new AddSkillsForProjectAdapter(getActivity(),WhichPage,SkillId,SkillNames);
        recyclerView.setAdapter(adapter);
    }

    public void CheckIFSkillAdd()
    {
        if (isOnSkillAdd)
        {
            // Any other value of FromWhichPage leaves the dialog open and does nothing.
            if (FromWhichPage.equals("ProjectDetailsFromSearchListActivity"))
            {
                ProjectDetailsFromSearchListActivity.ShowSendProposalDialog();
                dismiss();
            }
        }
        else
        {
            UsableFunctions.showToast(getActivity(),"حداقل یک مهارت را اضافه کنید.");
        }
    }

    public static void EnableBTN()
    {
        // Register is null before any dialog has been created and after the current one is
        // destroyed, so a call at those times changes nothing.
        if (Register != null)
        {
            Register.setBackgroundResource(R.drawable.login_btn);
        }
    }

    public void setWindowSetting() {
        getDialog().setCancelable(false);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }

    public static boolean isOnSkillAdd() {
        return isOnSkillAdd;
    }

    public static void setIsOnSkillAdd(boolean isOnSkillAdd) {
        YouHaveNotSEnoughSkillsDialog.isOnSkillAdd = isOnSkillAdd;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flag is reset so that the next dialog again requires a skill to be added before
        // Register works.
        isOnSkillAdd=false;
        // Only the current instance clears the static references, so an older dialog being
        // destroyed after a newer one was created does not wipe out the newer one's references.
        if (dialogFragment == this)
        {
            dialogFragment=null;
            Register=null;
        }
    }
}
