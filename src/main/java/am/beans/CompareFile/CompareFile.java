/*
 * Compares files byte by byte. compare_A checks two paths for existence, directory/file mismatch
 * and equal length, then reads both in fixed-size chunks and records the first differing byte in
 * m_message. compare_A1 takes a set of files, rejects missing files or directories, sorts them,
 * and gives a shared group number to same-length files whose contents match. Both paths share the
 * buffers, the open streams and m_message, so one instance runs one comparison at a time;
 * getMessage explains a false or null result. An optional listener receives status text, progress
 * values and cancel checks, throttled to once per 500 ms.
 */
package am.beans.CompareFile;

import am.beans.SortFile.ComparatorSizeS;
import am.beans.SortFile.FileForSort;
import am.beans.dialog.MessageDialogAM.ErrorDialog;
import am.interfaces.progress.ProgressListenerA;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * ファイルの内容を比較するクラス
 *
 */

public class CompareFile {
    /**
     * 失敗の原因など、通知メッセージ用変数
     */
    private String m_message = " ";

    /** 一度に処理する量(byte)              */
    private int m_fBUFFER_SIZE = 512 * 1024;

    /** ファイル処理ストリーム               */
    private FileInputStream m_fileStream_A, m_fileStream_B;

    /** ひとまずバッファーに保存             */
    private BufferedInputStream m_buffStream_A, m_buffStream_B;

    /** プログレスメッセージを受けとるクラス */
    private ProgressListenerA m_ProgressListenerA = null;

    /** 0.5秒に１度だけ進捗処理を行うための時刻記録用変数 */
    private static long m_CurrentTime;

    /**
     * Both buffers are sized from m_fBUFFER_SIZE when the object is created; setBufferSize
     * replaces them, and ProgressMessage uses the same size to estimate the percent done.
     */
    byte[] m_buffA = new byte[m_fBUFFER_SIZE];
    byte[] m_buffB = new byte[m_fBUFFER_SIZE];

    /**
     *
     * コンストラクター
     */
    public CompareFile() {
    }

    /**
     * コンストラクター
     * @param progressListener プログレス実行中に呼び出すクラス
     */
    public CompareFile(ProgressListenerA progressListener) {
        this();
        setProgressListener(progressListener);
    }

    /**
     *
     * @param fileOrDirectoryA String
     * @param fileOrDirectoryB String
     * @return boolean
     */
    public boolean compare_A(String fileOrDirectoryA, String fileOrDirectoryB) {
        return compare_A(new File(fileOrDirectoryA), new File(fileOrDirectoryB));
    }

    /**
     * typeA : 内容完全比較。
     * @param fileOrDirectoryA File
     * @param fileOrDirectoryB File
     * @return boolean
     */
    public boolean compare_A(File fileOrDirectoryA, File fileOrDirectoryB) {
        // progress counts chunks read; count counts bytes checked, so a mismatch is reported as a
        // 1-based byte position.
        int progress = 0;
        long count = 0;
        boolean analysis;

        // The checks run in this order and the first failing one sets m_message.
        if (!fileOrDirectoryA.exists()) {
            m_message = " 存在しない　:" + fileOrDirectoryA.getAbsolutePath();
            return false;
        }else if (!fileOrDirectoryB.exists()) {
            m_message = " 存在しない　:" + fileOrDirectoryB.getAbsolutePath();
            return false;
        }else if (fileOrDirectoryA.isDirectory() && fileOrDirectoryB.isFile()) {
            m_message = fileOrDirectoryA.getAbsolutePath() + " はディレクトリ";
            return false;
        }else if (fileOrDirectoryA.isFile() && fileOrDirectoryB.isDirectory()) {
            m_message = fileOrDirectoryB.getAbsolutePath() + " はディレクトリ";
            return false;
        }else if (fileOrDirectoryA.isDirectory() && fileOrDirectoryB.isDirectory()) {
            // Two directories count as equal; nothing inside them is examined.
            return true;
        }

        // Files of different length fail here without being opened.
        if (fileOrDirectoryA.length() != fileOrDirectoryB.length()) {
            m_message = " サイズ不一致　:" + fileOrDirectoryA.getAbsolutePath();
            return false;
        }else {
            if (!fileOpen(fileOrDirectoryA, fileOrDirectoryB)) return false;

            analysis = true;
            try {
                int bufferSize;
                while (m_buffStream_A.available() > 0) {
                    // The byte count from A's read bounds the comparison of this chunk, and both
                    // arrays are indexed up to it.
                    bufferSize = m_buffStream_A.read(m_buffA);
                    m_buffStream_B.read(m_buffB);

                    for (int i = 0; i < bufferSize; i++) {
                        count++;

                        // Example with the default 512 KiB buffer: a full first chunk adds 524288
                        // to count, so a difference at index 10 of the second chunk is reported as
                        // byte 524299.
                        if (m_buffA[i] != m_buffB[i]) {
                            analysis = false;
                            m_message = " 内容不一致　：" + fileOrDirectoryA.getAbsolutePath() + "：" + count + " byte目が一致しない";
                            break;
                        }
                    }

                    if (!analysis) {
                        break;
                    }
                    // Progress is reported only after a whole chunk matched.
                    ProgressMessage(++progress, fileOrDirectoryA);
                }

            }catch (Exception e) {
                m_message = e.toString();
                new ErrorDialog(m_message);
                analysis = false;
            }

            fileClose();
            return analysis;
        }
    }

    /**
     * 渡されたIteratorをコレクションに代入して
     * compare_A1(FileForSort[])を呼び出す。
     * @param it Iterator
     * @return FileForSort[]
     */
    public FileForSort[] compare_A1(Iterator it) {
        // Each element is cast to File, so an element of another type throws ClassCastException.
        Vector vct = new Vector();
        while (it.hasNext()) {
            vct.add(new FileForSort( (File) it.next()));
        }
        FileForSort[] ffs = new FileForSort[vct.size()];
        vct.toArray(ffs);

        return compare_A1(ffs);
    }

    /**
     * FileForSort型オブジェクトに変更してから compare_A1()を呼び出す
     * @param array File[]
     * @return FileForSort[]
     */
    public FileForSort[] compare_A1(File[] array) {
        FileForSort[] array2 = new FileForSort[array.length];
        for (int i = 0; i < array.length; i++) {
            array2[i] = new FileForSort(array[i]);
        }

        return compare_A1(array2);
    }

    /**
     * typeA1 : サイズ順に並べ、同じサイズのファイル同士の内容を比較して
     * 内容が一致するファイルに同じグループ番号を付ける
     *
     * @param fileS FileForSort[]
     * @return FileForSort[]
     */
    public FileForSort[] compare_A1(FileForSort[] fileS) {
        setStatusBarString("準備中。　暫くお待ちください。");

        //　存在チェックと、ディレクトリかそうでないかのチェック
        for (int i = 0; i < fileS.length; i++) {
            if (!fileS[i].mExists) {
                m_message = " 存在しない　:" + fileS[i].getAbsolutePath();
                // A modal dialog with no parent is shown, and null is returned; null is also the
                // result on cancel.
                JOptionPane.showMessageDialog(null, m_message, "compare_A1()", JOptionPane.ERROR_MESSAGE);
                return null;
            }

            // At most one progress update and cancel check per 500 ms; m_CurrentTime is static, so
            // this window is shared by all instances. i % 100 only keeps the bar moving.
            if (System.currentTimeMillis() - m_CurrentTime > 500) {
                m_CurrentTime = System.currentTimeMillis();
                setProgressValue(i % 100); // スライダーバーを少しずつ進ませる。

                if (isCanceled()) {
                    setStatusBarString("中断しました。");
                    System.out.println("中断しました。 am.beans.CompareFile-compare_A1()");
                    return null;
                }
            }
        }

        for (int i = 0; i < fileS.length; i++) {
            if (fileS[i].mIsDirectory) {
                m_message = fileS[i].getAbsolutePath() + " はディレクトリ";
                JOptionPane.showMessageDialog(null, m_message, "compare_A1()", JOptionPane.ERROR_MESSAGE);
                return null;
            }

            if (System.currentTimeMillis() - m_CurrentTime > 500) {
                m_CurrentTime = System.currentTimeMillis();
                setProgressValue(i % 100); // スライダーバーを少しずつ進ませる。

                if (isCanceled()) {
                    setStatusBarString("中断しました。");
                    System.out.println("中断しました。 am.beans.CompareFile-compare_A1()");
                    return null;
                }
            }
        }

        setStatusBarString("サイズ順でソート中 -- 暫くお待ち下さい");
        // The inner loop below stops at the first differing mLength, so it relies on this sort
        // placing files of equal length next to each other.
        Arrays.sort(fileS, new ComparatorSizeS(m_ProgressListenerA));

        setStatusBarString("サイズでソート終了 → 内容比較開始");
        // The code treats Integer.MIN_VALUE in mUniqueType as not yet grouped; real group numbers
        // start at 1.
        int groupNo = 1;

        for (int i = 0; i < fileS.length - 1; i++) {
            setProgressValue(i); // スライダーバーを少しずつ進ませる。
            // Example with sorted lengths 10, 10, 10, 20: i=0 compares j=1 and j=2 and stops at
            // j=3; if files 0 and 2 match they get group 1, and at i=1 file 2 is skipped as
            // already grouped.
            for (int j = i + 1; j < fileS.length; j++) {
                if (fileS[i].mLength != fileS[j].mLength) {
                    break;
                }

                if (System.currentTimeMillis() - m_CurrentTime > 500) {
                    m_CurrentTime = System.currentTimeMillis();
                    setStatusBarString(" 内容比較中:" + fileS[j].mAbsolutePath);

                    setProgressValue(i % 100); // スライダーバーを少しずつ進ませる。

                    if (isCanceled()) {
                        setStatusBarString("中断しました。");
                        System.out.println("中断しました。 am.beans.CompareFile-compare_A1()");
                        return null;
                    }
                }

                // A file already in a group is not compared again as j, though it still acts as i
                // for later files.
                if (fileS[j].mUniqueType != Integer.MIN_VALUE) continue; // 内容比較済みを排除

                if (p_compare_contents(fileS[i], fileS[j])) {
                    // i gets a new number only on its first match, so a file with no identical
                    // partner keeps the Integer.MIN_VALUE marker.
                    if (fileS[i].mUniqueType == Integer.MIN_VALUE) fileS[i].mUniqueType = groupNo++;
                    fileS[j].mUniqueType = fileS[i].mUniqueType;
                }
            }
        }

        // After a successful run, m_message holds the last content mismatch found, if any.
        return fileS;
    }

    /**
     * 引数のファイルの内容を比較する
     *
     * @param fileOrDirectoryA FileForSort
     * @param fileOrDirectoryB FileForSort
     * @return boolean
     */
    private boolean p_compare_contents(FileForSort fileOrDirectoryA, FileForSort fileOrDirectoryB) {
        // FileForSort is passed to fileOpen as a File. No length check is done here; the caller
        // pairs only files of equal mLength.
        int progress = 0;
        long count = 0;
        boolean analysis;

        if (!fileOpen(fileOrDirectoryA, fileOrDirectoryB)) return false;

        analysis = true;
        try {
            int bufferSize;
            while (m_buffStream_A.available() > 0) {
                bufferSize = m_buffStream_A.read(m_buffA);
                m_buffStream_B.read(m_buffB);

                for (int i = 0; i < bufferSize; i++) {
                    count++;

                    if (m_buffA[i] != m_buffB[i]) {
                        analysis = false;
                        m_message = " 内容不一致　：" + fileOrDirectoryA.getAbsolutePath() + "：" + count + " byte目が一致しない";
                        break;
                    }
                }

                if (!analysis) {
                    break;
                }
                ProgressMessage(++progress, fileOrDirectoryA);
            }

        }catch (Exception e) {
            m_message = e.toString();
            new ErrorDialog(m_message);
            analysis = false;
        }

        fileClose();
        return analysis;
    }

    /**
     * 引数のクラスを利用して、プログレスバーの状態をコントロールするための
     * ProgressListener を保存する。
     * これがセットしていないと プログレスバーを表示しない。
     * @param obj ProgressListener
     */
    public void setProgressListener(ProgressListenerA obj) {
        // null is allowed; every helper that reports progress checks for it.
        m_ProgressListenerA = obj;
    }

    /**
     * プログレスバーに数値を報告する
     * @param percent int
     */
    private void setProgressValue(int percent) {
        if (m_ProgressListenerA != null) {
            m_ProgressListenerA.setProgressValue(percent);
        }
    }

    /**
     * プログレスバーに文字列をセットする
     * @param str String
     */
    private void setStatusBarString(String str) {
        if (m_ProgressListenerA != null) {
            m_ProgressListenerA.setStatusBarString(str);
        }
    }

    /**
     * プログレスダイアログのキャンセルボタンが押されたことを調べる
     * @return boolean
     */
    private boolean isCanceled() {
        if (m_ProgressListenerA != null) return m_ProgressListenerA.isCanceled();
        return false;
    }

    /**
     * 失敗時にメッセージを取得する
     * @return String
     */
    public String getMessage() {
        return m_message;
    }

    /**
     * 一度に処理する量を指定する
     * @param bufferSize byte
     */
    public void setBufferSize(int bufferSize) {
        // Both buffers are replaced, so this should be called between comparisons, not during one;
        // a negative size throws NegativeArraySizeException.
        this.m_fBUFFER_SIZE = bufferSize;
        m_buffA = new byte[m_fBUFFER_SIZE];
        m_buffB = new byte[m_fBUFFER_SIZE];
    }

    /**
     * ファイルを開く。
     * @param fileA File
     * @param fileB File
     * @return boolean
     */
    private boolean fileOpen(File fileA, File fileB) {
        // A is opened first; if B then fails, A's buffered stream is closed before returning
        // false. A missing file sets only the message, while other exceptions also show an error
        // dialog.
        try {
            m_fileStream_A = new FileInputStream(fileA);
            m_buffStream_A = new BufferedInputStream(m_fileStream_A);
        }catch (FileNotFoundException e) {
            m_message = " 読取エラー : " + e.getMessage();
            return false;
        }catch (Exception e) {
            m_message = fileA + " : " + e.toString();
            new ErrorDialog( m_message, "fileOpen()-1");
            return false;
        }

        try {
            m_fileStream_B = new FileInputStream(fileB);
            m_buffStream_B = new BufferedInputStream(m_fileStream_B);
        }catch (FileNotFoundException e) {
            m_message = " 読取エラー : " + e.getMessage();
            try { m_buffStream_A.close(); } catch (Exception ex) {}
            return false;
        }catch (Exception e) {
            m_message = e.toString() + fileB.getAbsoluteFile();
            new ErrorDialog(m_message, "fileOpen()-2");
            try { m_buffStream_A.close(); } catch (Exception ex) {}
            return false;
        }

        return true;
    }


    /**
     * 操作済みファイルを閉じる。
     */
    private void fileClose() {
        try {
            // Each buffered stream is closed before the file stream beneath it, A before B.
            m_buffStream_A.close();
            m_fileStream_A.close();

            m_buffStream_B.close();
            m_fileStream_B.close();

        }catch (Exception e) {
            m_message = e.toString();
            new ErrorDialog(m_message);
        }
    }

    /**
     * プログレスダイアログに文字列を送信する
     *
     * @param count int
     * @param file File
     */
    private void ProgressMessage(int count, File file) {
        if (m_ProgressListenerA != null) {
            // The 100.0 makes the arithmetic double, so the product cannot overflow int; e.g. 100
            // × 524288 × 3 / 2000000 gives 78%. The last chunk can push the estimate past 100,
            // which is shown as 100%.
            int i = (int) (100.0 * m_fBUFFER_SIZE * count / file.length());
            if (i <= 100) {
                m_ProgressListenerA.setProgressString("比較中 :  " + i + "%" + "  :  " + file.getName());
            }else {
                m_ProgressListenerA.setProgressString("比較中 : 100%  :  " + file.getName());
            }
        }
    }
}
