package vas.app.mizekar.models;

import java.util.ArrayList;

/**
 * Reply of posts/GetPosts and custom/Karishe_GetInvitedProjects. The fields are named like the
 * reply's JSON keys.
 */
public class search_projects {

    boolean Result;
    String Error;
    ArrayList<SearchProjects> Data;

    public boolean isResult() {
        return Result;
    }

    public String getError() {
        return Error;
    }

    public ArrayList<SearchProjects> getData() {
        return Data;
    }
}
