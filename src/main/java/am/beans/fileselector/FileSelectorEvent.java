/*
 * Carries the source component and the files chosen in a selector to FileSelectorListener
 * callbacks; the sender adds files before firing.
 */
package am.beans.fileselector;

import java.io.File;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.Iterator;

//ファイルを選択した時の実行される　イベントクラス

public class FileSelectorEvent extends EventObject {
  /**
   * Kept in order of addFile calls; getFile reads the first, so it throws when no file was added.
   */
  private ArrayList mSelectedFiles = new ArrayList();
  
  
  public FileSelectorEvent(Object source) { super(source); }
  
  //選択したファイル１つを返す
  public File getFile() { return (File)mSelectedFiles.get(0);
  }
  
  //選択したファイルの数を返す
  public int getSize() { return mSelectedFiles.size(); }
  
  //選択したファイルのイテレータを返す
  public Iterator iterator() { return mSelectedFiles.iterator(); }
  
  //選択したファイルをリストに加える
  public void addFile(File file) { mSelectedFiles.add(file); }
}
