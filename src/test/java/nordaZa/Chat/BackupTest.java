/*
 * Checks that chatrooms survive from one JVM to the next. The test starts a child JVM running
 * main, which builds a room with a user, a message, a ban and a filter, then destroys the manager
 * to write the backup file. This JVM then points BACKUPFILE at that file and expects its first
 * getInstance to restore the room. A second JVM is needed because the manager is a singleton and
 * the filter counter is static.
 */
package nordaZa.Chat;

import static org.junit.Assert.*;

import java.io.File;
import java.util.Date;
import java.util.Vector;

import nordaZa.Chat.Filter.Filter;
import nordaZa.Util.XMLConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Test of the backup written by one JVM and restored by the next.
 */
public class BackupTest{

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Filter counting the calls to init() in this JVM.
     */
    public static class CountingFilter implements Filter{

        /**
         * Static fields are not serialized, so the child's count stays in the child and this one
         * counts only the restores done here.
         */
        static int inits = 0;

        public void init(){

            inits++;
        }
    }

    /**
     * Run in a JVM of its own: fill a manager and back it up.
     * @param args Path of the backup file.
     */
    public static void main(String[] args) throws ChatException{

        XMLConfig.BACKUPFILE = args[0];
        ChatroomManager manager = ChatroomManager.getInstance();
        Vector filters = new Vector();
        filters.addElement(new CountingFilter());
        Chatroom room = new Chatroom(new ChatroomParams("lobby", "talk", manager.getChatroomUID(),
                                                        -1, -1, -1, -1, -1, true, -1, filters));
        manager.addChatroom(room);
        room.addUser(new ChatroomUser("alice", "127.0.0.1", User.NORMAL, new UserParams(), room));
        room.addMsg(new Msg(new Date(), "alice", "ALL", "hello"));
        room.addToBlacklist(new ChatroomUser("mallory", "127.0.0.9", User.NORMAL, null, room), "spam");
        manager.getChatroomUID();
        manager.destroy();

        //written once: a room added after it is not in the backup
        manager.addChatroom(new Chatroom(new ChatroomParams("late", "", manager.getChatroomUID())));
        manager.destroy();
    }

    @Test
    public void firstGetInstanceRestoresTheBackup() throws Exception{

        File file = new File(tmp.getRoot(), "chatrooms.bak");
        Process child = new ProcessBuilder(System.getProperty("java.home")+"/bin/java", "-cp",
                                           System.getProperty("java.class.path"),
                                           BackupTest.class.getName(), file.getPath())
                                           .redirectErrorStream(true).start();
        // The output is read to the end before waitFor so that the child cannot block on a full
        // pipe; it then serves as the failure message below.
        String printed = new String(child.getInputStream().readAllBytes());
        assertEquals(printed, 0, child.waitFor());

        XMLConfig.BACKUPFILE = file.getPath();
        ChatroomManager manager = ChatroomManager.getInstance();
        assertEquals(1, manager.getChatrooms().size());
        // UIDs run 1 for lobby and 2 for the spare call before the backup. The late room's 3 was
        // taken after the backup was written, so the restored counter hands out 3 again.
        assertEquals(3, manager.getChatroomUID());
        Chatroom room = manager.getChatroom(1);
        assertEquals("lobby", room.getParams().getName());
        assertEquals(2, room.getChat().size());
        assertEquals("hello", ((Msg)room.getChat().lastElement()).getMsg());
        assertTrue(room.getBlacklist().getList().contains("127.0.0.9"));
        assertEquals(1, CountingFilter.inits);

        //the user table is back empty and the room open
        assertNotNull(room.getDate());
        room.addUser(new ChatroomUser("alice", "127.0.0.1", User.NORMAL, new UserParams(), room));
    }
}
