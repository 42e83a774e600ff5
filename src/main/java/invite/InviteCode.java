package invite;

/**
 * The invitation code that stands for a user id in the invite link: the id in base 36, upper case.
 */
public class InviteCode {
    public static String encode(Long userId) {
        return Long.toString(userId, 36).toUpperCase();
    }
}
