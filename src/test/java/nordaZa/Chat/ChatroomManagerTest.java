/*
 * Checks the singleton manager's room table in a JVM where BACKUPFILE names a file that does not
 * exist, so the manager starts with no rooms. Rooms are keyed by the UID from getChatroomUID, and
 * getChatroom and removeChatroom throw CHATROOMNOTFOUND for an unknown UID.
 */
package nordaZa.Chat;

import static org.junit.Assert.*;

import java.io.File;

import nordaZa.Util.XMLConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Tests of the rooms of the manager, in a JVM with no backup file.
 */
public class ChatroomManagerTest{

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void roomsAreAddedListedAndRemoved() throws ChatException{

        XMLConfig.BACKUPFILE = new File(tmp.getRoot(), "none.bak").getPath();
        ChatroomManager manager = ChatroomManager.getInstance();
        assertSame(manager, ChatroomManager.getInstance());
        assertEquals(0, manager.getChatrooms().size());

        // The expected UIDs 1 and 2 and the room counts hold only if nothing else in this JVM has
        // used the manager.
        Chatroom lobby = new Chatroom(new ChatroomParams("lobby", "talk", manager.getChatroomUID()));
        Chatroom games = new Chatroom(new ChatroomParams("games", "play", manager.getChatroomUID()));
        manager.addChatroom(lobby);
        manager.addChatroom(games);
        assertSame(lobby, manager.getChatroom(1));
        assertSame(games, manager.getChatroom(2));
        assertEquals(2, manager.getChatrooms().size());

        // Removal is final: a second lookup or removal of the same UID fails.
        manager.removeChatroom(1);
        assertEquals(1, manager.getChatrooms().size());
        try{
            manager.getChatroom(1);
            fail("got a removed room");
        }catch(ChatException e){

            assertEquals("CHATROOMNOTFOUND", e.getMessage());
        }
        try{
            manager.removeChatroom(1);
            fail("removed a removed room");
        }catch(ChatException e){

            assertEquals("CHATROOMNOTFOUND", e.getMessage());
        }
    }
}
