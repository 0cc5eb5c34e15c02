package nordaZa.Chat;

/**
 * Listener notified when a user logs in or out.
 */
public interface LogListener{

    /**
     * Perform an action when a user is logged out.
     * @param user User that has just logged out.
     */
    public void performLogout(ChatroomUser user);

    /**
     * Perform an action when a user has just logged in.
     * @param user User that has just logged in.
     */
    public void performLogin(ChatroomUser user);
}
