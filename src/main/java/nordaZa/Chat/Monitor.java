package nordaZa.Chat;

import java.util.Hashtable;

/**
 * Singleton holding a table of monitored users.
 */
public class Monitor implements LogListener{

    //static instance of the singleton
    private static transient Monitor instance = null;
    //table of monitored entries
    private Hashtable table = null;

    /**
     * Singleton constructor, instantiate the table.
     */
    private Monitor(){

        // Monitor is not Serializable, so the table lives only in this JVM.
        this.table = new Hashtable();
    }

    /**
     * @return Instance of the singleton.
     */
    public static synchronized Monitor getInstance(){
    
        if(instance == null){
        
            instance = new Monitor();
        }
        
        return instance;
    }
    
    /**
     * @return The table of monitored entries.
     */
    public Hashtable getTable(){
    
        return this.table;
    }

    /**
     * Remove user when he's disconnecting.
     * @param user User that has just logged out.
     */
    public void performLogout(ChatroomUser user){

        if(user != null){

            // Keys are user objects. Neither User nor ChatroomUser overrides equals or hashCode,
            // so only the same instance is removed.
            table.remove(user);
        }
    }

    /**
     * @param user User that has just logged in.
     */
    public void performLogin(ChatroomUser user){

    }
}
