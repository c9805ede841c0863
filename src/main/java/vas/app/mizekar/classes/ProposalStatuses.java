/*
 * Proposal status codes as numeric strings; DarHaleAnjam ("2") is the OfferStatus extra that both
 * notification handlers send.
 */
package vas.app.mizekar.classes;

public class ProposalStatuses {

    //OfferStatuses

    public static String SabtShode = "1";
    public static String DarEntezarTaeed = "4";
    public static String DarHaleAnjam = "2";
    public static String AnjamShode = "3";
    public static String DarEntezarePayaneFreelancer = "5";
    public static String DarEntezarePayaneKarfarma = "6";

}
