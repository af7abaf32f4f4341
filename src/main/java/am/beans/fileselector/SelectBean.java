/*
 * Provides a scrollable, initially empty list box that subclasses fill and drive. It also holds
 * listener registration and a protected fireAM_Changed that subclasses call to report a choice. It
 * also acts as a Comparator for File names or Strings, ignoring case. Enabling and cursor changes
 * go to the list rather than the panel.
 */
package am.beans.fileselector;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

//ファイルを選択するリストボックスだけのbean

public class SelectBean extends JPanel implements Serializable, Comparator{
  BorderLayout borderLayout1 = new BorderLayout();
  JScrollPane jScrollPane1 = new JScrollPane();
  /**
   * Package-visible so subclasses in this package fill it and attach mouse listeners directly.
   */
  JList jList1 = new JList();
  /**
   * Null until a subclass sets it.
   */
  protected File m_currentDirectory;
  
  public SelectBean() {
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
  
  
  
  
  
  
  /**
   * Files compare by name alone, so two files of the same name in different folders are equal; A
   * and B must be the same type, and any other type counts as equal.
   */
  public int compare(Object A, Object B) {
    //type FileOnly List の comparator
    if(A instanceof File) {
      File a = (File)A;
      File b = (File)B;
      String a_ = a.getName();
      String b_ = b.getName();
      //大文字小文字の区別をしない
      return a_.compareToIgnoreCase(b_);
    }
    //type String directolyOnly List の comparator
    if(A instanceof String) {
      String a = (String)A;
      String b = (String)B;
      return a.compareToIgnoreCase(b);
    }
    //それ以外の型は同じとみなす
    return 0;
  }
  
  
  
  
  
  private void jbInit() throws Exception {
    this.setLayout(borderLayout1);
    jList1.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 10));
    jList1.setForeground(Color.blue);
    this.add(jScrollPane1, BorderLayout.CENTER);
    jScrollPane1.getViewport().add(jList1, null);
    
    
  }
  
  public void setEnabled(boolean x) { jList1.setEnabled(x); }
  public void setCursor(Cursor x) { jList1.setCursor(x); }
  
  
  /**
   * Transient, so after deserialization it is null and fireAM_Changed notifies no one until
   * listeners are added again.
   */
  private transient Vector mFileSelectorListeners;
  
  public synchronized void addFileSelectorListener(FileSelectorListener l) {
    //リスナーを加える
    Vector v = mFileSelectorListeners == null ? new Vector(2) : (Vector)mFileSelectorListeners.clone();
    if(!v.contains(l)) {//Vectorが同じListenerを２回加えない
      v.addElement(l);
      mFileSelectorListeners = v;
    }
  }
  
  //リスナーから削除する！！
  public synchronized void removeFileSelectorListener(FileSelectorListener l) {
    if(mFileSelectorListeners != null && mFileSelectorListeners.contains(l)) {
      Vector v = (Vector)mFileSelectorListeners.clone();
      v.removeElement(l);
      mFileSelectorListeners = v;
    }
  }
  
  //リスナーにイベントを流す
  protected void fireAM_Changed(FileSelectorEvent e) {
    if(mFileSelectorListeners != null) {
      // Iterates the Vector captured here; add and remove replace the field with a copy, so they
      // never alter this loop.
      Vector listeners = mFileSelectorListeners;
      int count = listeners.size();
      for(int i = 0; i < count; i++)
        ((FileSelectorListener)listeners.elementAt(i)).AM_Changed(e);
    }//リスナーにイベントを流す
  }
  
  
  
  
  void writeObject(ObjectOutputStream oos) throws IOException {
    oos.defaultWriteObject();
  }
  
  void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
    ois.defaultReadObject();
  }
}
