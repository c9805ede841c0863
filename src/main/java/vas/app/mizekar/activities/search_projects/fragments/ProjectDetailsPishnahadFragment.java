/*
 * Shows the proposals and the freelancers for a project, plus a count and average price, through
 * static view references and static setters. onCreateView runs DefineViews, which looks up the
 * views and gives both lists a vertical WrappingLayoutManager, so the setters have to be called
 * after it. setProposalsAdapter and setFreeLancersAdapter each toggle their own title and list,
 * and both write the shared NoSuggestion view. SetStatistics combines both price lists to compute
 * the figures.
 */
package vas.app.mizekar.activities.search_projects.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

import vas.app.mizekar.R;
import vas.app.mizekar.adapters.project_list.FreelancersInProjectDetails;
import vas.app.mizekar.adapters.project_list.ProposalInProjectDetailsAdapter;
import vas.app.mizekar.usefulclasses.MakeTextViewSeperator;
import vas.app.mizekar.usefulclasses.TextViewFont;
import vas.app.mizekar.usefulclasses.UsableFunctions;
import vas.app.mizekar.usefulclasses.WrappingLayoutManager;

public class ProjectDetailsPishnahadFragment extends Fragment{


    View view;
    /**
     * Static so the static setters can pass it to both adapters.
     */
    static String WhichPage = "ProjectDetailsPishnahadFragment";

    static TextViewFont ProposalsCount , AveragePrice , FreeLancersTitle , ProposalsTitle ;
    static LinearLayout NoSuggestion;



    static ProposalInProjectDetailsAdapter PropAdapter;
    static RecyclerView ProposalsRecyclerView;
    /**
     * The layout managers are per-instance fields, while the RecyclerViews they are attached to
     * are static.
     */
    WrappingLayoutManager PropmLayoutManager;


    static FreelancersInProjectDetails FreelAdapter;
    static RecyclerView FreeLancersRecyclerView;
    WrappingLayoutManager FreelmLayoutManager;


    String ProjectStatus;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.project_details_pishnahadha_fragment_mobile, container, false);


        DefineViews();


        return view;
    }

    public void DefineViews(){
        ProposalsCount = (TextViewFont) view.findViewById(R.id.ProposalsCount);
        AveragePrice = (TextViewFont) view.findViewById(R.id.AveragePrice);

        // The count and average helpers are created once, here, with their suffix strings;
        // SetStatistics later only sets the bare numbers.
        MakeTextViewSeperator Sep1 = new MakeTextViewSeperator(ProposalsCount , "" , " پیشنهاد");
        MakeTextViewSeperator Sep2 = new MakeTextViewSeperator(AveragePrice , "" , " تومان");

        FreeLancersTitle = (TextViewFont) view.findViewById(R.id.FreeLancersTitle);
        NoSuggestion = (LinearLayout) view.findViewById(R.id.NoSuggestion);
        ProposalsTitle = (TextViewFont) view.findViewById(R.id.ProposalsTitle);

        ProposalsRecyclerView = (RecyclerView) view.findViewById(R.id.ProposalsRecyclerView);
        // getActivity is non-null at this point because onCreateView runs while the fragment is
        // attached.
        PropmLayoutManager = new WrappingLayoutManager(getActivity() , LinearLayoutManager.VERTICAL, false);
        ProposalsRecyclerView.setLayoutManager(PropmLayoutManager);



        FreeLancersRecyclerView = (RecyclerView) view.findViewById(R.id.FreeLancersRecyclerView);
        FreelmLayoutManager = new WrappingLayoutManager(getActivity() , LinearLayoutManager.VERTICAL,false);
        FreeLancersRecyclerView.setLayoutManager(FreelmLayoutManager);


        if(UsableFunctions.checkAndroidVersion(19)){
        }
    }

    /**
     * The list arguments are handed to the adapter unchanged, together with WhichPage and
     * ProjectStatus.
     */
    public static void setProposalsAdapter(Context context ,
                                            String ProjectStatus,
                                            ArrayList<String> Id,
                                            ArrayList<String> Approved,
                                            ArrayList<String> OfferDate,
                                            ArrayList<String> Description,
                                            ArrayList<String> Price,
                                            ArrayList<String> Time,
                                            ArrayList<String> TimeUnit,
                                            ArrayList<String> UserId,
                                            ArrayList<String> UserFullName,
                                            ArrayList<String> ProfilePhoto,
                                            ArrayList<String> Status){
        if(Id.size() == 0){
            ProposalsTitle.setVisibility(View.GONE);
            ProposalsRecyclerView.setVisibility(View.GONE);
            // Both branches hide NoSuggestion, so only setFreeLancersAdapter can show it, and
            // whichever of the two runs last decides its final state.
            NoSuggestion.setVisibility(View.GONE);
        }else{
            ProposalsTitle.setVisibility(View.VISIBLE);
            ProposalsRecyclerView.setVisibility(View.VISIBLE);
            NoSuggestion.setVisibility(View.GONE);

            PropAdapter = new ProposalInProjectDetailsAdapter(context , WhichPage ,ProjectStatus, Id, Approved, OfferDate, Description, Price, Time, TimeUnit, UserId, UserFullName, ProfilePhoto , Status);
            ProposalsRecyclerView.setAdapter(PropAdapter);
        }
    }



    public static void setFreeLancersAdapter(Context context , ArrayList<String> Id, ArrayList<String> Approved, ArrayList<String> OfferDate, ArrayList<String> Description, ArrayList<String> Price, ArrayList<String> Time, ArrayList<String> TimeUnit, ArrayList<String> UserId, ArrayList<String> UserFullName, ArrayList<String> ProfilePhoto, ArrayList<String> ApproveDate){
        if(Id.size() == 0){
            FreeLancersTitle.setVisibility(View.GONE);
            FreeLancersRecyclerView.setVisibility(View.GONE);
            NoSuggestion.setVisibility(View.VISIBLE);
        }else{
            // Once freelancers exist, the proposals title is replaced with a fixed label; this
            // text is not restored by a later empty call.
            ProposalsTitle.setText("سایر پیشنهاد ها");
            FreeLancersTitle.setVisibility(View.VISIBLE);
            FreeLancersRecyclerView.setVisibility(View.VISIBLE);
            NoSuggestion.setVisibility(View.GONE);

            FreelAdapter = new FreelancersInProjectDetails(context , WhichPage , Id, Approved, OfferDate, Description, Price, Time, TimeUnit, UserId, UserFullName, ProfilePhoto , ApproveDate);
            FreeLancersRecyclerView.setAdapter(FreelAdapter);
        }
    }

    public static void SetStatistics(ArrayList<String> ProposalPrices , ArrayList<String> FreelancerPrices){
        // the freelancer prices are appended to the proposal price list itself
        ArrayList<String> Prices = ProposalPrices;

        // Example: proposals ["100","200"] plus freelancers ["300"] give Prices of size 3; the
        // caller's ProposalPrices list now holds all three.
        for(int i = 0 ; i < FreelancerPrices.size() ; i++){
            Prices.add(FreelancerPrices.get(i));
        }
        int Sum = 0;
        int Average = 0;

        // Both branches produce the same text, since an empty list has size 0 and shows "0".
        if(Prices.size() != 0){
            ProposalsCount.setText(String.valueOf(Prices.size()));
        }else{
            ProposalsCount.setText("0");
        }

        for(int i = 0;i<Prices.size();i++){
            // Each price must parse as an int; a value such as "12.5" or "" throws
            // NumberFormatException and the views are left unchanged.
            Sum += Integer.valueOf(Prices.get(i));
        }

        if(Prices.size() != 0) {
            // Integer division truncates: for the prices above, 600 / 3 = 200, but ["100","150"]
            // give 250 / 2 = 125 and ["1","2"] give 1. An empty list keeps Average at 0.
            Average = Sum / Prices.size();
        }



        AveragePrice.setText(String.valueOf(Average));
    }


}
