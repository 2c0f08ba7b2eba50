/*
 * Unchecked exception for this program's failures, with an optional cause.
 */
package eltatix.itunes;

public class ITunesException extends RuntimeException 
{
  public ITunesException(String message)
  {
    super(message);
  }

  public ITunesException(String message, Throwable cause)
  {
    super(message, cause);
  }
  
  
}
