/*
 * Names the checks; checkValue accepts a check name in any letter case.
 */
package eltatix.itunes;

public enum Check 
{
   duplicates,
   empty,
   nonmaster;
  
  public static Check checkValue(String checkName)
  {
    return Check.valueOf(checkName.toLowerCase());
  }
  
}
