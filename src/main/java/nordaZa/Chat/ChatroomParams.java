package nordaZa.Chat;

import nordaZa.Util.XMLConfig;

import java.io.Serializable;
import java.util.Vector;

/**
 * The class ChatroomParams is a set of parameters for a chatroom.
 */
public class ChatroomParams implements Serializable{

    //data value
    private int id = -1; //id of the chatroom
    private String name = ""; //name of the chatroom
    private String subject = ""; //subject of the chatroom
    /**
     * These defaults are read from XMLConfig when each object is created.
     */
    private int maxUsers = XMLConfig.MAXUSERS; //max ammount of user for the chatroom
    private int maxInactive = XMLConfig.TIMEOUT; //max inactive time from the user
    private int history = XMLConfig.HISTORY; //history size displays for client for each query
    private int refreshLimit = XMLConfig.REFRESHLIMIT; //refresh limit
    private int refreshModel = XMLConfig.REFRESHMODEL; //model of refresh
    private int displayMode = XMLConfig.DISPLAYMODE; //model for msg display
    private boolean privateMessage = XMLConfig.PRIVATEMESSAGE; //enabled private message or not
    //filters for chatroom
    private Vector filters = null;

    /**
     * Constructor, sets id, name and subject.
     */
    public ChatroomParams(String name, String subject, int id){

        // Here every limit keeps its XMLConfig default and filters stays null.
        this.id = id;
        this.subject = subject;
        this.name = name;
    }

    /**
     * Constructor, sets all parameters given in constructor input.
     */
    public ChatroomParams(  String name, String subject, int id, int maxUsers, int maxInactive,
                            int history, int refreshLimit, int displayMode, boolean privateMessage,
                            int refreshModel, Vector filters){

        this.id = id;
        this.subject = subject;
        this.name = name;
        //here we check for not overriding default values
        if(maxUsers!=-1) this.maxUsers = maxUsers;
        if(maxInactive!=-1) this.maxInactive = maxInactive;
        if(history!=-1) this.history = history;
        if(refreshLimit!=-1) this.refreshLimit = refreshLimit;
        if(displayMode!=-1) this.displayMode = displayMode;
        // privateMessage has no sentinel and is always taken from the argument.
        this.privateMessage=privateMessage;
        if(refreshModel!=-1) this.refreshModel = refreshModel;
        // This is stored as given and may be null. ChatroomManager.reOpen skips null filter lists.
        this.filters = filters;
    }

    /**
     * @return ID of the chatroom.
     */
    public int getID(){

        return id;
    }

    /**
     * @return subject of the chatroom.
     */
    public String getSubject(){

        return subject;
    }

    /**
     * @return name of the chatroom.
     */
    public String getName(){

        return name;
    }

    /**
     * @return max users allowed to join the chatroom.
     */
    public int getMaxUsers(){

        return maxUsers;
    }

    /**
     * @return max inactive time for users.
     */
    public int getMaxInactive(){

        return this.maxInactive;
    }

    /**
     * @return size of the history sent to client on each query.
     */
    public int getHistory(){

        return this.history;
    }

    /**
     * @return refresh limit.
     */
    public int getRefreshLimit(){

        return this.refreshLimit;
    }

    /**
     * @return Model of refresh.
     */
    public int getRefreshModel(){

        return this.refreshModel;
    }

    /**
     * @return The list of filters for the chatroom.
     */
    public Vector getFilters(){
    
        // Returns null when no filters were given.
        return this.filters;
    }

    /**
     * @return The display mode for the messages.
     */
    public int getDisplayMode(){
    
        return this.displayMode;
    }

    /**
     * @return True if private message is enabled, false else.
     */
    public boolean getPrivateStatus(){
    
        return this.privateMessage;
    }
}
