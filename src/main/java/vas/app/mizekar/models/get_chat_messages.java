package vas.app.mizekar.models;

import java.util.ArrayList;

/**
 * Reply of Chat/getMessages and Chat/addMessage: the conversation's messages, oldest first. The
 * fields are named like the reply's JSON keys.
 */
public class get_chat_messages {

    boolean Result;
    String Error;
    ArrayList<GetChatMessages> Data;

    public boolean isResult() {
        return Result;
    }

    public String getError() {
        return Error;
    }

    public ArrayList<GetChatMessages> getData() {
        return Data;
    }
}
