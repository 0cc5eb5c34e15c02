package nordaZa.Chat;

import nordaZa.Chat.Filter.Filter;
import nordaZa.Util.Debug;
import nordaZa.Util.XMLConfig;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * ChatroomManager is a singleton pattern, containing references to all opened chatrooms.
 */
public class ChatroomManager implements Serializable{

    //static instance to the object
    private static transient ChatroomManager instance = null;
    //property to know if method destroy() has been called
    private transient boolean destroyed = false;
    //attribute of unique chatrooms ids
    private int nextUid = 1;
    //Hashtable of chatrooms
    private Hashtable chatrooms = null;

    /**
     * Constructor, instantiate the Hashtable containing reference to the opened chatrooms.
     */
    private ChatroomManager(){

        log(2,"ChatroomManager instantied");

        // Rooms are keyed by the decimal string of their ID, e.g. ID 7 becomes "7". Every lookup
        // must build the key the same way.
        this.chatrooms = new Hashtable();
        this.destroyed = false;
    }

    /**
     * @return Instance to the singleton.
     */
    public static synchronized ChatroomManager getInstance(){

        // Only the first call creates the instance, either restored from the backup file or fresh
        // when nothing loads.
        if(instance == null){
        
            //load chatrooms from XMLConfig.BACKUPFILE
            instance = XMLConfig.fileToChatroomManager(XMLConfig.BACKUPFILE);
            
            if(instance!=null){

                Debug.log(0,""+ChatroomManager.class,"Chatrooms loaded.");
                // Restored rooms need reOpen because their transient user tables are null after
                // loading.
                instance.reOpen();
            }else{

                //create new chatrooms instance if couldn't load any chatroom from backup
                instance = new ChatroomManager();
            }
        }

        return instance;
    }
    
    /**
     * @return New UID for a chatroom.
     */
    public synchronized int getChatroomUID(){
    
        int uid = 0;
        
        // Post-increment: the first call returns 1 and the next returns 2. nextUid is serialized,
        // so a restored manager keeps counting from the saved value.
        uid=nextUid++;
        
        return uid;
    }
    
    /**
     * Forcing re-open of all chatrooms.
     */
    public void reOpen(){

        Vector chats = this.getChatrooms();
        Chatroom chat = null;
        Vector filters = null;
        Filter filter = null;

        for(int i=0;i<chats.size();i++){

            chat = (Chatroom)chats.elementAt(i);
            chat.reOpen();

            // Filters are initialized again on every room after a restore. A room without filters
            // has null here.
            filters = chat.getParams().getFilters();

            if(filters!=null){

                for(int j=0;j<filters.size();j++){

                    filter = (Filter)filters.elementAt(j);
                    filter.init();
                }
            }
        }
    }

    /**
     * Add a new chatroom to the list.
     * @param chat Chatroom to add.
     */
    public void addChatroom(Chatroom chat){

        String key = ""+chat.getParams().getID();
        // An existing room with the same ID is silently replaced.
        chatrooms.put(key,chat);
    }

    /**
     * Remove a chatroom from the list.
     * @param id Id of the chatroom to remove.
     * @throws ChatException If the chatroom isn't opened (not in the list).
     */
    public void removeChatroom(int id)throws ChatException{

        Chatroom chat = (Chatroom)chatrooms.get(""+id);

        if(chat==null){

            throw new ChatException("CHATROOMNOTFOUND");
        }else{

            //copy chatroom's name to debug log
            String name = chat.getParams().getName();
            //removing from Hashtable
            chatrooms.remove(""+id);

            //debug log
            log(1,"Chatroom removed : "+name);
        }
    }

    /**
     * Get chatroom instance.
     * @param id Id of the chatroom to get.
     * @return Chatroom instance.
     * @throws ChatException If the chatroom isn't opened (not in the list).
     */
    public Chatroom getChatroom(int id) throws ChatException{

        Chatroom chat = null;

        chat = (Chatroom)chatrooms.get(""+id);

        if(chat==null){
        
            throw new ChatException("CHATROOMNOTFOUND");
        }else{

            return chat;
        }
    }

    /**
     * @return Set of all chatrooms opened.
     */
    public Vector getChatrooms(){
    
        //init vars to loop
        Vector vec = new Vector();
        Enumeration keys = null;
        String key = null;
        Chatroom room = null;
        
        //take a snapshot of the Hashtable -> build a Vector()
        if(this.chatrooms!=null && !this.chatrooms.isEmpty()){

            // The Vector is a separate snapshot, so callers may iterate while rooms are added or
            // removed. Order follows the Hashtable, not the IDs.
            keys = this.chatrooms.keys();

            while(keys.hasMoreElements()){
            
                //get chatroom key
                key = (String)keys.nextElement();
                //get chatroom
                room = (Chatroom)chatrooms.get(key);
                //add chatroom to the vector
                vec.addElement(room);
            }
        }
        
        return vec;
    }

    /**
     * Backup all the chatrooms on disk (see XMLConfig.BACKUPFILE).
     */
    public synchronized void destroy(){

        // The backup is written at most once per instance, because destroyed is set afterwards. It
        // saves the static instance, not necessarily this.
        if(!this.destroyed){
        
            XMLConfig.ChatroomManagerToFile(ChatroomManager.instance,XMLConfig.BACKUPFILE);
            log(0,"Chatrooms Backup done.");
            destroyed = true;
        }
        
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
