/*
 * Pairs one team id with that team's announcement text, plus a nullable Long id. It has no logic
 * beyond field access and a readable toString.
 */
package app.store;

public class TeamAnnouncement2
{
    public Long id;
    public String teamId;
    public String teamAnnouncement;

    public TeamAnnouncement2(Long id, String teamId, String teamAnnouncement) {
        this.id = id;
        this.teamId = teamId;
        this.teamAnnouncement = teamAnnouncement;
    }
    public TeamAnnouncement2() {
    }



    public Long getId() {
        return this.id;
    }
    public String getTeamAnnouncement() {
        return this.teamAnnouncement;
    }
    public String getTeamId() {
        return this.teamId;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public void setTeamAnnouncement(String teamAnnouncement) {
        this.teamAnnouncement = teamAnnouncement;
    }
    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    /**
     * Shows all three fields and quotes the two strings, so empty text appears as ''.
     */
    @Override
    public String toString() {
        return "TeamAnnouncement{" +
                "id=" + id +
                ", teamId='" + teamId + '\'' +
                ", teamAnnouncement='" + teamAnnouncement + '\'' +
                '}';
    }
}
