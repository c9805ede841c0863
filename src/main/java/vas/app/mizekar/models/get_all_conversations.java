package vas.app.mizekar.models;

import java.util.ArrayList;

/**
 * Reply of Chat/getConversationList. The fields are named like the reply's JSON keys.
 */
public class get_all_conversations {

    boolean Result;
    String Error;
    ArrayList<GetAllConversations> Data;

    public boolean isResult() {
        return Result;
    }

    public String getError() {
        return Error;
    }

    public ArrayList<GetAllConversations> getData() {
        return Data;
    }
}
