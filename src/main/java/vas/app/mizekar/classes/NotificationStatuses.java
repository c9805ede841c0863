/*
 * Object-type strings that both notification handlers compare with equals against a push's
 * objectType to choose which screen to open.
 */
package vas.app.mizekar.classes;

public class NotificationStatuses {
    public static String Proposals_Add = "Proposals_Add";
    public static String Proposals_Confirm = "Proposals_Confirm";
    public static String Proposals_FinishReqByFrl = "Proposals_FinishReqByFrl";
    public static String Proposals_FinishConfirmByFrl = "Proposals_FinishConfirmByFrl";
    public static String Proposals_Accept = "Proposals_Accept";
    public static String Proposals_FinishReqByEmp = "Proposals_FinishReqByEmp";
    public static String Proposals_FinishConfirmByEmp = "Proposals_FinishConfirmByEmp";
    public static String Post_Approved = "Post_Approved";
    public static String Post_Rejected = "Post_Rejected";
    public static String Post_Edit = "Post_Edit";

    public static String Proposals_InviteFreelancer = "Proposals_InviteFreelancer";

    /**
     * OneSignalReceiver routes these three types. NotificationIntentService has no branch for
     * them, so it posts such entries without a tap target.
     */
    public static String Messages_NewMessage = "Messages_NewMessage";
    public static String NewProjects = "NewProjects";
    public static String AdminMessage = "AdminMessage";

}
