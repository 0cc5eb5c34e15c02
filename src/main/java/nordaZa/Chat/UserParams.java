package nordaZa.Chat;

import java.io.Serializable;
import java.util.Vector;

/**
 * The class UserParams is a set of parameters for a user.
 */
public class UserParams implements Serializable {

    // User-agent
    private String agent = null;
    // User email
    private String email = null;
    // Extension
    private Vector extension = null;
    //chosen chatroom
    private int chatroom = -1;
    //refresh of messages
    private int refresh = -1;

    /**
     * @return The user-agent of the user.
     */
    public String getAgent(){

        // Null until setAgent is called.
        return agent;
    }

    /**
     * Set the user-agent of the user.
     * @param agent
     */
    public void setAgent(String agent){

        this.agent = agent;
    }

    /**
     * @return The email of the user.
     */
    public String getEmail(){

        // Null until setEmail is called.
        return email;
    }

    /**
     * Set the email of the user.
     * @param email
     */
    public void setEmail(String email){

        this.email = email;
    }

    /**
     * @return The extended info of the user.
     */
    public Vector getExtension(){

        // Null until setExtension is called. The stored Vector is returned as is.
        return extension;
    }

    /**
     * Set extended information for the user.
     * @param extension Extended information.
     */
    public void setExtension(Vector extension){

        // The reference is kept, so later changes to the caller's Vector show here.
        this.extension = extension;
    }

    /**
     * @return The ID of the chosen chatroom.
     */
    public int getChatroom(){

        // Returns -1 until setChatroom is called.
        return chatroom;
    }

    /**
     * Set the ID of the chosen chatroom.
     * @param chatroom The ID of the chosen chatroom
     */
    public void setChatroom(int chatroom){

        this.chatroom = chatroom;
    }

    /**
     * @return The refresh value.
     */
    public int getRefresh(){

        // Returns -1 until setRefresh is called.
        return refresh;
    }

    /**
     * Set the refresh value.
     * @param refresh The refresh value.
     */
    public void setRefresh(int refresh){

        this.refresh = refresh;
    }
}
