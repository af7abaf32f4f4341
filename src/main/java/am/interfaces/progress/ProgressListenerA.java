package am.interfaces.progress;

/**  進捗状態のための Control
 *  使い方
 *  ・スレッドが開始時点で startPL()を呼び出し
 *  ・スレッド終了時点で endPL()
 */
public interface ProgressListenerA 
{
	/**  スレッドが開始時点で Call
	 */
	void	startPL();
	/**  スレッド終了時点で Call
	 */
	void	endPL();

	/**
	 * Polled by long-running work to stop early; fileCompare always answers false, so its
	 * comparisons never stop.
	 */
	boolean	isCanceled();

	void 	setProgressMaximum(int n);
	void 	setProgressValue(int n);
	void 	setProgressString(String s);
	int  	getProgressMaximum();
	/**  ステータスバーへの書き出し
	 */
	void 	setStatusBarString(String mess);
}
