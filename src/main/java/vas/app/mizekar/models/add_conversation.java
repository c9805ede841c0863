package vas.app.mizekar.models;

/**
 * Reply of Chat/addConversation and Chat/getConversation; Data is the chat room id ("0" or
 * negative when there is none yet). The fields are named like the reply's JSON keys.
 */
public class add_conversation {

    boolean Result;
    String Error;
    String Data;

    public boolean isResult() {
        return Result;
    }

    public String getError() {
        return Error;
    }

    public String getData() {
        return Data;
    }
}
