package nordaZa.Chat;

import nordaZa.Util.Debug;
import nordaZa.Util.XMLConfig;

import java.io.Serializable;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The class Chatroom manages links between chatroom users and the messages.
 */
public class Chatroom implements Serializable, LogListener{

    //all data members of the chatroom    
    private ChatroomParams params = null;
    private Vector messages = null;
    /**
     * Transient: after deserialization this is null until reOpen builds a new table. Params,
     * messages and blacklist are restored.
     */
    private transient Hashtable users = null;
    private Blacklist blacklist = null;
    private Date openedDate = null;

    /**
     * Constructor, initialize the chatroom, open it.
     * @param params Set of parameters of the chatroom.
     */
    public Chatroom(ChatroomParams params){
        
        this.params = params;
        this.messages = new Vector();
        this.users = new Hashtable();
        this.blacklist = new Blacklist();

        // addUser refuses everyone while openedDate is null, so the room must be opened before
        // anyone joins.
        this.open(); //instantiate the opened date
        log(1,"New Chatroom : "+params.getName()+"/"+params.getSubject()+"/"+params.getMaxUsers());
    }

    /**
     * Open the chat, instantiate the opening date.
     */
    public void open(){

        this.openedDate = new Date();
    }

    /**
     * Force clearing all users (in case of restoration) and reset the opening date.
     */
    public void reOpen(){

        // Needed after restoring from backup, where the transient user table comes back null. Old
        // users are dropped, but the messages stay.
        this.users = new Hashtable(); //clear users
        this.openedDate = new Date();
        log(1,"reOpen : "+params.getName());
    }

    /**
     * Forcing closing the chatroom.
     */
    public void close(){
        
        // Only the date is cleared. Present users and messages remain, but new joins fail with
        // CHATROOMCLOSED until open is called.
        this.openedDate = null;
    }

    /**
     * @return The opening date, null if closed.
     */
    public Date getDate(){

        return this.openedDate;
    }

    /**
     * Add an user to the chatroom.
     * @param user User to add.
     * @throws ChatException if the chatroom in not opened, if the user is kicked or banned, if the chatroom is full or if the name is not available.
     */
    public void addUser(ChatroomUser user)throws ChatException{

        // This check comes first, so a closed room reports CHATROOMCLOSED even to a banned user.
        if(this.openedDate==null) throw new ChatException("CHATROOMCLOSED");


        String name = user.getName(); //get the name

        //checking if user is kicked off
        if(blacklist.isKickedOff(user)){
            throw new ChatException("KICKEDOFF");
        }

        //checking is user is not banned
        if(blacklist.isBanned(user)){
            throw new ChatException("BANNED");
        }

        //checking max ammount of users
        if((user.getType()!=User.SYSTEM) && (users.size()>=this.params.getMaxUsers())){
            throw new ChatException("CHATROOMFULL");
        }

        //checking if the user doesn't exist yet
        ChatroomUser check = (ChatroomUser)users.get(name);
        if(check == null){

            //checking if the user if not trying to take System name
            if(user.getName().toUpperCase().equals(XMLConfig.SYSTEMLOGIN.toUpperCase())
               && user.getType()!=User.SYSTEM){
                throw new ChatException("NAMENOTAVAILABLE");
            }

            users.put(name, user); //add the user
            // The join notice carries the user name as body and "ALL" as recipient, so every
            // member's getChat(name) includes it.
            this.addMsg(new Msg(new java.util.Date(),"Manager", "ALL", name, Msg.JOIN)); //announce user's login
        }else{
        
            throw new ChatException("NAMENOTAVAILABLE");
        }
    }

    /**
     * Get a user instance.
     * @param name User name.
     * @return User instance.
     */
    public ChatroomUser getUser(String name){
    
        return (ChatroomUser)users.get(name);
    }

    /**
     * @return Current ammount of users in the chatroom.
     */
    public int getTotalUsers(){

        return this.users.size();
    }

    /**
     * @return The set of parameters of the chatroom.
     */
    public ChatroomParams getParams(){

        return this.params;
    }

    /**
     * Update the parameters of the chatroom instance.
     * @param params The new parameters.
     */
    public void updateParams(ChatroomParams params){

        this.params = params;
        log(1,"Chatroom updated: "+params.getName()+"/"+params.getSubject()+"/"+params.getMaxUsers());
    }

    /**
     * Add a user to the blacklist.
     * @param user User to ban.
     * @param reason Reason of the ban.
     */
    public void addToBlacklist(ChatroomUser user,String reason){

        this.blacklist.add(user,reason);
    }

    /**
     * Remove a user from the blacklist.
     * @param ip IP of the user to forgive.
     */
    public void removeFromBlacklist(String ip){

        this.blacklist.remove(ip);
    }

    /**
     * Reset the blacklist.
     */
    public void resetBlacklist(){

        this.blacklist.clear();
    }

    /**
     * @return The blacklist containing all banned IP address.
     */
    public Blacklist getBlacklist(){

        return this.blacklist;
    }

    /**
     * Remove an user from the chatroom.
     * @param name User name to remove.
     * @throws ChatException If the user isn't in the chatroom.
     */
    public void removeUser(String name) throws ChatException{

        // Lookup is by exact name. A second removal of the same name throws NAMENOTFOUND.
        User user = (ChatroomUser)users.get(name);
        
        if(user!=null){
            users.remove(user.getName());
            addMsg(new Msg(new java.util.Date(),"Manager", "ALL", user.getName(), Msg.LEFT)); //notify user is leaving
        }else{
        
            throw new ChatException("NAMENOTFOUND");
        }
    }

    /**
     * Add a message to the chatroom.
     * @param msg Message to add.
     * @throws ChatException Declared for callers; not thrown here.
     */
    public void addMsg(Msg msg)throws ChatException{

        //added the new message
        this.messages.addElement(msg);
    }

    /**
     * @return The total set of messages for the chatroom.
     */
    public Vector getChat(){

        // This is the live vector, not a copy.
        return this.messages;
    }

    /**
     * Get all messages visible for an user.
     * @param name User to find messages for.
     * @return Set of messages of the specified user.
     */
    public Vector getChat(String name){

        //initialize vars to set messages for specified user
        Vector messages = new Vector();
        
        Msg msg = null;

        for(int i=0;i<this.messages.size();i++){

            msg = (Msg)this.messages.elementAt(i);

            // A message is visible when addressed to this name, "ALL" or "BROADCAST". getTo must
            // not be null here.
            if(msg.getTo().equals(name) || msg.getTo().equals("ALL") || msg.getTo().equals("BROADCAST")){
            
                messages.addElement(msg);
            }else{

                // Private messages sent by this user are also returned, so senders see their own.
                if(msg.getType()==Msg.PRIVATE && msg.getFrom().equals(name)){

                    messages.addElement(msg);
                }
            }

        }

        return messages;
    }

    /**
     * @return Set of users of the chatroom.
     */
    public Hashtable getUsers(){

        // This is the live table. It is null on a deserialized room until reOpen runs.
        return this.users;
    }

    /**
     * @param user User logged out.
     */
    public void performLogout(ChatroomUser user){

        // The user may already have left through removeUser, so NAMENOTFOUND is only logged when
        // the session ends.
        try{
            removeUser(user.getName());
        }catch(Exception e){
        
            log(2,user.getName()+" has already left room : "+params.getName());
        }
    }

    /**
     * @param user User logged in.
     */
    public void performLogin(ChatroomUser user){

    }

    /**
     * Local method to manage log.
     * @param level Level of the log.
     * @param msg Message to log.
     */
    private void log(int level, String msg){

        Debug.log(level,this.getClass().getName(),msg);
    }
}
