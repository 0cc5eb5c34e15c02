/*
 * Loads the chat settings once, at class initialization, from the XMLConfig.xml resource into
 * public static fields, which callers and tests may overwrite, as with BACKUPFILE. The two static
 * methods keep the chatrooms across runs by serializing the whole ChatroomManager to a file and
 * reading it back. Errors are only logged, so a missing or unreadable backup yields null.
 */
package nordaZa.Util;

import nordaZa.Chat.ChatroomManager;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Properties;

/**
 * The class XMLConfig holds the settings of the chat, read from XMLConfig.xml when the class is
 * loaded, and reads and writes the backup file of the chatrooms.
 */
public class XMLConfig{

    //login name only User.SYSTEM users may take
    public static String SYSTEMLOGIN = null;
    //path of the backup file of the chatrooms
    public static String BACKUPFILE = null;
    //default values for ChatroomParams
    public static int MAXUSERS = -1;
    /**
     * These -1 and false values never show once loading succeeds: field initializers run before
     * the static block below, in textual order, so its values replace them.
     */
    public static int TIMEOUT = -1;
    public static int HISTORY = -1;
    public static int REFRESHLIMIT = -1;
    public static int REFRESHMODEL = -1;
    public static int DISPLAYMODE = -1;
    public static boolean PRIVATEMESSAGE = false;

    //read the settings file once, when the class is loaded
    static{

        Properties props = new Properties();

        try{
            // The resource name is resolved against the class's own package, nordaZa/Util.
            props.loadFromXML(XMLConfig.class.getResourceAsStream("XMLConfig.xml"));
        }catch(IOException e){

            // Class loading then fails, and later uses of XMLConfig throw NoClassDefFoundError.
            throw new ExceptionInInitializerError(e);
        }

        SYSTEMLOGIN = props.getProperty("SYSTEMLOGIN");
        BACKUPFILE = props.getProperty("BACKUPFILE");
        // A missing key or a non-numeric value makes parseInt throw, which also fails class
        // loading.
        MAXUSERS = Integer.parseInt(props.getProperty("MAXUSERS"));
        TIMEOUT = Integer.parseInt(props.getProperty("TIMEOUT"));
        HISTORY = Integer.parseInt(props.getProperty("HISTORY"));
        REFRESHLIMIT = Integer.parseInt(props.getProperty("REFRESHLIMIT"));
        REFRESHMODEL = Integer.parseInt(props.getProperty("REFRESHMODEL"));
        DISPLAYMODE = Integer.parseInt(props.getProperty("DISPLAYMODE"));
        PRIVATEMESSAGE = Boolean.parseBoolean(props.getProperty("PRIVATEMESSAGE"));
    }

    /**
     * Read the chatrooms back from a backup file.
     * @param file Path of the backup file.
     * @return The restored manager, null if the file is absent or cannot be read.
     */
    public static ChatroomManager fileToChatroomManager(String file){

        try(ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))){

            return (ChatroomManager)in.readObject();
        }catch(Exception e){

            Debug.log(1,XMLConfig.class.getName(),"No backup loaded from "+file+" : "+e);
            return null;
        }
    }

    /**
     * Write the chatrooms to a backup file.
     * @param manager Manager holding the chatrooms.
     * @param file Path of the backup file.
     */
    public static void ChatroomManagerToFile(ChatroomManager manager, String file){

        try(ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))){

            // Every object reachable from the manager is written, so each must be Serializable,
            // filters included; a NotSerializableException is an IOException and is logged below.
            out.writeObject(manager);
        }catch(IOException e){

            Debug.log(0,XMLConfig.class.getName(),"Backup failed to "+file+" : "+e);
        }
    }
}
