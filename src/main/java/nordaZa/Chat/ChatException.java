package nordaZa.Chat;

/**
 * Exception raised by the chat API.
 */
public class ChatException extends Exception{

	  /**
  	   * Constructor with no parameter. Just wraps the superclass.
	   */
	  public ChatException() { }

	  /**
	   * Constructor with message parameter.
	   * @param s Exception message.
	   */
	  public ChatException(String s) { super(s); }
}
