/*
 * Builds the main window of a tool that checks that a folder tree was copied completely: two
 * drive/directory selector pairs write the source and destination paths into two text fields, and
 * the buttons start work on background threads. The Run button accepts only absolute paths,
 * switches the controls to busy with setCursor2(false) and runs run() on its own thread. run()
 * counts files and total bytes of both trees with FileAM_Z and then, unless canceled, hands both
 * roots to fileCompare on a further thread. The frame implements ProgressListenerA and is passed
 * to both workers, so its progress bar, status bar and the mCanceled flag form their shared state.
 * The Stop button raises that flag, waits for the threads, force-stops any still alive and
 * re-enables the controls.
 */
package ex.comp;

import am.beans.SortFile.FileAM_Z;
import am.beans.fileselector.DirectorySelectBean;
import am.beans.fileselector.DriveSelectBean;
import am.beans.fileselector.FileSelectorEvent;
import am.beans.fileselector.FileSelectorListener;
import am.interfaces.progress.ProgressListenerA;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

/**
 * 以下のオプションのある、主フレーム
 *    ・メニューバー(終了、ヘルプ)
 *    ・コピー元、コピー先のデータ入力フィールド
 *            各々：　ドライブ選択、ディレクトリ選択　
 *            対象とするファイルの数などのプロパティー(ラベル等)
 *    ・コントロールボタン(終了、処理開始、中止、再表示)
 *    ・プログレスバー
 *    ・ステータスバー
 *    ・処理結果の表示テキストエリア
 *
 * 主フレームを構成するサブとして次のクラスがある。
 * Frame1_HelpBox       : ヘルプ情報の表示DLG
 * Frame1_AboutBox      : バージョン情報の表示DLG
 * PrintSubDirectory    : 指定したディレクトリ以下の全てのファイルとサブディレクトリを表示
 * fileCompare          : ファイルの比較を行う
 *
 **/
public class Frame1 extends JFrame implements Runnable,ProgressListenerA {

    /**
     * Absolute layout for jPanel1; each XYConstraints below gives x, y, width and height in
     * pixels, so positions do not follow the window size.
     */
    XYLayout xYLayout1 = new XYLayout();
    JPanel jPanel1 = new JPanel();
    JButton jButtonExit = new JButton();
    JButton jButtonRun = new JButton();
    JButton jButtonListUp = new JButton();
    JButton jButtonStop = new JButton();
    /**
     * Source path field; the source drive and directory selectors write into it, and run() and the
     * Run button read it back as a File.
     */
    JTextField jTextField1 = new JTextField();
    JTextField jTextField2 = new JTextField();
    JProgressBar jProgressBar1 = new JProgressBar();
    JTextArea jTextArea1 = new JTextArea();
    JScrollPane jScrollPane1 = new JScrollPane();
    /**
     * Each directory selector is constructed with its drive selector, pairing bean1 with the
     * source side and bean2 with the destination side.
     */
    DriveSelectBean driveSelectBean1 = new DriveSelectBean();
    DriveSelectBean driveSelectBean2 = new DriveSelectBean();
    DirectorySelectBean directorySelectBean1 = new DirectorySelectBean(driveSelectBean1);
    DirectorySelectBean directorySelectBean2 = new DirectorySelectBean(driveSelectBean2);
    JMenuBar menuBar1 = new JMenuBar();
    JMenu menuFile = new JMenu();
    JMenuItem menuFileExit = new JMenuItem();
    JMenu menuHelp = new JMenu();
    JMenuItem menuHelpAbout = new JMenuItem();
    JMenuItem menuHelpManual = new JMenuItem();
    JLabel statusBar = new JLabel();
    BorderLayout borderLayout1 = new BorderLayout();
    BorderLayout borderLayout2 = new BorderLayout();
    JLabel jLabel1 = new JLabel();
    JLabel jLabel2 = new JLabel();
    JLabel jLabel3 = new JLabel();
    JLabel jLabel4 = new JLabel();
    JLabel jLabel5 = new JLabel();
    /**
     * jLabel6 and jLabel7 show source and destination file counts, and jLabel9 and jLabel10 their
     * total byte sizes; run() fills them.
     */
    JLabel jLabel6 = new JLabel();
    JLabel jLabel7 = new JLabel();
    JLabel jLabel8 = new JLabel();
    JLabel jLabel9 = new JLabel();
    JLabel jLabel10 = new JLabel();
    /**
     * The three thread handles are replaced on each start and read only by the Stop handler, which
     * finds them null until their first start.
     */
    Thread m_threadCompare;  //比較スレッド
    Thread m_threadListUp;   //リストアップ表示スレッド
    Thread m_threadRun;      //ファイル数合計算出スレッド
    TitledBorder titledBorder1;
    JPanel jPanel2 = new JPanel();
    GridLayout gridLayout1 = new GridLayout();
    TitledBorder titledBorder2;
    TitledBorder titledBorder3;
    /**
     * True only while the Stop handler waits on the workers; run() and the ProgressListenerA
     * callers see it through isCanceled().
     */
    boolean mCanceled = false;
    JButton jButtonShowDialog = new JButton();

    //Construct the frame
    public Frame1() {
        // Enabling window events lets processWindowEvent see WINDOW_CLOSING even though no
        // WindowListener is registered.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try {
            // jbInitMenu must run first: jbInit later swaps the content pane layout to
            // borderLayout2 and adds statusBar and jPanel1 again, replacing the placement made
            // here.
            jbInitMenu();
            jbInit();
        }
        catch (Exception e) {
            // A failure during setup is only printed, so the constructor still returns a frame
            // that may be partly built.
            e.printStackTrace();
        }

    }

    //メニューコンポーネントの初期化
    private void jbInitMenu() throws Exception {
        // The frame cannot be resized, so the fixed pixel positions in jPanel1 always fit its
        // fixed size.
        this.setResizable(false);
        // Overwritten by the second setTitle call in jbInit.
        this.setTitle("コピー元とコピー先のファイルを比較");
        //ProgressBarの色
        jProgressBar1.setForeground(new Color(200,255,230));
        this.getContentPane().setLayout(borderLayout1);
        //メニューコンポーネント
        menuFile.setText("ファイル");
        menuFileExit.setText("終了");
        menuHelp.setText("ヘルプ");
        menuHelpAbout.setText("バージョン情報");
        menuFile.add(menuFileExit);
        menuHelp.add(menuHelpManual);
        menuHelp.add(menuHelpAbout);
        menuBar1.add(menuFile);
        menuBar1.add(menuHelp);
        this.setJMenuBar(menuBar1);
        // Adding a component that is already in a container moves it, so the repeated add calls in
        // jbInit do not create duplicates.
        this.getContentPane().add(statusBar, BorderLayout.SOUTH);
        this.getContentPane().add(jPanel1, BorderLayout.CENTER);

        // Each menu item forwards to a handler method below.
        menuHelpAbout.addActionListener(new ActionListener()
            { public void actionPerformed(ActionEvent e)
                { helpAbout_actionPerformed(e);  }
            }

        );
        menuHelpManual.setText("マニュアル");

        menuHelpManual.addActionListener(new ActionListener()
            { public void actionPerformed(ActionEvent e)
                {  helpManual_actionPerformed(e);  }
            }

        );

        menuFileExit.addActionListener(new ActionListener()
                { public void actionPerformed(ActionEvent e)
                   {   fileExit_actionPerformed(e);  }
            }

        );
    }

    //Component initialization
    private void jbInit() throws Exception  {
        // 684x520 leaves room for the lowest row of components, which sits at y=410 to 440 in
        // jPanel1.
        this.setSize(new Dimension(684, 520));
        // Only titledBorder1 is attached to components, framing the two heading labels jLabel5 and
        // jLabel8.
        titledBorder1 = new TitledBorder("");
        titledBorder2 = new TitledBorder("");
        titledBorder3 = new TitledBorder("");
        jPanel1.setLayout(xYLayout1);
        jButtonExit.setBackground(new Color(150,200,250));
        jButtonRun.setBackground(new Color(150,200,250));
        jButtonStop.setBackground(new Color(200,200,250));
        jButtonListUp.setBackground(new Color(200,200,250));
        jButtonExit.setBorder(BorderFactory.createEtchedBorder());
        jButtonExit.setText("終了");
        jButtonRun.setBorder(BorderFactory.createEtchedBorder());
        jButtonRun.setText("比較 開始");
        jButtonStop.setBorder(BorderFactory.createEtchedBorder());
        jButtonStop.setText("中止");
        jButtonListUp.setBorder(BorderFactory.createEtchedBorder());
        jButtonListUp.setToolTipText("コピー元のファイルとフォルダを表示");
        jButtonListUp.setText("表示");
        // The placeholder text is not an absolute path, so the Run button refuses to start until a
        // folder has been chosen.
        jTextField1.setText("コピー元");
        jTextField1.setBackground(new Color(220,220,220));
        jTextField1.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 10));
        jTextField1.setBorder(BorderFactory.createLineBorder(Color.black));
        jTextField1.setEditable(false);

        jTextField2.setText("コピー先");
        jTextField2.setBackground(new Color(220,220,220));
        jTextField2.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 10));
        jTextField2.setBorder(BorderFactory.createLineBorder(Color.black));
        jLabel1.setText("コピー元");
        jLabel2.setText("コピー先");
        // Replaces borderLayout1 set in jbInitMenu; the components are added again after this.
        this.getContentPane().setLayout(borderLayout2);
        statusBar.setBorder(BorderFactory.createEtchedBorder());
        statusBar.setText("*");
        jLabel3.setForeground(Color.magenta);
        jLabel3.setText("コピー元");
        jLabel4.setForeground(Color.magenta);
        jLabel4.setText("コピー先");
        jLabel5.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12));
        jLabel5.setForeground(Color.magenta);
        jLabel5.setBorder(titledBorder1);
        jLabel5.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel5.setText("ファイル数");
        jLabel6.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel6.setText("0");
        jLabel7.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel7.setText("0");
        jLabel8.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12));
        jLabel8.setForeground(Color.magenta);
        jLabel8.setBorder(titledBorder1);
        jLabel8.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel8.setText("合計サイズ [Bytes]");
        jLabel9.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel9.setText("0");
        jLabel10.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel10.setText("0");
        // A monospaced font gives every character the same width in the result text.
        jTextArea1.setFont(new java.awt.Font("Monospaced", java.awt.Font.PLAIN, 11));
        // GridLayout's default row count is 1 and a nonzero row count overrides setColumns(3), so
        // the four buttons end up in one row of four columns, each about (280 - 3*2)/4 = 68 pixels
        // wide.
        jPanel2.setLayout(gridLayout1);
        gridLayout1.setColumns(3);
        gridLayout1.setHgap(2);
        gridLayout1.setVgap(1);
        // Replaces the title set in jbInitMenu.
        this.setTitle("CompareJ   (ファイル内容を比較)");

        // Each selector reports a new choice through AM_Changed, and the handlers copy the chosen
        // path into the matching text field.
        directorySelectBean1.addFileSelectorListener(new FileSelectorListener() {

            public void AM_Changed(FileSelectorEvent e) {
                directorySelectBean1_AM_Changed(e);
            }
        });
        directorySelectBean2.addFileSelectorListener(new FileSelectorListener() {

            public void AM_Changed(FileSelectorEvent e) {
                directorySelectBean2_AM_Changed(e);
            }
        });
        driveSelectBean1.addFileSelectorListener(new FileSelectorListener() {

            public void AM_Changed(FileSelectorEvent e) {
                driveSelectBean1_AM_Changed(e);
            }
        });
        driveSelectBean2.addFileSelectorListener(new FileSelectorListener() {

            public void AM_Changed(FileSelectorEvent e) {
                driveSelectBean2_AM_Changed(e);
            }
        });
        jButtonShowDialog.setBackground(new Color(200,200,250));
        jButtonShowDialog.setBorder(BorderFactory.createEtchedBorder());
        jButtonShowDialog.setToolTipText("比較結果を拡大表示");
        jButtonShowDialog.setText("表示を拡大");
        jButtonShowDialog.addActionListener(new ActionListener()
            { public void actionPerformed(ActionEvent e)
                {   jButtonShowDialog_actionPerformed(e);  }
            }

        );
        this.getContentPane().add(statusBar, BorderLayout.SOUTH);
        this.getContentPane().add(jPanel1, BorderLayout.CENTER);
        jPanel1.add(jScrollPane1,       new XYConstraints(345, 37, 322, 250));
        jPanel1.add(driveSelectBean1,   new XYConstraints(4, 32, 148, 23));
        jPanel1.add(directorySelectBean1,new XYConstraints(6, 66, 148, 250));
        jPanel1.add(jLabel1,             new XYConstraints(38, 9, 69, 18));
        jPanel1.add(directorySelectBean2,new XYConstraints(172, 66, 148, 250));
        jPanel1.add(jLabel2,             new XYConstraints(201, 9, 69, 18));
        jPanel1.add(driveSelectBean2,   new XYConstraints(172, 32, 148, 23));
        jPanel1.add(jPanel2,                   new XYConstraints(371, 410, 280, 30));
        // Insertion order fixes the left-to-right order: display, stop, run, exit.
        jPanel2.add(jButtonListUp, null);
        jPanel2.add(jButtonStop, null);
        jPanel2.add(jButtonRun, null);
        jPanel2.add(jButtonExit, null);
        jPanel1.add(jProgressBar1,     new XYConstraints(4, 419, 351, 20));
        jPanel1.add(jTextField2,       new XYConstraints(62, 374, 387, 23));
        jPanel1.add(jLabel3,        new XYConstraints(6, 338, 71, 24));
        jPanel1.add(jLabel4,          new XYConstraints(6, 373, 74, 21));
        jPanel1.add(jTextField1,           new XYConstraints(62, 340, 387, 23));
        jPanel1.add(jLabel6,new XYConstraints(452, 340, 74, 23));
        jPanel1.add(jLabel7,       new XYConstraints(452, 374, 74, 23));
        jPanel1.add(jLabel9,        new XYConstraints(538, 340, 103, 23));
        jPanel1.add(jLabel10,         new XYConstraints(538, 374, 103, 23));
        jPanel1.add(jLabel5,            new XYConstraints(452, 303, 75, 25));
        jPanel1.add(jLabel8,             new XYConstraints(539, 303, 122, 25));
        jPanel1.add(jButtonShowDialog,             new XYConstraints(567, 7, 89, 23));

        // The text area is placed in the scroll pane's viewport so long results can scroll.
        jScrollPane1.getViewport().add(jTextArea1, null);
        // Stop starts disabled; setCursor2 always sets it opposite to the other buttons.
        jButtonStop.setEnabled(false);
        jButtonRun.addActionListener(new ActionListener()
            { public void actionPerformed(ActionEvent e)
                {   jButtonRun_actionPerformed(e);  }
            }

        );
        jButtonExit.addActionListener(new ActionListener()
            { public void actionPerformed(ActionEvent e)
                {   jButtonExit_actionPerformed(e);  }
            }

        );
        jButtonStop.addActionListener(new ActionListener()
            { public void actionPerformed(ActionEvent e)
                {   jButtonStop_actionPerformed(e);  }
            }

        );
        jButtonListUp.addActionListener(new ActionListener()
            { public void actionPerformed(ActionEvent e)
                {   jButtonListUp_actionPerformed(e);  }
            }

        );
        // Initial text in the result area explains the tool and notes that hidden files such as
        // DLLs are counted too.
        String mess = "\n";
        mess += " このプログラムは指定したフォルダより下の階層にある\n";
        mess += " 全てのファイルおよびフォルダが、別のフォルダへ確実\n";
        mess += " にコピーできているか確認するためのものです。\n";
        mess += "\n";
        mess += " -- 注意 --\n";
        mess += " エクスプローラのオプション設定によっては、エクスプ\n";
        mess += " ローラで見えてないファイルがあります。例えば'DLL'フ\n";
        mess += " ァイル。このため、このプログラムで検出されるファイル\n";
        mess += " 数はエクスプローラで見える物より多いことがあります。\n";
        mess += "         ---------------------------------\n";

        jTextArea1.setText(mess+"\n");
    }

    //ウィンドウを閉じたら終了
    protected void processWindowEvent(WindowEvent e) {
        // The superclass call runs first so registered listeners still get the event; closing then
        // ends the JVM and with it any worker threads.
        super.processWindowEvent(e);
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            System.exit(0);
        }
    }

    //選択ドライブ変更
    void driveSelectBean1_AM_Changed(FileSelectorEvent e) {
        // Drive and directory changes write into the same field, so the most recent selection on
        // either selector wins.
        jTextField1.setText(e.getFile().toString());
    }

    //選択ドライブ変更
    void driveSelectBean2_AM_Changed(FileSelectorEvent e) {
        jTextField2.setText(e.getFile().toString());
    }

    //ディレクトリ変更
    void directorySelectBean1_AM_Changed(FileSelectorEvent e) {
        jTextField1.setText(e.getFile().toString());
   }

    //ディレクトリ変更
    void directorySelectBean2_AM_Changed(FileSelectorEvent e) {
        jTextField2.setText(e.getFile().toString());
    }

    //全てのコンポネントのカーソル変更
    public void setCursor2(boolean x ) {
        // x == false means busy: wait cursor everywhere, inputs and buttons disabled, Stop
        // enabled; x == true restores the default cursor and reverses each setting.
        Cursor c;
        if (x == false) {
            c= new Cursor(Frame.WAIT_CURSOR);
        }
        else {
            c= new Cursor( Frame.DEFAULT_CURSOR);
        }

        jButtonRun.setCursor(c);
        jButtonRun.setEnabled(x);

        jButtonExit.setCursor(c);
        jButtonExit.setEnabled(x);

        jButtonListUp.setCursor(c);
        jButtonListUp.setEnabled(x);

        jButtonShowDialog.setCursor(c);
        jButtonShowDialog.setEnabled(x);

        // Stop is always the opposite of x, so setCursor2(false) leaves it as the only usable
        // button.
        jButtonStop.setEnabled(!x);

        driveSelectBean1.setCursor(c);
        driveSelectBean2.setCursor(c);
        directorySelectBean1.setCursor(c);
        directorySelectBean2.setCursor(c);
        jTextArea1.setCursor(c);
        jTextField1.setCursor(c);
        jTextField2.setCursor(c);
        jProgressBar1.setCursor(c);
        statusBar.setCursor(c);
        jPanel1.setCursor(c);

        // The frame's own cursor is set too, so the wait cursor also shows over areas outside the
        // listed components.
        setCursor(c);

        driveSelectBean1.setEnabled(x);
        driveSelectBean2.setEnabled(x);
        directorySelectBean1.setEnabled(x);
        directorySelectBean2.setEnabled(x);
        jTextField1.setEnabled(x);
        jTextField2.setEnabled(x);
        jPanel1.setEnabled(x);

        jTextArea1.setEnabled(x);
        // Re-lays out the frame after the enabled states change.
        validate();
    }

    //ファイル | 終了
    public void fileExit_actionPerformed(ActionEvent e) {
        // Ends the JVM at once, stopping any running worker threads.
        System.exit(0);
    }

    //ヘルプ | バージョン情報
    public void helpAbout_actionPerformed(ActionEvent e) {
        Frame1_AboutBox dlg = new Frame1_AboutBox(this);
        Dimension dlgSize = dlg.getPreferredSize();
        Dimension frmSize = this.getSize();
        Point loc = this.getLocation();
        // Centers the dialog on the frame; a 684x520 frame at (100,100) with a 300x200 dialog
        // gives (292,260).
        dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
        // Modal, so show() blocks until the dialog is closed.
        dlg.setModal(true);
        dlg.show();
    }

    //ヘルプ | マニュアル
    public void helpManual_actionPerformed(ActionEvent e) {
        Frame1_HelpBox dlg = new Frame1_HelpBox(this);
        Dimension screenSize =Toolkit.getDefaultToolkit().getScreenSize();
        dlg.setLocation(40,40);
        dlg.setModal(true);
        // Sizes the manual to 80% of the screen; on 1920x1080 that is 1536x864, placed at (40,40).
        dlg.setSize((int)(screenSize.width*0.8),(int)(screenSize.height*0.8));
        dlg.show();
    }

    //プログレスバーの初期設定
    public void startPL() {
        // ProgressListenerA start hook: resets the bar to 0 and clears its text and the status
        // bar.
        this.jProgressBar1.setValue(0);
        this.jProgressBar1.setString(null);
        this.statusBar.setText(null);
    }

    public void endPL() {
    }

    //中止
    public boolean isCanceled() {
        // Polled through ProgressListenerA; true only during the Stop handler's join waits.
        return mCanceled;
    }

    //プログレスバー最大値
    public void setProgressMaximum(int n) {
        // Together with setProgressValue this sets the bar's fraction; a maximum of 200 and a
        // value of 50 shows a quarter.
        jProgressBar1.setMaximum(n);
    }

    //プログレスバー現在値
    public void setProgressValue(int n) {
        jProgressBar1.setValue(n);
    }

    //プログレスバー文字列
    public void setProgressString(String s) {
        jProgressBar1.setString(s);
    }

    //プログレスバー最大値取得
    public int getProgressMaximum() {
        return jProgressBar1.getMaximum();
    }

    //ステータスバー文字列
    public void setStatusBarString(String mess) {
        statusBar.setText(mess);
    }

    //比較開始実行
    public void run() {
        // Counts are reset before scanning so numbers from a previous run are not shown while this
        // one proceeds.
        jLabel6.setText("0");
        jLabel7.setText("0");
        jLabel9.setText("0");
        jLabel10.setText("0");
        //コピー元ファイル数合計算出
        FileAM_Z fileScanner = new FileAM_Z(this);
        // The path is read from the field on this worker thread, after the Run button has disabled
        // the field.
        fileScanner.getSubDirectoryAndFileList(new File(jTextField1.getText()));
        jLabel9.setText(Long.toString(fileScanner.getTotalSize()));
        jLabel6.setText(Integer.toString(fileScanner.getFileCount()));
        //コピー先ファイル数合計算出
        fileScanner.getSubDirectoryAndFileList(new File(jTextField2.getText()));
        jLabel10.setText(Long.toString(fileScanner.getTotalSize()));
        jLabel7.setText(Integer.toString(fileScanner.getFileCount()));
        //中止されていれば比較しない
        if (mCanceled) return;
        //ファィルの内容を比較
        this.jProgressBar1.setValue(0);
        // A single space as bar text replaces whatever string the scans left on the bar.
        this.jProgressBar1.setString(" ");
        this.statusBar.setText("ファイルの内容を比較しています・・・・");
        // The comparer gets the result area and this frame, and then runs on a third thread.
        fileCompare fileComparer = new fileCompare(this);
        fileComparer.setTextArea(jTextArea1);
        fileComparer.setFrame1(this);
        File source = new File(jTextField1.getText());
        File destination = new File(jTextField2.getText());
        fileComparer.setOriginalAndCopiedFile(source,destination);
        m_threadCompare = new Thread(fileComparer);
        // run() returns right after this start, so m_threadRun ends while the comparison goes on
        // in m_threadCompare.
        m_threadCompare.start();
    }

    //比較開始ボタン
    void jButtonRun_actionPerformed(ActionEvent e) {
        // Both paths must be full paths as the platform knows them. For example "C:\data" passes on
        // Windows and "/tmp/a" elsewhere. The placeholder texts "コピー元" and "コピー先", or an empty
        // field, fail and bring up the error dialog instead of starting a run.
        if (new File(jTextField1.getText()).isAbsolute() && new File(jTextField2.getText()).isAbsolute()){
            // Controls are switched to busy before the worker starts, so a second run cannot be
            // started from the Run button meanwhile.
            setCursor2(false);//コンポネントのカーソル変更
            jTextArea1.setText("         - START - \n\n");
            statusBar.setText("暫くお待ち下さい：比較対象ファイルをリストアップ中です");
            // run() executes on a new thread, keeping the event dispatch thread free to repaint
            // and to handle Stop.
            m_threadRun = new Thread(this);
            m_threadRun.start();
        }
        else {
            // createDialog returns a modal dialog, so show() blocks until the error is
            // acknowledged.
            JOptionPane pane = new JOptionPane("比較するフォルダを設定して下さい",JOptionPane.ERROR_MESSAGE );
            JDialog dialog = pane.createDialog(this,"エラー");
            dialog.show();
        }
    }

    //中止ボタン
    void jButtonStop_actionPerformed(ActionEvent e) {
        // The flag stays true only while the joins below wait, giving workers that poll
        // isCanceled() the chance to end on their own.
        mCanceled=true;
        try {
            if (m_threadRun != null) {
                // Each join waits at most 5000 ms, so with all three threads alive the handler, on
                // the event dispatch thread, can block the window for up to 15 seconds.
                m_threadRun.join(5000);
            }
            if (m_threadCompare != null) {
                m_threadCompare.join(5000);
            }
            if (m_threadListUp != null) {
                m_threadListUp.join(5000);
            }
        } catch (Exception ex1) {
            ex1.printStackTrace();
        }
        // Reset here so the next run does not start already canceled.
        mCanceled=false;

        // A thread that finished within the join timeout is no longer alive and is left alone.
        // Only one still running after the wait is stopped forcibly. The scan thread is stopped
        // first, so it cannot start the compare thread after that one is checked.
        if (m_threadRun != null && m_threadRun.isAlive()) {
            m_threadRun.stop();
        }
        if (m_threadCompare != null && m_threadCompare.isAlive()) {
            m_threadCompare.stop();
        }

        if (m_threadListUp != null && m_threadListUp.isAlive()) {
            m_threadListUp.stop();
        }
        // Controls are re-enabled only after every worker has ended or been stopped.
        statusBar.setText("作業を中止しました");
        setCursor2(true);
    }

    //終了ボタン
    void jButtonExit_actionPerformed(ActionEvent e) {
        System.exit(0);
    }

    //表示ボタン
    void jButtonListUp_actionPerformed(ActionEvent e) {
        // Clears the result area before PrintSubDirectory writes its listing there on its own
        // thread.
        this.jTextArea1.setText(null);
        PrintSubDirectory subDirectoryPrinter = new PrintSubDirectory();
        subDirectoryPrinter.setTextArea(jTextArea1);
        subDirectoryPrinter.setFrame1(this);
        subDirectoryPrinter.setStatusBar(statusBar);
        // Kept in m_threadListUp so the Stop handler can wait for it or stop it.
        m_threadListUp = new Thread(subDirectoryPrinter);
        m_threadListUp.start();
    }

    //拡大表示ボタン
    void jButtonShowDialog_actionPerformed(ActionEvent e) {
        // Modal dialog titled with the result caption; setVisible blocks until it closes.
        Dialog1 dlg = new Dialog1(this,"比較結果",true);
        Dimension screenSize =Toolkit.getDefaultToolkit().getScreenSize();
        // Screen size minus 100 at (50,50) leaves a 50-pixel margin on every side; on 1920x1080
        // the dialog is 1820x980.
        dlg.setSize(screenSize.width-100,screenSize.height-100);
        dlg.setLocation(50,50);
        // The dialog gets a copy of the current result text, taken when the button is pressed.
        dlg.setText(jTextArea1.getText());
        dlg.setVisible(true);
    }

}//class
