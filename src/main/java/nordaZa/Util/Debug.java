/*
 * Prints each log line to standard output as "[level] className : msg"; the level is only printed
 * and never used to drop a line.
 */
package nordaZa.Util;

/**
 * The class Debug prints the logs of the chat API.
 */
public class Debug{

    /**
     * Print one log line on the standard output.
     * @param level Level of the log.
     * @param className Name of the class logging.
     * @param msg Message to log.
     */
    public static void log(int level, String className, String msg){

        System.out.println("["+level+"] "+className+" : "+msg);
    }
}
