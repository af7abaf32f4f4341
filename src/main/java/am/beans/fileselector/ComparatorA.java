/*
 * Orders two Strings alphabetically ignoring case, for the TreeSet that sorts folder names;
 * non-String arguments throw ClassCastException.
 */
package am.beans.fileselector;

import java.util.Comparator;

public class ComparatorA implements Comparator{
  
  public ComparatorA() {}
  
  public int compare(Object aa, Object bb) {
    String A =(String)aa;
    String B =(String)bb;
    return A.compareToIgnoreCase(B);
  }
  
  public boolean equals(Object A) {
    return super.equals(A);
  }
}
