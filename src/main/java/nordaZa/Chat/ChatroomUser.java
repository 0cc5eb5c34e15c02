package nordaZa.Chat;

import nordaZa.Util.Debug;

import java.io.Serializable;

import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

/**
 * The class ChatroomUser represents a user of a chatroom.
 */
public class ChatroomUser extends User implements HttpSessionBindingListener, Serializable{

    //listener for the chatroom logs
    transient LogListener chatroomListener = null;
    //listener for the monitor logs
    transient LogListener monitorListener = null;


    /**
     * Constructor, calls superclass and keeps the listener to notify when the session is unbound.
     * @param name User name for the chatroom.
     * @param ip IP address of the user.
     * @param type Type of user to instantiate.
     * @param params Set of parameters of the user.
     * @param listener Chatroom log object to notify when closing the session.
     */
    public ChatroomUser(String name, String ip, int type, UserParams params, LogListener listener){

       // The monitor listener starts null and is set only through updateMonitorLogListener.
       super(name,ip,type,params);

       // Both listeners are transient. After serialization they are null and must be set again, or
       // valueUnbound notifies nobody.
       this.chatroomListener = listener;
    }

    /**
     * Replace the instance for the chatroom log object.
     * @param listener Chatroom log object to notify when closing the session.
     */
    public void updateChatroomLogListener(LogListener listener){

        this.chatroomListener = listener;
    }

    /**
     * Replace the instance for the monitor log object.
     * @param listener Monitor log object to notify when closing the session.
     */
    public void updateMonitorLogListener(LogListener listener){

        this.monitorListener = listener;
    }
    
    /**
     * @return The instance to the chatroom listener.
     */
    public LogListener getChatroomLogListener(){
    
        return this.chatroomListener;
    }
    
    /**
     * @return The instance to the monitor listener.
     */
    public LogListener getMonitorLogListener(){
    
        return this.monitorListener;
    }

    /**
     * Invoked when the object is bound to the session.
     * @param event Information about the session.
     */
    public void valueBound(HttpSessionBindingEvent event) {

        //nothing here, mandatory to implements the interface
    }

    /**
     * Invoked when the object is unbound from the session.
     * @param event Information about the session.
     */
    public void valueUnbound(HttpSessionBindingEvent event) {

        // Runs when the session drops this attribute, for example on invalidation or timeout.
        Debug.log(2,this.getClass().getName(),"ChatroomUser unbounded : "+this.getName()+" ("+this.getIP()+")");
        
        //announce to listeners
        if(this.chatroomListener!=null){

            // The chatroom is notified first, which removes the user from the room and posts the
            // LEFT message. The monitor is notified after.
            this.chatroomListener.performLogout(this);
        }
     
        if(this.monitorListener!=null){
        
            this.monitorListener.performLogout(this);
        }
    }
}
