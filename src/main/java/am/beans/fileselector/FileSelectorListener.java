/*
 * Callback by which the folder list and drive box report a new choice.
 */
package am.beans.fileselector;

import java.util.EventListener;

//上下、ドライブコンボボックスのリスナークラス

public interface FileSelectorListener extends EventListener {
  void AM_Changed(FileSelectorEvent e);
}
