package nordaZa.Chat.Filter;

import java.io.Serializable;

/**
 * A filter of a chatroom, handed in by the caller with the ChatroomParams and saved with them in
 * the backup.
 */
public interface Filter extends Serializable{

    /**
     * Initialize the filter again, called on each filter when a chatroom is restored.
     */
    public void init();
}
