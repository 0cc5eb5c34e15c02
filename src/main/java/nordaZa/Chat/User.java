package nordaZa.Chat;

import java.io.Serializable;

/**
 * The class User represents a user of a chatroom.
 */
public class User implements Serializable {

    //types of user available
    public static final int NORMAL = 0;
    /**
     * Numbering is separate from Msg types: User.SYSTEM is 2 while Msg.SYSTEM is 0.
     */
    public static final int MODERATOR = 1;
    /**
     * SYSTEM users skip the room size limit and are the only ones allowed the configured system
     * login name.
     */
    public static final int SYSTEM = 2;

    //data at user level
    private String name = null; //user name for the chatroom
    private String ip = null; //IP address for the user
    private UserParams params = null;
    private int type = NORMAL; //type of the user

    /**
     * Constructor to create new User instance with parameters passed in parameter.
     * @param name User name for the chatroom.
     * @param ip IP Address of the user.
     * @param type Type of user to instantiate.
     * @param params Set of parameters of the user.
     */
    public User(String name, String ip, int type, UserParams params){

        this.name = name;
        this.ip = ip;
        this.type = type;
        // This may be null when passed so. Only the shorter constructor guarantees a non-null
        // value.
        this.params = params;
    }

    /**
     * Constructor.
     * @param name User name for the chatroom.
     * @param ip IP Address of the user.
     * @param type Type of user to instantiate.
     */
    public User(String name, String ip, int type){

        // Every user built this way gets its own empty UserParams.
        this(name, ip, type, new UserParams());
    }

    /**
     * @return Name of the user.
     */
    public String getName(){

        return this.name;
    }

    /**
     * @return User parameters set.
     */
    public UserParams getParams(){

        return this.params;
    }

    /**
     * Set user parameters.
     * @param params User parameters set.
     */
    public void setParams(UserParams params){

        this.params = params;
    }

    /**
     * @return The type of the user.
     */
    public int getType(){

        return this.type;
    }

    /**
     * @return The IP address of the user.
     */
    public String getIP(){

        return this.ip;
    }
}
