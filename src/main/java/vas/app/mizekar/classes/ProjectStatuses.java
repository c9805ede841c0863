/*
 * Project status codes as numeric strings. The names match ProposalStatuses but the codes differ,
 * for example DarHaleAnjam is "308" here and "2" there.
 */
package vas.app.mizekar.classes;

public class ProjectStatuses {

    public static String SabtShode = "307";
    public static String DarEntezarTaeed = "582";
    public static String DarHaleAnjam = "308";
    public static String AnjamShode = "309";
    public static String DarEntezarePayaneFreelancer = "598";
    public static String DarEntezarePayaneKarfarma = "599";

}
