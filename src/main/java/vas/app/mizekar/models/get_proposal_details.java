package vas.app.mizekar.models;

/**
 * Reply of custom/GetProposal. The fields are named like the reply's JSON keys.
 */
public class get_proposal_details {

    boolean Result;
    String Error;
    GetProposalDetails Data;

    public boolean isResult() {
        return Result;
    }

    public String getError() {
        return Error;
    }

    public GetProposalDetails getData() {
        return Data;
    }
}
