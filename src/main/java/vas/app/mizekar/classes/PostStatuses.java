/*
 * Post status names, each string equal to its own field name.
 */
package vas.app.mizekar.classes;

public class PostStatuses {
    public static String Approved = "Approved";
    public static String Draft = "Draft";
    public static String Rejected = "Rejected";
    public static String Pending = "Pending";
    public static String Edit = "Edit";
}
