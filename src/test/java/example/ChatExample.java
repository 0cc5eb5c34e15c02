/*
 * Drives the chat API once, the way a web application would: it lists any rooms the singleton
 * manager already holds, adds a room and joins users by hand as session code would. It then posts
 * a public and a private message and prints what each user may read. Finally it ends one user's
 * session and destroys the manager, which writes the backup, so each run finds the rooms of
 * earlier runs and adds one more lobby.
 */
package example;

import java.util.Date;
import java.util.Vector;

import nordaZa.Chat.ChatException;
import nordaZa.Chat.Chatroom;
import nordaZa.Chat.ChatroomManager;
import nordaZa.Chat.ChatroomParams;
import nordaZa.Chat.ChatroomUser;
import nordaZa.Chat.Monitor;
import nordaZa.Chat.Msg;
import nordaZa.Chat.User;
import nordaZa.Chat.UserParams;

/**
 * Example of a caller: plays the web application's part with the chat API and prints plain lines.
 */
public class ChatExample{

    /**
     * Run the example.
     * @param args Not used.
     */
    public static void main(String[] args) throws ChatException{

        ChatroomManager manager = ChatroomManager.getInstance();
        Vector rooms = manager.getChatrooms();
        System.out.println("Rooms held: "+rooms.size());
        for(int i=0;i<rooms.size();i++){

            Chatroom old = (Chatroom)rooms.elementAt(i);
            System.out.println("  "+old.getParams().getID()+" "+old.getParams().getName()+": "+old.getChat().size()+" messages");
        }

        // getChatroomUID hands out the next ID, so the new room does not clash with rooms restored
        // from the backup.
        Chatroom room = new Chatroom(new ChatroomParams("lobby", "Say hello", manager.getChatroomUID()));
        manager.addChatroom(room);

        //one ChatroomUser per HTTP session, told of its room and of the monitor
        ChatroomUser alice = join(room, "alice", "127.0.0.1");
        ChatroomUser bob = join(room, "bob", "127.0.0.2");
        try{
            // The name is refused even from another IP, and addUser throws before the Monitor put
            // in join, so no entry is left behind.
            join(room, "alice", "127.0.0.3");
        }catch(ChatException e){

            System.out.println("Third join as alice refused: "+e.getMessage());
        }

        room.addMsg(new Msg(new Date(), "alice", "ALL", "Hello everybody"));
        room.addMsg(new Msg(new Date(), "bob", "alice", "Hi alice, just you", Msg.PRIVATE));
        // alice reads bob's private message because it is addressed to her, and bob reads it
        // because he sent it.
        print(room, "alice");
        print(room, "bob");

        //the servlet container calls it when bob's HttpSession ends; the event is not read
        bob.valueUnbound(null);
        System.out.println("Users in "+room.getParams().getName()+": "+room.getUsers().keySet());
        // Expect 1, for alice only: the refused join never reached the table, and valueUnbound
        // took bob out of it.
        System.out.println("Users in Monitor's table: "+Monitor.getInstance().getTable().size());

        manager.destroy();
    }

    /**
     * Join a new user to the room and put it into Monitor's table.
     */
    private static ChatroomUser join(Chatroom room, String name, String ip) throws ChatException{

        ChatroomUser user = new ChatroomUser(name, ip, User.NORMAL, new UserParams(), room);
        user.updateMonitorLogListener(Monitor.getInstance());
        room.addUser(user);
        Monitor.getInstance().getTable().put(user, room.getParams().getName());
        return user;
    }

    /**
     * Print the messages a user reads.
     */
    private static void print(Chatroom room, String name){

        Vector chat = room.getChat(name);
        System.out.println("Chat of "+name+":");
        for(int i=0;i<chat.size();i++){

            Msg msg = (Msg)chat.elementAt(i);
            System.out.println("  ["+msg.getType()+"] "+msg.getFrom()+" -> "+msg.getTo()+": "+msg.getMsg());
        }
    }
}
