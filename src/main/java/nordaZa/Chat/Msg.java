package nordaZa.Chat;

import java.io.Serializable;
import java.util.Date;

/**
 * The class Msg represents a message in the chatroom.
 */
public class Msg implements Serializable{

    //list of the differents type of messages
    public static final int SYSTEM = 0;
    /**
     * JOIN and LEFT are posted by Chatroom with the user name as body. getChat treats PRIVATE
     * specially.
     */
    public static final int JOIN = 1;
    public static final int LEFT = 2;
    public static final int PRIVATE =3;
    public static final int KICK=4;
    public static final int BAN=5;
    public static final int WARNING=6;
    public static final int NORMAL =7;

    private String from = null;
    private String to = null;
    private String msg = null;
    private java.util.Date date = null;
    private int type = -1;

    /**
     * Constructor of the class.
     * @param date Date the post of the message.
     * @param from Sender of the message (User name).
     * @param to Receiver of the message (User name) : "ALL" means for all chatroom users.
     * @param msg Message body.
     */
    public Msg(java.util.Date date, String from,String to, String msg){

        // Messages built without a type are NORMAL.
        this(date,from,to,msg,NORMAL);
    }

    /**
     * Constructor of the class.
     * @param date Date the post of the message.
     * @param from Sender of the message (User name).
     * @param to Receiver of the message (User name) : "ALL" means for all chatroom users.
     * @param msg Message body.
     * @param type Message type.
     */
    public Msg(java.util.Date date, String from,String to, String msg, int type){

        // The caller's Date object is kept as is, not copied.
        this.date = date;
        this.from = from;
        // getChat compares this against a user name, "ALL" or "BROADCAST", so it must not be null.
        this.to = to;
        this.msg = msg;
        // Both constructors set this, so the default of -1 is never left in place.
        this.type = type;
    }

    /**
     * @return The date the post of the message.
     */
    public java.util.Date getDate(){

        return this.date;
    }

    /**
     * @return The sender of the message.
     */
    public String getFrom(){

        return this.from;
    }

    /**
     * @return The body of the message.
     */
    public String getMsg(){

        return this.msg;
    }

    /**
     * @return The receiver of the message.
     */
    public String getTo(){

        return this.to;
    }
    
    /**
     * @return The type of the message.
     */
    public int getType(){
    
        return this.type;
    }
}
