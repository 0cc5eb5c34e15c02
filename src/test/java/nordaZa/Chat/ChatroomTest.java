/*
 * Exercises one Chatroom the way session code would: each test starts from a new room with ID 1,
 * built by setUp, and joins ChatroomUser objects. The tests check the refusal reasons carried as
 * ChatException messages, the JOIN and LEFT messages the room posts, what getChat returns for each
 * reader, the IP blacklist and the defaults of ChatroomParams. Monitor is a shared singleton, and
 * the session-end test checks that its own entry is removed again.
 */
package nordaZa.Chat;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.util.Date;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

/**
 * Tests of a chatroom, used as the web application uses it.
 */
public class ChatroomTest{

    private Chatroom room = null;

    @Before
    public void setUp(){

        room = new Chatroom(new ChatroomParams("lobby", "talk", 1));
    }

    /**
     * A user of the room, coming from the given IP.
     */
    private ChatroomUser user(String name, String ip, int type){

        return new ChatroomUser(name, ip, type, new UserParams(), room);
    }

    /**
     * Assert that the user is refused with the given reason.
     */
    private void assertRefused(String reason, ChatroomUser user){

        // addUser must throw, and the reason is compared as the exact message string.
        try{
            room.addUser(user);
            fail("joined, expected "+reason);
        }catch(ChatException e){

            assertEquals(reason, e.getMessage());
        }
    }

    @Test
    public void joinPostsJoinMessageToAll() throws ChatException{

        room.addUser(user("alice", "127.0.0.1", User.NORMAL));

        assertEquals(1, room.getTotalUsers());
        // The room itself posts the join as a JOIN message to ALL, with the user's name as its
        // text.
        Msg msg = (Msg)room.getChat().lastElement();
        assertEquals(Msg.JOIN, msg.getType());
        assertEquals("ALL", msg.getTo());
        assertEquals("alice", msg.getMsg());
    }

    @Test
    public void joinRefusedWhenClosedOrBanned() throws ChatException{

        room.close();
        assertNull(room.getDate());
        assertRefused("CHATROOMCLOSED", user("alice", "127.0.0.1", User.NORMAL));

        room.open();
        assertNotNull(room.getDate());
        room.addToBlacklist(user("mallory", "127.0.0.9", User.NORMAL), "spam");
        // The ban is on the IP, not the name: another name coming from mallory's IP is refused.
        assertRefused("BANNED", user("other", "127.0.0.9", User.NORMAL));
        room.addUser(user("alice", "127.0.0.1", User.NORMAL));
    }

    @Test
    public void joinRefusedPastMaxUsersButSystemUsersSkipIt() throws ChatException{

        room.updateParams(new ChatroomParams("lobby", "talk", 1, 2, -1, -1, -1, -1, true, -1, null));
        room.addUser(user("alice", "127.0.0.1", User.NORMAL));
        room.addUser(user("bob", "127.0.0.2", User.NORMAL));

        assertRefused("CHATROOMFULL", user("carol", "127.0.0.3", User.NORMAL));
        // A SYSTEM user is let in past maxUsers, here making 3 users in a room limited to 2.
        room.addUser(user("robot", "127.0.0.4", User.SYSTEM));
        assertEquals(3, room.getTotalUsers());
    }

    @Test
    public void joinRefusedForTakenOrSystemName() throws ChatException{

        room.addUser(user("alice", "127.0.0.1", User.NORMAL));
        assertRefused("NAMENOTAVAILABLE", user("alice", "127.0.0.2", User.NORMAL));
        // The reserved name is matched ignoring case and is refused to a moderator; only a SYSTEM
        // user may take it, as the next line shows.
        assertRefused("NAMENOTAVAILABLE", user("sYsTeM", "127.0.0.3", User.MODERATOR));

        room.addUser(user("SYSTEM", "127.0.0.4", User.SYSTEM));
    }

    @Test
    public void leavePostsLeftMessageThenNameNotFound() throws ChatException{

        room.addUser(user("alice", "127.0.0.1", User.NORMAL));
        room.removeUser("alice");

        assertNull(room.getUser("alice"));
        Msg msg = (Msg)room.getChat().lastElement();
        assertEquals(Msg.LEFT, msg.getType());
        assertEquals("alice", msg.getMsg());
        try{
            room.removeUser("alice");
            fail("removed twice");
        }catch(ChatException e){

            assertEquals("NAMENOTFOUND", e.getMessage());
        }
    }

    @Test
    public void getChatOfNameHoldsWhatThatNameMayRead() throws ChatException{

        Msg all = new Msg(new Date(), "bob", "ALL", "hello");
        Msg broadcast = new Msg(new Date(), "Manager", "BROADCAST", "closing soon");
        Msg toAlice = new Msg(new Date(), "bob", "alice", "hi alice", Msg.PRIVATE);
        Msg fromAlice = new Msg(new Date(), "alice", "bob", "hi bob", Msg.PRIVATE);
        Msg between = new Msg(new Date(), "bob", "carol", "secret", Msg.PRIVATE);
        room.addMsg(all);
        room.addMsg(broadcast);
        room.addMsg(toAlice);
        room.addMsg(fromAlice);
        room.addMsg(between);

        // alice gets 4 of the 5 messages: the ALL and BROADCAST messages, the private one to her
        // and the private one she sent. bob's message to carol is left out, while getChat() with
        // no name keeps all 5.
        Vector chat = room.getChat("alice");
        assertEquals(4, chat.size());
        assertFalse(chat.contains(between));
        assertEquals(5, room.getChat().size());
    }

    @Test
    public void reOpenEmptiesUsersAndKeepsMessages() throws ChatException{

        room.addUser(user("alice", "127.0.0.1", User.NORMAL));
        room.close();
        // reOpen opens the closed room again with an empty user table; the one message kept is
        // alice's JOIN.
        room.reOpen();

        assertNotNull(room.getDate());
        assertEquals(0, room.getTotalUsers());
        assertEquals(1, room.getChat().size());
    }

    @Test
    public void forgivingAnIpDropsAllItsBans(){

        room.addToBlacklist(user("mallory", "127.0.0.9", User.NORMAL), "spam");
        room.addToBlacklist(user("eve", "127.0.0.9", User.NORMAL), "spam");
        room.addToBlacklist(user("trudy", "127.0.0.8", User.NORMAL), "spam");
        assertEquals(3, room.getBlacklist().getSize());

        // Forgiving by IP drops both mallory's and eve's entries at once, leaving only trudy's.
        room.removeFromBlacklist("127.0.0.9");
        assertFalse(room.getBlacklist().isBanned(user("eve", "127.0.0.9", User.NORMAL)));
        assertEquals(1, room.getBlacklist().getList().size());

        // resetBlacklist empties the list, so trudy's IP is no longer banned.
        room.resetBlacklist();
        assertFalse(room.getBlacklist().isBanned(user("trudy", "127.0.0.8", User.NORMAL)));
    }

    @Test
    public void sessionEndLeavesRoomAndMonitor() throws ChatException{

        ChatroomUser alice = user("alice", "127.0.0.1", User.NORMAL);
        alice.updateMonitorLogListener(Monitor.getInstance());
        // Session code puts the user into Monitor's table by hand, and valueUnbound is expected to
        // take it out again.
        Monitor.getInstance().getTable().put(alice, "lobby");
        room.addUser(alice);

        //the servlet container calls it when the session drops the user; the event is not read
        alice.valueUnbound(null);
        assertNull(room.getUser("alice"));
        assertEquals(Msg.LEFT, ((Msg)room.getChat().lastElement()).getType());
        assertFalse(Monitor.getInstance().getTable().containsKey(alice));

        //a user already gone only gets a log line
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Debug.log prints to System.out, so swapping the stream captures the log line; the
        // finally puts the real stream back for later tests.
        System.setOut(new PrintStream(printed, true));
        try{
            alice.valueUnbound(null);
        }finally{
            System.setOut(out);
        }
        assertTrue(printed.toString().contains("alice has already left room : lobby"));
        // Still 2, JOIN and LEFT: the second unbind posts no second LEFT.
        assertEquals(2, room.getChat().size());
    }

    @Test
    public void sessionUserSurvivesTheContainerPersistingTheSession() throws Exception{

        ChatroomUser bob = user("bob", "127.0.0.2", User.MODERATOR);
        bob.getParams().setAgent("Mozilla");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // A round trip through Java serialization, as a servlet container may do when it stores a
        // session; name, IP, type and the user's params must all come back.
        new ObjectOutputStream(bytes).writeObject(bob);
        bob = (ChatroomUser)new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("bob", bob.getName());
        assertEquals("127.0.0.2", bob.getIP());
        assertEquals(User.MODERATOR, bob.getType());
        assertEquals("Mozilla", bob.getParams().getAgent());
    }

    @Test
    public void paramsTakeSettingsFileDefaults(){

        ChatroomParams params = new ChatroomParams("lobby", "talk", 1);
        // The 3-argument constructor takes the defaults this test expects from the settings loaded
        // by XMLConfig.
        assertEquals(50, params.getMaxUsers());
        assertEquals(300, params.getMaxInactive());
        assertEquals(20, params.getHistory());
        assertEquals(2, params.getRefreshLimit());
        assertEquals(0, params.getRefreshModel());
        assertEquals(0, params.getDisplayMode());
        assertTrue(params.getPrivateStatus());

        // Arguments of -1 fall back to those defaults: maxUsers 5 and history 10 are kept, while
        // the -1 in the maxInactive and refreshLimit places give 300 and 2. A boolean has no -1,
        // so false replaces the default true.
        params = new ChatroomParams("lobby", "talk", 1, 5, -1, 10, -1, -1, false, -1, null);
        assertEquals(5, params.getMaxUsers());
        assertEquals(300, params.getMaxInactive());
        assertEquals(10, params.getHistory());
        assertEquals(2, params.getRefreshLimit());
        assertFalse(params.getPrivateStatus());
    }
}
