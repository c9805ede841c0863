/*
 * Turns a tapped OneSignal push into an activity launch. notificationOpened reads url, projectId,
 * chatId, objectType and serviceId from the payload's additional data. A non-empty url is opened
 * as a view intent; otherwise objectType picks the screen. Most types go to MainActivity with a
 * GoTo flag naming the target, and the rest go to a detail screen marked isStandAlone. The intent
 * is started from the context given at construction, with flags that allow starting outside an
 * activity.
 */
package vas.app.mizekar.classes;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.json.JSONObject;

import vas.app.mizekar.activities.MainActivity;
import vas.app.mizekar.activities.messages.MessagesHomeActivity;
import vas.app.mizekar.activities.myprojects.emplyee_project_details.EmployeeProjectDetailActivity;
import vas.app.mizekar.activities.myprojects.freelancer_project_details.FreeLancerProjectDetailsActivity;
import vas.app.mizekar.activities.search_projects.ListOfProjectsWithCategoryActivity;
import vas.app.mizekar.activities.search_projects.ProjectDetailsFromSearchListActivity;

public class OneSignalReceiver implements OneSignal.NotificationOpenedHandler {


    /**
     * Used both to build the explicit intents and to start them; it may be a non-activity context,
     * which the NEW_TASK flag below allows.
     */
    final Context context;

    /**
     * Package-private, so only code in vas.app.mizekar.classes can create this handler.
     */
    OneSignalReceiver(Context context) {
        this.context = context;
    }

    @Override
    public void notificationOpened(OSNotificationOpenResult result) {
        OSNotificationAction.ActionType actionType = result.action.type;
        JSONObject data = result.notification.payload.additionalData;

        // These defaults matter when additionalData is absent. Every field stays empty, serviceId
        // included, so no "1"-gated case can match, the url test fails, and the handler returns
        // without starting anything.
        String url="",projectId="",chatId="",objectType="",serviceId="";

        if (data != null) {
             // optString with a null fallback yields null for a missing key; objectType falls back
             // to empty instead. Only serviceId is then defaulted, to "1", so payloads without it
             // still match the "1"-gated cases.
             url=data.optString("url", null);
             projectId=data.optString("projectId", null);
             chatId=data.optString("chatId", null);
             objectType=data.optString("objectType","");
             serviceId=data.optString("serviceId",null);
             if(serviceId==null)
                 serviceId="1";
        }

        // Only a plain open of the notification is routed; any other action type, such as a tapped
        // action button, returns without starting anything.
        if (actionType == OSNotificationAction.ActionType.Opened) {
            Intent intent = null;

            // The null check is needed because url falls back to null. A non-empty url takes
            // priority over objectType, so a payload carrying both a url and objectType
            // Proposals_Add opens the url.
            if (url != null && !url.equals("")) {
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
            }
            else if(objectType.equals(NotificationStatuses.Proposals_Add)) {
                // Employer-side add, finish-request and finish-confirm events go through
                // MainActivity with GoToEmpProject, while Proposals_Confirm opens
                // EmployeeProjectDetailActivity directly.
                intent = new Intent(context, MainActivity.class);
                intent.putExtra("GoToEmpProject", "true");
                intent.putExtra("projectId",projectId);
            }

            else if(objectType.equals(NotificationStatuses.Proposals_Accept)) {
                // projectId is null here when the payload lacked that key, and it is put into the
                // extras unchanged.
                intent = new Intent(context, FreeLancerProjectDetailsActivity.class);
                intent.putExtra("projectId", projectId);
                intent.putExtra("isStandAlone", "true");
                intent.putExtra("OfferStatus", ProposalStatuses.DarHaleAnjam);
            }
            else if(objectType.equals(NotificationStatuses.Proposals_Confirm)) {
                intent = new Intent(context, EmployeeProjectDetailActivity.class);
                intent.putExtra("projectId", projectId);
                intent.putExtra("isStandAlone", "true");
            }
            else if(objectType.equals(NotificationStatuses.Proposals_FinishReqByFrl)) {
                intent = new Intent(context, MainActivity.class);
                intent.putExtra("GoToEmpProject", "true");
                intent.putExtra("projectId", projectId);
            }
            else if(objectType.equals(NotificationStatuses.Proposals_FinishReqByEmp)) {
                // Freelancer-side finish events carry GoToFreProject together with OfferStatus "2"
                // (ProposalStatuses.DarHaleAnjam).
                intent = new Intent(context, MainActivity.class);
                intent.putExtra("GoToFreProject", "true");
                intent.putExtra("projectId", projectId);
                intent.putExtra("OfferStatus", ProposalStatuses.DarHaleAnjam);
            }
            else if(objectType.equals(NotificationStatuses.Proposals_FinishConfirmByFrl)) {
                intent = new Intent(context, MainActivity.class);
                intent.putExtra("GoToEmpProject", "true");
                intent.putExtra("projectId", projectId);
                intent.putExtra("isStandAlone", "true");
                intent.putExtra("OfferStatus", ProposalStatuses.DarHaleAnjam);
            }
            else if(objectType.equals(NotificationStatuses.Proposals_FinishConfirmByEmp)) {
                intent = new Intent(context, MainActivity.class);
                intent.putExtra("GoToFreProject", "true");
                intent.putExtra("isStandAlone", "true");
                intent.putExtra("projectId", projectId);
                intent.putExtra("OfferStatus", ProposalStatuses.DarHaleAnjam);
            }
            else if(objectType.equals(NotificationStatuses.Post_Approved)
                    && serviceId.equals("1")) {
                // Post outcomes all open MainActivity with GoToNotification; approval adds
                // KarfarmaOrFreelancer in place of a projectId.
                intent = new Intent(context, MainActivity.class);
                intent.putExtra("GoToNotification", "true");
                intent.putExtra("KarfarmaOrFreelancer", "Karfarma");
            }
            else if(objectType.equals(NotificationStatuses.Post_Rejected)
                    && serviceId.equals("1")) {
                intent = new Intent(context, MainActivity.class);
                intent.putExtra("GoToNotification", "true");
                intent.putExtra("projectId", projectId);
            }
            else if(objectType.equals(NotificationStatuses.Post_Edit)
                    && serviceId.equals("1")) {
                intent = new Intent(context, MainActivity.class);
                intent.putExtra("projectId", projectId);
                intent.putExtra("GoToNotification", "true");
            }
            else if(objectType.equals(NotificationStatuses.Proposals_InviteFreelancer)
                    && serviceId.equals("1")) {
                intent = new Intent(context, ProjectDetailsFromSearchListActivity.class);
                intent.putExtra("isStandAlone", "true");
                intent.putExtra("projectId", projectId);
            }
            else if(objectType.equals(NotificationStatuses.Messages_NewMessage)
                    && serviceId.equals("1")) {
                // The chat is identified by chatId, which is null when the payload omitted it.
                intent = new Intent(context, MessagesHomeActivity.class);
                intent.putExtra("isStandAlone","true");
                intent.putExtra("chatId", chatId);
            }

            else if(objectType.equals(NotificationStatuses.AdminMessage)
                    && serviceId.equals("1")) {
                // Admin messages open MainActivity with no extras.
                intent = new Intent(context, MainActivity.class);
            }
            else if(objectType.equals(NotificationStatuses.NewProjects)
                    && serviceId.equals("1")) {
                intent = new Intent(context, ListOfProjectsWithCategoryActivity.class);
                // The intent that is finally started targets MainActivity with GoToSuggested, not
                // the category list.
                intent = new Intent(context, MainActivity.class);
                intent.putExtra("GoToSuggested","true");
            }

            // A push with no url and no known objectType opens no screen of its own.
            if (intent == null)
                return;
            // NEW_TASK is required when context is not an activity; CLEAR_TOP reuses an existing
            // instance of the target in its task by finishing the activities above it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

            context.startActivity(intent);
        }
    }
}
