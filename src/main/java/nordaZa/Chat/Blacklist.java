package nordaZa.Chat;

import java.io.Serializable;
import java.util.Vector;

/**
 * The class Blacklist is used to have a list of IP banned for a chatroom.
 */
public class Blacklist implements Serializable{

	//vector containing the list of IP
	private Vector ips = null;

	/**
	 * Constructor, instantiates the vector.
	 */
	public Blacklist(){
		// One entry per ban. The same IP can appear more than once.
		this.ips = new Vector();
	}

	/**
	 * Ban a IP address.
	 * @param user User to ban.
	 * @param reason Reason of the ban.
	 */
	public void add(ChatroomUser user,String reason){
		// Only the IP is kept and the reason is dropped. Banning the same IP twice appends it
		// twice.
		this.ips.add(user.getIP());
	}

	/**
	 * Forgive a IP address.
	 * @param ip IP to forgive.
	 */
	public void remove(String ip){
		// removeElement drops one entry at a time, so it runs until every ban of this IP is gone.
		while(this.ips.removeElement(ip)){ }
	}

	/**
	 * @return Size of the vector of banned IP.
	 */
	public int getSize(){
		return this.ips.size();
	}

	/**
	 * @return The list of banned IP.
	 */
	public Vector getList(){
		return this.ips;
	}

	/**
	 * Reset all banned IP.
	 */
	public void clear(){
		this.ips.clear();
	}

	/**
	 * Check whether a user is kicked off.
	 * @param user User to check for a kick of.
	 * @return Always false.
	 */
	public boolean isKickedOff(ChatroomUser user){

		return false;
	}

	/**
	 * Check whether the IP of a user is banned.
	 * @param user User to check for a ban of.
	 * @return True if the user is banned, false else.
	 */
	public boolean isBanned(ChatroomUser user){

		String str = user.getIP();
		String tmp =null;
		boolean banned = false;

		//loop into the list of banned IP
		for(int i=0;i<this.ips.size();i++){

			tmp = (String)ips.elementAt(i); //get the current element
			// The match is exact and case-sensitive. A user whose IP is null never matches.
			if(tmp.equals(str)){ //check if equals the IP in parameter
				banned=true;
				break; //banned detected, we can leave, nothing else to do
			}

		}

		return banned;
	}
}
