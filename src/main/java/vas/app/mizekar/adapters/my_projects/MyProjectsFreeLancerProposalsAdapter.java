/*
 * Shows a freelancer's proposals as rows in a RecyclerView, one row per index across parallel
 * lists held by the adapter. The RecyclerView calls onCreateViewHolder to inflate a row and cache
 * its views in a ViewHolder, then onBindViewHolder to fill it. Binding picks the status icon and
 * tag box from the project and proposal status pair, formats the offer time, joins the skill names
 * and attaches a click that opens the project details screen. A slide-in animation runs the first
 * time each higher position appears, tracked in the shared lastPosition field.
 */
package vas.app.mizekar.adapters.my_projects;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import java.util.ArrayList;

import vas.app.mizekar.R;
import vas.app.mizekar.activities.myprojects.ProjectsHomeActivity;
import vas.app.mizekar.activities.myprojects.freelancer_project_details.FreeLancerProjectDetailsActivity;
import vas.app.mizekar.classes.ProjectStatuses;
import vas.app.mizekar.classes.ProposalStatuses;
import vas.app.mizekar.usefulclasses.MakeTextViewSeperator;
import vas.app.mizekar.usefulclasses.TextViewFont;
import vas.app.mizekar.usefulclasses.TextViewFontBold;
import vas.app.mizekar.usefulclasses.TextViewIcon;
import vas.app.mizekar.usefulclasses.UsableFunctions;

public class MyProjectsFreeLancerProposalsAdapter extends RecyclerView.Adapter<MyProjectsFreeLancerProposalsAdapter.ViewHolder> {

	/**
	 * Each adapter instance keeps the context it was constructed with.
	 */
	Context context;
	String WhichPage;

	/**
	 * Parallel lists: index i of each list describes the same proposal, and every list must hold
	 * at least as many entries as Id, since getItemCount counts only Id while binding reads that
	 * index from each list.
	 */
	ArrayList<String> Id;
	ArrayList<String> Title;
	ArrayList<String> Date;
	ArrayList<String> EmployeeName;
	ArrayList<String> EmployeeId;
	ArrayList<String> OfferTime;
	ArrayList<String> OfferTimeUnit;
	ArrayList<String> OfferApproved;
	ArrayList<String> OfferPrice;
	ArrayList<String> OfferApproveDate;
	ArrayList<String> Status;
	ArrayList<String> OfferStatus;
	/**
	 * Per proposal, a list of inner lists; binding tests the first inner list for emptiness and
	 * prints the strings of the second, so a non-empty first list needs a second one after it.
	 */
	ArrayList<ArrayList<ArrayList<String>>> Skills;

	/**
	 * Starts with empty lists, so the adapter reports zero rows.
	 */
	public MyProjectsFreeLancerProposalsAdapter(Context context, String WhichPage) {

		this.context = context;
		this.WhichPage = WhichPage;

		this.Id = new ArrayList<>();
		this.Title = new ArrayList<>();
		this.Date = new ArrayList<>();
		this.EmployeeName = new ArrayList<>();
		this.EmployeeId = new ArrayList<>();
		this.OfferTime = new ArrayList<>();
		this.OfferTimeUnit = new ArrayList<>();
		this.OfferApproved = new ArrayList<>();
		this.OfferPrice = new ArrayList<>();
		this.OfferApproveDate = new ArrayList<>();
		this.Status = new ArrayList<>();
		this.OfferStatus = new ArrayList<>();
		this.Skills = new ArrayList<>();
	}

	public MyProjectsFreeLancerProposalsAdapter(Context context,
												String WhichPage,
												ArrayList<String> Id,
												ArrayList<String> Title,
												ArrayList<String> Date,
												ArrayList<String> EmployeeName,
												ArrayList<String> EmployeeId,
												ArrayList<String> OfferTime,
												ArrayList<String> OfferTimeUnit,
												ArrayList<String> OfferApproved,
												ArrayList<String> OfferPrice,
												ArrayList<String> OfferApproveDate,
												ArrayList<String> Status,
												ArrayList<String> OfferStatus,
												ArrayList<ArrayList<ArrayList<String>>> Skills) {

		this.context = context;
		this.WhichPage = WhichPage;

		// The lists are stored by reference, not copied, so changes the caller later makes to them
		// are read on the next bind.
		this.Id = Id;
		this.Title = Title;
		this.Date = Date;
		this.EmployeeName = EmployeeName;
		this.EmployeeId = EmployeeId;
		this.OfferTime = OfferTime;
		this.OfferTimeUnit = OfferTimeUnit;
		this.OfferApproved = OfferApproved;
		this.OfferPrice = OfferPrice;
		this.OfferApproveDate = OfferApproveDate;
		this.Status = Status;
		this.OfferStatus = OfferStatus;
		this.Skills = Skills;
	}

	// Create new views (invoked by the layout manager)
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		// attachToRoot is false because the RecyclerView attaches the row itself; the parent is
		// still passed so the layout params from the XML apply.
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_projects_freelancer_adapter_mobile, parent, false);
		ViewHolder vh = new ViewHolder(v);
		return vh;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {

		// A final copy of the position for the click listener below, fixing the index at bind
		// time.
		final int pos = position;
		holder.ProjectName.setText(Title.get(position));
		holder.UserNameView.setText("کارفرما: " + EmployeeName.get(position));
		holder.PriceView.setText(OfferPrice.get(position));
		holder.DateView.setText("تاریخ پیشنهاد: " + Date.get(position));

		// The project status selects a branch and the proposal status then selects the icon glyph
		// and colour. Each branch first hides the tag box because holders are reused and may still
		// show it from an earlier row; a project status matching no branch changes neither the box
		// nor the icon, so both keep what the reused holder last showed.
		if (Status.get(position).equals(ProjectStatuses.SabtShode)) {
			Log.d("karishe", "Project SabtShode");
			holder.WaitForConfirmBox.setVisibility(View.GONE);

			if (OfferStatus.get(position).equals(ProposalStatuses.SabtShode)) {
				holder.icon.setText(context.getResources().getString(R.string.filter_pishnahad));
				holder.icon.setTextColor(context.getResources().getColor(R.color.filter_pishnahad));
			}
		}
		else if (Status.get(position).equals(ProjectStatuses.DarEntezarTaeed)) {
			Log.d("karishe", "Project DarEntezarTaeed");
			holder.WaitForConfirmBox.setVisibility(View.GONE);

			if (OfferStatus.get(position).equals(ProposalStatuses.SabtShode)) {
				holder.icon.setText(context.getResources().getString(R.string.filter_pishnahad));
				holder.icon.setTextColor(context.getResources().getColor(R.color.filter_pishnahad));
			}

			// Only this pair, project and proposal both at DarEntezarTaeed, shows the tag box on
			// the negotiating background.
			if (OfferStatus.get(position).equals(ProposalStatuses.DarEntezarTaeed)) {
				holder.WaitForConfirmBox.setVisibility(View.VISIBLE);
				holder.WaitForConfirmBox.setBackgroundResource(R.drawable.negotiating_project_in_list_bg);
				holder.WaitForConfirmBox.setText("در انتظار تایید");
				holder.ProjectName.setText(Title.get(position));
				holder.icon.setText(context.getResources().getString(R.string.filter_pishnahad));
				holder.icon.setTextColor(context.getResources().getColor(R.color.filter_pishnahad));
			}
		}
		else if (Status.get(position).equals(ProjectStatuses.DarHaleAnjam)) {
			Log.d("karishe", "Project DarHaleAnjam");
			holder.WaitForConfirmBox.setVisibility(View.GONE);

			if (OfferStatus.get(position).equals(ProposalStatuses.SabtShode)) {
				holder.icon.setText(context.getResources().getString(R.string.filter_pishnahad));
				holder.icon.setTextColor(context.getResources().getColor(R.color.filter_pishnahad));
			}
			else if (OfferStatus.get(position).equals(ProposalStatuses.DarHaleAnjam)) {
				holder.icon.setText(context.getResources().getString(R.string.filter_dar_hale_anjam));
				holder.icon.setTextColor(context.getResources().getColor(R.color.filter_dar_hale_anjam));
			}
		}
		else if (Status.get(position).equals(ProjectStatuses.AnjamShode)) {
			Log.d("karishe", "Project AnjamShode");
			holder.WaitForConfirmBox.setVisibility(View.GONE);

			if (OfferStatus.get(position).equals(ProposalStatuses.SabtShode)) {
				holder.icon.setText(context.getResources().getString(R.string.filter_pishnahad));
				holder.icon.setTextColor(context.getResources().getColor(R.color.filter_pishnahad));
			}
			else if (OfferStatus.get(position).equals(ProposalStatuses.DarHaleAnjam) || OfferStatus.get(position).equals(ProposalStatuses.AnjamShode)) {
				holder.icon.setText(context.getResources().getString(R.string.filter_anjam_shode));
				holder.icon.setTextColor(context.getResources().getColor(R.color.filter_anjam_shode));
			}
		}
		else if (Status.get(position).equals(ProjectStatuses.DarEntezarePayaneFreelancer) || Status.get(position).equals(ProjectStatuses.DarEntezarePayaneKarfarma)) {
			Log.d("karishe", "Project DarEntezarePayaneKar");
			holder.WaitForConfirmBox.setVisibility(View.GONE);
			if (OfferStatus.get(position).equals(ProposalStatuses.SabtShode)) {
				Log.d("karishe", "Offer SabtShode");
				holder.WaitForConfirmBox.setVisibility(View.GONE);
				holder.icon.setText(context.getResources().getString(R.string.filter_pishnahad));
				holder.icon.setTextColor(context.getResources().getColor(R.color.filter_pishnahad));
			}
			else if (OfferStatus.get(position).equals(ProposalStatuses.DarEntezarePayaneKarfarma) || OfferStatus.get(position).equals(ProposalStatuses.DarEntezarePayaneFreelancer)) {
				Log.d("karishe", "Offer DarEntezarePayaneKar");
				holder.WaitForConfirmBox.setVisibility(View.VISIBLE);
				holder.WaitForConfirmBox.setBackgroundResource(R.drawable.wait_for_confirm_finish_tag_bg);
				holder.WaitForConfirmBox.setText("در انتظار اتمام");
				holder.icon.setText(context.getResources().getString(R.string.filter_dar_hale_anjam));
				holder.icon.setTextColor(context.getResources().getColor(R.color.filter_dar_hale_anjam));
			}
		}

		Log.d("karishe", Status.get(position));


		// Unit code "1" is days, "3" is weeks and "4" is months. For example, time "5" with unit
		// "3" shows "5 هفته". Any other code shows the time without a unit.
		if (OfferTimeUnit.get(position).equals("1")) {
			holder.timeView.setText(OfferTime.get(position) + " روز");
		}
		else if (OfferTimeUnit.get(position).equals("3")) {
			holder.timeView.setText(OfferTime.get(position) + " هفته");
		}
		else if (OfferTimeUnit.get(position).equals("4")) {
			holder.timeView.setText(OfferTime.get(position) + " ماه");
		}
		else {
			holder.timeView.setText(OfferTime.get(position));
		}

		// Cleared first because the loop builds the string by appending to the view's current
		// text, which on a reused holder still holds the previous row's skills.
		holder.skillsTextView.setText("");
		if (Skills.get(position).get(0).size() == 0) {
			holder.skillsTextView.setText("مهارتی وارد نشده است");
		}
		else {
			// Names are joined with " | " and no separator after the last, so names A, B and C
			// give "A | B | C".
			for (int i = 0; i < Skills.get(position).get(1).size(); i++) {
				String CurrentString = holder.skillsTextView.getText().toString();
				holder.skillsTextView.setText(CurrentString + Skills.get(position).get(1).get(i));

				if (i != Skills.get(position).get(1).size() - 1) {
					holder.skillsTextView.setText(holder.skillsTextView.getText().toString() + " | ");
				}
			}
		}

		if (UsableFunctions.checkAndroidVersion(19)) {
			holder.main.setBackgroundResource(R.drawable.ripple_dark);
		}

		holder.main.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GoToFreelancerProjectDetailsActivity(pos);
			}
		});
		setAnimation(holder.main, position);
	}

	/**
	 * Opens the details screen for the row, passing its project Id and proposal status as extras
	 * plus the name of ProjectsHomeActivity as the caller. The context must be an
	 * AppCompatActivity, since it is cast to one to set the slide transition after the screen
	 * starts.
	 */
	public void GoToFreelancerProjectDetailsActivity(int position) {
		Intent intent = new Intent(context, FreeLancerProjectDetailsActivity.class);
		intent.putExtra("projectId", Id.get(position));
		intent.putExtra("OfferStatus", OfferStatus.get(position));
		intent.putExtra("Caller-Activity", ProjectsHomeActivity.class.getName());
		context.startActivity(intent);
		((AppCompatActivity) context).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
	}

	@Override
	public int getItemCount() {
		return Id.size();
	}

	/**
	 * Highest position animated so far; starting at -1 lets position 0 animate, and it only grows.
	 */
	private int lastPosition = -1;

	/**
	 * Animates a row only when its position is above every position already animated, so rows
	 * revisited by scrolling back appear without the slide. For example, after rows 0 to 5 have
	 * appeared lastPosition is 5; rebinding row 3 skips the animation, while row 6 slides in and
	 * sets it to 6.
	 */
	private void setAnimation(View viewToAnimate, int position)
	{
		// If the bound view wasn't previously displayed on screen, it's animated
		if (position > lastPosition)
		{
			Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
			viewToAnimate.startAnimation(animation);
			lastPosition = position;
		}
	}

	// Provide a reference to the views for each data item
	// Complex data items may need more than one view per item, and
	// you provide access to all the views for a data item in a view holder
	protected static class ViewHolder extends RecyclerView.ViewHolder {
		LinearLayout main;
		TextViewFont ProjectName;
		TextViewFont UserNameView;
		TextViewFont WaitForConfirmBox;
		TextViewFontBold timeView;
		TextViewFontBold PriceView;
		TextViewFont DateView;
		TextViewIcon icon;
		MakeTextViewSeperator PriceSp;
		TextViewFont skillsTextView;

		/**
		 * Looks up the row's views once when the row is inflated, so each bind reuses these
		 * references instead of searching the view tree.
		 */
		public ViewHolder(View itemView) {
			super(itemView);

			main = (LinearLayout) itemView.findViewById(R.id.main);
			ProjectName = (TextViewFont) itemView.findViewById(R.id.ProjectName);
			UserNameView = (TextViewFont) itemView.findViewById(R.id.UserNameView);
			WaitForConfirmBox = (TextViewFont) itemView.findViewById(R.id.WaitForConfirmBox);
			timeView = (TextViewFontBold) itemView.findViewById(R.id.timeView);
			PriceView = (TextViewFontBold) itemView.findViewById(R.id.PriceView);
			DateView = (TextViewFont) itemView.findViewById(R.id.DateView);
			icon = (TextViewIcon) itemView.findViewById(R.id.icon);
			// Built once around PriceView and kept for the life of the holder rather than
			// recreated on each bind.
			PriceSp = new MakeTextViewSeperator(PriceView, "", "تومان");
			skillsTextView = (TextViewFont) itemView.findViewById(R.id.skillsTextView);
		}
	}
}
