package utils;

import java.util.ArrayList;

public class TeamMemberUtil {
    /** The accounts joined with ",", as createTeam's "members" field takes them. */
    public static String toAccountIds(ArrayList<String> accounts) {
        return String.join(",", accounts);
    }
}
